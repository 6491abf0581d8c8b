/*
 * Shows a five-page swipeable explanation with a page indicator and a single button that moves one
 * page forward at a time. The caller can pass a start page index in the intent, and every page
 * fragment receives it to work out which page that index puts at each position, while the pager
 * itself always opens at position 0. onPageSelected keeps currentPagePosition up to date, and both
 * the button label and the click handler read it. On the last page the button sends an info event
 * and closes the screen.
 */
package com.quamelio.peak.app.ui.insights.pbs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.app.ui.general.activity.setupActionBar
import com.quamelio.peak.ui.components.viewpager.ViewPagerIndicator
import net.lorlanor.peakalytics.event.SHRPBSInfoAction

class SHRPBSExplanationActivity : SHRBaseActivity() {

    companion object {
        /**
         * Pager positions 0 to 4 map onto the five Page entries through byPosition, and a larger
         * count would index past them.
         */
        private const val NUM_PAGES = 5

        const val FIRST_PAGE = 0
        /**
         * This is an index into the Page entries, not a pager position: passing 2 makes PAGE3
         * appear first.
         */
        const val NEW_GAME_IMPACT_PAGE = 2

        private const val START_PAGE_NUMBER_EXTRA = "startPageNumber"

        /**
         * The default, FIRST_PAGE, leaves the page order unchanged.
         */
        @JvmStatic
        fun getIntent(context: Context, startPageNumber: Int = FIRST_PAGE) =
            Intent(context, SHRPBSExplanationActivity::class.java).apply {
                this.putExtra(START_PAGE_NUMBER_EXTRA, startPageNumber)
            }
    }

    private lateinit var nextButton: Button
    private lateinit var viewPager: ViewPager2
    private lateinit var viewPagerIndicator: ViewPagerIndicator
    private lateinit var root: View
    private lateinit var toolbar: Toolbar
    /**
     * Only onPageSelected changes this value, and it starts at 0 to match the pager's first item.
     */
    private var currentPagePosition: Int = 0
    private var startPageNumber: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pbs_explanation)
        parseArgs()
        nextButton = findViewById(R.id.pbs_explanation_next_button)
        viewPager = findViewById(R.id.pbs_explanation_viewpager)
        viewPagerIndicator = findViewById(R.id.pbs_explanation_viewpager_indicator)
        root = findViewById(R.id.root)
        toolbar = findViewById(R.id.toolbar)
        setupActionBar(toolbar, false, true)
        root.setBackgroundColor(getColor(R.color.white))

        viewPager.adapter = SlidePagerAdapter(this)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // This runs on every swipe or programmatic move, so the label stays in step with the
            // visible page.
            override fun onPageSelected(position: Int) {
                currentPagePosition = position
                if (isNotLastPage()) {
                    nextButton.setText(R.string.tutorial_action_next)
                } else {
                    nextButton.setText(R.string.welcome_pro_start_button)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // Position 0 holds the requested start page because the reordering happens in the
        // fragments' page lookup.
        viewPager.setCurrentItem(0)

        viewPagerIndicator.setViewPager(viewPager)

        nextButton.setOnClickListener {
            if (isNotLastPage()) {
                // This smooth-scrolls one page on, and onPageSelected then updates
                // currentPagePosition and the label.
                viewPager.setCurrentItem(viewPager.currentItem + 1, true)
            } else {
                // This branch runs only at position 4, the last of NUM_PAGES.
                analyticsService.sendEvent(SHRPBSInfoAction("got_it", null))
                finish()
            }
        }

        setupWindowInsets(toolbar, root)
    }

    override fun setupWindowInsets(statusBar: View?, navBar: View?) {
        statusBar?.let {
            // The padding is read once, outside the listener, so each inset pass adds the status
            // bar height to the layout's own padding instead of stacking on earlier results.
            val originalTopPadding: Int = it.paddingTop
            ViewCompat.setOnApplyWindowInsetsListener(it) { v, windowInsets ->
                val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())
                v.updatePadding(top = originalTopPadding + systemBarsInsets.top)
                windowInsets
            }
        }
        navBar?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it) { v, windowInsets ->
                val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
                // Unlike the top, the bottom padding is replaced by the inset, so any bottom
                // padding from the layout is lost.
                v.updatePadding(bottom = systemBarsInsets.bottom)
                windowInsets
            }
        }
    }

    private fun parseArgs() {
        intent.extras?.let {
            // If the extras or the key are missing, the start stays at 0, which is the natural
            // order.
            startPageNumber = it.getInt(START_PAGE_NUMBER_EXTRA, 0)
        }
    }

    /**
     * This is true for positions 0 to 3.
     */
    private fun isNotLastPage() = currentPagePosition < NUM_PAGES - 1

    /**
     * Pager adapter to swipe between the PBS explanation pages.
     */
    private inner class SlidePagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

        /**
         * Each fragment gets its own position and the shared startPageNumber, and resolves its
         * page content from the two.
         */
        override fun createFragment(position: Int): Fragment = SHRPBSExplanationFragment.newInstance(position, startPageNumber)

        override fun getItemCount(): Int = NUM_PAGES
    }
}
