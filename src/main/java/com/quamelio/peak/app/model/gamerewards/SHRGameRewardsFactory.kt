/*
 * Holds the social service, the game colour helper and the game service as one injected object per
 * scope, exposing each as a plain Java field. It has no logic of its own, so anything using it
 * reaches the three services directly through these fields.
 */
package com.quamelio.peak.app.model.gamerewards

import com.quamelio.peak.app.model.social.SocialService
import com.quamelio.peak.app.util.colors.SHRGameColorHelper
import javax.inject.Inject
import javax.inject.Singleton
import toothpick.ProvidesSingletonInScope
import com.quamelio.peak.app.model.game.GameService

@Singleton
@ProvidesSingletonInScope
class SHRGameRewardsFactory @Inject constructor(
    @JvmField val socialService: SocialService,
    @JvmField val gameColorHelper: SHRGameColorHelper,
    @JvmField val gameService: GameService
)
