/*
 * Drives a replay from the game summary screen through the choice between a rewarded video and
 * Pro, then checks which game session the replay starts. The test starts the backend and sets up
 * an online guest past the FTUE with onlineGuestAfterTheFtue. It then builds the activity and
 * clicks through its buttons, calling settle after each step. The main looper is paused, so
 * nothing posted runs until it is idled. tearDown stops the backend and resets Toothpick, and the
 * helper at the end is shared with RewardedUnlockTest in the same package.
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
import com.quamelio.peak.app.model.ftue.helper.SHRFTUEHelper
import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.ui.advertising.dialog.RewardedVideoOrUpsellDialog
import com.quamelio.peak.app.ui.gamesummary.GameSummaryActivity
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils
import com.quamelio.peak.common.games.model.game.SHRGameFactory
import com.quamelio.peak.common.games.model.game.session.SHRGameSession
import example.backend.BackendStandIn
import net.lorlanor.peakalytics.enums.SHRGamePlaySource
import org.junit.After
import org.junit.Assert.assertEquals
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

/** Rewarded videos outside the stats: what a watched video grants where the game loop offers one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PeakApplication::class, qualifiers = "w360dp-h640dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
class RewardedReplayTest {

    private val backend = BackendStandIn()
    /**
     * app and scope are getters, so each access reads the current application and opens its root
     * scope again instead of keeping one from before tearDown reset Toothpick.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val scope get() = Toothpick.openScope(app)

    /**
     * Runs 30 rounds, each idling the paused main looper and then sleeping 50 ms, about 1.5 s in
     * all. Work that finishes on other threads, such as backend calls, can post back and run in a
     * later round.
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
    fun aVideoWatchedForAReplayOnTheGameSummaryStartsTheGameAgain() {
        backend.start()
        onlineGuestAfterTheFtue(::settle)

        // A game played from the games list (no workout): the summary's continue button replays it, for a video.
        val session = scope.getInstance(IGameService::class.java).createGameSession(scope.getInstance(SHRGameFactory::class.java).gameForIdentifier("RUS"))
        session.source = SHRGamePlaySource.SHRGamePlaySourceGamesList
        // setup() takes the activity through create, start and resume, so the summary has built
        // its views before the continue button is looked up.
        val summary = Robolectric.buildActivity(GameSummaryActivity::class.java, GameSummaryActivity.getIntent(app, session)).setup().get()
        settle()
        summary.findViewById<Button>(R.id.game_summary_continue_button).performClick()
        settle()
        // The first replay of the day asks: a video or Pro.
        val choice = summary.supportFragmentManager.findFragmentByTag(RewardedVideoOrUpsellDialog.TAG) as RewardedVideoOrUpsellDialog
        choice.requireDialog().findViewById<Button>(R.id.rv_or_upsell_dialog_alternative_button_text).performClick()
        settle()
        // The latest dialog is found through ShadowDialog and its one touchable Button labelled
        // "Close" is clicked; single throws if there are none or several, so a change to that
        // dialog's buttons fails here.
        ShadowDialog.getLatestDialog().window!!.decorView.touchables.filterIsInstance<Button>().single { it.text == "Close" }.performClick()
        settle()

        // nextStartedActivity pops the oldest start recorded on the application and is null if
        // none was made, in which case reading the extra on the next line throws.
        val replay = shadowOf(app).nextStartedActivity
        // The session is read back from the "GameSessionKey" extra through
        // ParcelableUtils.unwrapParcel, so the key and wrapping must match how the summary packs
        // it.
        val replayed: SHRGameSession = ParcelableUtils.unwrapParcel(replay.getParcelableExtra("GameSessionKey"))
        assertEquals("RUS", replayed.game.identifier)
        // The replayed session is expected to carry the workout game source, although the session
        // given to the summary was set to the games list source.
        assertEquals(SHRGamePlaySource.SHRGamePlaySourceWorkoutGame, replayed.source)
    }
}

/**
 * A guest who finished the FTUE, on an online device (the rewarded video checks for a validated network);
 * RewardedUnlockTest starts from it too.
 */
internal fun onlineGuestAfterTheFtue(settle: () -> Unit) {
    val app = RuntimeEnvironment.getApplication()
    val scope = Toothpick.openScope(app)
    // Both capabilities are added to one NetworkCapabilities object and attached to whatever
    // network is active, so queries for the active network see it as having internet and as
    // validated.
    val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    val defaults = SHRFirebaseApp.getInstance().remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    // Loops settle until the defaults task completes; there is no timeout, so a task that never
    // completes hangs the test.
    while (!defaults.isComplete) settle()
    val ftue = scope.getInstance(SHRFTUEController::class.java)
    // The anonymous user is requested before completeFTUE is called, and the final settle lets the
    // work both start run before the caller continues.
    scope.getInstance(SHRFTUEHelper::class.java).requestAnonymousUser(ftue)
    ftue.completeFTUE()
    settle()
}
