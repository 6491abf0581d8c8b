/*
 * Tags a brainteaser with a list of identifier strings, compared by value.
 */
package com.quamelio.peak.brainteasers.model

data class BrainteaserCategory(val identifiers: List<String>)
