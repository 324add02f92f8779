/*
 * Pairs how a background task ended with the server reply, if there was one.
 */
package com.online.shopping.bean;

/**
 * 任务执行结果：状态加上服务器返回（网络、解析等错误时没有返回）
 */
public class TaskResult<T> {

	/**
	 * OK is the only success value; the others name where a failure came from, such as DNS, IO,
	 * JSON parsing or a server error.
	 */
	public enum Status {
		OK, ERROR, DNS_ERROR, IO_ERROR, JSON_ERROR, INTERNAL_ERROR, UNKNOWN_ERROR
	}

	private Status status;
	private JsonResponse<T> response;

	/**
	 * Leaves response null, for failures where no reply exists.
	 */
	public TaskResult(Status status) {
		this.status = status;
	}

	public TaskResult(Status status, JsonResponse<T> response) {
		this.status = status;
		this.response = response;
	}

	public Status getStatus() {
		return status;
	}

	public JsonResponse<T> getResponse() {
		return response;
	}
}
