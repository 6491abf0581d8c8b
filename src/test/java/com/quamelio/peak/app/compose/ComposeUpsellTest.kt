/*
 * Opens ComposeActivity at the UPSELL destination with a product family id in its bundle. It
 * checks that exactly one UpsellFragment is hosted and that it draws some text.
 */
package com.quamelio.peak.app.compose

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.quamelio.peak.ui.feature.billing.UpsellFragment
import org.junit.Assert.assertTrue
import org.junit.Test

/** The Compose upsell in ComposeActivity, with the bundle that the developer console's plans list passes. */
class ComposeUpsellTest : SignedInComposeBase() {

    @Test
    fun theComposeActivityOpensTheUpsellOfAFamily() {
        // Waits until the screen draws any semantics text.
        val activity = open(ComposeActivity.getIntent(app, ComposeDestination.UPSELL, bundleOf("KEY_PRODUCT_FAMILY_ID" to "synaptic_new_user_fallback_plans"))) { it.texts().isNotEmpty() }

        assertTrue((activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<UpsellFragment>().size == 1)
        // The message is the list of texts, so a failure shows what was drawn.
        assertTrue(activity.texts().toString(), activity.texts().isNotEmpty())
    }
}
