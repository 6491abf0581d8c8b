package com.quamelio.peak.games.wiz.dashboard

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.quamelio.billing.message.response.BillingModuleResponse
import com.quamelio.billing.message.response.UserModuleBillingResponse
import com.quamelio.peak.app.R
import com.quamelio.peak.app.compose.AllGamesActivity
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.SignedInUserFixture
import com.quamelio.peak.app.ui.gameloop.advtraining.SHRBaseDashboardActivity
import com.quamelio.peak.app.ui.gameloop.advtraining.SHRBasePopupActivity
import com.quamelio.peak.app.ui.games.GamesListSource
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.domain.billing.repository.PurchasesRepository
import com.quamelio.peak.games.wiz.dashboard.model.WIZModuleManager
import com.quamelio.peak.games.wiz.dashboard.model.loot.WIZModuleLootManager
import com.quamelio.peak.ui.feature.allgames.advgames.AdvGameViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** WIZ's daily reward: the day's third won game makes an artifact, which the dashboard offers in its gold chest. */
class WizDailyRewardTest : SignedInUserFixture() {

    private fun frames(millis: Long) {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            Thread.sleep(10)
        }
    }

    /** The games list's WIZ card opens its dashboard. */
    private fun openDashboard(): Activity {
        val games = open(AllGamesActivity::class.java, AllGamesActivity.getIntent(app, GamesListSource.BOTTOM_NAV_BAR)) as FragmentActivity
        frames(2_000)
        val list = games.supportFragmentManager.findFragmentById(R.id.fragment_container_view)!!
        ViewModelProvider(list, scope.getInstance(PeakViewModelFactory::class.java))[AdvGameViewModel::class.java].onGameSelected("WIZ")
        frames(2_000)
        return open(SHRBaseDashboardActivity::class.java, started(SHRBaseDashboardActivity::class.java)).also { frames(3_000) }
    }

    @Test
    fun theDaysThirdGameMakesAnArtifactThatTheDashboardsGoldChestGives() {
        // Set by the test alone: the billing server answers that the user owns WIZ's module (the stand-ins answer unpaid).
        val paid = UserModuleBillingResponse().apply { bbuid = scope.getInstance(IUserService::class.java).user.getBBUid(); modules.add(BillingModuleResponse().apply { name = "com.quamelio.module.cam.WizardModule" }) }
        runBlocking { scope.getInstance(PurchasesRepository::class.java).cacheBillingResponse(paid) }
        openDashboard()
        assertTrue(shadowOf(app).nextStartedActivity == null)

        // Each won fight counts the day's game, as WIZ's game node does when the fight is over; the third makes the artifact.
        val loot = WIZModuleLootManager.getInstance(app)
        repeat(3) { loot.finishedGame() }
        val artifact = loot.lastArtifactCollected()
        fun collected() = WIZModuleManager.getInstance(null).dataModel.collected_items.values.sumOf { it.rewardCount }
        assertEquals(1, collected())

        // The dashboard then opens the daily reward's popup: the gold chest with the day's artifact.
        openDashboard()
        // Opened without a drawing pass, as in WizPlayTest: visible, the chest's shake, which restarts as it ends, keeps the looper from going idle.
        val popup = Robolectric.buildActivity(SHRBasePopupActivity::class.java, started(SHRBasePopupActivity::class.java)).create().start().resume().get()
        assertEquals(popup.getString(R.string.wiz_daily_reward_title), popup.findViewById<TextView>(R.id.popup_title).text.toString())
        assertEquals(popup.getString(R.string.wiz_daily_reward_intro), popup.findViewById<TextView>(R.id.popup_intro_label).text.toString())
        assertEquals(artifact.lootName.uppercase(), popup.findViewById<TextView>(R.id.loot_name_text_view).text.toString())
        popup.findViewById<View>(R.id.treasure_chest_image_view).performClick()
        popup.findViewById<View>(R.id.single_yay_button).performClick()
        assertTrue(popup.isFinishing)
        // The artifact stays in the collection once (it was stored as it was made), and the chest is not offered again.
        assertEquals(1, collected())
        assertFalse(loot.artifactGenerated())
    }
}

