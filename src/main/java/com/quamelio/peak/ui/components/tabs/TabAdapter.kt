/*
 * Adapts a fixed array of tab items to a ViewPager2, one page per item, building each page's
 * fragment from that item's lazy value.
 */
package com.quamelio.peak.ui.components.tabs

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabAdapter(
		activity: AppCompatActivity,
		private val tabs: Array<Item>
) : FragmentStateAdapter(activity) {

	override fun getItemCount() = tabs.size

	/**
	 * Reading the Lazy value creates the fragment on the first request, and later requests for the
	 * same position return that same instance.
	 */
	override fun createFragment(position: Int) = tabs[position].fragment.value

	class Item(
			val id: Int,
			@StringRes val titleResId: Int,
			val fragment: Lazy<Fragment>,
			val onSelectedListener: () -> Unit = {}
	)

}
