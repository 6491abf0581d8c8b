package com.quamelio.message.exception;

/** A message that could not be converted to or from JSON. */
public class MessageException extends Exception {

	public MessageException(Throwable cause) {
		super(cause);
	}
}
