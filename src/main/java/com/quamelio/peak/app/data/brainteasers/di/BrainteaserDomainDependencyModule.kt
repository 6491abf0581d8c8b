/*
 * Registers the brainteaser game factory with Toothpick as a singleton, so each injection in this
 * scope shares one instance.
 */
package com.quamelio.peak.app.data.brainteasers.di

import com.quamelio.peak.common.games.model.brainteasergame.factory.BrainteaserGameFactory
import toothpick.config.Module

class BrainteaserDomainDependencyModule : Module() {
    init {
        bind(BrainteaserGameFactory::class.java)
            .to(BrainteaserGameFactory::class.java)
            .singleton()
    }
}
