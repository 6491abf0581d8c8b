package com.quamelio.peak.app.ui.gamelauncher

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.quamelio.billing.message.response.BillingModuleResponse
import com.quamelio.billing.message.response.UserModuleBillingResponse
import com.quamelio.peak.app.R
import com.quamelio.peak.app.compose.AllGamesActivity
import com.quamelio.peak.app.model.game.IAdvGameService
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.SignedInUserFixture
import com.quamelio.peak.app.ui.gameloop.advtraining.SHRBaseDashboardActivity
import com.quamelio.peak.app.ui.games.GamesListSource
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.common.games.view.game.scene.SHRGameSceneStatus
import com.quamelio.peak.domain.billing.repository.PurchasesRepository
import com.quamelio.peak.ui.feature.allgames.advgames.AdvGameViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The advanced game WIZ for a user who paid for its module: the games list opens its dashboard, whose dungeon button starts the game's launcher and the game. */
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
        dashboard.findViewById<View>(R.id.enter_dungeon_button).performClick()
        val launcher = keep(Robolectric.buildActivity(AndroidAdvGameLauncher::class.java, started(AndroidAdvGameLauncher::class.java)))
            .setup().windowFocusChanged(true).get()
        // The scene pauses only a game that plays (here as its first game's tutorial opens), so either state means WIZ started.
        val started = listOf(SHRGameSceneStatus.SHRGameSceneStatusPlaying, SHRGameSceneStatus.SHRGameSceneStatusPaused)
        frames(30_000) { launcher.scene?.status in started }
        assertEquals("WIZ", launcher.scene.gameSession.game.identifier)
        assertTrue("scene ${launcher.scene.status}", launcher.scene.status in started)
    }
}
