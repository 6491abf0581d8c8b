/*
 * Checks that the adventure game controller starts the dashboard and then the game launcher. Each
 * screen gets the same session object under the extra key that screen reads.
 */
package com.quamelio.peak.app.flowcontroller

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Parcelable
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils
import com.quamelio.peak.common.games.model.advgame.session.SHRAdvGameSession
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionStatus
import net.lorlanor.peakalytics.enums.SHRModuleSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The controller opens the module's screens with the session under the keys that they read. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SHRAdvGameControllerTest {

    /**
     * Reads the wrapped Parcelable under the given key and unwraps it back into a session.
     */
    private fun Intent.session(key: String): SHRAdvGameSession =
        ParcelableUtils.unwrapParcel(getParcelableExtra<Parcelable>(key))

    @Test
    fun theDashboardThenTheGameOpenWithTheSession() {
        // A real activity built through Robolectric's lifecycle, so its shadow records each
        // started intent in order.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val session = SHRAdvGameSession(SHRGameSessionStatus.SHRGameSessionStatusIdle, "WIZ", "uuid-1", 0,
            SHRModuleSource.SHRModuleSourceGamesList, 1)
        val controller = SHRAdvGameController()

        controller.startGameDashboard(activity, session, false)
        val dashboard = shadowOf(activity).nextStartedActivity
        assertEquals("com.quamelio.peak.app.ui.gameloop.advtraining.SHRBaseDashboardActivity", dashboard.component!!.className)
        // assertSame requires the unwrapped session to be the very instance handed in, not an
        // equal copy.
        assertSame(session, dashboard.session("gameSession"))

        controller.startPlayingGame(activity, session)
        val game = shadowOf(activity).nextStartedActivity
        assertEquals("com.quamelio.peak.app.ui.gamelauncher.AndroidAdvGameLauncher", game.component!!.className)
        // The launcher reads the session under a different key from the dashboard's, so each key
        // is checked on its own.
        assertSame(session, game.session("GameSessionKey"))
    }
}
