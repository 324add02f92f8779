/*
 * Wraps one successful server reply: the status and message are fixed when it is built, and the
 * data is attached later.
 */
package com.online.shopping.bean;

/**
 * 服务器返回的信封：{"status":int,"desc":"...","data":...}，data由解析器转换为T
 */
public class JsonResponse<T> {

	private int status;
	private String desc;
	/**
	 * Null for Void tasks and when the reply carries no data.
	 */
	private T data;

	/**
	 * Data starts as null; ServiceInvoker calls setData only when the reply carries a non-empty
	 * data value.
	 */
	public JsonResponse(int status, String desc) {
		this.status = status;
		this.desc = desc;
	}

	public int getStatus() {
		return status;
	}

	public String getDesc() {
		return desc;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
