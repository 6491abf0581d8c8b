/*
 * Checks SHRBaseSpinnerAdapter with plain strings: the count leaves out the final entry, whose
 * view shows empty text with the name as its hint, while earlier entries show their names as text.
 */
package com.quamelio.peak.app.ui.ftue.actions.details.adapter

import android.widget.FrameLayout
import android.widget.TextView
import com.quamelio.peak.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The age spinner: the last item is the hint, left out of the count and shown as a hint only. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SHRBaseSpinnerAdapterTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Wraps each name in an SHRBaseSpinnerItem with a false flag and uses the age spinner's item
     * and dropdown layouts.
     */
    private fun adapter(vararg names: String) = SHRBaseSpinnerAdapter(
        context, names.map { SHRBaseSpinnerItem(it, false) },
        R.layout.age_spinner_item_with_font, R.layout.age_spinner_dropdown_item
    )

    @Test
    fun lastItemIsTheHint() {
        val adapter = adapter("18", "19", "Age")
        // There are three entries but a count of 2, because "Age" at index 2 is the hint.
        assertEquals(2, adapter.count)
        val hint = adapter.getView(2, null, FrameLayout(context)).findViewById<TextView>(R.id.ftue_spinner_item_text_view)
        assertEquals("", hint.text.toString())
        assertEquals("Age", hint.hint.toString())
        val item = adapter.getView(0, null, FrameLayout(context)).findViewById<TextView>(R.id.ftue_spinner_item_text_view)
        assertEquals("18", item.text.toString())
    }

    @Test
    fun emptyListCountsNothing() {
        // With no entries at all, the count must still be 0 rather than one less.
        assertEquals(0, adapter().count)
    }
}
