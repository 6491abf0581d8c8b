/*
 * Holds extension helpers for setting up a toolbar and styling bottom navigation items.
 * setActiveTabIfNeeded checks the given item, turns off icon tinting, colours the text blue and
 * swaps in that tab's active icon. On the profile tab, an incomplete profile picks a warning icon
 * and red text instead. applyFontIfNecessary is gated by a boolean resource and puts a Gotham
 * Medium span on every item title.
 */
package com.quamelio.peak.app.ui.general.activity

import android.content.Context
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableString
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.iterator

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.user.details.isProfileComplete
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.ui.components.typeface.CustomTypefaceSpan
import com.quamelio.peak.ui.components.typeface.Typefaces
import com.google.android.material.bottomnavigation.BottomNavigationView

fun AppCompatActivity.setupActionBar(
        toolbar: Toolbar,
        showTitle: Boolean = true,
        homeAsUpEnabled: Boolean = true
) {
    // The options apply only if supportActionBar is non-null after this call; homeAsUpEnabled
    // controls both the up arrow and the home button.
    setSupportActionBar(toolbar)
    supportActionBar?.apply {
        setDisplayShowTitleEnabled(showTitle)
        setDisplayHomeAsUpEnabled(homeAsUpEnabled)
        setHomeButtonEnabled(homeAsUpEnabled)
    }
}

private const val BOTTOM_NAV_ANIMATION_DURATION = 115L

private fun BottomNavigationView.applyFontIfNecessary(
        userService: IUserService
) {
    if (resources.getBoolean(R.bool.bottom_navbar_item_bold)) {
        val blueColorStateList = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.peak_blue_default))

        for (menuItem in menu) {
            menuItem.applyFontToMenuItem(context)
            if (menuItem.itemId == R.id.action_profile) {
                // An incomplete profile gets the warning icon, and tinting is turned off so the
                // icon's own colours show; the text colour is set for the whole view, not just
                // this item.
                if (!userService.user.isProfileComplete()) {
                    menuItem.setIcon(R.drawable.profile_tab_inactive_icon_with_warning)
                    itemIconTintList = null
                    itemTextColor = blueColorStateList
                }
            }
        }
    }
}

private fun MenuItem.applyFontToMenuItem(context: Context) {
    val typeface = Typefaces.get(context, R.string.font_gotham_medium)
    with(SpannableString(title)) {
        // The span runs from 0 to length, so it covers the whole title.
        setSpan(CustomTypefaceSpan(typeface), 0, length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        title = this
    }
}

fun BottomNavigationView.setActiveTabIfNeeded(menuItemId: Int, userService: IUserService) {
    val blueColorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.peak_blue_default))
    val redColorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.raspberry_default))

    // menuItemId must be an item in this menu, because the result is used without a null check.
    val menuItem = menu.findItem(menuItemId)
    menuItem.isChecked = true
    // Clearing the tint lets each drawable show its own colours; the blue text covers every item
    // unless the incomplete-profile case switches it to red.
    itemIconTintList = null
    itemTextColor = blueColorStateList

    when (menuItem.itemId) {
        R.id.action_assessments -> menuItem.setIcon(R.drawable.assessments_tab_active_icon)
        R.id.action_games_list -> menuItem.setIcon(R.drawable.games_list_tab_active_icon)
        R.id.action_profile -> if (!userService.user.isProfileComplete()) {
            menuItem.setIcon(R.drawable.profile_tab_active_icon_with_warning)
            itemTextColor = redColorStateList
        } else {
            menuItem.setIcon(R.drawable.profile_tab_active_icon)
        }
        R.id.action_stats -> menuItem.setIcon(R.drawable.stats_tab_active_icon)
        R.id.action_workout -> menuItem.setIcon(R.drawable.workout_tab_active_icon)
    }
}
