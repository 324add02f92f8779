/*
 * Checked exception that carries only an integer code, which is set by the constructor and read
 * back through getCode.
 */
package com.online.shopping.exception;

/**
 * 服务器内部异常
 * 
 */
@SuppressWarnings("serial")
public class ServerInternalException extends Exception {

	private int code;

	public ServerInternalException(int code) {
		super();
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
