/*
 * Shows one grouped assessment round in the revamped brainteaser layout, with a view model shared
 * at activity scope. onViewCreated configures the question pager and the answer grid. It
 * subscribes to the brainteaser count, the UI model, view effects and game-start events, and only
 * then calls load. Each UI model updates the question text, the progress, the answers and the
 * current page. Game start and assessment completion are forwarded to the host only when it is a
 * GroupedFtueActivity.
 */
package com.quamelio.peak.app.ftuegrouping.ui

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.brainteasers.viewmodel.BrainteaserAssessmentViewModel
import com.quamelio.peak.app.ui.brainteasers.viewmodel.BrainteaserUIModel
import com.quamelio.peak.app.ui.brainteasers.viewmodel.FtueBrainteaserViewEffect
import com.quamelio.peak.app.ui.extensions.observe
import com.quamelio.peak.app.util.view.MarginItemDecoration
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.common.android.util.extensions.setCurrentItem as scrollToItem
import com.quamelio.peak.ui.components.progress.ProgressBar
import com.quamelio.peak.ui.components.viewcomponents.list.RecyclerViewComponentAdapter
import kotlin.math.abs
import toothpick.Toothpick

/**
 * Renders one grouped brainteaser assessment round, reusing the brainteaser assessment layout
 * (viewpager + answer recycler + progress) driven by the shared [BrainteaserAssessmentViewModel].
 * Game start and the end of the questions are reported to [GroupedFtueActivity].
 */
class GroupedAssessmentFragment : Fragment() {

    /**
     * Read from the arguments that newInstance sets; a missing key becomes an empty string, and
     * requireArguments throws if the fragment has no arguments bundle.
     */
    private val groupKey get() = requireArguments().getString(ARG_GROUP_KEY).orEmpty()

    /**
     * Built from the activity's ViewModelProvider, so every fragment in the same activity gets one
     * shared instance; the first access must happen while the fragment is attached, because
     * requireActivity throws otherwise.
     */
    private val viewModel: BrainteaserAssessmentViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            Toothpick.openScope(requireActivity().application).getInstance(PeakViewModelFactory::class.java)
        ).get(BrainteaserAssessmentViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_brainteaser_assessment_revamp, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ViewPager2>(R.id.brainteaser_assessment_placeholder).apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = RecyclerViewComponentAdapter()
            // Swiping is disabled, so the page changes only through scrollToItem in
            // submitBrainteaserChange.
            isUserInputEnabled = false
        }
        view.findViewById<RecyclerView>(R.id.brainteaser_assessment_button_group).apply {
            // With no item animator, each new answer list replaces the buttons without change
            // animations.
            itemAnimator = null
            layoutManager = GridLayoutManager(context, ANSWER_COLUMNS)
            adapter = RecyclerViewComponentAdapter()
            addItemDecoration(MarginItemDecoration(resources.getDimension(R.dimen.brainteaser_answer_button_margin), true))
        }

        observe(viewModel.numberOfBrainteasers, ::setupProgress)
        observe(viewModel.uiModel, ::submitBrainteaserChange)
        observe(viewModel.viewEffects, ::submitViewEffect)
        // Report the game start to the hosting activity.
        observe(viewModel.gameStartedEvent) {
            (activity as? GroupedFtueActivity)?.onAssessmentGameStarted(it)
        }
        // load is called after all four observers are registered.
        viewModel.load()
    }

    private fun setupProgress(numberOfBrainteasers: Int) {
        // The safe calls make this a no-op when no view exists.
        view?.findViewById<ProgressBar>(R.id.brainteaser_assessment_indicator)?.setMaxProgress(numberOfBrainteasers)
    }

    private fun submitViewEffect(effect: FtueBrainteaserViewEffect) {
        // Only AssessmentFinished is handled; it passes this fragment's group key to the activity.
        when (effect) {
            is FtueBrainteaserViewEffect.AssessmentFinished ->
                (activity as? GroupedFtueActivity)?.onAssessmentQuestionsFinished(groupKey)
        }
    }

    private fun submitBrainteaserChange(uiModel: BrainteaserUIModel) {
        // UI models that arrive while there is no view are dropped.
        val v = view ?: return
        val questionViewSettings = uiModel.questionViewSettings
        v.findViewById<TextView>(R.id.brainteaser_assessment_question)?.apply {
            isVisible = questionViewSettings.isVisible
            text = questionViewSettings.text
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(questionViewSettings.textSize))
        }
        // The progress is one-based: brainteaserIndex 0 shows as 1 of the count set in
        // setupProgress. Unlike the other lookups here, this one has no safe call.
        v.findViewById<ProgressBar>(R.id.brainteaser_assessment_indicator)
            .setCurrentProgress(uiModel.brainteaserIndex.plus(1))
        v.findViewById<RecyclerView>(R.id.brainteaser_assessment_button_group)?.apply {
            // isInvisible keeps the grid's layout space, so hiding the answers does not shift the
            // surrounding views.
            isInvisible = !uiModel.shouldDisplayAnswers
            (adapter as RecyclerViewComponentAdapter).submitList(uiModel.toListAnswerForLastViewComponent())
        }
        v.findViewById<ViewPager2>(R.id.brainteaser_assessment_placeholder).apply {
            // The alpha is |1 - |position||: a centred page (0) is opaque, a half-shifted page
            // (±0.5) is at 0.5, and a page fully off screen (±1) is transparent. The transformer
            // is reassigned on every UI model.
            setPageTransformer { page, position -> page.alpha = abs(1 - abs(position)) }
            (adapter as RecyclerViewComponentAdapter).submitList(uiModel.toViewComponents()) {
                scrollToItem(uiModel.brainteaserIndex)
            }
        }
    }

    companion object {
        const val TAG = "GroupedAssessmentFragment"
        private const val ARG_GROUP_KEY = "group_key"
        /**
         * The group key goes into the arguments bundle, which the framework restores when it
         * recreates the fragment.
         */
        fun newInstance(groupKey: String) = GroupedAssessmentFragment().apply {
            arguments = Bundle().apply { putString(ARG_GROUP_KEY, groupKey) }
        }
    }
}

/**
 * Column count for the answer grid's GridLayoutManager.
 */
private const val ANSWER_COLUMNS = 2
