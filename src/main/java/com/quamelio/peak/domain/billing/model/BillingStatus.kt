/*
 * Outcomes a billing flow can report, covering purchase validation, cancellation, ownership, token
 * retrieval and nonce creation.
 */
package com.quamelio.peak.domain.billing.model

enum class BillingStatus {
    NO_PURCHASED_RECORD,
    VALIDATION_PURCHASE_SUCCESSFUL,
    USER_CANCELLED,
    ITEM_ALREADY_OWNED,
    VALIDATION_ERROR,
    GENERIC_ERROR,
    TOKEN_RETRIEVED,
    TOKEN_RETRIEVED_ERROR,
    NONCE_CREATED,
    NONCE_CREATED_FAILURE
}
