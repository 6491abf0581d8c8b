/*
 * Hosts the home screen inside the bottom-navigation activity by placing a HomeListFragment in the
 * content container. On first creation only, it launches a coroutine that loads data off the main
 * thread and then shows at most one startup dialog: the web report onboarding sheet when a report
 * is pending, otherwise the home upsell dialog when the home-visited check passes. Each onResume
 * refreshes side state: Firebase instance id sync, workout config, a rewarded ad preload, the
 * stored family parent id and Firebase user properties built from user, family and subscription
 * data. Bottom-navigation tooltips are chained one after another through a completion callback.
 */
package com.quamelio.peak.app.ui.homescreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quamelio.billing.message.response.FamilyMembersResponse
import com.quamelio.billing.message.response.FamilyUserResponse
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.assessments.GetPendingWebReportUseCase
import com.quamelio.peak.app.domain.assessments.LoadAssessmentsUseCase
import com.quamelio.peak.app.domain.workout.usecase.SharedPreferenceWorkoutConfig
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.flowcontroller.family.FamilyRequestsListener
import com.quamelio.peak.app.model.advertising.IRequestVideoListener
import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData
import com.quamelio.peak.app.model.family.SHRFamilyMembershipStatus
import com.quamelio.peak.app.model.family.service.IFamilyService
import com.quamelio.peak.app.model.forceupdate.SHRForceUpdateVariableProvider
import com.quamelio.peak.app.model.home.HomeConfigProvider
import com.quamelio.peak.app.model.home.IsHomeScreenVisitedUseCase
import com.quamelio.peak.app.ui.billingnew.ftue.usecase.GetGoogleFreeTrialProductUseCase
import com.quamelio.peak.app.ui.general.activity.SHRBottomNavBarActivity
import com.quamelio.peak.app.ui.home.view.HomeUpsellContinueDialog
import com.quamelio.peak.app.ui.homescreen.view.HomeListFragment
import com.quamelio.peak.app.util.FirebaseInstanceIdSync
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.common.util.UtilCommon
import com.quamelio.peak.common.util.extensions.isNotNullOrEmpty
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.domain.assessments.repository.AssessmentsRepository
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionPurchaseUseCase
import com.quamelio.peak.domain.billing.purchase.usecase.HasFamilyAddonPurchaseUseCase
import com.quamelio.peak.domain.product.model.SkuDuration
import com.google.firebase.analytics.FirebaseAnalytics
import hotchemi.android.rate.PreferenceHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The activity passes itself as the listener for the rewarded ad it preloads in onResume, and its
 * listener callbacks only log.
 */
class HomeActivity : SHRBottomNavBarActivity(), IRequestVideoListener {

    @Inject
    lateinit var ftueController: SHRFTUEController

    @Inject
    lateinit var sharedPreferenceWorkoutConfig: SharedPreferenceWorkoutConfig

    @Inject
    lateinit var familyService: IFamilyService

    @Inject
    lateinit var adController: SHRAdController

    @Inject
    lateinit var hasFamilyAddonPurchase: HasFamilyAddonPurchaseUseCase

    @Inject
    lateinit var getActiveSubscriptionPurchase: GetActiveSubscriptionPurchaseUseCase

    @Inject
    lateinit var forceUpdateProvider: SHRForceUpdateVariableProvider

    @Inject
    lateinit var getGoogleFreeTrialProductUseCase: GetGoogleFreeTrialProductUseCase

    @Inject
    lateinit var getPendingWebReport: GetPendingWebReportUseCase

    @Inject
    lateinit var assessmentsRepository: AssessmentsRepository

    @Inject
    lateinit var isHomeVisitedUseCase: IsHomeScreenVisitedUseCase

    @Inject
    lateinit var homeConfigProvider: HomeConfigProvider

    @Inject
    lateinit var tooltipsController: HomeTooltipsController

    @Inject
    lateinit var loadAssessmentsUseCase: LoadAssessmentsUseCase

    /**
     * Created inside the startup coroutine and stays null until the home-visited check returns
     * true.
     */
    private var homeUpsellContinueDialog: HomeUpsellContinueDialog? = null

    /**
     * Assigned in onCreate and read later by the family members callback registered in onResume,
     * so it must be set before that callback runs or the lateinit access throws.
     */
    private lateinit var context: Context

    /**
     * Intentionally empty, so nothing is shown from this activity.
     */
    override fun showUnderageUsersManagementBottomSheet() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        context = this

        // Gates only the upsell dialog, not the web report sheet; it is false for a user flagged
        // by isAnagenixUser who is not premium.
        var shouldShowLimitedPopUpDialog = true

        if (userService.getUser().isAnagenixUser && userService.getUser().isPremium().not()) {
            shouldShowLimitedPopUpDialog = false
        }

        // After recreation the fragment manager restores the fragment with TAG. The fragment is
        // then not added twice, and the startup coroutine with its dialogs runs only on the first
        // creation.
        if (supportFragmentManager.findFragmentByTag(TAG) == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.content, HomeListFragment(), TAG)
                .commit()

            lifecycleScope.launch {
                // The price lookup and the assessment load both finish before the pending web
                // report query below starts, because they share this one IO block.
                withContext(Dispatchers.IO) {
                    saveYearlyProductPrice()

                    // Skips the assessment load when the repository already reports it complete.
                    if (!assessmentsRepository.isLoadCompleted()) {
                        loadAssessmentsUseCase.execute(applicationContext)
                    }
                }

                val pendingWebReport = withContext(Dispatchers.IO) { getPendingWebReport() }
                // The onboarding sheet is looked up by class name at run time and built with its
                // no-argument constructor. If that class cannot be found, Class.forName throws
                // ClassNotFoundException inside this coroutine.
                if (pendingWebReport != null) {
                    // A pending web report is shown instead of the home upsell
                    val webReportOnboardingBottomSheetDialogFragment = Class.forName("com.quamelio.peak.ui.feature.assessments.onboarding.WebReportOnboardingBottomSheetDialogFragment")
                        .getDeclaredConstructor().newInstance() as DialogFragment
                    // The argument keys are plain strings, so the compiler does not check them
                    // against the receiving fragment.
                    webReportOnboardingBottomSheetDialogFragment.arguments = bundleOf(
                        "assessmentType" to pendingWebReport.type.stringValue,
                        "reportId" to pendingWebReport.id,
                    )
                    // repeatOnLifecycle suspends this coroutine until the activity is destroyed
                    // and re-runs its block on every return to STARTED. This flag keeps the sheet
                    // from showing more than once, and showNow commits it synchronously.
                    var webReportShown = false
                    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        if (!webReportShown) {
                            webReportShown = true
                            webReportOnboardingBottomSheetDialogFragment.showNow(supportFragmentManager, "WebReportOnboardingBottomSheetDialogFragment")
                        }
                    }
                } else {
                    // The home config is read and the visited check runs on IO. The upsell dialog
                    // is created only when the check returns true.
                    if (withContext(Dispatchers.IO) { isHomeVisitedUseCase.execute(homeConfigProvider.getHomeConfig()) }) {
                        homeUpsellContinueDialog = HomeUpsellContinueDialog.createDialog()
                        // Suspends this coroutine until the activity is destroyed. The block runs
                        // again each time the lifecycle re-enters STARTED, but show is called only
                        // on the first entry while the flag is set.
                        var upsellShown = false
                        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            // shouldShowLimitedPopUpDialog is captured from onCreate, so a change
                            // in premium state after creation does not affect this decision.
                            if (shouldShowLimitedPopUpDialog && !upsellShown) {
                                upsellShown = true
                                homeUpsellContinueDialog?.show(supportFragmentManager, "HomeUpsellContinueDialog")
                            }
                        }
                    }
                }
            }
        }

        // findViewById may return null for this item, and the safe call then skips tagging.
        findViewById<View?>(R.id.action_games_list)?.tag = "gameListTooltipTarget"

        // The tooltip chain starts only when the bottom navigation view exists in the layout.
        findViewById<View?>(R.id.main_bottom_navigation_view)?.let {
            displayTooltipIfNeeded(it)
        }

        // After the Firebase fetch, the callback hands the restart flag to the force update
        // provider, which checks the app version against this activity.
        SHRFirebaseApp.getInstance().tryFetchAndRun(false) { isNeedToRestart ->
            forceUpdateProvider.checkVersion(this, isNeedToRestart)
        }

        // Diagnostic logging for the auth info
        PeakLog.debug(
            "AuthTag",
            message = "HomeActivity User Info - bbuid: ${userService.getUser().getBBUid()}," +
                    "  Email: ${userService.getUser().email}, " +
                    "isWebUser: ${userService.getUser().isWebUser}," +
                    ", isPasswordless: ${userService.getUser().isPasswordless}"
        )

        // Insets are applied to the content container, and status bar icons are set to the dark
        // style used over light backgrounds.
        val rootView = findViewById<View>(R.id.content)
        setupWindowInsets(rootView)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    /**
     * Marks the workout tab as the selected bottom navigation item for this screen.
     */
    override fun getMenuItemId(): Int {
        return R.id.action_workout
    }

    /**
     * Returns true only when a fresh HomeListFragment was swapped in. It returns false while
     * finishing, after state is saved, or while a tooltip is visible, because replacing the
     * fragment then would drop the tooltip.
     */
    override fun onLayoutConfigurationChanged(): Boolean {
        if (!isFinishing && !supportFragmentManager.isStateSaved) {
            // Do not display new layout while tooltip displayed
            return if (tooltipsController.isTooltipVisible) false else {
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.content, HomeListFragment(), TAG)
                    .commitAllowingStateLoss()
                true
            }
        } else {
            return false
        }
    }

    override fun onResume() {
        super.onResume()

        // Passes null instead of ftueController when injection has not happened yet, which avoids
        // the lateinit exception.
        FirebaseInstanceIdSync.sendIfNeeded(
            baseContext,
            TAG,
            userService,
            if (::ftueController.isInitialized) ftueController else null,
            this.lifecycleScope
        )

        // Each resume re-runs the workout config, but only once injection has set the field.
        if (::sharedPreferenceWorkoutConfig.isInitialized) {
            sharedPreferenceWorkoutConfig.execute()
        }

        // Preload Rewarded Ads
        adController.preloadRewardedAd(
            this,
            this,
            RewardedVideoData.Builder("")
                .screen("generic ad")
                .build()
        )

        // Logs both family sources separately; the combined flag below is what gets reported.
        val hasFamilyAddon = hasFamilyAddonPurchase()
        Log.d(TAG, "hasFamilyAddonPurchase: $hasFamilyAddon, Regular Family Membership: ${familyService.getFamilyMembershipStatus() != SHRFamilyMembershipStatus.NONE}")
        // True when either a family add-on purchase exists or the membership status is anything
        // other than NONE. It is false when either dependency is not yet injected.
        val isFamilyAddonSubscriptionActive = ::hasFamilyAddonPurchase.isInitialized && ::familyService.isInitialized &&
                (hasFamilyAddonPurchase() || familyService.getFamilyMembershipStatus() != SHRFamilyMembershipStatus.NONE)

        if (::familyService.isInitialized) {
            // Only membersReceived acts; the other listener callbacks are deliberate no-ops for
            // this screen.
            familyService.requestFamilyMembers(object : FamilyRequestsListener {
                override fun successfulResponse(
                    isAdded: Boolean,
                    memberName: String?,
                    memberEmailAddress: String
                ) {
                    // nothing
                }
                override fun errorResponse(
                    errorCode: Int,
                    memberEmailAddress: String,
                    errorMessage: String
                ) {
                    //nothing
                }
                override fun memberDeleted(familyUserResponses: List<FamilyUserResponse>) {
                    // nothing
                }
                override fun membersReceived(familyMembersResponse: FamilyMembersResponse) {
                    // Stores the owner's bbuid. Without an owner it overwrites the stored value,
                    // so a previous owner's id does not remain.
                    familyMembersResponse.owner?.let {
                        PreferenceHelper.setFamilyParentBBUID(context, it.bbuid)
                    } ?: run {
                        PreferenceHelper.setFamilyParentBBUID(context, "")
                    }
                }
                override fun memberAdded(familyUserResponse: FamilyUserResponse) {
                    // nothing
                }
            })
        }

        // Stays 0 when there is no injected use case, no active purchase, or no subscription on
        // it.
        var proSubDurationDays = 0
        if (::getActiveSubscriptionPurchase.isInitialized) {
            val subscriptionPurchase = getActiveSubscriptionPurchase()
            val subscription = subscriptionPurchase?.subscription
            if (subscription != null) {
                val startTime = subscription.startTime
                val endTime = subscription.endTime
                // The raw day count between start and end is passed through
                // SkuDuration.fromApproximateDays. The property therefore holds that duration's
                // day count, not the raw difference.
                val noOfDays = UtilCommon.getNoOfDays(startTime, endTime)
                proSubDurationDays = SkuDuration.fromApproximateDays(noOfDays).days
            }
        }
        // Firebase user properties take string values, which is why each boolean and int is
        // converted with toString.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.setUserProperty("is_web_user", (userService?.user?.isWebUser ?: false).toString())
        firebaseAnalytics.setUserProperty("email_connected", (userService?.user?.email).isNotNullOrEmpty().toString())
        firebaseAnalytics.setUserProperty("is_family", isFamilyAddonSubscriptionActive.toString())
        firebaseAnalytics.setUserProperty("pro_sub_duration_days", proSubDurationDays.toString())
        setHistoricalAbTestsUserProperty(firebaseAnalytics)
        setCurrentAbTestsUserProperty(firebaseAnalytics)
        // Logs only the two properties computed here, not those set by the A/B test helpers.
        PeakLog.debug(
            "FirebaseUserProps",
            message =
            """
        Firebase User Properties:
        is_family = $isFamilyAddonSubscriptionActive
        pro_sub_duration_days = $proSubDurationDays
            """.trimIndent()
        )
    }

    /**
     * Runs the free trial product use case and only logs success or error. The loaded product is
     * not kept in this class.
     */
    private suspend fun saveYearlyProductPrice() {
        val result = getGoogleFreeTrialProductUseCase.execute()
        result
            .onSuccess { product ->
                Log.d(TAG, "Yearly product loaded: $product")
            }
            .onError { error ->
                Log.e(TAG, "Yearly product could not be loaded: $error")
            }
    }

    /**
     * Each time a tooltip finishes, the callback calls this method again to try the next one. The
     * chain ends when the controller no longer invokes the callback.
     */
    private fun displayTooltipIfNeeded(targetView: View) {
        tooltipsController.displayNavigationBarTooltipIfAvailable(this, targetView) {
            // Recursive call in order to display following tooltip
            displayTooltipIfNeeded(targetView)
        }
    }

    /**
     * Ad load failures are only logged, and no retry is made from here.
     */
    override fun onAdFailedLoading() {
        Log.d(TAG, "onAdFailedLoading")
    }

    /**
     * Rewards are only logged; nothing is granted by this activity.
     */
    override fun grantReward(activityId: String?, requestData: RewardedVideoData, viewPosition: IntArray?) {
        Log.d(TAG, "grantReward!")
    }

    companion object {
        /**
         * Serves both as the fragment tag checked in onCreate and in onLayoutConfigurationChanged,
         * and as the log tag.
         */
        const val TAG = "home_fragment"

        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, HomeActivity::class.java)
        }
    }
}
