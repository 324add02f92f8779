/*
 * Signals that the server replied with an error status, keeping the status code and the server's
 * message.
 */
package com.online.shopping.exception;

/**
 * 业务异常: the server answered, but with a status other than success.
 */
@SuppressWarnings("serial")
public class ShoppingException extends Exception {

	private int status;
	private String desc;

	public ShoppingException(int status, String desc) {
		// The description also becomes the exception message, so getMessage and getDesc return the
		// same text.
		super(desc);
		this.status = status;
		this.desc = desc;
	}

	public int getStatus() {
		return status;
	}

	public String getDesc() {
		return desc;
	}
}
