/*
 * Flags that a ProductFamily's metadata list carries to mark plan and trial options.
 */
package com.quamelio.peak.domain.product.model

enum class ProductFamilyMetadata {
    STANDARD,
    FAMILY_PLAN,
    FAMILY_PLAN_ADD_ON,
    INTRODUCTORY_PLAN,
    FREE_TRIAL,
    YEARLY_FREE_TRIAL

}
