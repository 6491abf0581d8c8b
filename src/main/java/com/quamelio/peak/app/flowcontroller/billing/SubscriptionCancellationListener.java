/*
 * Reports a subscription cancellation result: the expiration date on success, or failure.
 */
package com.quamelio.peak.app.flowcontroller.billing;

public interface SubscriptionCancellationListener {
	void subscriptionCancellationSuccess(long expirationDate);

	void subscriptionCancellationFailure();
}
