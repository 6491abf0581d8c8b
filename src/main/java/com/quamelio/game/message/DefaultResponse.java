/*
 * JSON reply carrying a single text value; an unknown input key is ignored.
 */
package com.quamelio.game.message;

import com.quamelio.game.message.response.Response;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class DefaultResponse extends Response {

	/**
	 * Serialized as "text" through its getter; NON_EMPTY leaves it out when null or empty.
	 */
	private final String text;

	public DefaultResponse() {
		// A text-less reply therefore omits the key entirely.
		text = "";
	}

	public DefaultResponse(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
