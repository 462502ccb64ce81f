/*
 * Callback taking two arguments and returning nothing; a lambda target.
 */
package app.function;

/**
 * 两个输入参数的方法，无返回值
 */
public interface Action2<I1, I2> {
    void accept(I1 v1, I2 v2);
}
