package com.quamelio.game.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/** The meta block of a backend reply: code 0 means the operation succeeded. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MetaData {

	public static final MetaData OPERATION_SUCCESS = new MetaData(0);

	public int code;

	public MetaData() {
	}

	public MetaData(int code) {
		this.code = code;
	}
}
