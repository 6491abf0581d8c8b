/*
 * Checked exception that callers catch for any datatype read or write failure; it carries only a
 * message.
 */
package com.quamelio.peak.app.model.datatype.exception;

public class DatatypeException extends Exception {

	public DatatypeException() {
		super();
	}

	public DatatypeException(String m) {
		super(m);
	}
}
