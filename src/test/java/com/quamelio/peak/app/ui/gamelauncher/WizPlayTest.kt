package com.quamelio.peak.app.ui.gamelauncher

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.InputMultiplexer
import com.badlogic.gdx.math.Vector2
import com.dd.plist.NSArray
import com.dd.plist.NSDictionary
import com.quamelio.billing.message.response.BillingModuleResponse
import com.quamelio.billing.message.response.UserModuleBillingResponse
import com.quamelio.peak.app.R
import com.quamelio.peak.app.compose.AllGamesActivity
import com.quamelio.peak.app.model.game.IAdvGameService
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.SignedInUserFixture
import com.quamelio.peak.app.ui.gameloop.advtraining.SHRBaseDashboardActivity
import com.quamelio.peak.app.ui.gameloop.advtraining.SHRBasePopupActivity
import com.quamelio.peak.app.ui.gameloop.advtraining.SHRBaseTutorialActivity
import com.quamelio.peak.app.ui.games.GamesListSource
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionStatus
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene
import com.quamelio.peak.common.games.view.game.scene.SHRGameSceneStatus
import com.quamelio.peak.domain.billing.repository.PurchasesRepository
import com.quamelio.peak.games.wiz.sprites.WIZBox
import com.quamelio.peak.games.wiz.sprites.WIZSpritesManager
import com.quamelio.peak.games.wiz.view.WIZGameNode
import com.quamelio.peak.ui.feature.allgames.advgames.AdvGameViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

/** The advanced game WIZ for a user who paid for its module: the games list opens its dashboard, whose dungeon button starts the game's launcher; WIZ plays past its first game's tutorial to the end of its fight, and its loot popup ends the session. */
class WizPlayTest : SignedInUserFixture() {

    private fun frames(millis: Long, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            Thread.sleep(10)
        }
    }

    @Test
    fun aPaidUserStartsWizFromItsDashboard() {
        // Set by the test alone: the billing server answers that the user owns WIZ's module (the stand-ins answer unpaid).
        val paid = UserModuleBillingResponse().apply { bbuid = scope.getInstance(IUserService::class.java).user.getBBUid(); modules.add(BillingModuleResponse().apply { name = "com.quamelio.module.cam.WizardModule" }) }
        runBlocking { scope.getInstance(PurchasesRepository::class.java).cacheBillingResponse(paid) }
        assertFalse(scope.getInstance(IAdvGameService::class.java).findAdvGame("WIZ").isLocked)

        // The games list's WIZ card opens its dashboard, not its upsell.
        val games = open(AllGamesActivity::class.java, AllGamesActivity.getIntent(app, GamesListSource.BOTTOM_NAV_BAR)) as FragmentActivity
        frames(2_000) { false }
        val list = games.supportFragmentManager.findFragmentById(R.id.fragment_container_view)!!
        ViewModelProvider(list, scope.getInstance(PeakViewModelFactory::class.java))[AdvGameViewModel::class.java].onGameSelected("WIZ")
        frames(2_000) { false }
        val dashboard = open(SHRBaseDashboardActivity::class.java, started(SHRBaseDashboardActivity::class.java))
        frames(3_000) { false }

        // Its dungeon button starts the game's launcher, whose scene loads WIZ and starts playing.
        val started = System.currentTimeMillis()
        dashboard.findViewById<View>(R.id.enter_dungeon_button).performClick()
        val launcher = keep(Robolectric.buildActivity(AndroidAdvGameLauncher::class.java, started(AndroidAdvGameLauncher::class.java)))
            .setup().windowFocusChanged(true).get()
        // The scene pauses the game it has started as its first game's tutorial opens; the tutorial's button hands the game back.
        frames(30_000) { launcher.scene?.status == SHRGameSceneStatus.SHRGameSceneStatusPaused }
        assertEquals("WIZ", launcher.scene.gameSession.game.identifier)
        val tutorialIntent = started(SHRBaseTutorialActivity::class.java)
        val tutorial = open(SHRBaseTutorialActivity::class.java, tutorialIntent)
        tutorial.findViewById<View>(R.id.ok_tutorial_button).performClick()
        shadowOf(launcher).receiveResult(tutorialIntent, shadowOf(tutorial).resultCode, shadowOf(tutorial).resultIntent)
        assertEquals(SHRGameSceneStatus.SHRGameSceneStatusPlaying, launcher.scene.status)

        // Each symbol goes onto its box until the fight is over: the scene finishes the game, every answer counted
        // correct, and opens the end popup with its loot chest.
        val placed = mutableSetOf<WIZBox>()
        frames(120_000) { placeSymbol(placed); shadowOf(app).peekNextStartedActivity() != null }
        val session = launcher.scene.gameSession
        assertEquals(SHRGameSceneStatus.SHRGameSceneStatusFinished, launcher.scene.status)
        assertTrue(session.isGameFinished)
        assertEquals(placed.size, session.correctAnswer())
        // The analytics record each layer (its texture's name, tint and rotation) of every symbol that the last round placed.
        val node = SHRBaseGameScene::class.java.getDeclaredField("gameNode").apply { isAccessible = true }.get(launcher.scene) as WIZGameNode
        val placements = (node.wizAnalytics.toMap()["t_d"] as List<NSDictionary>).filter { it.containsKey("o_d") }
        assertTrue(placements.isNotEmpty())
        assertEquals(placed.toList().takeLast(placements.size).map { box -> box.symbol.symbolModelList.map { listOf(it.textureName,
                "%.3f, %.3f, %.3f, %.3f".format(Locale.ENGLISH, it.color.r, it.color.g, it.color.b, it.color.a), it.rotation.toDouble()) } },
            placements.map { ((it["o_d"] as NSDictionary)["object_data"] as NSArray).array.map { layer ->
                listOf("object_name", "object_tint", "object_rotation").map { (layer as NSDictionary)[it]?.toJavaObject() } } })
        // The time that the session saves as played leaves the tutorial's pause out, and is never negative.
        assertTrue(session.sessionTimeElapsed() in 0..(System.currentTimeMillis() - started))

        // The chest opens on a press; the loot's own button (keep, yay or discard, by loot type) closes the popup, and
        // its success result ends the launcher's session with WIZ's count of correct answers.
        val popupIntent = started(SHRBasePopupActivity::class.java)
        val popup = keep(Robolectric.buildActivity(SHRBasePopupActivity::class.java, popupIntent).create().start().resume()).get()
        popup.findViewById<View>(R.id.treasure_chest_image_view).performClick()
        listOf(R.id.dual_keep_button, R.id.single_yay_button, R.id.single_discard_button).map { popup.findViewById<View>(it) }
            .single { it.hasOnClickListeners() }.performClick()
        assertTrue(popup.isFinishing)
        shadowOf(launcher).receiveResult(popupIntent, shadowOf(popup).resultCode, shadowOf(popup).resultIntent)
        assertEquals(SHRGameSessionStatus.SHRGameSessionStatusFinished, session.status)
        assertEquals(placed.size, session.correctAnswer())
        assertTrue(launcher.isFinishing)
    }

    /** WIZ's right answer, read from its model: drags the central symbol onto the ring box whose id is the symbol's index. */
    private fun placeSymbol(placed: MutableSet<WIZBox>) {
        val input = Gdx.input?.inputProcessor as? InputMultiplexer ?: return
        val node = input.processors.filterIsInstance<WIZGameNode>().firstOrNull() ?: return
        val central = node.field<WIZSpritesManager>("spritesManager")?.currentSymbolBox ?: return
        if (central.stage == null || !central.isVisible || !placed.add(central)) return
        val box = node.field<List<WIZBox>>("boxArray")!!.first { it.boxID == central.symbol.index }
        val from = node.stageToScreenCoordinates(central.localToStageCoordinates(Vector2(central.width / 2, central.height / 2)))!!
        val to = node.stageToScreenCoordinates(box.localToStageCoordinates(Vector2(box.width / 2, box.height / 2)))!!
        input.touchDown(from.x.toInt(), from.y.toInt(), 0, 0)
        input.touchDragged(to.x.toInt(), to.y.toInt(), 0)
        input.touchUp(to.x.toInt(), to.y.toInt(), 0, 0)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> Any.field(name: String): T? = javaClass.getDeclaredField(name).let { it.isAccessible = true; it.get(this) as T? }
}
