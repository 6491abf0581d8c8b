/*
 * Shows the first-run report results screen: it gets a view model through a factory from the
 * application's Toothpick scope, fills a recycler list with the view components the model
 * publishes, and wires up a continue button. On click, the button disables itself and then either
 * advances through `navigator.next()` when the built user details have no DoB, or goes to the
 * upsell action. View effects from the model can open a PBS explanation bottom sheet. Both the
 * button and the upsell dialog callback reach the upsell destination through `navigate`, whose
 * `isTransition` flag lets the nav controller be called at most once per fragment instance.
 */
package com.quamelio.peak.app.ui.ftuev2.screens

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.model.user.service.SHRUserService
import com.quamelio.peak.app.ui.billingnew.ftue.view.FtueNewUpsellContinueDialog
import com.quamelio.peak.app.ui.extensions.observe
import com.quamelio.peak.app.ui.ftuev2.animation.ZoomInAppearanceItemAnimator
import com.quamelio.peak.app.ui.ftuev2.vieweffect.FtueResultsReportViewEffect
import com.quamelio.peak.app.ui.ftuev2.viewmodel.FtueResultsReportViewModel
import com.quamelio.peak.app.ui.pbs.PbsExplanationBottomSheetDialogFragment
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.ui.components.recyclerview.layoutmanager.WrapContentLinearLayoutManager
import com.quamelio.peak.ui.components.viewcomponents.list.RecyclerViewComponentAdapter
import com.quamelio.peak.ui.components.viewcomponents.list.decoration.BottomMarginItemDecoration
import javax.inject.Inject
import toothpick.Toothpick

class FtueReportResultsFragment : BaseFtueFragment(), FtueNewUpsellContinueDialog.Listener {

    override fun getFtueScreenName(): FtueScreenName = FtueScreenName.REPORT_RESULTS_SCREEN

    @Inject
    lateinit var userService: SHRUserService
    /**
     * This flag is set on the first call to `navigate` and is never cleared, so later upsell
     * navigations from this instance are dropped.
     */
    private var isTransition = false
    private lateinit var viewModel: FtueResultsReportViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is created in `onAttach`, which runs before `onViewCreated`, so the
        // `lateinit` field is set before `setupView` and `setupCTA` observe it.
        val viewModelFactory = Toothpick.openScope(requireActivity().application).getInstance(PeakViewModelFactory::class.java)

        viewModel = ViewModelProvider(this, viewModelFactory).get(FtueResultsReportViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater
            .inflate(R.layout.fragment_ftue_report_results, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCaption(view)
        setupView(view)
        setupCTA(view)
    }

    private fun setupCaption(view: View) {
        view.findViewById<TextView>(R.id.ftue_report_results_title)?.text =
                ResUtils.getStringResource(view.context, R.string.ftue_report_results_title)
    }

    private fun setupView(view: View) {

        view.findViewById<NestedScrollView>(R.id.ftue_report_results_scroll_view)?.isNestedScrollingEnabled = false

        val componentAdapter = RecyclerViewComponentAdapter()

        view.findViewById<RecyclerView>(R.id.ftue_report_results_categories_rv)?.run {
            layoutManager = WrapContentLinearLayoutManager(context)
            addItemDecoration(BottomMarginItemDecoration(R.dimen.ftue_results_list_bottom_margin))
            itemAnimator = ZoomInAppearanceItemAnimator()
            adapter = componentAdapter
        }

        // Each emission of `viewComponents` replaces the adapter's list through `submitList`, and
        // items appear with the zoom-in item animator.
        observe(viewModel.viewComponents) {
            componentAdapter.submitList(it)
        }
    }

    private fun setupCTA(view: View) {
        // The user details are built once, when the view is set up, so the DoB check on click uses
        // values from that moment rather than from the time of the tap.
        val userDetails = userService.buildUserDetailsRequest()
        view.findViewById<Button>(R.id.ftue_report_results_continue_cta)?.apply {
            setOnClickListener {
                // Disabling the button before branching blocks repeated taps, and nothing here
                // enables it again.
                isEnabled = false
                if (userDetails.DoB == null) {
                    navigator.next()
                } else {
                    navigate(R.id.actiontoNewUpsellFragment)
                }
            }
        }

        // Only `ShowPbsExplanation` is handled: the sheet is shown on the child fragment manager
        // under this fragment's tag.
        observe(viewModel.viewEffects) {
            when (it) {
                is FtueResultsReportViewEffect.ShowPbsExplanation ->
                    PbsExplanationBottomSheetDialogFragment().show(childFragmentManager, tag)
            }
        }
    }

    /**
     * This is shared by the continue button and `onContinueFtue`, so whichever call comes first
     * navigates and any later call does nothing.
     */
    private fun navigate(id: Int) {
        // This is done so it does not navigate more than once from this screen
        if (!isTransition) {
            isTransition = true
            findNavController().navigate(id)
        }
    }

    /**
     * This is the continue callback from the upsell dialog listener; it goes through the same
     * guarded path, so it cannot cause a second transition.
     */
    override fun onContinueFtue() {
        navigate(R.id.actiontoNewUpsellFragment)
    }

    override fun onStartFreeTrialInstead() {
    }
}
