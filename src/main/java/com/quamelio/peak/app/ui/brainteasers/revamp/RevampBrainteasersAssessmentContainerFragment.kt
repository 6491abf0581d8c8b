/*
 * Runs a brainteaser assessment screen inside the first-run flow. onAttach gets a view model from
 * the activity, so the view model exists before onViewCreated runs. onViewCreated sets up the
 * question pager and the answer grid, subscribes to the brainteaser count, the UI model and the
 * view effects, and then calls load(). Each UI model update redraws the question, progress,
 * answers and pager in that order. An AssessmentFinished effect hands control to the navigator.
 */
package com.quamelio.peak.app.ui.brainteasers.revamp

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.ui.brainteasers.viewmodel.BrainteaserAssessmentViewModel
import com.quamelio.peak.app.ui.brainteasers.viewmodel.BrainteaserUIModel
import com.quamelio.peak.app.ui.brainteasers.viewmodel.FtueBrainteaserViewEffect
import com.quamelio.peak.app.ui.extensions.observe
import com.quamelio.peak.app.ui.ftuev2.screens.BaseFtueFragment
import com.quamelio.peak.app.util.view.MarginItemDecoration
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.common.android.util.extensions.setCurrentItem as setCurrentItemExt
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import com.quamelio.peak.ui.components.progress.ProgressBar
import com.quamelio.peak.ui.components.viewcomponents.list.RecyclerViewComponentAdapter
import javax.inject.Inject
import kotlin.math.abs
import toothpick.Toothpick

class RevampBrainteasersAssessmentContainerFragment : BaseFtueFragment() {
    companion object {
        const val TAG = "RevampBrainteasersAssessmentContainerFragment"
        fun newInstance() = RevampBrainteasersAssessmentContainerFragment()
    }

    @Inject
    lateinit var analyticsService: IAnalyticsService

    private lateinit var viewModel: BrainteaserAssessmentViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = requireActivity()
        // The ViewModelProvider is keyed on the activity, so other fragments in the same activity
        // get this same view model instance. The factory is looked up in a Toothpick scope opened
        // on the application.
        viewModel = ViewModelProvider(
            activity,
            Toothpick.openScope(activity.application).getInstance(PeakViewModelFactory::class.java)
        )[BrainteaserAssessmentViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_brainteaser_assessment_revamp, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupQuiz(view)
        setupAnswers(view)
        // All three observers are registered before load() is called.
        observe(viewModel.numberOfBrainteasers, ::setupProgress)
        observe(viewModel.uiModel, ::submitBrainteaserChange)
        observe(viewModel.viewEffects, ::submitViewEffect)
        viewModel.load()
    }

    private fun submitViewEffect(viewEffects: FtueBrainteaserViewEffect) {
        when (viewEffects) {
            is FtueBrainteaserViewEffect.AssessmentFinished -> navigator.next()
        }
    }

    private fun submitBrainteaserChange(uiModel: BrainteaserUIModel) {
        updateQuestion(uiModel)
        updateProgress(uiModel)
        updateAnswers(uiModel)
        updateQuiz(uiModel)
    }

    private fun setupQuiz(view: View) {
        // Swiping is turned off, so pages change only through setCurrentItemExt, which follows
        // brainteaserIndex in updateQuiz.
        with(view.findViewById(R.id.brainteaser_assessment_placeholder) as ViewPager2) {
            this.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = RecyclerViewComponentAdapter()
            isUserInputEnabled = false
        }
    }

    private fun setupAnswers(view: View) {
        with(view.findViewById(R.id.brainteaser_assessment_button_group) as RecyclerView) {
            // A null item animator means resubmitted answer lists are redrawn without change
            // animations.
            itemAnimator = null
            // Answer buttons are laid out in two columns; the decoration below spaces them using a
            // dimension resource.
            layoutManager = GridLayoutManager(context, 2)
            adapter = RecyclerViewComponentAdapter()
            addItemDecoration(
                MarginItemDecoration(
                    resources.getDimension(R.dimen.brainteaser_answer_button_margin),
                    true
                )
            )
        }
    }

    /**
     * This uses the nullable view, so the call does nothing if the fragment has no view when the
     * count arrives.
     */
    internal fun setupProgress(numberOfBrainteasers: Int) {
        view?.findViewById<ProgressBar>(R.id.brainteaser_assessment_indicator)?.maxProgress =
            numberOfBrainteasers
    }

    private fun updateProgress(brainteaserUIModel: BrainteaserUIModel) {
        // brainteaserIndex counts from zero and progress counts from one: index 0 out of 5
        // brainteasers shows progress 1 of 5.
        requireView().findViewById<ProgressBar>(R.id.brainteaser_assessment_indicator).currentProgress =
            brainteaserUIModel.brainteaserIndex + 1
    }

    private fun updateQuestion(brainteaserUIModel: BrainteaserUIModel) {
        val viewSettings = brainteaserUIModel.questionViewSettings
        requireView().findViewById<TextView>(R.id.brainteaser_assessment_question)?.apply {
            visibility = if (viewSettings.isVisible) View.VISIBLE else View.GONE
            text = viewSettings.text
            // textSize is a dimension resource id, and getDimension already returns pixels.
            // Passing COMPLEX_UNIT_PX keeps the size from being scaled a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(viewSettings.textSize))
        }
    }

    private fun updateQuiz(brainteaserUiModel: BrainteaserUIModel) {
        this.requireView().findViewById<ViewPager2>(R.id.brainteaser_assessment_placeholder).apply {
            // Fade pages in and out as they scroll
            setPageTransformer { page: View, position: Float ->
                page.alpha = abs(abs(position) - 1)
            }
            (adapter as RecyclerViewComponentAdapter).submitList(brainteaserUiModel.toViewComponents()) {
                // The page is changed in submitList's commit callback, after the new list is
                // applied, so the target index already exists in the adapter.
                setCurrentItemExt(brainteaserUiModel.brainteaserIndex)
            }
        }
    }

    private fun updateAnswers(brainteaserUIModel: BrainteaserUIModel) {
        requireView().findViewById<RecyclerView>(R.id.brainteaser_assessment_button_group)?.apply {
            // INVISIBLE, unlike GONE, keeps the grid's space, so hiding the answers does not move
            // the rest of the layout.
            visibility = if (brainteaserUIModel.shouldDisplayAnswers)
                View.VISIBLE
            else
                View.INVISIBLE

            with((adapter as RecyclerViewComponentAdapter)) {
                submitList(brainteaserUIModel.toListAnswerForLastViewComponent())
            }
        }
    }


    /**
     * Names this screen within the first-run flow.
     */
    override fun getFtueScreenName(): FtueScreenName = FtueScreenName.FTUE_BRAINTEASER_ASSESSMENT_CONTAINER
}
