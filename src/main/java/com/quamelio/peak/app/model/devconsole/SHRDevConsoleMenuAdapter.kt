/*
 * Backs a searchable developer-console list by mapping each SHRDevConsoleMenuEnum entry to an
 * inflated row and each row tap to a controller call, service call or activity launch. getView
 * picks one of three layouts per entry, sets the label from resolveLabel and wires click handling
 * through onClickRowView. filter narrows filteredItems by matching labels and tells every
 * registered DataSetObserver, so the hosting list asks again for getCount and getView. fullItems
 * never changes; filteredItems is replaced on each filter call, and every position-based method
 * reads only filteredItems.
 */
package com.quamelio.peak.app.model.devconsole

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.database.DataSetObserver
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListAdapter
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.devconsole.DevMode
import com.quamelio.peak.app.flowcontroller.devconsole.IDevConsoleController
import com.quamelio.peak.app.flowcontroller.logout.SHRLogoutController
import com.quamelio.peak.app.model.advertising.service.SHRAdConsentService
import com.quamelio.peak.app.model.onboarding.SHROnboardingController
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.advertising.interstitial.InterstitialAdOptInActivity
import com.quamelio.peak.app.ui.devconsole.DevDataReferenceUtilsActivity
import com.quamelio.peak.app.ui.devconsole.DevDynamicUiSyncActivity
import com.quamelio.peak.app.ui.devconsole.DevFakeDateUtilsActivity
import com.quamelio.peak.app.ui.devconsole.DevForceUpdateUtilsActivity
import com.quamelio.peak.app.ui.devconsole.DevGameHistoryActivity
import com.quamelio.peak.app.ui.devconsole.DevGoogleConsentAdsUtilsActivity
import com.quamelio.peak.app.ui.devconsole.DevManifestUtilsActivity
import com.quamelio.peak.app.ui.devconsole.DevNetworkSecurityUtilsActivity
import com.quamelio.peak.app.ui.devconsole.DevRateUsActivity
import com.quamelio.peak.app.ui.devconsole.DevReminderUtilsActivity
import com.quamelio.peak.app.ui.devconsole.DevWorkoutActivity
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.util.log.PeakLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Implements ListAdapter directly rather than extending BaseAdapter, so it keeps its own observer
 * list and sends the change notification itself.
 */
class SHRDevConsoleMenuAdapter(
    private val context: Context,
    private val devConsoleController: IDevConsoleController,
    private val userService: IUserService,
    private val onboardingController: SHROnboardingController,
    private val logoutController: SHRLogoutController,
    private val adConsentService: SHRAdConsentService,
    private val coroutineScope: CoroutineScope
) : ListAdapter {

    /**
     * Holds the observers the hosting list registers; filter is the only place that notifies them.
     */
    private val observers = mutableListOf<DataSetObserver>()
    /**
     * Every enum constant in declaration order; this is the source that both filtering and
     * getAllLabels read from.
     */
    private val fullItems = SHRDevConsoleMenuEnum.values().toList()
    /**
     * Starts as a full copy, so before any filter call positions match the enum order.
     */
    private var filteredItems = fullItems.toMutableList()

    /**
     * Inflates a new row on every call without reusing convertView, then sets the label and the
     * click handler from the item at this position in filteredItems.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Entries not named in a branch fall to else and get the label-and-icon layout; the listed
        // ones get the plain single-line layout.
        val view: View = when (filteredItems[position]) {
            SHRDevConsoleMenuEnum.CLEAR_DEC_SCIENCE_SEEN_FLAG, SHRDevConsoleMenuEnum.CRASH, SHRDevConsoleMenuEnum.EMPTY_SOCIAL_CACHE,
            SHRDevConsoleMenuEnum.REFERRAL, SHRDevConsoleMenuEnum.START_FTUE, SHRDevConsoleMenuEnum.BENEFITS_ICONOGRAPHY,
            SHRDevConsoleMenuEnum.JS_TUTORIAL, SHRDevConsoleMenuEnum.DISPLAY_GAME_SUMMARY, SHRDevConsoleMenuEnum.DISPLAY_PRE_GAME,
            SHRDevConsoleMenuEnum.LOGOUT, SHRDevConsoleMenuEnum.SALE_DEBUGGING, SHRDevConsoleMenuEnum.RESTART_APP,
            SHRDevConsoleMenuEnum.AD_INSPECTOR -> {
                getSimpleRowItemView(parent)
            }

            // The four switch rows set isChecked before attaching their listener, so setting the
            // starting state does not fire the callback.
            SHRDevConsoleMenuEnum.QA_FEATURES -> {
                val view = LayoutInflater.from(context).inflate(R.layout.simple_list_item_1_switch, parent, false)
                val switchView = view.findViewById<Switch>(android.R.id.switchInputMethod)
                switchView.isChecked = DevMode.isEnabled(context)
                // toggleQAFeatures is called without the new state, and isChecked only decides
                // whether the dev-console notification is shown or cancelled.
                switchView.setOnCheckedChangeListener { _, isChecked ->
                    devConsoleController.toggleQAFeatures(context)
                    if (isChecked) {
                        devConsoleController.showDevConsoleNotification(context)
                    } else {
                        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(200)
                    }
                }
                // Tapping anywhere on the row flips the switch, which runs the listener above;
                // this row is kept out of the generic click wiring further down so this handler
                // stays in place.
                view.setOnClickListener {
                    switchView.performClick()
                }
                view
            }

            // The switch writes isChecked straight to the consent service's debug flag; the row
            // itself gets the generic click handler below, and onClickRowView has no branch for
            // this entry, so a tap outside the switch reaches its toast fallback.
            SHRDevConsoleMenuEnum.TEST_CONSENTINFO -> {
                val view = LayoutInflater.from(context).inflate(R.layout.simple_list_item_1_switch, parent, false)
                val switchView = view.findViewById<Switch>(android.R.id.switchInputMethod)
                switchView.isChecked = adConsentService.isDebugTestConsent
                switchView.setOnCheckedChangeListener { _, isChecked ->
                    adConsentService.setDebugTestConsent(isChecked)
                }
                view
            }

            // The switch reads as on when the onboarding step is not visible, so on means the
            // tooltips are hidden.
            SHRDevConsoleMenuEnum.TOOLTIPS -> {
                val view = LayoutInflater.from(context).inflate(R.layout.simple_list_item_1_switch, parent, false)
                val switchView = view.findViewById<Switch>(android.R.id.switchInputMethod)
                switchView.isChecked = !onboardingController.isOnboardingStepVisible(context)
                // The new checked state is ignored; each change calls
                // changeOnboardingStepVisibility with only the context.
                switchView.setOnCheckedChangeListener { _, _ ->
                    onboardingController.changeOnboardingStepVisibility(context)
                }
                view.setOnClickListener {
                    switchView.performClick()
                }
                view
            }

            // The switch sets the user's premium flag, while a tap elsewhere on the row goes
            // through onClickRowView and opens the pro plans screen.
            SHRDevConsoleMenuEnum.PRO_PLANS -> {
                val view = LayoutInflater.from(context).inflate(R.layout.simple_list_item_1_switch, parent, false)
                val switchView = view.findViewById<Switch>(android.R.id.switchInputMethod)
                switchView.isChecked = userService.user.isPremium
                switchView.setOnCheckedChangeListener { _, isChecked ->
                    userService.setPremium(isChecked)
                }
                view
            }

            else -> {
                getRowItemView(parent)
            }
        }

        val menuItem = filteredItems[position]
        view.findViewById<TextView>(android.R.id.text1).apply {
            text = resolveLabel(menuItem)
        }
        // QA_FEATURES and TOOLTIPS are skipped here because setting a new listener would replace
        // the performClick handler set on their rows above.
        if (menuItem != SHRDevConsoleMenuEnum.QA_FEATURES && menuItem != SHRDevConsoleMenuEnum.TOOLTIPS) {
            view.setOnClickListener { onClickRowView(menuItem, it) }
        }

        return view
    }

    /**
     * Sends a tapped entry to its action: most entries call devConsoleController with the context,
     * utility entries start their activity through its getIntent, and any entry without a branch
     * shows a short toast.
     */
    private fun onClickRowView(pick: SHRDevConsoleMenuEnum, view: View) {
        // Logs the id of the tapped view under the DevConsole tag.
        PeakLog.debug("DevConsole", null, view.id.toString())
        when (pick) {
            SHRDevConsoleMenuEnum.PLAY_GAME -> devConsoleController.playGame(context)
            SHRDevConsoleMenuEnum.DISPLAY_PRE_GAME -> devConsoleController.displayPreGame(context)
            SHRDevConsoleMenuEnum.DISPLAY_POST_GAME -> devConsoleController.displayPostGame(context)
            SHRDevConsoleMenuEnum.DISPLAY_GAME_SUMMARY -> devConsoleController.displayGameSummary(context)
            SHRDevConsoleMenuEnum.DISPLAY_USERPROFILE -> devConsoleController.displayUserProfile(context)
            SHRDevConsoleMenuEnum.DISPLAY_FCM_TOKEN -> devConsoleController.displayFcmToken(context)
            SHRDevConsoleMenuEnum.JS_TUTORIAL -> devConsoleController.displayJSTutorialActivity(context)
            SHRDevConsoleMenuEnum.BENEFITS_ICONOGRAPHY -> devConsoleController.displayBenefitsIconography(context)
            SHRDevConsoleMenuEnum.PRO_PLANS -> devConsoleController.displayProPlans(context)
            SHRDevConsoleMenuEnum.REMOTE_CONFIG -> devConsoleController.firebaseEnvironment(context)
            SHRDevConsoleMenuEnum.START_FTUE -> devConsoleController.startFTUE(context)
            SHRDevConsoleMenuEnum.REFERRAL -> devConsoleController.showReferral(context)
            SHRDevConsoleMenuEnum.DYNAMIC_UI -> devConsoleController.displayDynamicUI(context)
            SHRDevConsoleMenuEnum.DYNAMIC_UI_SYNC -> context.startActivity(DevDynamicUiSyncActivity.getIntent(context))
            SHRDevConsoleMenuEnum.EMPTY_SOCIAL_CACHE -> devConsoleController.emptySocialCache(context)
            SHRDevConsoleMenuEnum.REFRESH_MANIFEST -> context.startActivity(DevManifestUtilsActivity.getIntent(context))
            // Restart and logout run in coroutineScope.launch, so the click handler returns
            // without waiting for them to finish.
            SHRDevConsoleMenuEnum.RESTART_APP -> coroutineScope.launch { devConsoleController.restartApp(context) }
            SHRDevConsoleMenuEnum.TOOLTIPS -> {}
            SHRDevConsoleMenuEnum.CLEAR_DEC_SCIENCE_SEEN_FLAG -> devConsoleController.clearDECScienceSeenFlag(context)
            // Throws out of the click handler on purpose, which ends the app with this message.
            SHRDevConsoleMenuEnum.CRASH -> {
                throw RuntimeException("Forced a crash from the developer console")
            }
            SHRDevConsoleMenuEnum.SHOW_POPUP_LIST -> devConsoleController.showPopUpList(context)
            SHRDevConsoleMenuEnum.SALE_DEBUGGING -> devConsoleController.displaySaleDebugging(context)
            SHRDevConsoleMenuEnum.QA_FEATURES -> {}
            SHRDevConsoleMenuEnum.OPEN_DEEPLINK -> devConsoleController.openDeeplink(context)
            SHRDevConsoleMenuEnum.SWITCH_LANGUAGE -> devConsoleController.switchLanguage(context)
            SHRDevConsoleMenuEnum.FAKE_DATE_UTILS -> context.startActivity(DevFakeDateUtilsActivity.getIntent(context))
            SHRDevConsoleMenuEnum.REMINDER_UTILS -> context.startActivity(DevReminderUtilsActivity.getIntent(context))
            SHRDevConsoleMenuEnum.RATE_US_UTILS -> context.startActivity(DevRateUsActivity.getIntent(context))
            SHRDevConsoleMenuEnum.WORKOUT_UTILS -> context.startActivity(DevWorkoutActivity.getIntent(context))
            SHRDevConsoleMenuEnum.DATA_REFERENCE_UTILS -> context.startActivity(DevDataReferenceUtilsActivity.getIntent(context))
            SHRDevConsoleMenuEnum.STATS_HISTORY_UTILS -> context.startActivity(DevGameHistoryActivity.getIntent(context))
            SHRDevConsoleMenuEnum.AD_INSPECTOR -> devConsoleController.displayAdInspector(context)
            SHRDevConsoleMenuEnum.ANALYTICS -> devConsoleController.showAnalyticsDebugger(context)
            SHRDevConsoleMenuEnum.AB_TESTING -> devConsoleController.displayABTestingConsole(context)
            SHRDevConsoleMenuEnum.APPLOVIN -> devConsoleController.displayAppLovin(context)
            SHRDevConsoleMenuEnum.LOGOUT -> coroutineScope.launch { logoutController.logoutAndRestart(context) }
            SHRDevConsoleMenuEnum.NETWORK_SECURITY_UTILS -> context.startActivity(DevNetworkSecurityUtilsActivity.getIntent(context))
            SHRDevConsoleMenuEnum.FORCEUPDATE_UTILS -> context.startActivity(DevForceUpdateUtilsActivity.getIntent(context))
            SHRDevConsoleMenuEnum.NEW_BILLING -> devConsoleController.displayNewBilling(context)
            SHRDevConsoleMenuEnum.GOOGLE_CONSENT_ADS_UTILS -> context.startActivity(DevGoogleConsentAdsUtilsActivity.getIntent(context))
            // This is the only entry that builds its Intent directly instead of using a getIntent
            // helper.
            SHRDevConsoleMenuEnum.INTERSTITIAL_OPT_IN_FLOW -> context.startActivity(Intent(context, InterstitialAdOptInActivity::class.java))
            else -> Toast.makeText(context, "Unsupported operation! :(", Toast.LENGTH_SHORT).show()
        }
    }

    private fun getRowItemView(parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.simple_list_item_label_icon, parent, false)
    }

    private fun getSimpleRowItemView(parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)
    }

    /**
     * A blank or whitespace-only query restores every entry. Otherwise only entries whose resolved
     * label contains the query are kept, ignoring case, so "sale" keeps the entry labelled "Sale
     * Debugging". An empty result is allowed, and getCount then returns 0.
     */
    fun filter(query: String) {
        filteredItems = if (query.isBlank()) {
            fullItems.toMutableList()
        } else {
            fullItems.filter { resolveLabel(it).contains(query, ignoreCase = true) }.toMutableList()
        }
        observers.forEach { it.onChanged() }
    }

    /**
     * Resolves labels for every entry whatever the current filter, in enum order.
     */
    fun getAllLabels(): List<String> {
        return fullItems.map { resolveLabel(it) }
    }

    /**
     * Four entries use fixed English labels. Every other entry is looked up as a string resource
     * named from its lowercased constant name, so LOGOUT looks for developer_console_logout;
     * Locale.ENGLISH keeps that name the same on every device locale.
     */
    private fun resolveLabel(menuItem: SHRDevConsoleMenuEnum): String {
        return when (menuItem) {
            SHRDevConsoleMenuEnum.DYNAMIC_UI -> "SDUI(Server Driven UI) Preview"
            SHRDevConsoleMenuEnum.DYNAMIC_UI_SYNC -> "SDUI(Server Driven UI) Sync Diagnostics"
            SHRDevConsoleMenuEnum.SALE_DEBUGGING -> "Sale Debugging"
            SHRDevConsoleMenuEnum.INTERSTITIAL_OPT_IN_FLOW -> "Interstitial opt-in flow"
            else -> ResUtils.getStringResource(
                context,
                "developer_console_${menuItem.toString().lowercase(Locale.ENGLISH)}",
                true
            )
        }
    }

    /**
     * Duplicates are not checked, so an observer added twice is notified twice on each filter
     * call.
     */
    override fun registerDataSetObserver(observer: DataSetObserver) {
        observers.add(observer)
    }

    override fun unregisterDataSetObserver(observer: DataSetObserver) {
        observers.remove(observer)
    }

    override fun getCount() = filteredItems.size

    /**
     * Returns the enum constant itself; the position must fall within the current filteredItems.
     */
    override fun getItem(position: Int) = filteredItems[position]

    /**
     * Ids are only positions in the filtered list, so the same entry can have a different id after
     * filter runs, which fits hasStableIds returning false.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun hasStableIds() = false

    override fun isEmpty() = false

    override fun getViewTypeCount() = 1

    override fun getItemViewType(position: Int) = 1

    override fun areAllItemsEnabled() = false

    override fun isEnabled(position: Int) = false
}
