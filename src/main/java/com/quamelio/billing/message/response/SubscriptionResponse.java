/*
 * A subscription's start and end times, pro flag, status with statusdate, and SKU, all as plain
 * fields.
 */
package com.quamelio.billing.message.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SubscriptionResponse extends Object {

	public long startTime;
	public long endTime;
	public boolean pro;
	public int status;
	public long statusdate;
	public SKUResponse sku;
}
