/*
 * JSON reply for one named module; either purchase or subscription can be left null, and its key
 * is then left out.
 */
package com.quamelio.billing.message.response;

import com.quamelio.game.message.response.Response;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class BillingModuleWithTransactionResponse extends Response {
	public String name;
	public PurchaseResponse purchase;
	public SubscriptionTransactionResponse subscription;

}
