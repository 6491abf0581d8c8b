/*
 * Describes the one-off actions the home screen asks its host to carry out. Each subclass carries
 * the data its action needs, such as controllers, ids, a bitmap or a callback. The base class
 * keeps a card name and an effect name and turns them into a tap analytics event. Most subclasses
 * pass their effect name from the constants in HomeViewEffectKt. Three subclasses pass neither
 * name and turn shouldSendAnalyticsEvent off.
 */
package com.quamelio.peak.app.ui.homescreen.vieweffect

import android.graphics.Bitmap

import androidx.fragment.app.FragmentManager

import com.quamelio.peak.app.flowcontroller.advertising.interstitial.controller.SHRInterstitialAdController
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.flowcontroller.workout.SHRWorkoutSessionController
import com.quamelio.peak.app.navigation.games.IGameNavigation
import com.quamelio.peak.common.games.model.game.SHRGame

import net.lorlanor.peakalytics.enums.SHRBillingSource
import net.lorlanor.peakalytics.enums.SHRGamePlaySource
import net.lorlanor.peakalytics.enums.SHRHomescreenInteraction
import net.lorlanor.peakalytics.event.SHREventHomescreenInteraction

/**
 * Because the class is sealed, every effect is one of the nested classes here, so a when over a
 * HomeViewEffect can cover all cases without an else branch.
 */
sealed class HomeViewEffect(
    private val cardName: String = "",
    private val effectName: String = "",
    val shouldSendAnalyticsEvent: Boolean = true
) {
    /**
     * The event is built anew on each read from the stored names and is always tagged as a tap;
     * for effects made without names, both strings are empty.
     */
    val tapAnalyticsEvent: SHREventHomescreenInteraction
        get() = SHREventHomescreenInteraction(
            cardName,
            effectName,
            SHRHomescreenInteraction.SHRHomescreenInteractionTap
        )

    class OpenNotificationsScreen(cardName: String) :
        HomeViewEffect(cardName, OPEN_NOTIFICATION_SCREEN_EFFECT)

    class OpenBillingScreen(
        cardName: String,
        val billingController: SHRBillingController,
        val source: SHRBillingSource
    ) : HomeViewEffect(cardName, OPEN_BILLING_SCREEN_EFFECT)

    class OpenProfileEditScreen(cardName: String) :
        HomeViewEffect(cardName, OPEN_PROFILE_EDIT_SCREEN_EFFECT)

    /**
     * The bitmap is held as given, and shareFileName defaults to achievements.png when the caller
     * names none.
     */
    class ShareAchievements(
        cardName: String,
        val achievementCardId: String,
        val numberOfAchievements: Int,
        val shareBitmap: Bitmap,
        val shareFileName: String = "achievements.png"
    ) : HomeViewEffect(cardName, SHARE_ACHIEVEMENTS_SCREEN_EFFECT)

    class OpenWorkoutListScreen(cardName: String) :
        HomeViewEffect(cardName, OPEN_WORKOUT_LIST_SCREEN_EFFECT)

    class OpenWorkoutSessionWithId(
        cardName: String,
        val workoutPlanId: String,
        val workoutSessionController: SHRWorkoutSessionController
    ) : HomeViewEffect(cardName, OPEN_WORKOUT_SESSION_SCREEN_EFFECT)

    class OpenWorkoutOverview(
        cardName: String,
        val planId: String,
        val workoutSessionController: SHRWorkoutSessionController
    ) : HomeViewEffect(cardName, OPEN_WORKOUT_OVERVIEW_EFFECT)

    class OpenGame(
        cardName: String,
        val game: SHRGame,
        val source: SHRGamePlaySource,
        val gameNavigation: IGameNavigation
    ) : HomeViewEffect(cardName, OPEN_GAME_EFFECT)

    class ShowSignUpRequiredDialog :
        HomeViewEffect(shouldSendAnalyticsEvent = false)

    class OpenInterstitialsOptIn(val interstitialAdController: SHRInterstitialAdController) :
        HomeViewEffect(shouldSendAnalyticsEvent = false)

    /**
     * The callback receives the FragmentManager from whoever handles the effect, so the effect
     * itself holds no manager.
     */
    class ProcessRedeemResult(val process: (supportFragmentManager: FragmentManager) -> Unit) :
        HomeViewEffect(shouldSendAnalyticsEvent = false)

    class OpenGoalScreen(cardName: String) :
        HomeViewEffect(cardName, OPEN_GOAL_SCREEN)

    class OpenLinkUrl(cardName: String, val url: String) :
        HomeViewEffect(cardName, OPEN_LINK_URL_EFFECT)

    class OpenLinkByTag(cardName: String, val tag: String) :
        HomeViewEffect(cardName, OPEN_LINK_BY_TAG_EFFECT)
}
