/*
 * A user's billing state keyed by bbuid. modules starts as an empty list, so a reply without
 * modules still gives a list rather than null. It also holds the billing-retry and intro-offer
 * flags.
 */
package com.quamelio.billing.message.response;

import com.quamelio.game.message.response.Response;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserModuleBillingResponse extends Response {

	public String bbuid;
	public List<BillingModuleResponse> modules = new ArrayList<>();
	public boolean is_in_billing_retry;
	public boolean usedIntroOfferPeriod;
}
