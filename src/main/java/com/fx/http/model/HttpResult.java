package com.fx.http.model;

/**
 * The server's answer: status 1 is success, result the payload.
 */
public class HttpResult<T> {

	public int status;
	public T result;
}
