/*
 * Opens the pre-game screen for a game whose daily play is already done, plays it through the
 * video offer, and checks the reward counter that the ad controller keeps for that game. Setup is
 * the same as in RewardedReplayTest: the backend, onlineGuestAfterTheFtue from that file, and a
 * settle after each step on the paused main looper. tearDown stops the backend and resets
 * Toothpick.
 */
package com.quamelio.peak.app.ui.advertising

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.Button
import com.quamelio.peak.app.PeakApplication
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.model.ftue.helper.SHRFTUEHelper
import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.ui.gameloop.pregame.PreGameActivity
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.common.games.model.game.SHRGameFactory
import example.backend.BackendStandIn
import net.lorlanor.peakalytics.enums.SHRGamePlaySource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import toothpick.Toothpick

/** What a rewarded video banks for a game: the counter that the game lists and workouts show. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PeakApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
class RewardedUnlockTest {

    private val backend = BackendStandIn()
    private val app get() = RuntimeEnvironment.getApplication()
    private val scope get() = Toothpick.openScope(app)

    /**
     * Uses the same 30 rounds of idling plus a 50 ms sleep as RewardedReplayTest, about 1.5 s of
     * real time.
     */
    private fun settle() = repeat(30) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    @After
    fun tearDown() {
        backend.shutdown()
        Toothpick.reset()
    }

    @Test
    fun aVideoForAReplayOnThePreGameBanksOnePlayOfTheGame() {
        backend.start()
        onlineGuestAfterTheFtue(::settle)

        // A game already played today: its replay costs a video; a first attempt shows the tutorial before the game.
        val session = scope.getInstance(IGameService::class.java).createGameSession(scope.getInstance(SHRGameFactory::class.java).gameForIdentifier("RUS"))
        session.source = SHRGamePlaySource.SHRGamePlaySourceGamesList
        // Set before the activity is built, because the intent on the next line is made from this
        // session.
        session.setIsDailyCompleted(true)
        val preGame = Robolectric.buildActivity(PreGameActivity::class.java, PreGameActivity.getIntent(app, session, null)).setup().get()
        settle()
        preGame.findViewById<Button>(R.id.pregame_play_button).performClick()
        settle()
        // Closes the latest dialog through its one "Close" button; single fails if that label is
        // missing or repeated.
        ShadowDialog.getLatestDialog().window!!.decorView.touchables.filterIsInstance<Button>().single { it.text == "Close" }.performClick()
        settle()

        // The start is read from the pre-game activity's shadow, not the application's, because
        // the next screen is started for a result from that activity; only its presence is
        // checked.
        assertNotNull(shadowOf(preGame).nextStartedActivityForResult)
        // The counter for "RUS" must be exactly 1 after one video, so a second grant from the same
        // click would fail here.
        assertEquals(1, scope.getInstance(SHRAdController::class.java).retrieveRewardCounter("RUS"))
    }
}
