/*
 * Shows the pre-test screen for one assessment type, which is read from the fragment arguments. On
 * each resume it loads the assessment on the IO dispatcher, first loading all assessments if the
 * repository has not finished, and passes the result and the premium status to the view model. The
 * view model's state drives the screen. Its one-shot events are turned into navigation: a selected
 * report opens the report activity, and starting a test launches the test activity for a result,
 * whose return triggers a full reload.
 */
package com.quamelio.peak.ui.feature.assessments.pretest

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.assessments.LoadAssessmentsUseCase
import com.quamelio.peak.app.domain.user.usecase.IsUserAccountPremiumUseCase
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.common.games.utils.sound.SHRSoundManager
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.domain.assessments.model.AssessmentType
import com.quamelio.peak.domain.assessments.repository.AssessmentsRepository
import com.quamelio.peak.ui.core.extension.ComposableLifecycle
import com.quamelio.peak.ui.core.extension.contentView
import com.quamelio.peak.ui.core.res.PeakTheme
import com.quamelio.peak.ui.feature.assessments.pretest.model.PreAssessmentTestEvent
import com.quamelio.peak.ui.feature.assessments.pretest.model.PreAssessmentTestViewModel
import com.quamelio.peak.ui.feature.assessments.pretest.screen.PreAssessmentTestScreen
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.Toothpick

class PreAssessmentTestFragment : SHRBaseFragment() {

    companion object {
        const val TAG = "PreAssessmentTest"
    }

    /**
     * Resolved on first access, which happens during composition, so the fragment must already be
     * attached to an activity. Passing this fragment as the owner scopes the instance to the
     * fragment, so it survives recreation of the view.
     */
    private val viewModel: PreAssessmentTestViewModel by lazy {
        val scope = Toothpick.openScope(requireActivity().application)
        val viewModelFactory = scope.getInstance(PeakViewModelFactory::class.java)
        ViewModelProvider(this, viewModelFactory).get(PreAssessmentTestViewModel::class.java)
    }

    @Inject
    lateinit var assessmentsRepository: AssessmentsRepository

    @Inject
    lateinit var loadAssessmentsUseCase: LoadAssessmentsUseCase

    @Inject
    lateinit var isUserAccountPremiumUseCase: IsUserAccountPremiumUseCase

    @Inject
    lateinit var soundManager: SHRSoundManager

    private lateinit var assessmentType: AssessmentType

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return contentView(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)) {

            // Read on every composition; a missing "assessmentType" argument throws here.
            // selectReport reads this field, so it relies on the screen having composed at
            // least once.
            assessmentType = AssessmentType.from(requireNotNull(arguments?.getString("assessmentType")))

            // Reading the collected state here makes the content recompose whenever the view model
            // publishes a new state.
            val state = viewModel.state.collectAsState().value

            // Only ON_RESUME does any work, so returning to this screen, for example back from a
            // report, reloads the assessment each time.
            val onResume = { _: LifecycleOwner, event: Lifecycle.Event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        // The context is taken on the main thread before the coroutine starts, so
                        // the IO work never calls requireContext itself.
                        val context = requireContext()
                        CoroutineScope(Dispatchers.IO).launch {
                            // The full load runs only once, while the repository reports it
                            // incomplete. After a test, the result callback below reloads without
                            // this check.
                            if (!assessmentsRepository.isLoadCompleted()) {
                                loadAssessmentsUseCase.execute(context)
                            }
                            viewModel.loadAssessment(
                                assessmentType,
                                isUserAccountPremiumUseCase()
                            )
                        }
                    }
                    else -> { /* Do nothing */
                    }
                }
            }
            ComposableLifecycle { owner, event -> onResume(owner, event) }

            // The constant key starts the collector once for the life of this composition rather
            // than on every recomposition. The handlers only start activities, so events are
            // handled one at a time.
            LaunchedEffect(true) {
                viewModel.event.collectLatest {
                    when (it) {
                        is PreAssessmentTestEvent.SelectReport -> selectReport(it.reportId)
                        is PreAssessmentTestEvent.StartTest -> startTest(it.assessmentType)
                    }
                }
            }

            PeakTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // Back is delegated to the activity's dispatcher. The report and start
                    // callbacks go to the view model, which answers with the events collected
                    // above.
                    PreAssessmentTestScreen(
                        state.assessment,
                        state.isProUser,
                        requireActivity().onBackPressedDispatcher::onBackPressed,
                        viewModel::onReportSelected,
                        viewModel::onStartTest
                    )
                }
            }
        }
    }

    private fun selectReport(reportId: String) {
        PeakLog.debug(TAG, null, "selectReport: $reportId")

        val context = requireContext()

        val intent = TopNavigationRouter.getAssessmentReportIntent(
            context, assessmentType, reportId
        ).apply {
            // If the report activity is already in the task, the activities above it are cleared
            // instead of stacking another copy.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        context.startActivity(intent)
    }

    private fun startTest(assessmentType: AssessmentType) {
        PeakLog.debug(TAG, null, "startTest: ${assessmentType.stringValue}")

        val intent = TopNavigationRouter.getAssessmentTestIntent(
            requireContext(), assessmentType
        ).apply {
            // Together these flags reuse an existing test activity that is already on top instead
            // of creating a new instance.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        testRequestLauncher.launch(intent)
        // Uses the fragment's nullable context property, not requireContext.
        soundManager.playAppSound(context, R.raw.ui_transitions_circle_opening)
    }

    // Reloads assessments after a test returns, so the results are refreshed
    private val testRequestLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Registered as a field initializer, so the launcher exists before the fragment is
        // created, as the result API requires. The type is read again from the arguments because
        // this callback cannot rely on the composition having set the field.
        val context = requireContext()
        val type = AssessmentType.from(requireNotNull(arguments?.getString("assessmentType")))
        CoroutineScope(Dispatchers.IO).launch {
            loadAssessmentsUseCase.execute(context)
            viewModel.loadAssessment(
                type,
                isUserAccountPremiumUseCase()
            )
        }
    }
}
