/*
 * Single-method interface mapping two arguments to one result; lambda target.
 */
package app.function;

/**
 * 两个输入参数的方法，有一个返回值
 */
public interface Function2<I1, I2, O> {
    O apply(I1 v1, I2 v2);
}
