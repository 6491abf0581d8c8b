/*
 * Decides whether opening a game starts it or leads to the upgrade screen instead. Seasonal games
 * start directly. Other games are checked for a lock or replay lock, and for whether the ad
 * controller offers a reward path. A locked game with no reward path posts an automatic
 * screen-transition event, records a billing source name and opens the upgrade offer. Every other
 * case starts the game through the game controller.
 */
package com.quamelio.peak.app.navigation.games

import android.app.Activity
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.navigation.event.SHROnAutomaticScreenTransitionEvent
import com.quamelio.peak.common.android.util.preferences.BillingSourceNamePreferences
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.view.game.IGameController
import java.util.Locale
import javax.inject.Inject
import net.lorlanor.peakalytics.enums.SHRBillingSource
import net.lorlanor.peakalytics.enums.SHRGamePlaySource
import org.greenrobot.eventbus.EventBus

class GameNavigation @Inject constructor(
        private val gameController: IGameController,
        private val adController: SHRAdController,
        private val billingController: SHRBillingController
) : IGameNavigation {

    override fun openGame(activity: Activity, game: SHRGame, gamePlaySource: SHRGamePlaySource) {
        // Seasonal games bypass every lock and reward check.
        if (game.isSeasonal()) {
            gameController.startGame(activity, null, game, false, gamePlaySource)

        } else {
            val eligibleForRewardingVideosOutsideWorkouts = adController.isEligibleForRewardingVideos()
            val gameLocked = game.isLocked()
            // A locked game counts as replay-locked without asking the game controller, because of
            // short-circuit evaluation.
            val gameReplaysLocked = gameLocked || gameController.isReplaysLocked(game)
            // Any one of these is enough: a reward counter above zero for this game, or either
            // eligibility check on the ad controller.
            val canPlayRewardingVideoOutsideWorkouts = adController.retrieveRewardCounter(game) > 0 || adController.isEligibleForRewardingVideosOutsideWorkouts() || eligibleForRewardingVideosOutsideWorkouts
            // Only these two play sources map to a billing source of their own; every other source
            // falls back to workout selection.
            val billingSource = when (gamePlaySource) {
                SHRGamePlaySource.SHRGamePlaySourceLaunchCampaignTile -> SHRBillingSource.SHRBillingSourceLaunchCampaignTile
                SHRGamePlaySource.SHRGamePlaySourceAchievementCard -> SHRBillingSource.SHRBillingSourceAchievementCard
                else -> SHRBillingSource.SHRBillingSourceWorkoutSelection
            }
            // Locked game with no rewarding video to unlock it: offer the upgrade instead
            if (gameReplaysLocked && !canPlayRewardingVideoOutsideWorkouts) {
                // The event is posted and the source name is stored before the upgrade screen is
                // requested.
                EventBus.getDefault().post(SHROnAutomaticScreenTransitionEvent())
                BillingSourceNamePreferences.setSourceName("homescreen_screen_lockedGame")
                // Lowercasing with Locale.ENGLISH keeps the identifier independent of the device
                // locale, so a Turkish locale does not turn "I" into a dotless "ı".
                billingController.displayUpgradeToPro(activity, billingSource, game.getIdentifier().lowercase(Locale.ENGLISH), null)
            } else {
                // Reached when the game is not replay-locked, or when a reward path exists.
                gameController.startGame(activity, null, game, false, gamePlaySource)
            }
        }
    }
}
