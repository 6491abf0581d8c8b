/*
 * Infix helpers that combine two rules, so callers can write once() and afterUpdate() instead of
 * constructing classes.
 */
@file:JvmName("CompositeFeatureRuleKt")

package com.quamelio.peak.app.util.version.rule

infix fun VersionedFeatureRule.or( otherRule: VersionedFeatureRule ): VersionedFeatureRule {
    return OrFeatureRule( this, otherRule )
}

infix fun VersionedFeatureRule.and( otherRule: VersionedFeatureRule ): VersionedFeatureRule {
    return AndFeatureRule( this, otherRule )
}
