/*
 * Resolves brainteaser group ids to games through the injected game factory, either returning the
 * game directly or wrapping it in a new session. The parser calls the string-id form while it
 * builds groups.
 */
package com.quamelio.peak.app.data.brainteasers.game

import com.quamelio.peak.brainteasers.rules.BrainteaserGroup
import com.quamelio.peak.common.games.model.brainteasergame.BrainteaserGame
import com.quamelio.peak.common.games.model.brainteasergame.factory.BrainteaserGameFactory
import com.quamelio.peak.common.games.model.brainteasergame.session.BrainteaserGameSession

import javax.inject.Inject

class BrainteaserToGameMapper @Inject constructor(
    private val brainteaserGameFactory: BrainteaserGameFactory
) {

    /**
     * requireNotNull throws IllegalArgumentException when the factory returns no game for the id.
     */
    private fun toGame(group: BrainteaserGroup): BrainteaserGame =
        requireNotNull(brainteaserGameFactory.brainteaserFromIdentifier(group.id))

    fun toGameSession(group: BrainteaserGroup) =
        BrainteaserGameSession(toGame(group))

    fun toGame(groupId: String): BrainteaserGame =
        requireNotNull(brainteaserGameFactory.brainteaserFromIdentifier(groupId))
}
