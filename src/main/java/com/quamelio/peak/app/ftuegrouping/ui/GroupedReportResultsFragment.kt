/*
 * Shows the results report at the end of a grouped assessment and hands control back to the host
 * activity when the user continues. onAttach must run first: it fetches the report view model
 * through the factory from the Toothpick scope, and onViewCreated's setup steps read that field.
 * The list of components and the one-shot view effects both come from the view model through the
 * observe extension. The group key travels in the fragment's arguments from newInstance to the
 * continue button's callback.
 */
package com.quamelio.peak.app.ftuegrouping.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.R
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
import toothpick.Toothpick

class GroupedReportResultsFragment : Fragment() {

    companion object {
        private const val ARG_GROUP_KEY = "group_key"
        /**
         * Putting the key in arguments, not a constructor field, lets the framework restore it
         * when it recreates the fragment.
         */
        fun newInstance(groupKey: String) = GroupedReportResultsFragment().apply {
            arguments = Bundle().apply { putString(ARG_GROUP_KEY, groupKey) }
        }
    }

    private lateinit var viewModel: FtueResultsReportViewModel
    /**
     * This is read from arguments on every access. A missing key gives an empty string, and
     * requireArguments throws if the fragment was built without arguments at all.
     */
    private val groupKey: String get() = requireArguments().getString(ARG_GROUP_KEY) ?: ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The scope is opened on the application object, so the factory is resolved from the
        // app-wide scope.
        val activityScope = Toothpick.openScope(requireActivity().application)
        val viewModelFactory = activityScope.getInstance(PeakViewModelFactory::class.java)
        // Because the activity is the owner, this fragment gets the same view model instance as
        // anything else in the activity that asks for it, and it survives configuration changes.
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(FtueResultsReportViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_ftue_report_results, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three steps use the view model set in onAttach. Each lookup is nullable, so a layout
        // without a given view skips that step.
        setupCaption(view)
        setupView(view)
        setupCTA(view)
    }

    private fun setupCaption(rootView: View) {
        rootView.findViewById<TextView?>(R.id.ftue_report_results_title)?.let { textView ->
            textView.text = ResUtils.getStringResource(
                rootView.context,
                R.string.ftue_report_results_title
            )
        }
    }

    private fun setupView(rootView: View) {
        val scrollView = rootView.findViewById<NestedScrollView?>(R.id.ftue_report_results_scroll_view)
        // This stops the scroll view from passing nested scroll events up to its parents.
        scrollView?.isNestedScrollingEnabled = false
        val adapter = RecyclerViewComponentAdapter()
        val recyclerView = rootView.findViewById<RecyclerView?>(
            R.id.ftue_report_results_categories_rv
        )
        recyclerView?.apply {
            this.layoutManager = WrapContentLinearLayoutManager(context)
            addItemDecoration(
                BottomMarginItemDecoration(R.dimen.ftue_results_list_bottom_margin)
            )
            itemAnimator = ZoomInAppearanceItemAnimator()
            this.adapter = adapter
        }
        // A new adapter is made for each view. Each emission replaces the whole list, and the
        // observer is registered even when the RecyclerView is missing from the layout.
        observe(viewModel.viewComponents) { adapter.submitList(it) }
    }

    private fun setupCTA(rootView: View) {
        // The button disables itself on the first tap so a double tap cannot finish the assessment
        // twice. If the host is not a GroupedFtueActivity, the tap only disables the button.
        rootView.findViewById<Button?>(R.id.ftue_report_results_continue_cta)
            ?.setOnClickListener { view ->
                view.isEnabled = false
                (activity as? GroupedFtueActivity)?.onAssessmentFinished(groupKey)
            }
        // ShowPbsExplanation is the only effect handled; it opens the explanation sheet in this
        // fragment's child fragment manager.
        observe(viewModel.viewEffects) { effect ->
            when (effect) {
                is FtueResultsReportViewEffect.ShowPbsExplanation -> {
                    PbsExplanationBottomSheetDialogFragment()
                        .show(childFragmentManager, tag)
                }
            }
        }
    }
}
