/*
 * Declares a suspending source that builds brainteasers already sorted into groups.
 */
package com.quamelio.peak.brainteasers.factory

import com.quamelio.peak.brainteasers.rules.BrainteaserGroup

interface BrainteaserFactory {

    suspend fun createBrainteasers(): List<BrainteaserGroup>
}
