/*
 * Header row naming the billing provider whose products follow it.
 */
package com.quamelio.peak.app.model.devconsole.billing

class DevBillingProviderItem(val provider: String) : DevProductFamilyContentItem()
