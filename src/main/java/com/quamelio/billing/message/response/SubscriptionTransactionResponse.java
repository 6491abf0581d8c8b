/*
 * Adds a transaction id to the inherited subscription fields; the id is omitted from JSON when
 * null.
 */
package com.quamelio.billing.message.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class SubscriptionTransactionResponse extends SubscriptionResponse {
	public String transactionId;
}
