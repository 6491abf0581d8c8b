/*
 * Supplies the first-run brainteaser groups by having the parser read a bundled raw JSON
 * configuration. It turns a chosen group into a game session through the same mapper that the
 * parser uses to look up game data.
 */
package com.quamelio.peak.app.data.brainteasers.factory

import com.quamelio.peak.app.R
import com.quamelio.peak.app.data.brainteasers.game.BrainteaserToGameMapper
import com.quamelio.peak.app.data.brainteasers.parser.BrainteaserConfigurationParser
import com.quamelio.peak.brainteasers.factory.BrainteaserFactory
import com.quamelio.peak.brainteasers.rules.BrainteaserGroup
import com.quamelio.peak.common.games.model.brainteasergame.session.BrainteaserGameSession

import javax.inject.Inject

class FtueBrainteasersFactory @Inject constructor(
    private val parser: BrainteaserConfigurationParser,
    private val mapper: BrainteaserToGameMapper
) : BrainteaserFactory {

    override suspend fun createBrainteasers(): List<BrainteaserGroup> {
        return parser.loadConfigurationFile(R.raw.ftue_revamp_brainteasers_configuration, mapper)
    }

    /**
     * Throws if no game is known for the group's id, because the mapper requires a non-null game.
     */
    fun getGameSession(group: BrainteaserGroup): BrainteaserGameSession {
        return mapper.toGameSession(group)
    }
}
