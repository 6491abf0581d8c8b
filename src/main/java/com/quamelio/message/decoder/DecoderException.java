/*
 * Checked exception with only a message; JSonEnvelopDecoder throws it for any failure while
 * decoding.
 */
package com.quamelio.message.decoder;

public class DecoderException extends Exception {

	public DecoderException(String message) {
		super(message);
	}

}
