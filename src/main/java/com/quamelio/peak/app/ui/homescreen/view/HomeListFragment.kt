/*
 * Shows the home screen as a RecyclerView of list components and turns one-off view effects from
 * HomeListViewModel into navigation, sharing and dialogs. The view model is created in onAttach,
 * the list and its observers are set up in onViewCreated, and onResume refreshes the view model
 * and resizes the header. Each new component list gets a bottom spacer appended before it goes to
 * the adapter, and the header tooltip check runs after each list update. Showing the sign-up
 * dialog is gated by several visibility checks; when one blocks, the view model is asked to retry
 * instead.
 */
package com.quamelio.peak.app.ui.homescreen.view

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.Util
import com.quamelio.peak.app.flowcontroller.DeepLinkingController
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.common.UrlTagHandler
import com.quamelio.peak.app.ui.ftue.guest.login.GuestLoginController
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelper
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment
import com.quamelio.peak.app.ui.homescreen.HomeTooltipsController
import com.quamelio.peak.app.ui.homescreen.achievements.ShareIntentReceiver
import com.quamelio.peak.app.ui.homescreen.vieweffect.HomeViewEffect
import com.quamelio.peak.app.ui.homescreen.viewmodel.HomeListViewModel
import com.quamelio.peak.app.ui.homescreen.workouts.WorkoutListActivity
import com.quamelio.peak.app.ui.referral.dialog.IWelcomeProDialogListener
import com.quamelio.peak.app.ui.settings.profile.SHRProfileEditActivity
import com.quamelio.peak.app.util.bitmap.compressAndShareWithIntent
import com.quamelio.peak.app.util.fragment.autoCleared
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.ui.components.viewcomponents.list.AccurateOffsetLayoutManager
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.RecyclerViewComponentAdapter
import com.quamelio.peak.ui.components.viewcomponents.list.VerticalMarginComponent
import com.quamelio.peak.ui.components.viewcomponents.list.decoration.TopMarginItemDecoration
import javax.inject.Inject
import net.lorlanor.peakalytics.enums.SHRGuestLoginRegistrationSource
import toothpick.Toothpick

private const val SIGN_UP_LOG_TAG = "SignUpRequest"

/**
 * Also acts as the click listener for pop-up dialogs and the welcome-to-Pro dialog, so a dialog
 * tag set when showing a dialog decides what its main button does here.
 */
class HomeListFragment:
    SHRBaseFragment(),
    PopUpDialog.Listener,
    IWelcomeProDialogListener {

    /**
     * Both lateinit injected fields must be set before onViewCreated's list observer and the
     * sign-up checks read them, or Kotlin throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var tooltipsController: HomeTooltipsController
    @Inject
    lateinit var urlTagHandler: UrlTagHandler

    private lateinit var viewModel: HomeListViewModel
    /**
     * Read through the autoCleared delegate and assigned in onViewCreated, so it is only used
     * while the fragment has a view.
     */
    private var viewComponentAdapter: RecyclerViewComponentAdapter by autoCleared()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The factory comes from the application-wide Toothpick scope, but the ViewModelProvider
        // is keyed to this fragment, so the view model lives as long as the fragment, not the
        // activity.
        val viewModelFactory =
            Toothpick.openScope(requireActivity().application).getInstance(PeakViewModelFactory::class.java)

        viewModel = ViewModelProvider(this, viewModelFactory).get(HomeListViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_home_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.homeListRecyclerView)
        // The scroll callback below looks the header up through the fragment's current view each
        // time, so it does nothing once the view is gone. Alpha falls linearly with scroll: with a
        // 200 px header, scrollY 50 gives 0.75 and scrollY 200 gives 0.
        recyclerView.addItemDecoration(TopMarginItemDecoration(R.dimen.homescreen_list_top_margin))
        // Fade the header background out as the list scrolls
        viewComponentAdapter = RecyclerViewComponentAdapter { scrollY ->
            this@HomeListFragment.view?.findViewById<View>(R.id.topProfileHeaderBackground)?.let { headerView ->
                headerView.alpha = 1 - scrollY / headerView.height.toFloat()
            }
        }

        recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = AccurateOffsetLayoutManager(context)
            adapter = viewComponentAdapter
        }

    // Null lists are ignored. The incoming list is copied before the spacer is appended, so the
    // view model's list itself is never modified.
    viewModel.viewComponents.observe(viewLifecycleOwner, Observer { viewComponents ->
            viewComponents?.let {
                val items = it.toMutableList()
                items.add(VerticalMarginComponent(R.dimen.homescreen_list_bottom_spacer))
                submitViewComponentChange(items)
                displayHeaderTooltipIfNeeded(view)
            }
        })

        observeViewEffects()
    }

    override fun onResume() {
        super.onResume()

        viewModel.onResume()
        // Runs on every resume, after viewModel.onResume, so the header height reflects the latest
        // showPBSProgress value.
        viewModel.fragmentManager = fragmentManager
        adjustHeaderBackground()
    }

    private fun adjustHeaderBackground() {
        val headerView = requireView().findViewById<View>(R.id.topProfileHeaderBackground)
        // Assigning layoutParams back to the view makes Android lay it out again; changing height
        // on the existing params alone would not request a new layout.
        headerView?.layoutParams = headerView?.layoutParams?.apply {
            val headerViewHeight = if (viewModel.showPBSProgress) {
                resources.getDimensionPixelSize(R.dimen.home_header_with_pbs_progress_height)
            } else {
                resources.getDimensionPixelSize(R.dimen.home_header_height)
            }
            height = headerViewHeight
        }
    }

    private fun observeViewEffects() {
        // A when statement with no else branch, so any effect not listed here is silently ignored.
        viewModel.viewEffects.observe(viewLifecycleOwner, Observer { newViewEffect ->
            when (newViewEffect) {
                is HomeViewEffect.OpenWorkoutOverview -> openWorkoutOverview(newViewEffect)
                is HomeViewEffect.OpenGame -> openGame(newViewEffect)
                is HomeViewEffect.OpenProfileEditScreen -> openProfileEditScreen()
                is HomeViewEffect.OpenNotificationsScreen -> openNotificationScreen()
                is HomeViewEffect.OpenBillingScreen -> openBillingScreen(newViewEffect)
                is HomeViewEffect.OpenLinkByTag -> openLinkByTag(newViewEffect)
                is HomeViewEffect.OpenLinkUrl -> openLinkUrl(newViewEffect)
                is HomeViewEffect.OpenWorkoutListScreen -> openWorkoutListScreen()
                is HomeViewEffect.OpenWorkoutSessionWithId -> openWorkoutWithIdScreen(newViewEffect)
                is HomeViewEffect.OpenGoalScreen -> openGoalScreen()
                is HomeViewEffect.ProcessRedeemResult -> processRedeemResult(newViewEffect)
                is HomeViewEffect.OpenInterstitialsOptIn -> openInterstitialsOptIn(newViewEffect)
                is HomeViewEffect.ShareAchievements -> shareAchievementsCard(newViewEffect)
                is HomeViewEffect.ShowSignUpRequiredDialog -> showSignUpRequiredDialog()
            }
        })
    }

    private fun shareAchievementsCard(effect: HomeViewEffect.ShareAchievements) {
        // The extras travel to ShareIntentReceiver through a broadcast PendingIntent. With request
        // code 0 and FLAG_UPDATE_CURRENT, a later share reuses the same pending intent and
        // overwrites these extras.
        val payIntent = Intent(context, ShareIntentReceiver::class.java)
            .apply {
                putExtra("AchievementCardId", effect.achievementCardId)
                putExtra("NumberOfAchievements", effect.numberOfAchievements)
            }
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        val pendingIntent = PendingIntent.getBroadcast(
            context, 0, payIntent,
            flags
        )

        // The pending intent's IntentSender is passed on with the compressed bitmap, so
        // ShareIntentReceiver receives the card id and achievement count.
        effect.shareBitmap.compressAndShareWithIntent(
            requireContext(),
            R.string.insights_share_brainmap_chooser_title,
            effect.shareFileName,
            pendingIntent.intentSender
        )
    }

    private fun showSignUpRequiredDialog() {
        // Any non-null reason stops the dialog. The view model is then asked to retry, so the
        // effect is postponed, not dropped.
        val blockReason = getSignUpDialogBlockReason()
        if (blockReason != null) {
            scheduleSignUpDialogRetry(blockReason)
            return
        }

        val dialog = PopUpDialogHelper.createSignUpRequiredPopUp()
        // The tag "signUpRequiredDialog" must match the tag checked in
        // onPopUpDialogClickMainButton and the list in isHomePopupVisible. That match is what
        // routes the button and what prevents a second copy.
        dialog.show(childFragmentManager, "signUpRequiredDialog")
        logSignUp("Sign-up required dialog displayed.")
        // The view model is told only after show() has been called, not when the dialog is
        // blocked.
        viewModel.onSignUpRequiredDialogShown()
    }

    /**
     * Conditions are checked in order and the first match wins. The attached-and-started check
     * comes first because childFragmentManager and parentFragmentManager throw
     * IllegalStateException on a detached fragment. The state-saved check guards show(), whose
     * commit throws after state is saved.
     */
    private fun getSignUpDialogBlockReason(): String? = when {
        !isAdded || !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) -> "fragment not started"
        hasBlockingDialogInFlight() -> "blocking dialog visible"
        tooltipsController.isTooltipVisible -> "tooltip overlay visible"
        isHomePopupVisible() -> "another popup visible"
        childFragmentManager.isStateSaved -> "state saved; will retry later"
        else -> null
    }

    /**
     * Looks only at the fragments directly held by the child, parent and activity managers, not at
     * nested children. A dialog counts as blocking only while its Dialog is actually showing.
     */
    private fun hasBlockingDialogInFlight(): Boolean {
        fun FragmentManager.hasVisibleDialog(): Boolean =
            fragments.any { (it as? DialogFragment)?.dialog?.isShowing == true }

        val child = childFragmentManager
        val parent = parentFragmentManager
        // If the activity is null, its manager is skipped and counts as not blocking.
        val activityManager = (activity as? FragmentActivity)?.supportFragmentManager

        val childBlocked = child.hasVisibleDialog()
        val parentBlocked = parent.hasVisibleDialog()
        val activityBlocked = activityManager?.hasVisibleDialog() == true

        val blocked = childBlocked || parentBlocked || activityBlocked
        if (blocked) {
            logSignUp(
                "Blocking dialog detected. child=$childBlocked parent=$parentBlocked activity=$activityBlocked"
            )
        }
        return blocked
    }

    private fun isHomePopupVisible(): Boolean {
        val fragmentActivity = activity as? FragmentActivity
        // listOfNotNull drops the activity manager when the fragment has no activity.
        val managers = listOfNotNull(childFragmentManager, parentFragmentManager, fragmentActivity?.supportFragmentManager)
        val tags = setOf(
            "HomeUpsellContinueDialog",
            "FtueNewUpsellContinueDialog",
            "purchaseConfirmationDialog",
            "billingError",
            "connectionOrNetworkError",
            "notRegisteredWarning",
            "signUpRequiredDialog"
        )
        for (manager in managers) {
            for (tag in tags) {
                val fragment = manager.findFragmentByTag(tag) as? DialogFragment ?: continue
                // A tagged dialog counts as visible if its window is showing, or merely added even
                // while hidden, so a dialog in the middle of being shown or dismissed still
                // blocks.
                if (fragment.dialog?.isShowing == true || fragment.isAdded) {
                    return true
                }
            }
        }
        return false
    }

    private fun scheduleSignUpDialogRetry(reason: String) {
        logSignUp("Scheduling sign-up dialog retry ($reason)")
        // When the retry happens is decided by the view model; this fragment only logs the reason.
        viewModel.requestSignUpDialogRetry()
    }

    private fun openInterstitialsOptIn(effect: HomeViewEffect.OpenInterstitialsOptIn) {
        effect.interstitialAdController.showInterstitialOptInFlowIfNeeded(requireActivity())
    }

    private fun openWorkoutWithIdScreen(effect: HomeViewEffect.OpenWorkoutSessionWithId) {
        val intent = effect.workoutSessionController.getWorkoutOverviewIntent(requireContext(), effect.workoutPlanId)
        // With CLEAR_TOP, if the overview activity is already in the task, the activities above it
        // are finished instead of stacking a second overview.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    private fun openGame(effect: HomeViewEffect.OpenGame) {
        // If the fragment is detached, the effect is dropped without navigating.
        activity?.let {
            effect.gameNavigation.openGame(it, effect.game, effect.source)
        }
    }

    private fun openWorkoutOverview(effect: HomeViewEffect.OpenWorkoutOverview) {
        val overviewIntent = effect.workoutSessionController.getWorkoutOverviewIntent(requireActivity(), effect.planId)
        overviewIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(overviewIntent)
    }

    private fun openProfileEditScreen() {
        activity?.startActivity(Intent(activity, SHRProfileEditActivity::class.java))
    }

    private fun submitViewComponentChange(items: List<ListViewComponent<*, *>>) {
        viewComponentAdapter.submitList(items)
    }

    private fun openNotificationScreen() {
        activity?.let {
            it.startActivity(TopNavigationRouter.getNotificationsIntent(it))
        }
    }

    private fun openBillingScreen(effect: HomeViewEffect.OpenBillingScreen) {
        activity?.let {
            effect.billingController.displayUpgradeToPro(it, effect.source)
        }
    }

    private fun openLinkByTag(effect: HomeViewEffect.OpenLinkByTag) {
        urlTagHandler.openUrl(requireContext(), effect.tag)
    }

    private fun openLinkUrl(effect: HomeViewEffect.OpenLinkUrl) {
        if (effect.url.startsWith("peak://")) {
            val uri = Uri.parse(effect.url)
            navigatePeakDeepLink(uri)
        } else {
            Util.openUrl(requireContext(), effect.url)
        }
    }

    private fun navigatePeakDeepLink(uri: Uri) {
        // Any exception, including requireActivity on a detached fragment, is caught and logged at
        // verbose level, so a bad deep link never crashes the home screen.
        try {
            val activity = requireActivity()
            val scope = Toothpick.openScope(activity.application)
            val deepLinkingController = scope.getInstance(DeepLinkingController::class.java)
            val userService = scope.getInstance(IUserService::class.java)

            // Whether a user is signed in is passed as userService.user != null. A null result
            // means there is no target and nothing is started.
            val links = deepLinkingController.getTargetIntents(
                activity,
                userService.user != null,
                uri
            )

            if (links != null) {
                activity.startActivities(links)
            }
        } catch (e: Exception) {
            PeakLog.verbose(message = "navigatePeakDeepLink failed for $uri: ${e.message}")
        }
    }

    private fun openWorkoutListScreen() {
        val intent = Intent(requireActivity(), WorkoutListActivity::class.java)
        startActivity(intent)
    }

    private fun openGoalScreen() {
        val intent = TopNavigationRouter.getEditPBSGoalIntent(requireActivity(), true)
        startActivity(intent)
    }

    private fun openSignUpRequiredFlow() {
        // Returns quietly when the dialog's button is clicked after the fragment has detached.
        val activityContext = activity ?: return
        logSignUp("Opening registration flow from sign-up dialog.")
        GuestLoginController.showRegistrationScreen(
            activityContext,
            SHRGuestLoginRegistrationSource.SHRGuestLoginSourceRegistrationReminder
        )
    }

    private fun logSignUp(message: String) {
        PeakLog.debug(tag = "SignUpRequest", message = message)
    }

    private fun processRedeemResult(effect: HomeViewEffect.ProcessRedeemResult) {
        // The effect brings its own handling; passing childFragmentManager makes any dialog it
        // shows a child of this fragment.
        effect.process.invoke(childFragmentManager)
    }

    private fun displayHeaderTooltipIfNeeded(containerView: View) {
        activity?.let {
            // The callback re-runs this same check with the same container. This lets the
            // controller chain further tooltips until it stops calling back.
            tooltipsController.displayHeaderTooltipIfAvailable(it, containerView) {
                displayHeaderTooltipIfNeeded(containerView)
            }
        }
    }

    /** PopUpDialog.Listener **/

    override fun onPopUpDialogClickAlternativeButton(dialogTag: String?, data: android.content.Intent?) {
        PeakLog.verbose(message = "Alternative button for dialog has been clicked with $dialogTag")
    }

    override fun onPopUpDialogClickMainButton(dialogTag: String?, data: android.content.Intent?) {
        // Only the sign-up dialog's main button leads somewhere (the registration flow); every
        // other tag is just logged.
        if (dialogTag == "signUpRequiredDialog") {
            openSignUpRequiredFlow()
        } else {
            PeakLog.verbose(message = "Main button for dialog has been clicked with $dialogTag")
        }
    }

    /** IWelcomeProDialogListener **/

    override fun clickedWelcomeToProDialogMainButton() {
        PeakLog.verbose(message = "Welcome to Pro dialog main button has been clicked")
        // Reloads the home data through the view model, so the list observer receives a fresh
        // component list.
        viewModel.load()
    }
}
