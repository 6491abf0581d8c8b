/*
 * Shows the assessments overview as Compose content inside a fragment. The view model's state flow
 * feeds AssessmentsScreen, and selections go back to the view model. The view model then emits
 * events, which are collected here and start the pre-assessment activity. Each time the fragment
 * resumes, it checks connectivity and applies the offline UI. It then reloads assessments on the
 * IO dispatcher, running the load use case first when the repository has not finished loading.
 */
package com.quamelio.peak.ui.feature.assessments.overview

import android.content.Intent
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quamelio.peak.app.R
import com.quamelio.peak.app.Util
import com.quamelio.peak.app.domain.assessments.LoadAssessmentsUseCase
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelper
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.domain.assessments.model.AssessmentType
import com.quamelio.peak.domain.assessments.repository.AssessmentsRepository
import com.quamelio.peak.ui.core.extension.ComposableLifecycle
import com.quamelio.peak.ui.core.extension.contentView
import com.quamelio.peak.ui.core.res.PeakTheme
import com.quamelio.peak.ui.feature.assessments.overview.model.AssessmentsEvent
import com.quamelio.peak.ui.feature.assessments.overview.model.AssessmentsViewModel
import com.quamelio.peak.ui.feature.assessments.overview.screen.AssessmentsScreen
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.Toothpick

class AssessmentsFragment : SHRBaseFragment() {

    /**
     * Only isLoadCompleted is read here. Both lateinit fields must be injected before the first
     * resume callback, or access throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var assessmentsRepository: AssessmentsRepository

    @Inject
    lateinit var loadAssessmentsUseCase: LoadAssessmentsUseCase

    /**
     * The composition is disposed when the view lifecycle is destroyed, so it never outlives the
     * fragment's view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = contentView(
        ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
            viewLifecycleOwner
        )
    ) {
        // Scoping the provider to this fragment returns the same view model on every
        // recomposition. The factory comes from the application-level Toothpick scope.
        val viewModel = ViewModelProvider(
            this@AssessmentsFragment,
            Toothpick.openScope(requireActivity().application)
                .getInstance(PeakViewModelFactory::class.java)
        )[AssessmentsViewModel::class.java]

        // Reading the collected value makes this content recompose on each new state emission.
        val state = viewModel.state.collectAsState().value

        // Only ON_RESUME is handled, so the connectivity check and reload repeat every time the
        // fragment returns to the foreground.
        ComposableLifecycle { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                applyOfflineUiIfNeeded()

                // The context is captured on the main thread before launching, so the IO coroutine
                // never calls requireContext, which throws once the fragment is detached.
                val loadContext = requireContext()
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    // The use case runs only while the repository reports an incomplete load.
                    // loadAssessments runs either way, so later resumes just refresh the view
                    // model.
                    if (! assessmentsRepository.isLoadCompleted())
                        loadAssessmentsUseCase.execute(loadContext)

                    viewModel.loadAssessments()
                }
            }
        }

        // The constant key starts the collector once per composition instead of restarting it on
        // recomposition. collectLatest cancels handling of an event still in progress when a newer
        // one arrives.
        LaunchedEffect(true) {
            viewModel.event.collectLatest { event ->
                when (event) {
                    is AssessmentsEvent.SelectAssessment -> startAssessment(event.assessmentType)
                }
            }
        }

        PeakTheme {
            Surface(
                modifier = Modifier.fillMaxSize(),
                color = MaterialTheme.colorScheme.background
            ) {
                AssessmentsScreen(
                    assessmentsList = state.assessmentsList,
                    recommended = state.recommendedAssessment,
                    onAssessmentSelected = viewModel::onAssessmentSelected
                )
            }
        }
    }

    /**
     * CLEAR_TOP makes an existing pre-assessment activity in the task drop the activities above it
     * instead of stacking a new copy.
     */
    fun startAssessment(assessmentType: AssessmentType) {
        PeakLog.debug(
            TAG,
            message = "startAssessment: ${assessmentType.stringValue}")

        val context = requireContext()
        val assessmentIntent =
            TopNavigationRouter.getPreAssessmentTestIntent(context, assessmentType)
        assessmentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        context.startActivity(assessmentIntent)
    }

    /**
     * Both views are looked up on the host activity, and either lookup may return null, so every
     * change goes through a safe call.
     */
    private fun applyOfflineUiIfNeeded() {
        activity?.let { safeActivity ->
            val hasConnection = Util.checkInternetConnection(safeActivity)
            val pillsView = safeActivity.findViewById<View>(R.id.assessments_blur_overlay)
            val interactiveContent = safeActivity.findViewById<View>(R.id.fragment_container_view)

            // When online, the overlay and any blur from an earlier offline resume are cleared.
            if (hasConnection) {
                pillsView?.visibility = View.GONE
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    interactiveContent?.setRenderEffect(null)
                }
            } else {
                // RenderEffect needs API 31. Older devices get the overlay view instead of a
                // blurred container.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    interactiveContent?.setRenderEffect(
                        RenderEffect.createBlurEffect(
                            BLUR_RADIUS,
                            BLUR_RADIUS,
                            Shader.TileMode.CLAMP
                        )
                    )
                } else {
                    pillsView?.visibility = View.VISIBLE
                }

                // The dialog is shown on every offline resume.
                PopUpDialogHelper.createNetworkErrorPopUp(
                    R.string.login_error_nonetwork_title,
                    R.string.login_error_nonetwork,
                    R.string.download_error_ok
                ).apply {
                    // The main button reopens home with SINGLE_TOP and CLEAR_TOP, reusing an
                    // existing home instance, then finishes this activity.
                    AddListeners(object : PopUpDialog.Listener {
                        override fun onPopUpDialogClickMainButton(dialogTag: String, data: Intent) {
                            val homeIntent = TopNavigationRouter.getHomeIntent(requireContext())
                            homeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivity(homeIntent)
                            requireActivity().finish()
                        }

                        // The alternative button does nothing, so the dialog's own dismissal
                        // behaviour applies.
                        override fun onPopUpDialogClickAlternativeButton(
                            dialogTag: String,
                            data: Intent
                        ) {
                        }
                    })
                }.show(parentFragmentManager, "connectionOrNetworkError")
            }
        }
    }

    companion object {
        const val TAG = "Assessments"
        /**
         * The same radius, in pixels, is used for both the x and y blur.
         */
        private const val BLUR_RADIUS = 20f
    }
}
