/*
 * Wraps a list of variations. The list starts empty rather than null, so NON_NULL still writes it
 * as an empty array and callers can add to it without a null check.
 */
package com.quamelio.game.message.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class VariationResponseList extends Response {
	
	public List<VariationResponse> variations = new ArrayList<VariationResponse>();
	
}
