package com.quamelio.peak.app.ui.gamelauncher

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.InputMultiplexer
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.quamelio.peak.app.PeakApplication
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.model.language.LocaleHelper
import com.quamelio.peak.app.ui.general.DictionaryUtil
import com.quamelio.peak.app.model.ftue.helper.SHRFTUEHelper
import com.quamelio.peak.app.util.SHRFirebaseApp
import example.backend.BackendStandIn
import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.ui.rewards.GameRewardsActivity
import com.quamelio.peak.common.games.model.game.SHRGameFactory
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionStatus
import com.quamelio.peak.common.games.view.game.IGameController
import com.quamelio.peak.common.games.view.game.node.SHRBaseGameNode
import com.quamelio.peak.common.games.view.game.scene.SHRGameSceneStatus
import com.quamelio.peak.common.games.view.widget.gamePopup.GamePopup
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.games.rfp.model.RFPProblem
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
import kotlin.random.Random
import kotlinx.coroutines.runBlocking

/**
 * Each game is started from its launcher, played through its own input (touches on its game node's actors through the
 * scene's input processor) until rounds end, then run to the end of its session; the launcher hands the score that the
 * game's scoring computed on to the score card and the rewards screen.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
@Config(application = PeakApplication::class, instrumentedPackages = ["com.badlogic.gdx.utils.TimeUtils"])
class GamesPlayTest(private val identifier: String) {

    companion object {
        @JvmStatic
        @Parameters(name = "{0}")
        fun games() = "RUS,TUN,FTF,MEM,PIX,SLI,SPI,BLK,BOU,DOD,EDF,JMP,LTH,MAM,MONH,MSR,NIN,RBP,RFC,RFP,SHP,SIC,SMI,SRB,TCR,TRA,TRU,UNI,WPR,ZAG,BAB,WOF,GRO,MON,FLP,TUT,TUTX,WHU,DEC,MOV,WPA,OBJ,WAL,BAG,SPS,TAP".split(",").map { arrayOf(it) }
    }

    private val random = Random(7)
    private val backend = BackendStandIn()

    @After
    fun tearDown() {
        backend.shutdown()
        Toothpick.reset()
    }

    @Test
    fun theGameTakesInputAndEndsWithItsScore() {
        val app = RuntimeEnvironment.getApplication()
        backend.start()
        val scope = Toothpick.openScope(app)
        // A guest who finished the FTUE, as the app stands when its games list opens.
        val defaults = SHRFirebaseApp.getInstance().remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        frames(10_000) { defaults.isComplete }
        val ftueController = scope.getInstance(SHRFTUEController::class.java)
        scope.getInstance(SHRFTUEHelper::class.java).requestAnonymousUser(ftueController)
        ftueController.completeFTUE()
        // The splash screen copies the word games' dictionary as the app starts.
        runBlocking { DictionaryUtil.copyDictionary(app, LocaleHelper.getLanguage(app)) }
        frames(3_000) { false }
        val game = scope.getInstance(SHRGameFactory::class.java).gameForIdentifier(identifier)
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        scope.getInstance(IGameController::class.java).startGame(caller, null, game, true, SHRGamePlaySource.SHRGamePlaySourceGamesList)
        val launcher = Robolectric.buildActivity(AndroidGameLauncher::class.java, shadowOf(caller).nextStartedActivity)
            .setup().windowFocusChanged(true).get()
        frames(30_000) { launcher.scene?.status == SHRGameSceneStatus.SHRGameSceneStatusPlaying }
        val session = launcher.scene.gameSession

        // The player touches the game's own controls until rounds have ended through them (RFP's until a streak has hidden its hints).
        val rounds = if (identifier == "RFP") 4 else 2
        frames(90_000) { touchGameControl(); session.finishedRounds() >= rounds || session.status == SHRGameSessionStatus.SHRGameSessionStatusFinished }
        assertTrue("$identifier: no round ended by input", session.finishedRounds() > 0)

        // The session clock runs on the app's clock; moving it on a minute a step (as the dev console does) runs out the time.
        val clock = scope.getInstance(TimeUtils::class.java)
        frames(40_000) { clock.setMinutesForwarded(clock.minutesForwarded + 1); touchGameControl(); launcher.isFinishing }
        clock.setMinutesForwarded(0)

        assertEquals("$identifier: rounds ${session.finishedRounds()}, time left ${session.timeLeft()}, scene ${launcher.scene.status}",
            SHRGameSessionStatus.SHRGameSessionStatusFinished, session.status)
        if (identifier in GameAnswersH.games + GameAnswersB.games) assertTrue("$identifier: its right answers scored nothing", session.currentScore > 0)
        if (identifier == "RBP") {
            // The right answers win the rounds, and each won round's analytics report it as won.
            val won = session.rounds.filter { it.isFinished && it.isSuccess }
            assertTrue("$identifier: its right answers won no round", won.isNotEmpty())
            won.forEach { assertEquals("$identifier: round ${it.index}'s outcome", 1, it.customData.customAnalytics["outcome"]) }
        }
        if (identifier == "RFP") {
            // The hints fade out once more rounds in a row than the level's hints are answered right.
            val node = launcher.scene.field<SHRBaseGameNode<*>>("gameNode")!!
            val streak = session.rounds.filter { it.isFinished }.takeWhile { it.isSuccess }.size
            assertTrue("$identifier: $streak right answers in a row of ${session.finishedRounds()}", streak > node.field<RFPProblem>("currentProblem")!!.hints)
            val hints = node.field<Any>("spriteManager")!!.field<List<Actor>>("hints")!!
            assertEquals("$identifier: the hints' alpha after $streak right answers in a row", listOf(0f), hints.map { it.color.a }.distinct())
        }
        val scoreCard = scope.getInstance(IGameService::class.java).getScoreCard(game)
        assertEquals(session.currentScore, scoreCard.score)
        assertEquals(1, scoreCard.attempt)
        assertEquals(GameRewardsActivity::class.java.name, shadowOf(launcher).nextStartedActivity.component?.className)
    }

    /** Runs frames on the looper's clock (assets load on libGDX's own thread) until [done], pressing popups' buttons. */
    private fun frames(millis: Long, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            Thread.sleep(10)
            pressPopupButton()
        }
    }

    private fun input() = Gdx.input?.inputProcessor as? InputMultiplexer

    /** Touches one of the game node's actors that listen for input, or a point of the game node, through the scene's input. */
    private fun touchGameControl() {
        val input = input() ?: return
        val node = input.processors.filterIsInstance<SHRBaseGameNode<*>>().firstOrNull() ?: return
        if (GameAnswersC.answer(node, input)) return
        if (GameAnswersD.touch(identifier, node, input)) return
        if (GameAnswersE.touch(node, input)) return
        if (GameAnswersG.touch(node, input)) return
        if (GameAnswersF.touch(node, input)) return
        if (GameAnswersH.touch(node, input)) return
        if (GameAnswersW.answer(node, input)) return
        if (GameAnswersB.touch(node, input)) return
        if (GameAnswersT.touch(node, input)) return
        val controls = descendants(node.root!!).filter { it.listeners.size > 0 && it.touchable == Touchable.enabled && shown(it) }
        val at = if (controls.isNotEmpty() && random.nextInt(4) > 0) {
            val c = controls[random.nextInt(controls.size)]
            c.localToStageCoordinates(Vector2(c.width / 2, c.height / 2))
        } else Vector2(random.nextFloat() * node.width, random.nextFloat() * node.height)
        val screen = node.stageToScreenCoordinates(at)!!
        input.touchDown(screen.x.toInt(), screen.y.toInt(), 0, 0)
        input.touchDragged(screen.x.toInt() + random.nextInt(-40, 40), screen.y.toInt() + random.nextInt(-40, 40), 0)
        input.touchUp(screen.x.toInt(), screen.y.toInt(), 0, 0)
    }

    private fun descendants(group: Group): List<Actor> =
        group.children.flatMap { listOf(it) + if (it is Group) descendants(it) else emptyList() }

    private fun shown(actor: Actor): Boolean = actor.isVisible && (actor.parent?.let { shown(it) } ?: true)

    /** Presses the button of a popup that holds the game (instructions, pregame notes). */
    private fun pressPopupButton() {
        val input = input() ?: return
        for (stage in input.processors.filterIsInstance<Stage>()) {
            val popup = stage.root.children.firstOrNull { it is GamePopup } as? Group ?: continue
            val button = popup.children.firstOrNull { actor -> actor.listeners.any { it is ClickListener } } ?: continue
            val at = stage.stageToScreenCoordinates(button.localToStageCoordinates(Vector2(button.width / 2, button.height / 2)))
            input.touchDown(at.x.toInt(), at.y.toInt(), 0, 0)
            input.touchUp(at.x.toInt(), at.y.toInt(), 0, 0)
        }
    }
}
