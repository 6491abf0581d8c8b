package com.quamelio.game.message;

import com.quamelio.game.message.response.Response;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A backend reply: the response, read by its "class" name, and the meta block with its code.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OperationResult {

	public Response response;
	public MetaData metaResponse;

	public OperationResult() {
	}

	public OperationResult(Response response, MetaData metaResponse) {
		this.response = response;
		this.metaResponse = metaResponse;
	}
}
