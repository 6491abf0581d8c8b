/*
 * Receives the outcome of a pro-status check: a billing response, or a bare failure.
 */
package com.quamelio.peak.app.flowcontroller.billing;

import com.quamelio.billing.message.response.UserModuleBillingResponse;

public interface CheckProStatusListener {
	void checkedProStatus(UserModuleBillingResponse billingResponse);

	void checkedProStatusFailed();
}
