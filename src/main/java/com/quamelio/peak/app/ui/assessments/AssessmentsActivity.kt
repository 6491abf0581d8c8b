/*
 * Hosts the assessments overview fragment under the bottom navigation bar. getMenuItemId marks the
 * assessments item as the current entry. The fragment is added on first creation only and gets no
 * arguments. getIntent needs no extras.
 */
package com.quamelio.peak.app.ui.assessments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.general.activity.SHRBottomNavBarActivity

class AssessmentsActivity : SHRBottomNavBarActivity() {

    /**
     * Tells the bottom navigation base class which menu item belongs to this screen.
     */
    override fun getMenuItemId() = R.id.action_assessments

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_assessments)

        // A null savedInstanceState means first creation; on recreation the fragment manager
        // restores the fragment instead of a second one being added.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                // The fragment is instantiated reflectively from its class name
                val fragment = Class.forName("com.quamelio.peak.ui.feature.assessments.overview.AssessmentsFragment")
                    .getDeclaredConstructor().newInstance() as Fragment
                add(R.id.fragment_container_view, fragment)
            }
        }
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, AssessmentsActivity::class.java)
        }
    }
}
