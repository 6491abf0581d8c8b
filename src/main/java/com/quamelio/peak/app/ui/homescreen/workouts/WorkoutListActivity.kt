/*
 * Hosts swipeable workout-list pages, one per WorkoutType in pages, with a tab strip shown only
 * when there is more than one page. onCreate picks the page list from the current user, then sets
 * up the action bar, the pager and its tabs, and the window insets, and asks for dark status-bar
 * icons. The inner PagerAdapter reads pages straight from the activity, so pages must be assigned
 * before setupPages runs.
 */
package com.quamelio.peak.app.ui.homescreen.workouts

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.app.ui.general.activity.setupActionBar
import com.quamelio.peak.app.ui.homescreen.workouts.viewloader.WorkoutType
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class WorkoutListActivity : SHRBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_list)
        // Anagenix users only get the advanced tab
        pages = if (userService.getUser().isAnagenixUser) { arrayOf(WorkoutType.ADVANCED) } else {
            arrayOf(
                WorkoutType.ADVANCED,
                WorkoutType.SKILLS
            )
        }
        val toolbar = findViewById<Toolbar>(R.id.workout_list_toolbar)
        val proWorkoutLayout = findViewById<View>(R.id.pro_workout_layout)
        val viewPager = findViewById<ViewPager2>(R.id.workout_list_viewpager)
        setupActionBar(toolbar, homeAsUpEnabled = true)
        // This must come after the pages assignment above: setupPages and the adapter read the
        // lateinit pages and would throw if it were still unset.
        setupPages()
        setupWindowInsets(proWorkoutLayout, viewPager)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    private fun setupPages() {
        val viewPager = findViewById<ViewPager2>(R.id.workout_list_viewpager)
        viewPager.adapter = PagerAdapter(this)

        val tabs = findViewById<TabLayout>(R.id.workout_list_tabs_strip)
        // With a single page, the tab strip is hidden and no mediator is attached, so only the
        // lone page is shown.
        if (pages.size > 1) {
            tabs.visibility = View.VISIBLE
            // Each tab is labelled from the type at the same position. Any type other than
            // ADVANCED or SKILLS gets an empty label.
            TabLayoutMediator(tabs, viewPager) { tab, position ->
                tab.text = when (pages[position]) {
                    WorkoutType.ADVANCED -> getString(R.string.workouts_list_tab_advanced)
                    WorkoutType.SKILLS -> getString(R.string.workouts_list_tab_skills)
                    else -> ""
                }
            }.attach()
        } else {
            tabs.visibility = View.GONE
        }
    }

    private lateinit var pages: Array<WorkoutType>

    private inner class PagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

        // createFragment builds a new instance for the page at each requested position.

        override fun getItemCount(): Int = pages.size
        // Each position maps directly to its pages entry, so position 1 gives SKILLS when pages is
        // [ADVANCED, SKILLS]. The fragment receives its type through its arguments bundle.
        override fun createFragment(position: Int): Fragment = createWorkoutFragment(pages[position])

        private fun createWorkoutFragment(workoutType: WorkoutType) =
            WorkoutListFragment.createWorkoutListFragment(workoutType = workoutType)
    }
}
