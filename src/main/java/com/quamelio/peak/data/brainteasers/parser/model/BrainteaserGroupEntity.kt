/*
 * Groups brainteasers under an identifier string; each entry of BrainteaserConfiguration is one of
 * these.
 */
package com.quamelio.peak.data.brainteasers.parser.model

import com.google.gson.annotations.SerializedName

data class BrainteaserGroupEntity(
    @SerializedName("identifier")
    val identifier: String,
    @SerializedName("brainteasers")
    val brainteasers: List<BrainteaserEntity>
)
