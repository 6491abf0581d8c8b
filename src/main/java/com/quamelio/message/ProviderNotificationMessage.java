/*
 * PurchaseMessage subtype that adds one string, the new subscription status.
 */
package com.quamelio.message;

public class ProviderNotificationMessage extends PurchaseMessage {
	public String newSubscriptionStatus;
}
