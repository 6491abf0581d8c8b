/*
 * JSON reply wrapping a list of eligible subscriptions, exposed through a getter/setter pair, so
 * the JSON key is "subscriptions".
 */
package com.quamelio.billing.message.response;

import com.quamelio.game.message.response.Response;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class ListEligibleSubscriptionResponse extends Response {

    /**
     * Starts as an empty list, so the getter gives a list until the setter replaces it; NON_EMPTY
     * drops the key while the list is empty.
     */
    private List<EligibleSubscriptionResponse> subscriptions = new ArrayList<>();

	public List<EligibleSubscriptionResponse> getSubscriptions() {
		return subscriptions;
	}

	public void setSubscriptions(List<EligibleSubscriptionResponse> subscriptions) {
		this.subscriptions = subscriptions;
	}

}
