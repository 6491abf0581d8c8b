/*
 * Builds CustomLayoutActivity from its own getIntent with a layout and a title string resource. It
 * checks that the toolbar shows the title and that the container holds that layout. No backend is
 * started, but tearDown still resets Toothpick.
 */
package com.quamelio.peak.app.ui.customlayout

import android.widget.FrameLayout
import android.widget.TextView
import com.quamelio.peak.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toothpick.Toothpick

/** The screen that shows a given layout under a given title, opened by the intent that it builds. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class CustomLayoutTest {

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun theScreenShowsItsLayoutUnderItsTitle() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(CustomLayoutActivity::class.java,
            CustomLayoutActivity.getIntent(app, R.layout.logout_error_dialog_body, R.string.profile_link_web_account)).setup().get()

        assertEquals(app.getString(R.string.profile_link_web_account), screen.findViewById<TextView>(R.id.toolbar_label_textview).text.toString())
        val container = screen.findViewById<FrameLayout>(R.id.fl_customlayout_container)
        // Exactly one child is expected: the root of the inflated layout, with its OK button found
        // inside it.
        assertEquals(1, container.childCount)
        assertNotNull(container.findViewById(R.id.logout_error_ok_button))
    }
}
