/*
 * Single-method interface mapping five arguments to one result; lambda target.
 */
package app.function;

/**
 * 五个输入参数的方法，有一个返回值
 */
public interface Function5<I1, I2, I3, I4, I5, O> {
    O apply(I1 v1, I2 v2,I3 v3,I4 v4,I5 v5);
}
