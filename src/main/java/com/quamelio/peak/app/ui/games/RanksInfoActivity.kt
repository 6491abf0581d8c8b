/*
 * Shows a three-page swipeable explanation of ranks for one game. The game arrives through the
 * intent as a parcel under "GameKey". A ViewPager2 hosts the pages through a fragment adapter. A
 * page-change callback records the selected position, switches the button label and sends a
 * completion analytics event the first time the last page is selected. The next button moves
 * forward one page, or closes the activity on the last page. Callers should build the intent with
 * getIntent, because onCreate force-unwraps that extra.
 */
package com.quamelio.peak.app.ui.games

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button

import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.gameloop.pregame.ranks.RanksProgressionFragment
import com.quamelio.peak.app.ui.general.activity.setupActionBar
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.common.android.util.extensions.toParcel
import com.quamelio.peak.common.android.util.extensions.unwrapParcel
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.ui.components.viewpager.ViewPagerIndicator

import net.lorlanor.peakalytics.event.SHREventRanksInfoCompleted

class RanksInfoActivity : SHRBaseActivity() {

    private var root: View? = null
    /**
     * Set only by the page-change callback, so isNotLastPage and the button follow the last
     * selected page rather than reading viewPager.currentItem.
     */
    private var currentPagePosition: Int = 0

    private lateinit var toolbar: Toolbar

    private lateinit var viewPagerIndicator: ViewPagerIndicator
    private lateinit var viewPager: ViewPager2
    private lateinit var nextButton: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ranks_info)

        nextButton = findViewById(R.id.ranks_info_next_button)
        viewPager = findViewById(R.id.ranks_info_viewpager)
        viewPagerIndicator = findViewById(R.id.ranks_info_viewpager_indicator)
        root = findViewById(R.id.root)

        toolbar = findViewById<Toolbar>(R.id.toolbar).apply {
            this@RanksInfoActivity.setupActionBar(
                toolbar = this,
                showTitle = true
            )
        }

        // Throws if the extras or the "GameKey" entry are missing, and throws a ClassCastException
        // if the unwrapped object is not an SHRGame.
        val game: SHRGame = intent.extras!!.getParcelable<Parcelable>("GameKey")!!.unwrapParcel() as SHRGame
        val slidePagerAdapter = SlidePagerAdapter(this, game)
        viewPager.adapter = slidePagerAdapter
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Belongs to this callback object, which is created once per onCreate, so swiping back
            // and forth to the last page sends the event only once for that instance.
            private var completionEventSent = false
            override fun onPageSelected(position: Int) {
                currentPagePosition = position
                // With NUM_PAGES at 3, positions 0 and 1 show the next label and position 2 shows
                // the start label.
                val pageIsNotLast = isNotLastPage
                if (pageIsNotLast) {
                    nextButton.setText(R.string.tutorial_action_next)
                } else {
                    nextButton.setText(R.string.welcome_pro_start_button)
                    if (!completionEventSent) {
                        analyticsService.sendEvent(SHREventRanksInfoCompleted())
                        completionEventSent = true
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })
        viewPager.setCurrentItem(0)
        viewPagerIndicator.setViewPager(viewPager)
        // On pages 0 and 1 a tap animates to the following page; on the last page it finishes the
        // activity instead.
        nextButton.setOnClickListener {
            if (isNotLastPage) {
                viewPager.setCurrentItem(viewPager.currentItem + 1, true)
            } else {
                finish()
            }
        }

        val buttonLayout = findViewById<View>(R.id.ranks_info_next_button_layout)
        setupWindowInsets(toolbar, buttonLayout)
        // A light status bar appearance means dark status bar icons, for drawing over a light
        // background.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    /**
     * True only for positions 0 and 1 while NUM_PAGES is 3.
     */
    private val isNotLastPage: Boolean get() = currentPagePosition < NUM_PAGES - 1

    /**
     * Shows the progression fragment for the passed game with all ranks visible, placed between
     * the two explanation pages.
     */
    private inner class SlidePagerAdapter(fragmentActivity: FragmentActivity, val game: SHRGame) : FragmentStateAdapter(fragmentActivity) {
        override fun createFragment(pos: Int): Fragment {
            // Any position outside 0..2 throws; getItemCount keeps ViewPager2 inside that range.
            return when (pos) {
                0 -> RanksExplanationFragment.newInstance(RanksExplanationFragment.Page.PAGE1)
                1 -> RanksProgressionFragment.newInstance(game, showAllRanks = true)
                2 -> RanksExplanationFragment.newInstance(RanksExplanationFragment.Page.PAGE2)
                else -> throw IllegalStateException(
                    "Something went wrong, $pos is not a valid position"
                )
            }
        }

        override fun getItemCount(): Int = NUM_PAGES
    }

    companion object {
        /**
         * Drives both getItemCount and isNotLastPage, so adding a page also needs a new branch in
         * createFragment.
         */
        private const val NUM_PAGES = 3

        /**
         * Parcels the game under the same "GameKey" that onCreate unwraps.
         */
        @JvmStatic
        fun getIntent(context: Context?, game: SHRGame): Intent = Intent(context, RanksInfoActivity::class.java)
            .putExtra("GameKey", game.toParcel())
    }
}
