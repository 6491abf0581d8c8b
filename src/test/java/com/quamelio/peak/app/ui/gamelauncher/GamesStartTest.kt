package com.quamelio.peak.app.ui.gamelauncher

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.InputMultiplexer
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.quamelio.peak.app.PeakApplication
import com.quamelio.peak.common.games.model.game.SHRGameFactory
import com.quamelio.peak.common.games.view.game.IGameController
import com.quamelio.peak.common.games.view.game.scene.SHRGameSceneStatus
import com.quamelio.peak.common.games.view.widget.gamePopup.GamePopup
import net.lorlanor.peakalytics.enums.SHRGamePlaySource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.Toothpick
import java.time.Duration

/** Each game that doesn't yet play to a scored end (GamesPlayTest) starts as the program starts it: the controller's launcher intent, then its scene plays rounds. */
@RunWith(ParameterizedRobolectricTestRunner::class)
@Config(application = PeakApplication::class)
class GamesStartTest(private val identifier: String) {

    companion object {
        @JvmStatic
        @Parameters(name = "{0}")
        fun games() = "BAG,FLP,SPS"
            .split(",").map { arrayOf(it) }
    }

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun theControllerStartsTheGameAndItsSceneRuns() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(Looper.getMainLooper()).idle()
        val scope = Toothpick.openScope(app)
        val game = scope.getInstance(SHRGameFactory::class.java).gameForIdentifier(identifier)
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        scope.getInstance(IGameController::class.java).startGame(caller, null, game, true, SHRGamePlaySource.SHRGamePlaySourceGamesList)
        val launcher = Robolectric.buildActivity(AndroidGameLauncher::class.java, shadowOf(caller).nextStartedActivity)
            .setup().windowFocusChanged(true).get()
        // Assets load on libGDX's loader thread, so frames run until the countdown has started the game.
        val deadline = System.currentTimeMillis() + 30_000
        while (launcher.scene?.status != SHRGameSceneStatus.SHRGameSceneStatusPlaying && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(10)
            pressPopupButton()
        }

        val session = launcher.scene.gameSession
        assertEquals(identifier, session.game.identifier)
        assertEquals(SHRGameSceneStatus.SHRGameSceneStatusPlaying, launcher.scene.status)
        assertTrue(session.rounds.isNotEmpty())
        val frame = Gdx.graphics.frameId
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(Gdx.graphics.frameId > frame)
    }

    /** Presses the button of a popup that holds the game (as TUN's instructions do), through the scene's input processor. */
    private fun pressPopupButton() {
        val input = Gdx.input?.inputProcessor as? InputMultiplexer ?: return
        for (stage in input.processors.filterIsInstance<Stage>()) {
            val popup = stage.root.children.firstOrNull { it is GamePopup } as? Group ?: continue
            val button = popup.children.firstOrNull { actor -> actor.listeners.any { it is ClickListener } } ?: continue
            val at = stage.stageToScreenCoordinates(button.localToStageCoordinates(Vector2(button.width / 2, button.height / 2)))
            input.touchDown(at.x.toInt(), at.y.toInt(), 0, 0)
            input.touchUp(at.x.toInt(), at.y.toInt(), 0, 0)
        }
    }
}
