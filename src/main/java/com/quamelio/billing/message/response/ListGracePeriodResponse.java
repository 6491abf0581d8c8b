/*
 * JSON reply wrapping a list of grace-period entries; Jackson finds the private list through its
 * getter and setter, naming it "subscriptions".
 */
package com.quamelio.billing.message.response;

import com.quamelio.game.message.response.Response;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public class ListGracePeriodResponse extends Response {

	/**
	 * Starts empty, so a fresh reply serializes without the key under NON_EMPTY.
	 */
	private List<GracePeriodResponse> subscriptions = new ArrayList<>();

	public List<GracePeriodResponse> getSubscriptions() {
		return subscriptions;
	}

	public void setSubscriptions(List<GracePeriodResponse> subscriptions) {
		this.subscriptions = subscriptions;
	}

}
