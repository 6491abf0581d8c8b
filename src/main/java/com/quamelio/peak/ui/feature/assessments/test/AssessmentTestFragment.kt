/*
 * Hosts the assessment-taking screen as a Compose view for the assessment type given in the
 * fragment arguments. The content block reads that argument, gets its view model from a factory in
 * the application's Toothpick scope, and renders the model's state through AssessmentTestScreen.
 * It also reloads the assessment on every resume and collects the model's events. An OpenReport
 * event hands off to openReport, which refreshes assessments off the main thread and then replaces
 * this screen with the report screen.
 */
package com.quamelio.peak.ui.feature.assessments.test

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.quamelio.peak.app.domain.assessments.LoadAssessmentsUseCase
import com.quamelio.peak.app.domain.user.usecase.IsUserAccountPremiumUseCase
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.common.games.utils.sound.SHRSoundManager
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.domain.assessments.model.AssessmentType
import com.quamelio.peak.ui.core.extension.contentView
import com.quamelio.peak.ui.core.extension.ComposableLifecycle
import com.quamelio.peak.ui.core.res.PeakTheme
import com.quamelio.peak.ui.feature.assessments.test.model.AssessmentTestEvent
import com.quamelio.peak.ui.feature.assessments.test.model.AssessmentTestViewModel
import com.quamelio.peak.ui.feature.assessments.test.screen.AssessmentTestScreen
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.Toothpick

class AssessmentTestFragment : SHRBaseFragment() {

    @Inject
    lateinit var soundManager: SHRSoundManager

    @Inject
    lateinit var loadAssessmentsUseCase: LoadAssessmentsUseCase

    @Inject
    lateinit var isUserAccountPremiumUseCase: IsUserAccountPremiumUseCase

    /**
     * Assigned only inside the content block, so openReport relies on the view content having run
     * first; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var assessmentType: AssessmentType

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView =
        contentView(
            strategy = ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        ) {
            // requireNotNull throws IllegalArgumentException when the argument is missing, so the
            // fragment cannot show without it.
            assessmentType = AssessmentType.from(
                requireNotNull((arguments?.getString("assessmentType")))
            )

            val fragmentViewModelFactory =
                Toothpick
                    .openScope(requireActivity().application)
                    .getInstance(PeakViewModelFactory::class.java)

            // ViewModelProvider keeps one instance per owner, so running this block again reuses
            // the same model and its state.
            val viewModel = ViewModelProvider(this, fragmentViewModelFactory)
                .get(AssessmentTestViewModel::class.java)

            // collectAsState makes the screen recompose each time the model emits a new state.
            val state = viewModel.state.collectAsState().value

            ComposableLifecycle { _, event: Lifecycle.Event ->
                when (event) {
                    // Loading on resume rather than once means coming back to this screen from
                    // another activity fetches the assessment again.
                    Lifecycle.Event.ON_RESUME -> {
                        viewModel.loadAssessment(assessmentType = assessmentType)
                    }
                    else -> {}
                }
            }

            // The constant key starts the collector once when it enters composition and cancels it
            // when it leaves. collectLatest cancels the handling of an older event when a newer
            // one arrives, but openReport returns at once, so each handler finishes.
            LaunchedEffect(true) {
                viewModel
                    .event
                    .collectLatest { event ->
                        when (event) {
                            is AssessmentTestEvent.OpenReport -> {
                                openReport(
                                    reportId = event.reportId
                                )
                            }
                        }
                    }
            }

            PeakTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    AssessmentTestScreen(
                        item = state.assessment,
                        soundManager = soundManager,
                        onBackPressed = requireActivity()::onBackPressed,
                        onOpenReport = viewModel::onOpenReport
                    )
                }
            }
        }

    private fun openReport(
        reportId: String
    ) {
        PeakLog.debug(TAG, message = "openReport: $reportId")
        val context = requireContext()
        val activity = requireActivity()
        // The context and activity are captured before the launch because this scope is not
        // tied to the fragment's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            // Navigation waits until this call returns, so the report opens only after assessments
            // are reloaded; if it throws, no intent is started and this screen stays open.
            loadAssessmentsUseCase.execute(context = context)
            val intent =
                TopNavigationRouter.getAssessmentReportIntent(
                    context,
                    assessmentType,
                    reportId
                )
            // With FLAG_ACTIVITY_CLEAR_TOP, if the report activity is already in the task, the
            // activities above it are removed instead of a second copy being stacked.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
            // Finishing the test activity keeps Back from returning to a completed test.
            activity.finish()
        }
    }

    companion object {
        /**
         * Tag passed to PeakLog to label this fragment's debug output.
         */
        const val TAG: String = "AssessmentTest"
    }
}
