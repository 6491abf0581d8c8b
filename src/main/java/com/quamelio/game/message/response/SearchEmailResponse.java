/*
 * Returns three integer flags written under the keys forcePasswordFlow, isPasswordless and
 * isWebUser, tagged with the "class" property set by Response.
 */
package com.quamelio.game.message.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Extra keys in incoming JSON are skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class SearchEmailResponse extends Response{
	@JsonProperty("forcePasswordFlow")

	public int forcePasswordFlow;
	@JsonProperty("isPasswordless")

	public int isPasswordless;
	@JsonProperty("isWebUser")

	public int isWebUser;
	
}
