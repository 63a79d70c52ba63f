/*
 * A checked wrapper that SQLTable throws around runtime and reflection failures, keeping the
 * cause.
 */
package com.jalrinor.basic.network.sqllite;

/**
 * A read or write of a local table failed.
 */
public class SQLTableException extends Exception {

	public SQLTableException(String message, Throwable cause) {
		super(message, cause);
	}
}
