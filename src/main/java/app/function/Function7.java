/*
 * Single-method interface mapping seven arguments to one result; lambda target.
 */
package app.function;

/**
 * 七个输入参数的方法，有一个返回值
 */
public interface Function7<I1, I2, I3, I4, I5, I6, I7,O> {
    O apply(I1 v1, I2 v2,I3 v3,I4 v4,I5 v5,I6 v6,I7 v7);
}
