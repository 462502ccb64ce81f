/*
 * Single-method interface mapping three arguments to one result; lambda target.
 */
package app.function;

/**
 * 三个输入参数的方法，有一个返回值
 */
public interface Function3<I1, I2, I3, O> {
    O apply(I1 v1, I2 v2,I3 v3);
}
