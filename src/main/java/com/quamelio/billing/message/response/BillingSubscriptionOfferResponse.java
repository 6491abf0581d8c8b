/*
 * Plain JSON reply of four public fields; the numeric timestamp is always written.
 */
package com.quamelio.billing.message.response;

import com.quamelio.game.message.response.Response;

public class BillingSubscriptionOfferResponse extends Response {
	public String keyIdentifier;
	public String signature;
	public String nonce;
	public long timestamp;
}
