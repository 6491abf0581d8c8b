/*
 * JSON reply pairing a list of account ids with a string-to-string map; either one is omitted when
 * null or empty.
 */
package com.quamelio.billing.message.response;

import com.quamelio.game.message.response.Response;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class PeakRedeemCodeResponse extends Response {
	public List<String> bbuids;
	public Map<String, String> codes;
}
