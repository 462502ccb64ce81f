/*
 * A read-only holder for one server reply's status code, message and typed payload.
 */
package com.yang.base.bean;

/**
 * 接口返回的通用结构：{"code":200,"msg":"..","data":..}
 */
public class BaseBean<T> {

	private int code;
	private String msg;
	private T data;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public T getData() {
		return data;
	}
}
