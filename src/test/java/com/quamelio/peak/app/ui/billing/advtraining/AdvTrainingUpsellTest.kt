package com.quamelio.peak.app.ui.billing.advtraining

import android.net.ConnectivityManager
import android.os.Looper
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.quamelio.peak.app.R
import com.quamelio.peak.app.compose.AllGamesActivity
import com.quamelio.peak.app.model.manifest.service.lowerlayer.IManifestService
import com.quamelio.peak.app.ui.SignedInUserFixture
import com.quamelio.peak.app.ui.games.GamesListSource
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.ui.feature.allgames.advgames.AdvGameViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import java.time.Duration

/** The advanced game WIZ, locked for a free user: its card on the games list opens its upsell, which offers WIZ's plan at the store's price. */
class AdvTrainingUpsellTest : SignedInUserFixture() {

    private fun frames() = repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) }

    @Test
    fun aFreeUserTappingWizGetsItsUpsellWithItsPlan() {
        // As the splash does: the manifest of the user's services, with the modules on sale.
        scope.getInstance(IManifestService::class.java).sendManifestRefreshRequest(app, true)
        frames()

        // The games list's advanced training card for WIZ is tapped; WIZ's module is not paid, so its upsell opens, not its dashboard.
        val games = open(AllGamesActivity::class.java, AllGamesActivity.getIntent(app, GamesListSource.BOTTOM_NAV_BAR)) as FragmentActivity
        frames()
        val list = games.supportFragmentManager.findFragmentById(R.id.fragment_container_view)!!
        ViewModelProvider(list, scope.getInstance(PeakViewModelFactory::class.java))[AdvGameViewModel::class.java].onGameSelected("WIZ")
        frames()
        val upsell = open(AdvTrainingUpsellActivity::class.java, started(AdvTrainingUpsellActivity::class.java))

        // The device's network comes up, and the screen loads WIZ's standard family from the manifest, priced by the store.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        frames()
        val unlock = upsell.findViewById<Button>(R.id.adv_training_upsell_unlock_button)
        assertEquals(upsell.getString(R.string.advanced_training_upsell_cta, "$19.99"), unlock.text.toString())
        assertTrue(unlock.isEnabled)
    }
}
