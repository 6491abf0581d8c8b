package com.quamelio.peak.app.ui.billing.ftue.view

import adapters.ComponentListAdapter
import alerts.AlertDialogFragment
import analytics.AnalyticsService
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import billing.BillingSource
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.analytics.service.SHRAnalyticsService
import com.quamelio.peak.app.ui.billing.error.BillingErrorViewHandler
import com.quamelio.peak.app.ui.billing.ftue.viewcomponents.FtueWorkoutUpsellViewComponent
import com.quamelio.peak.app.ui.billing.ftue.viewcomponents.FtueWorkoutUpsellWorkoutLayoutManager
import com.quamelio.peak.app.ui.billing.ftue.viewmodel.FtueWorkoutUpsellBillingViewModel
import com.quamelio.peak.app.ui.billing.ftue.viewmodel.FtueWorkoutUpsellWorkoutViewModel
import com.quamelio.peak.app.ui.common.UrlTagHandler
import com.quamelio.peak.app.ui.ftue.FTUEWelcomeToProActivity
import com.quamelio.peak.app.ui.ftuev2.screens.BaseFtueFragment
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.domain.product.model.Product
import decorations.DrawableItemDecoration
import dialogs.ProgressDialogFragment
import dimensions.dpToPx
import events.BillingEvent
import ftue.FtueScreen
import javax.inject.Inject
import livedata.observe
import tasks.LoadWorkoutsTask
import tasks.PurchaseProductTask
import textviews.setHtmlFromStringResourceWithFormatting
import toothpick.Toothpick

class FtueWorkoutUpsellFragment : BaseFtueFragment(), AlertDialogFragment.Listener {
    @Inject
    lateinit var analyticsService: AnalyticsService
    private lateinit var billingViewModel: FtueWorkoutUpsellBillingViewModel
    private lateinit var workoutViewModel: FtueWorkoutUpsellWorkoutViewModel
    private lateinit var billingErrorViewHandler: BillingErrorViewHandler
    private lateinit var workoutUpsellViewComponent: FtueWorkoutUpsellViewComponent
    @Inject lateinit var urlTagHandler: UrlTagHandler

    override fun onDialogNegativeClick(category: String?, dialog: Intent?) {

    }

    /**
     * Only the billing error dialog, sent with category "billingError", retries the purchase.
     * Other categories and the negative button do nothing.
     */
    override fun onDialogPositiveClick(category: String?, dialog: Intent?) {
        if (category == "billingError") {
            billingViewModel.retryPurchase()
        }
    }

    override fun ftueScreen() = FtueScreen.UPSELL

    /**
     * Request code 1130 must match the one used to start FTUEWelcomeToProActivity after a
     * purchase. Any return on that code moves the flow on, whatever the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            1130 -> ftueNavigator().moveToNextStep()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragmentLifecycle = lifecycle

        // Built in onCreate because onCreateView inflates through this component, and the view can
        // be recreated while the fragment lives on.
        workoutUpsellViewComponent = FtueWorkoutUpsellViewComponent(fragmentLifecycle, {
            ftueNavigator().moveToNextStep()
        }, ::onSubscribeCta, ::onUrlTagClicked)


        billingViewModel = ViewModelProviders.of(this, Toothpick.openScope(activity?.application)
            .getInstance(PeakViewModelFactory::class.java)).get(
            FtueWorkoutUpsellBillingViewModel::class.java
        )
        workoutViewModel = ViewModelProviders.of(
            this,
            Toothpick.openScope(activity?.application).getInstance(
                PeakViewModelFactory::class.java
            )
        ).get(FtueWorkoutUpsellWorkoutViewModel::class.java)
        billingErrorViewHandler = BillingErrorViewHandler(childFragmentManager, lifecycle)
        // Workouts load once per fragment creation, not on each view recreation. The view model
        // keeps the result for later views.
        workoutViewModel.launch(LoadWorkoutsTask(workoutViewModel, null))
        (analyticsService as SHRAnalyticsService).trackEvent(
            BillingEvent(BillingSource.SHRBillingSourceFTUE, null, null, "yearly_trial_std")
        )
    }

    override fun onCreateView(inflater:
                              LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return workoutUpsellViewComponent.createView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        workoutUpsellViewComponent.apply {
            val variantBenefitsRecyclerView: RecyclerView = rootView.findViewById(R.id.rv_benefits)
            variantBenefitsRecyclerView.apply {
                layoutManager = LinearLayoutManager(this.context)
                benefitsAdapter = ComponentListAdapter()
                adapter = benefitsAdapter
            }
            workoutAdapter = ComponentListAdapter()
            val workoutRecyclerView: RecyclerView = rootView.findViewById(R.id.rv_workout)
            workoutRecyclerView.apply {
                layoutManager = FtueWorkoutUpsellWorkoutLayoutManager(this, this.context)
                addItemDecoration(
                    DrawableItemDecoration(
                        R.drawable.dotted_line_separator, dpToPx(
                            0
                        )
                    )
                )
                adapter = workoutAdapter
            }
            val skipButton: Button = rootView.findViewById(R.id.bt_workout_upsell_billing_cta_skip)
            skipButton.setOnClickListener {
                ftueNavigator().moveToNextStep()
            }
            // The bottom barrier takes the billing CTA container's height so the list keeps its bottom margin.
            val billingCtaContainer: View = rootView.findViewById(R.id.ll_workout_upsell_billing_container)
            // If the container is already measured with no layout pending, its height is read now.
            // Otherwise the listener copies it after layout. The listener is never removed, so it
            // runs again on every later layout change.
            when {
                ViewCompat.isLaidOut(billingCtaContainer) && !billingCtaContainer.isLayoutRequested -> {
                    val bottomBarrier: View = rootView.findViewById(R.id.br_workout_upsell_bottom)
                    val layoutParams = bottomBarrier.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.height = billingCtaContainer.height
                    bottomBarrier.layoutParams = layoutParams
                }

                else -> billingCtaContainer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    val bottomBarrier: View = rootView.findViewById(R.id.br_workout_upsell_bottom)
                    val layoutParams = bottomBarrier.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.height = billingCtaContainer.height
                    bottomBarrier.layoutParams = layoutParams
                }
            }
        }

        // A new progress dialog is shown on every Loading state. Dismissed, Error and any other
        // state remove it by the same tag.
        observe(billingViewModel.uiState) { uiState ->
            when (uiState) {
                is FtueWorkoutUpsellBillingViewModel.UiState.Loading -> {
                    val message = getString(R.string.google_progress_dialog_message)
                    val progressDialog = ProgressDialogFragment()
                    progressDialog.arguments = Bundle().apply {
                        putString("ProgressDialogMessageKey", message)
                    }
                    progressDialog.show(childFragmentManager, "ProgressDialogTag")
                }
                is FtueWorkoutUpsellBillingViewModel.UiState.Dismissed -> {
                    dismissProgressDialog()
                    // With no activity attached, the welcome screen is skipped and the flow does
                    // not advance from here.
                    activity?.let { fragmentActivity ->
                        startActivityForResult(FTUEWelcomeToProActivity.createIntent(fragmentActivity), 1130)
                    }
                }
                is FtueWorkoutUpsellBillingViewModel.UiState.Error -> {
                    dismissProgressDialog()
                    billingErrorViewHandler.showError(uiState.error)
                }
                else -> dismissProgressDialog()
            }
        }

        // These observers rely on the adapters created above, so they must stay after that setup.
        observe(workoutViewModel.workoutComponents) {
            workoutUpsellViewComponent.workoutAdapter.submitList(it)
        }
        observe(billingViewModel.benefits) {
            workoutUpsellViewComponent.benefitsAdapter.submitList(
                it
            )
        }
        // The subscribe listener is replaced each time the product changes, so a tap always buys
        // the latest product.
        observe(billingViewModel.product) { billingProduct ->
            workoutUpsellViewComponent.apply {
                val actionButton: Button = rootView.findViewById(R.id.bt_workout_upsell_billing_cta_subscribe)
                actionButton.setOnClickListener {
                    onSubscribeCta(billingProduct)
                }
                val terms: TextView = rootView.findViewById(R.id.tv_workout_upsell_billing_terms_conditions)
                // Throws if the product has no price info, since the terms text needs the display
                // price.
                terms.setHtmlFromStringResourceWithFormatting(
                    R.string.ftue_workout_upsell_billing_terms_conditions,
                    arrayOf<Any>(requireNotNull(billingProduct.priceInfo).displayPrice)
                ) {
                    onUrlTagClicked(it)
                }
            }
        }
    }

    /**
     * The purchase start is tracked before the purchase task is launched, so the event is logged
     * even if the purchase fails.
     */
    private fun onSubscribeCta(product: Product) {
        val activity1 = requireActivity()
        billingViewModel.analyticsHelper.trackPurchaseStarted(
            product.sku,
            "google",
            BillingSource.SHRBillingSourceFTUE
        )
        billingViewModel.launch(PurchaseProductTask(billingViewModel, activity1, product, null))
    }

    private fun onUrlTagClicked(tag: String) {
        urlTagHandler.handle(requireContext(), tag)
    }

    /**
     * Does nothing when no progress dialog is showing.
     */
    fun dismissProgressDialog() {
        val fragment = childFragmentManager.findFragmentByTag("ProgressDialogTag")
        if (fragment != null) {
            childFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }
}
