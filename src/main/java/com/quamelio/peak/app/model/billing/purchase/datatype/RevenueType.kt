/*
 * Revenue categories a PurchaseInfo can record, set directly or through its flags.
 */
package com.quamelio.peak.app.model.billing.purchase.datatype

enum class RevenueType { FIRST_PURCHASE, RENEWAL, MODULE_PURCHASE, FREE_TRIAL_STARTED }
