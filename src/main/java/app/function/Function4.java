/*
 * Single-method interface mapping four arguments to one result; lambda target.
 */
package app.function;

/**
 * 四个输入参数的方法，有一个返回值
 */
public interface Function4<I1, I2, I3,I4, O> {
    O apply(I1 v1, I2 v2,I3 v3,I4 v4);
}
