/*
 * Shows the games list screen as two tabs, one with the free games list and one with advanced
 * training, held in a ViewPager2 with a TabLayout. onCreate first reads the optional game source
 * from the launching intent. It then sets up the toolbar, gives the pager an adapter built from
 * the tabs array, and ties the tab strip to the pager. Each tab's factory copies the source into
 * its fragment's arguments under "SourceKey".
 */
package com.quamelio.peak.app.ui.games

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.general.activity.SHRBottomNavBarActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ds.GamesTabAdapter
import a0.ColorResources
import j0.FunctionWrappers
import ls.ToolbarHelper
import pd.GameSourceType
import pd.GamesTabConfigurationStrategy
import pd.TabPageChangeListener

class GamesListNewActivity : SHRBottomNavBarActivity() {

    companion object {
        const val START_TAB = 0
    }

    /**
     * Stays null when the intent carries no "SourceKey" extra; the tab fragments then get an empty
     * argument bundle.
     */
    var source: GameSourceType? = null

    override fun getBottomNavMenuId(): Int = R.id.action_games_list
    /**
     * The factory lambdas read source each time they run, not when this array is built, so any
     * fragment made after onCreate carries the value taken from the intent.
     */
    val tabs = arrayOf(
        GamesTabAdapter.GamesTabItem(0, R.string.free_games_list_header, FunctionWrappers.wrap {
            val fragment: Fragment = GamesListFragment()
            val bundle = Bundle()
            source?.let { bundle.putSerializable("SourceKey", it) }
            fragment.arguments = bundle
            fragment
        }),
        GamesTabAdapter.GamesTabItem(1, R.string.adv_games_list_header, FunctionWrappers.wrap {
            val fragment: Fragment = AdvancedTrainingFragment()
            val bundle = Bundle()
            source?.let { bundle.putSerializable("SourceKey", it) }
            fragment.arguments = bundle
            fragment
        })
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_games_list_new)

        // This is set before the adapter is attached below, so fragments the adapter builds
        // afterwards see it.
        source = intent.getSerializableExtra("SourceKey") as GameSourceType?

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.elevation = resources.getDimension(R.dimen.all_games_toolbar_elevation)
        ToolbarHelper.setupToolbar(
            this,
            toolbar,
            getString(R.string.home_drawer_menu_all_games),
            ColorResources.Compat.getColor(this, R.color.peak_blue_default),
            false
        )

        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        val viewPager = findViewById<ViewPager2>(R.id.gamesViewPager)

        viewPager.adapter = GamesTabAdapter(this, tabs)

        val onPageChangeCallback = TabPageChangeListener(viewPager, this, tabLayout)
        viewPager.registerOnPageChangeCallback(onPageChangeCallback)

        // The mediator keeps tab selection and pager position in step, while the strategy sets up
        // each tab's appearance.
        TabLayoutMediator(tabLayout, viewPager, GamesTabConfigurationStrategy(this, tabLayout)).attach()

        // Swiping between pages is turned off, so the user changes pages through the tab strip.
        viewPager.isUserInputEnabled = false
        tabs[viewPager.currentItem].fragmentFactory()

    }
}
