/*
 * Turns a TabLayout into a centered page indicator for a ViewPager2. Tabs get no ripple and no
 * selection underline, and setViewPager links one tab to each page.
 */
package com.quamelio.peak.ui.components.viewpager

import android.content.Context
import android.util.AttributeSet

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class ViewPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    init {
        tabGravity = TabLayout.GRAVITY_CENTER
        tabRippleColor = null
        setSelectedTabIndicator(null)
    }

    fun setViewPager(viewPager: ViewPager2) {
        // The mediator creates one tab per adapter item and keeps the selected tab and the current
        // page in sync. attach() throws if the pager has no adapter yet.
        TabLayoutMediator(this, viewPager) { _, _ ->
            // To customize the tabs, instantiate the customView here and add it to the tab.
        }.attach()
    }
}
