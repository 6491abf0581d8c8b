/*
 * JSON reply holding one account id and a swap flag; the class-level rule drops the id key when it
 * is null.
 */
package com.quamelio.billing.message.response;

import com.quamelio.game.message.response.Response;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class BillingDoubleAccountResponse extends Response {
	public String bbuid;
	/**
	 * Primitive, so it is written even under the class's non-null rule.
	 */
	public boolean isSwapped;

	public BillingDoubleAccountResponse() {}

	public BillingDoubleAccountResponse(String bbuid, boolean isSwapped) {

		this.bbuid = bbuid;
		this.isSwapped = isSwapped;
	}
}
