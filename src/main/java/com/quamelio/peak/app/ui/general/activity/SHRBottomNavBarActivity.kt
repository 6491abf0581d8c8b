/*
 * Base screen for every activity that shows the bottom navigation bar: it wires the bar once the
 * subclass layout exists, and routes each tab tap to a new activity that replaces this one. On
 * each resume it marks the subclass's tab as checked with its active icon, then fills or hides a
 * warning bottom sheet from the underage and billing-retry services. The back gesture is
 * intercepted to send the user to the home screen. Clicks from the warning sheet and dialogs
 * arrive through the listener methods, which delegate to the injected services.
 */
package com.quamelio.peak.app.ui.general.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.MenuItem
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.model.billing.service.BillingStatusService
import com.quamelio.peak.app.model.user.details.isProfileComplete
import com.quamelio.peak.app.navigation.event.SHROnBackNavigationEvent
import com.quamelio.peak.app.ui.games.GamesListSource
import com.quamelio.peak.app.ui.settings.profile.dialog.SHRAccountHoldDialog
import com.quamelio.peak.app.ui.settings.profile.dialog.UnderageWarningDialog
import com.quamelio.peak.app.ui.settings.profile.helper.IWarningClickListener
import com.quamelio.peak.app.ui.settings.profile.helper.SHRUserWarningMessageHelper
import com.quamelio.peak.app.ui.settings.profile.service.UnderageManagementService
import com.quamelio.peak.ui.components.typeface.CustomTypefaceSpan
import com.quamelio.peak.ui.components.typeface.Typefaces
import com.google.android.material.bottomnavigation.BottomNavigationView

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * Subclasses must include a view with id main_bottom_navigation_view and one with id
 * warning_bottom_sheet_constraint_layout, and must report their own tab through getMenuItemId.
 */
abstract class SHRBottomNavBarActivity : SHRBaseActivity(),
    UnderageWarningDialog.Listener,
    SHRAccountHoldDialog.Listener, IWarningClickListener {

    @Inject
    lateinit var underageUserManagementService: UnderageManagementService

    @Inject
    lateinit var billingController: SHRBillingController

    @Inject
    lateinit var billingStatusService: BillingStatusService

    private lateinit var bottomNavigationView: BottomNavigationView

    /**
     * Enabled from construction, so every back press reaches handleBackPress once the callback is
     * registered in onPostCreate.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPress()
        }
    }

    /**
     * Lazy so the color is read only after the activity has a context and resources, not at field
     * initialisation.
     */
    private val navBarActiveTextColor by lazy {
        ColorStateList.valueOf(ContextCompat.getColor(this, R.color.peak_blue_default))
    }

    private val navBarWarningTextColor by lazy {
        ColorStateList.valueOf(ContextCompat.getColor(this, R.color.raspberry_default))
    }

    /**
     * Runs after the subclass's onCreate has set its content view, so findViewById can find the
     * bar here.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Registering with the activity as lifecycle owner ties the callback to this activity's
        // lifecycle.
        onBackPressedDispatcher.addCallback(this, backPressCallback)

        // Only assigned here, so anything touching bottomNavigationView must run after
        // onPostCreate; onResume is the first such caller.
        bottomNavigationView = findViewById(R.id.main_bottom_navigation_view)

        // Anagenix users do not have access to the assessments tab
        userService?.getUser()?.let { user ->
            if (user.isAnagenixUser) {
                // Removing from the menu means that the tab won't show
                bottomNavigationView.menu.removeItem(R.id.action_assessments)
            }
        }

        // This is a neat trick to disable the reselect when on the current tab
        bottomNavigationView.setOnNavigationItemReselectedListener { }

        // Each tap first resets the whole bar to grey labels with no icon tint, so only the icon
        // set later by changeNavBarItem marks the active tab.
        bottomNavigationView.setOnNavigationItemSelectedListener { item ->

            bottomNavigationView.itemTextColor =
                ColorStateList.valueOf(ContextCompat.getColor(this, R.color.light_grey))
            // We set the icon tint list to null in order to handle the new icon color with the helper methods
            bottomNavigationView.itemIconTintList = null

            // Unknown ids map to null, which makes the listener return false so the tapped item is
            // not shown as selected and nothing is started.
            when (item.itemId) {
                R.id.action_assessments -> TopNavigationRouter.getAssessmentsIntent(this)
                R.id.action_workout -> TopNavigationRouter.getHomeIntent(this)
                R.id.action_stats -> TopNavigationRouter.getPerformanceIntent(this)
                R.id.action_profile -> TopNavigationRouter.getAccountIntent(this)
                R.id.action_games_list -> TopNavigationRouter.getGamesListIntent(this,
                                                                                 GamesListSource.BOTTOM_NAV_BAR,
                                                                                 null,
                                                                                 testingDispatcher)
                else -> null
            }?.let { intent: Intent ->

                bottomNavigationView.postDelayed({
                    // The switch waits 115 ms after the tap, then starts the target and finishes
                    // this activity with no transition animation, so tabs swap without a slide.
                    startActivity(intent)
                    ActivityCompat.finishAfterTransition(this)
                    overridePendingTransition(0, 0)
                }, BOTTOM_NAV_ANIMATION_DURATION)

                // Returning true lets the bar show the tapped item as selected during the delay.
                true
            } ?: false
        }

        // Font and warning icon are applied only when this resource flag is set.
        if (resources.getBoolean(R.bool.bottom_navbar_item_bold)) {
            val menu = bottomNavigationView.menu
            for (i in 0 until menu.size()) {
                val menuItem = menu.getItem(i)
                applyFontToMenuItem(menuItem)
                if (menuItem.itemId == R.id.action_profile) {
                    // An incomplete profile puts the warning variant of the inactive profile icon
                    // on the tab, even when it is not the current one.
                    val profileTab = userService.getUser()
                    if (!profileTab.isProfileComplete()) {
                        changeNavBarItem(
                            menuItem, R.drawable.profile_tab_inactive_icon_with_warning, navBarActiveTextColor)
                    }
                }
            }
        }
    }

    /**
     * itemTextColor and itemIconTintList belong to the whole bar, so the text color given here is
     * applied to every item's label, not only to this item.
     */
    private fun changeNavBarItem(item: MenuItem, iconResId: Int, textColor: ColorStateList) {
        item.setIcon(iconResId)
        bottomNavigationView.itemIconTintList = null
        bottomNavigationView.itemTextColor = textColor
    }

    private fun applyFontToMenuItem(mi: MenuItem) {
        val font = Typefaces.get(applicationContext, R.string.font_gotham_medium)
        val mNewTitle = SpannableString(mi.title)
        // The span covers the full title, for example 0 to 5 for a five-letter title, and the
        // inclusive flags extend it over text inserted at either end.
        mNewTitle.setSpan(CustomTypefaceSpan(font), 0, mNewTitle.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        mi.title = mNewTitle
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the checked tab and the warning sheet follow the current user
        // state.
        setActiveTabIfNeeded()
        showUnderageUsersManagementBottomSheet()
    }

    /**
     * Walks the menu until it finds the id from getMenuItemId; if that id is not in the menu, for
     * example a tab that was removed, no item is checked or restyled.
     */
    private fun setActiveTabIfNeeded() {
        val menuItemId = getMenuItemId()

        val menu = bottomNavigationView.menu
        for (i in 0 until menu.size()) {
            val item = menu.getItem(i)
            if (item.itemId != menuItemId) {
                continue
            }
            // For example, when the stats screen returns action_stats, only that item is checked,
            // gets the stats active icon and the blue label color, and the loop then stops.
            item.isChecked = true
            when (item.itemId) {
                R.id.action_games_list -> changeNavBarItem(item, R.drawable.games_list_tab_active_icon, navBarActiveTextColor)
                R.id.action_workout -> changeNavBarItem(item, R.drawable.workout_tab_active_icon, navBarActiveTextColor)
                R.id.action_stats -> changeNavBarItem(item, R.drawable.stats_tab_active_icon, navBarActiveTextColor)
                R.id.action_profile -> {
                    // An incomplete profile shows the warning icon with the raspberry label color
                    // instead of the plain active look.
                    if (!userService.getUser().isProfileComplete()) {
                        changeNavBarItem(item, R.drawable.profile_tab_active_icon_with_warning, navBarWarningTextColor)
                    } else {
                        changeNavBarItem(item, R.drawable.profile_tab_active_icon, navBarActiveTextColor)
                    }
                }
                R.id.action_assessments -> changeNavBarItem(item, R.drawable.assessments_tab_active_icon, navBarActiveTextColor)
            }

            break
        }
    }

    override fun onAccountHoldDialogDismiss() {
    }

    /**
     * Must return the id of one of the bar's menu items for setActiveTabIfNeeded to mark a tab.
     */
    protected abstract fun getMenuItemId(): Int

    /**
     * Only one sheet is shown: the underage warning takes priority and returns early, a billing
     * retry period comes next, and with neither the sheet is hidden.
     */
    open protected fun showUnderageUsersManagementBottomSheet() {
        val warningBottomSheetLayout =
            findViewById<ConstraintLayout>(R.id.warning_bottom_sheet_constraint_layout)
        if (underageUserManagementService.isUnderAge()) {
            SHRUserWarningMessageHelper.setupAgeWarningBottomSheetView(
                warningBottomSheetLayout,
                this
            )
            return
        }

        // The billing check is keyed by the user's bbUid.
        val bbUid = userService.getUser().bbUid
        if (billingStatusService.isUserInRetryPeriod(bbUid)) {
            SHRUserWarningMessageHelper.setupBillingHoldStatusSheetView(
                warningBottomSheetLayout,
                this
            )
        } else {
            warningBottomSheetLayout.visibility = View.GONE
        }
    }

    private fun handleBackPress() {
        // The callback is disabled around the dispatch so the dispatcher passes the press on to
        // the next handler or its default action instead of calling this method again, then it is
        // re-enabled for later presses.
        backPressCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        backPressCallback.isEnabled = true

        // After the normal back handling, an event is posted and the home screen is brought
        // forward, reusing an existing instance above which the stack is cleared, before this
        // activity finishes without animation.
        EventBus.getDefault().post(SHROnBackNavigationEvent())
        startActivity(
            TopNavigationRouter.getHomeIntent(this).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        )

        ActivityCompat.finishAfterTransition(this)
        overridePendingTransition(0, 0)
    }

    /**
     * Sheet and dialog link clicks are passed to the underage service, which needs this activity
     * as context.
     */
    override fun onTermsAndConditionsLinkClick() {
        underageUserManagementService.showTermsAndConditions(this)
    }

    override fun onCustomerSupportLinkClick() {
        underageUserManagementService.getInTouchWithCustomerSupport(this)
    }

    override fun onEditProfileButtonClick() {
        underageUserManagementService.openEditProfileActivity(this)
    }

    override fun onUpdateAgeClick() {
        underageUserManagementService.showWarningDialog(supportFragmentManager)
    }

    /**
     * The billing warning dialog is shown through this activity's fragment manager.
     */
    override fun onResolveClick() {
        billingStatusService.showWarningDialog(supportFragmentManager)
    }

    override fun onUpdatePaymentDetailsClick() {
        // Opens the store's payment methods page with a plain view intent, so whatever app the
        // system picks for the link handles it.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(LINK_GOOGLE_ACCOUNT_PAYMENT_METHODS)
        startActivity(intent)
    }

    companion object {
        private const val LINK_GOOGLE_ACCOUNT_PAYMENT_METHODS =
            "https://play.google.com/store/account/paymentmethods"
        /**
         * Delay in milliseconds used by postDelayed before a tab switch.
         */
        private const val BOTTOM_NAV_ANIMATION_DURATION = 115L
    }
}
