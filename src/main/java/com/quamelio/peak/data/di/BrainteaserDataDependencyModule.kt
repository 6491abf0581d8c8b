/*
 * Binds the brainteaser result repository as one shared instance. The local brainteaser data
 * source is backed by the Room implementation, bound without a scope.
 */
package com.quamelio.peak.data.di

import com.quamelio.peak.brainteasers.domain.repository.BrainteaserResultRepository
import com.quamelio.peak.data.brainteasers.repository.DefaultBrainteaserRepository
import com.quamelio.peak.data.brainteasers.repository.datasource.local.LocalBrainteaserDataSource
import com.quamelio.peak.data.brainteasers.repository.datasource.local.room.RoomBrainteaserDataSource
import toothpick.config.Module

class BrainteaserDataDependencyModule : Module() {
    init {
        bind(BrainteaserResultRepository::class.java).to(DefaultBrainteaserRepository::class.java)
            .singleton()

        bind(LocalBrainteaserDataSource::class.java).to(RoomBrainteaserDataSource::class.java)
    }
}
