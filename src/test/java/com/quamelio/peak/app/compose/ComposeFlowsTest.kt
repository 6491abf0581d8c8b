/*
 * Opens the all-games list from the bottom-nav intent and taps one game by its localized name. It
 * checks the screen launched before and after the user is made premium. The same activity serves
 * both taps, so the second tap sees premium state that was set after the list was built.
 */
package com.quamelio.peak.app.compose

import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.billingnew.DefaultUpsellActivity
import com.quamelio.peak.app.ui.gameloop.pregame.PreGameActivity
import com.quamelio.peak.app.ui.games.GamesListSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick

/** A tap on a game in all games, as the all-games fragment opens it. */
class ComposeFlowsTest : SignedInComposeBase() {

    @Test
    fun aTapOnAGameInAllGamesOpensTheUpsellForAFreeUserAndThePregameForAProUser() {
        val name = app.getString(R.string.game_name_bab)
        // Waits until the game's name is among the drawn semantics texts, so the tap has a node to
        // hit.
        val activity = open(TopNavigationRouter.getGamesListIntent(app, GamesListSource.BOTTOM_NAV_BAR, null, null)) { it.texts().contains(name) }

        activity.select(name)
        // A free user's tap launches the upsell, not the game.
        assertEquals(DefaultUpsellActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // Paid by the test alone: the billing stand-in stays unpaid.
        Toothpick.openScope(app).getInstance(IUserService::class.java).setPremium(true)
        activity.select(name)
        val pregame = shadowOf(app).nextStartedActivity
        assertEquals(PreGameActivity::class.java.name, pregame.component!!.className)
        // The pregame intent must carry a game session under this key.
        assertTrue(pregame.hasExtra("gameSessionKey"))
    }
}
