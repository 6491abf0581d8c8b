/*
 * JSON reply listing billing modules for one account id, plus two flags.
 */
package com.quamelio.billing.message.response;

import com.quamelio.game.message.response.Response;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class UserModuleBillingWithTransactionResponse extends Response {

	public String bbuid;
	/**
	 * Starts empty, so NON_EMPTY drops "modules" until entries are added.
	 */
	public List<BillingModuleWithTransactionResponse> modules = new ArrayList<>();
	/**
	 * Public field, so its JSON key keeps the underscores as written.
	 */
	public boolean is_in_billing_retry;
	public boolean usedIntroOfferPeriod;
}
