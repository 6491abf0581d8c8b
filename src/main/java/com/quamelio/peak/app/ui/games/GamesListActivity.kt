/*
 * Hosts two tabs, all games and advanced training, in a ViewPager2 inside a bottom navigation bar
 * screen. The intent carries a GamesListSource as a Serializable and may also carry an advanced
 * training game. onCreate reads the source before wiring the pager. Each tab's fragment is built
 * lazily from that source, so the fragments see the value set in onCreate. Tab selection runs the
 * selected item's listener once at setup and again whenever the pager settles.
 */
package com.quamelio.peak.app.ui.games

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.general.activity.SHRBottomNavBarActivity
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils
import com.quamelio.peak.common.games.model.advgame.SHRAdvGame
import com.quamelio.peak.ui.components.tabs.TabAdapter
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import java.io.Serializable

class GamesListActivity : SHRBottomNavBarActivity() {

    companion object {
        private const val SOURCE_KEY = "SourceKey"
        private const val ADVANCED_TRAINING_KEY = "AdvanceTrainingKey"

        /**
         * advancedTraining defaults to null, so callers may pass only a source.
         */
        @JvmStatic
        fun getIntent(context: Context, source: GamesListSource, advancedTraining: SHRAdvGame? = null) =
            Intent(context, GamesListActivity::class.java).also {
                it.putExtra(SOURCE_KEY, source as Serializable)
                // The extra is written only when a game is given, so readers of
                // ADVANCED_TRAINING_KEY must handle its absence.
                if (advancedTraining != null) {
                    it.putExtra(ADVANCED_TRAINING_KEY, ParcelableUtils.toParcel(advancedTraining))
                }
            }
    }

    /**
     * Stays null until onCreate reads the intent, and stays null if the extra is absent.
     */
    private var source: GamesListSource? = null

    /**
     * Array position must match Tab ordinal (GAMES 0, ADVANCED_TRAINING 1), because both the
     * mediator and handlePageSelectedChange index tabs by pager position. Each fragment is created
     * only when its lazy value is first read, after source has been set.
     */
    private val tabs = arrayOf(
            TabAdapter.Item(Tab.GAMES.ordinal, R.string.free_games_list_header, lazy { GamesListFragment.newInstance(source) }),
            TabAdapter.Item(Tab.ADVANCED_TRAINING.ordinal, R.string.adv_games_list_header, lazy { AdvancedTrainingFragment.newInstance(source) })
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_games_list)

        // Read before setupTabLayout, so the lazy fragment factories receive the intent's source
        // rather than null.
        source = intent.getSerializableExtra(SOURCE_KEY) as GamesListSource?

        setupToolbar()
        setupTabLayout()
    }

    private fun setupTabLayout() {

        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        val tabViewPager = findViewById<ViewPager2>(R.id.gamesViewPager)

        tabViewPager.adapter = TabAdapter(this@GamesListActivity, tabs)

        /* register onPageChangeCallback */
        tabViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // IDLE arrives once when a page change finishes, so the listener runs once per settled
            // selection rather than on every scroll frame.
            override fun onPageScrollStateChanged(state: Int) {
                /* SCROLL_STATE_IDLE is called only once in the end of scroll
                changing position to beginning of page or selecting page using tabLayout */
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // findViewById on the pager matches the pager itself by its id, so this reads
                    // the pager's current page.
                    val selectedPosition = tabViewPager.findViewById<ViewPager2>(R.id.gamesViewPager).currentItem
                    handlePageSelectedChange(selectedPosition)
                }
            }

        })

        // Titles come from the tab item at the same position, which is what keeps the array order
        // tied to the pages.
        TabLayoutMediator(tabLayout, tabViewPager) { tab, position ->
            tab.text = getString(tabs[position].titleResId)
        }.attach()

        /* disables swiping left/right */
        tabViewPager.isUserInputEnabled = false

        // Runs the listener for the starting page, which no scroll has settled onto yet.
        handlePageSelectedChange(tabViewPager.currentItem)
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.elevation = resources.getDimension(R.dimen.all_games_toolbar_elevation)
        val titleColor = ContextCompat.getColor(this, R.color.peak_blue_default)

        ActionBarUtils.setRegularTextActionBar(this, toolbar, getString(R.string.home_drawer_menu_all_games), titleColor, false)
    }

    private fun handlePageSelectedChange(position: Int) {
        // position must be a valid index into tabs, that is 0 or 1.
        tabs[position].onSelectedListener()
    }

    /**
     * Marks this screen's entry in the bottom navigation bar.
     */
    override fun getMenuItemId() = R.id.action_games_list

    /**
     * Only the ordinals are used, as tab item ids and as array positions.
     */
    private enum class Tab {
        GAMES,
        ADVANCED_TRAINING
    }
}
