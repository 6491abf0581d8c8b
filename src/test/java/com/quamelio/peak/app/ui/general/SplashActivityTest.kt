/*
 * Drives a first launch of SplashActivity under Robolectric, with BackendStandIn started, until
 * the splash starts FtueContainerActivity. It then answers that container's skill questions
 * positively until its navigator reaches the brainteaser screens. The main looper is paused, so
 * every step idles it by hand. The hand-off from the splash is polled, because its work runs off
 * the main thread.
 */
package com.quamelio.peak.app.ui.general

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.ftuev2.FtueContainerActivity
import example.backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import toothpick.Toothpick

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SplashActivityTest {

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun aNewUserGoesFromTheSplashThroughTheSkillQuestionsToTheBrainteaserIntro() {
        BackendStandIn().start()
        Robolectric.buildActivity(SplashActivity::class.java).setup()

        // The system loader, the anonymous sign-up and the service refreshes run in the background.
        val app = RuntimeEnvironment.getApplication()
        var next: Intent? = null
        val end = System.currentTimeMillis() + 20_000
        // Polls for at most 20 seconds. Each pass runs what the background work has posted to the
        // main looper, then reads the next started activity. When none has started, the elvis
        // branch sleeps 100 ms and yields null, so the loop goes on. If the deadline passes, next
        // stays null and the assertion below fails on a null class name.
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(app).nextStartedActivity ?: null.also { Thread.sleep(100) }
        }
        assertEquals(FtueContainerActivity::class.java.name, next?.component?.className)

        val ftue = Robolectric.buildActivity(FtueContainerActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Mental agility", ftue.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Would you like to improve your mental agility?", ftue.findViewById<TextView>(R.id.tv_question).text.toString())

        // Six answers end the skill questions; the intro's button goes on to the navigator's next screen.
        val nav = (ftue.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        repeat(6) {
            // The button is looked up again on each pass, because each answer, once the looper is
            // idled, replaces the question on screen.
            ftue.findViewById<Button>(R.id.btn_positive).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(R.id.ftueBrainteaserIntroFragment, nav.currentDestination?.id)
        assertEquals("Time for a quick quiz", ftue.findViewById<TextView>(R.id.tv_headline).text.toString())
        ftue.findViewById<Button>(R.id.ftueBrainteaserIntroCta).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.brainteaserContainerScreen, nav.currentDestination?.id)
    }
}
