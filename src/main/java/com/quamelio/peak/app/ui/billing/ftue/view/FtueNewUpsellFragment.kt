/*
 * Runs the FTUE upsell screen: it wires a view component, a billing view model and an error
 * handler, then drives the purchase UI from view-model state. onCreate builds these collaborators
 * and tracks a billing analytics event, onCreateView inflates through the component, and
 * onViewCreated attaches button listeners, sizes a bottom spacer and observes state and product
 * events. A Ready state shows a progress dialog that later states remove by tag. Purchased starts
 * a welcome activity whose result, matched by request code 1130, advances FTUE navigation, as
 * Continue in the skip dialog also does. An Error hands its code to the error handler, and a
 * "billingError" dialog result relaunches a retry routine.
 */
package com.quamelio.peak.app.ui.billing.ftue.view

import livedata.observe
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.analytics.service.SHRAnalyticsService
import com.quamelio.peak.app.ui.billing.error.BillingErrorViewHandler
import com.quamelio.peak.app.ui.billing.ftue.viewcomponents.FtueNewUpsellViewComponent
import com.quamelio.peak.app.ui.billing.ftue.viewmodel.FtueNewUpsellBillingViewModel
import com.quamelio.peak.app.ui.billing.ftue.viewmodel.FtueNewUpsellBillingViewModel.State
import com.quamelio.peak.app.ui.common.UrlTagHandler
import com.quamelio.peak.app.ui.ftue.FTUEWelcomeToProActivity
import com.quamelio.peak.app.ui.ftuev2.screens.BaseFtueFragment
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import javax.inject.Inject
import progress.ProgressDialogFragment
import ftue.FtuePopupType
import toothpick.Toothpick
import analytics.AnalyticsService
import upsell.OtherPlansClickListener
import upsell.LayoutChangeListener
import upsell.SkipClickListener
import upsell.SubscribeClickListener
import upsell.TermsClickListener
import purchase.ErrorRetryRoutine
import purchase.PurchaseRoutine
import dialog.EventDialog
import billing.BillingSource
import textview.setLinkText
import events.BillingAnalyticsEvent

/**
 * Implementing the dialog's Listener lets FtueNewUpsellContinueDialog, shown with
 * childFragmentManager so this is its parent fragment, find this fragment in onAttach.
 */
class FtueNewUpsellFragment : BaseFtueFragment(),
        EventDialog.DialogEventListener,
        FtueNewUpsellContinueDialog.Listener {

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var urlTagHandler: UrlTagHandler

    /**
     * These three are assigned in onCreate; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var newUpsellViewComponent: FtueNewUpsellViewComponent
    lateinit var billingViewModel: FtueNewUpsellBillingViewModel
    lateinit var billingErrorViewHandler: BillingErrorViewHandler

    companion object {
        const val NO_FLAGS = 0
    }

    override fun getPopupType(): FtuePopupType = FtuePopupType.UPSELL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModelFactory = Toothpick.openScope(activity?.application).getInstance(PeakViewModelFactory::class.java)
        // Passing this scopes the view model to the fragment, so it outlives configuration changes
        // and the observers in onViewCreated reconnect to the same state.
        billingViewModel = ViewModelProviders.of(this, viewModelFactory)[FtueNewUpsellBillingViewModel::class.java]
        billingErrorViewHandler = BillingErrorViewHandler(childFragmentManager, lifecycle)
        // The component gets its behaviour as lambdas: skip opens the continue dialog as a child,
        // subscribe records buy analytics then launches a PurchaseRoutine, and other plans
        // navigates to the product list. numberOfGames is computed once, here.
        newUpsellViewComponent = FtueNewUpsellViewComponent(
                lifecycle = lifecycle,
                onSkipCta = {
                    FtueNewUpsellContinueDialog().show(childFragmentManager, "FtueNewUpsellContinueDialog")
                },
                onSubscribeCta = { option ->
                    val hostActivity = requireActivity()
                    billingViewModel.sendBillingProductBuyAnalyticsUseCase.execute(
                            productId = option.id,
                            paymentProvider = "google",
                            billingSource = BillingSource.SHRBillingSourceFTUE)
                    billingViewModel.launch(PurchaseRoutine(billingViewModel, hostActivity, option))
                },
                onUrlTagClicked = { tag ->
                    urlTagHandler.handle(requireContext(), tag)
                },
                onSeeOtherPlansClick = {
                    NavHostFragment.findNavController(this@FtueNewUpsellFragment)
                            .navigate(R.id.actionMainBillingScreenToProductListScreen, null, null)
                },
                numberOfGames = billingViewModel.getNumberOfGamesUseCase.execute()
        )
        // Tracked in onCreate, so it is sent once per fragment creation, including recreation.
        val trackingContext = BillingAnalyticsEvent(
                BillingSource.SHRBillingSourceFTUE,
                null,
                null,
                "yearly_trial_std"
        )
        (analyticsService as SHRAnalyticsService).track(trackingContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The component owns the inflated view; every rootView lookup below refers to this view.
        return newUpsellViewComponent.inflateView(inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //  Setup Skip button.
        newUpsellViewComponent.rootView.findViewById<Button>(R.id.bt_new_upsell_billing_cta_skip).setOnClickListener(
                SkipClickListener(newUpsellViewComponent))

        //  Setup Bottom space.
        val containerView = newUpsellViewComponent.rootView.findViewById<View>(R.id.ll_new_upsell_billing_container)
        // If the container is already laid out, match the bottom space to its height now, otherwise once it is laid out
        if (containerView.isLaidOut && !containerView.isLayoutRequested) {
            // Copying the container height onto the spacer's params and reassigning them requests
            // a relayout; a container 480 px tall gives a 480 px spacer.
            val bottomView = newUpsellViewComponent.rootView.findViewById<View>(R.id.br_new_upsell_bottom)
            val layoutParams = bottomView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = containerView.height
            bottomView.layoutParams = layoutParams
        } else {
            // Not laid out yet, so LayoutChangeListener does the sizing once layout happens.
            containerView.addOnLayoutChangeListener(LayoutChangeListener(newUpsellViewComponent))
        }

        //  Observe billing states.
        observe(billingViewModel.state) { state ->

            when (state) {
                is State.Ready -> {
                    // The dialog is shown under "ProgressDialogTag", the same tag
                    // dismissProgressDialog looks up; the two strings must match.
                    val message = getString(R.string.google_progress_dialog_message)
                    val bundle = bundleOf("ProgressDialogMessageKey" to message)
                    val progressDialog = ProgressDialogFragment()
                    progressDialog.arguments = bundle
                    progressDialog.show(childFragmentManager, "ProgressDialogTag")
                }
                is State.Purchased -> {
                    dismissProgressDialog()
                    // 1130 must match the case in onActivityResult, which advances navigation when
                    // the welcome activity returns.
                    activity?.let { startActivityForResult(FTUEWelcomeToProActivity.createIntent(it), 1130) }
                }
                is State.Error -> {
                    dismissProgressDialog()
                    billingErrorViewHandler.handleError(state.errorCode)
                }
                else -> {
                    // Any other state just removes the progress dialog.
                    dismissProgressDialog()
                }
            }
        }

        //  Observe Google Play prices.
        observe(billingViewModel.event) { product ->
            //  Setup Subscribe button.
            newUpsellViewComponent.rootView.findViewById<Button>(R.id.bt_new_upsell_billing_cta_subscribe).setOnClickListener(
                    SubscribeClickListener(newUpsellViewComponent, product))

            // Like the subscribe listener above, this is attached on every product event, so the
            // buttons get these listeners only after a product arrives, and each new product
            // replaces the previous one.
            newUpsellViewComponent.rootView.findViewById<Button>(R.id.bt_new_upsell_billing_cta_other_plans).setOnClickListener(
                    OtherPlansClickListener(newUpsellViewComponent)
            )

            //  Setup Price.
            val priceTextView = newUpsellViewComponent.rootView.findViewById<TextView>(R.id.tv_new_upsell_billing_price)
            // requireNotNull throws IllegalArgumentException if the product carries no price;
            // otherwise its formattedPrice fills the string's format argument.
            priceTextView.text = newUpsellViewComponent.requireRootView().context.getString(R.string.ftue_new_upsell_billing_price,
                    requireNotNull(product.price).formattedPrice)

            //  Setup Today Description.
            val yearlyTodayDescriptionTextView = newUpsellViewComponent.rootView.findViewById<TextView>(R.id.tv_description_today)
            // The component's index fills the format argument of the description.
            yearlyTodayDescriptionTextView.text = newUpsellViewComponent.requireRootView().context.getString(
                    R.string.ftue_new_upsell_billing_description_today,
                    newUpsellViewComponent.index)

            //  Setup Terms & Conditions
            newUpsellViewComponent.rootView.findViewById<TextView>(R.id.tv_new_upsell_billing_terms_conditions).also {
                // Link clicks inside the terms text are routed to TermsClickListener.
                it.setLinkText(R.string.ftue_new_upsell_billing_terms_conditions,
                        linkClickListener = TermsClickListener(newUpsellViewComponent))
            }
        }
    }

    /**
     * The continue dialog and the welcome-activity result both end in proceed().
     */
    override fun onContinue() = getFtueNavigation().proceed()

    override fun onDialogEvent(tag: String, intent: Intent?) {
    }

    /**
     * Only the "billingError" tag triggers a retry; any other tag is ignored.
     */
    override fun onDialogResult(tag: String, intent: Intent?) {
        when (tag) {
            "billingError" -> billingViewModel.launch(ErrorRetryRoutine(billingViewModel))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            //  This case occurs when Google OIP is complete and the Activity is finished.
            1130 -> getFtueNavigation().proceed()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * If no dialog with the tag is present, for example an Error with no earlier Ready, nothing
     * happens; commit() schedules the removal rather than running it at once.
     */
    fun dismissProgressDialog() {
        childFragmentManager.findFragmentByTag("ProgressDialogTag")?.let {
            childFragmentManager.beginTransaction()
                    .remove(it)
                    .commit()
        }
    }
}
