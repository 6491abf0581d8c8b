/*
 * Shows the games insights screen: it sets the layout, makes the toolbar the action bar with its
 * flags set to true, places one GamesInsightsFragment in the content container and then applies
 * window insets to the toolbar and content views.
 */
package com.quamelio.peak.app.ui.insights.games

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.app.ui.general.activity.setupActionBar

class GamesInsightsActivity : SHRBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_games_insights)
        setupToolbar()
        // The tag lookup keeps a fragment already restored after recreation instead of adding a
        // second copy over it.
        if (supportFragmentManager.findFragmentByTag(GamesInsightsFragment.TAG) == null) {
            supportFragmentManager.beginTransaction().replace(R.id.content, GamesInsightsFragment.newInstance(), GamesInsightsFragment.TAG).commit()
        }
        setupWindowInsets(findViewById(R.id.toolbar), findViewById(R.id.content))
    }

    private fun setupToolbar() {
        findViewById<Toolbar>(R.id.toolbar)?.also { toolbar -> setupActionBar(toolbar, true, true) }
    }
}
