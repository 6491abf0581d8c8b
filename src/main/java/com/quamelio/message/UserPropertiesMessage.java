/*
 * Plain holder of a user's subscription and payer state, outside the MessageEnvelop hierarchy and
 * its visitor.
 */
package com.quamelio.message;

public class UserPropertiesMessage {

	public boolean isPro;
	public boolean payer;
	public boolean hasConvertedTrial;
	public String payerDescription;
	public long currentSubscriptionEndDate;
	public String currentlyActiveSkuId;
	public int durationMonths;
	public int durationDays;
}
