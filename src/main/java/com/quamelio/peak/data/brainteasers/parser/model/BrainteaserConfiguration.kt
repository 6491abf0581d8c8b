/*
 * Gson target for the top-level JSON array of brainteaser groups.
 */
package com.quamelio.peak.data.brainteasers.parser.model

class BrainteaserConfiguration : ArrayList<BrainteaserGroupEntity>()
