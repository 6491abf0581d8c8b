package com.quamelio.peak.app.ui.gamelauncher

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.badlogic.gdx.Gdx
import com.quamelio.peak.app.PeakApplication
import com.quamelio.peak.common.games.model.game.SHRGameFactory
import com.quamelio.peak.common.games.view.game.IGameController
import com.quamelio.peak.common.games.view.game.scene.SHRGameSceneStatus
import net.lorlanor.peakalytics.enums.SHRGamePlaySource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.Toothpick
import java.time.Duration

/** Each game of this group starts as the program starts it (the controller's launcher intent) and its scene plays rounds. */
@RunWith(ParameterizedRobolectricTestRunner::class)
@Config(application = PeakApplication::class)
class GamesBabToMovStartTest(private val identifier: String) {

    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun games() = "BAG,DEC,FLP,MOV"
            .split(",").map { arrayOf(it) }
    }

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun theGameStartsFromItsLauncherAndPlaysRounds() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(Looper.getMainLooper()).idle()
        val scope = Toothpick.openScope(app)
        val game = scope.getInstance(SHRGameFactory::class.java).gameForIdentifier(identifier)
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        scope.getInstance(IGameController::class.java).startGame(caller, null, game, true, SHRGamePlaySource.SHRGamePlaySourceGamesList)
        val launcher = Robolectric.buildActivity(AndroidGameLauncher::class.java, shadowOf(caller).nextStartedActivity)
            .setup().windowFocusChanged(true).get()
        // The countdown and reveal run on the looper's clock; the asset manager loads on its own thread meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        for (step in 0 until 200) {
            if (launcher.scene.status == SHRGameSceneStatus.SHRGameSceneStatusPlaying) break
            // A game's opening popup (JMP) waits for the player to close it.
            if (launcher.scene.isPopupShown()) launcher.scene.dismissPopup()
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        val session = launcher.scene.gameSession
        assertEquals(identifier, session.game.identifier)
        assertEquals(SHRGameSceneStatus.SHRGameSceneStatusPlaying, launcher.scene.status)
        assertTrue(session.rounds.isNotEmpty())
        val frame = Gdx.graphics.frameId
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(Gdx.graphics.frameId > frame)
    }
}
