/*
 * Single-method interface mapping one argument to a result; lambda target.
 */
package app.function;

/**
 * 一个输入参数的方法
 */
public interface Function1<I, O> {
    O apply(I v1);
}
