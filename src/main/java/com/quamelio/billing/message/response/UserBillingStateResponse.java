/*
 * JSON reply with one account's billing state; nullable fields are dropped from the output.
 */
package com.quamelio.billing.message.response;

import com.quamelio.game.message.response.Response;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class UserBillingStateResponse extends Response {
	public String bbuid;
	public String subscriptionStatus;
	/**
	 * Boxed Long, so it can be null and left out.
	 */
	public Long currentSubEndDateMs;
	/**
	 * Primitive boolean, so always written.
	 */
	public boolean isPayingUser;
	public String familyParentId;
}
