/*
 * Shows one category of workouts as a vertical list and opens a workout's overview screen when an
 * item is tapped. The category arrives as an enum name in the fragment arguments, written by
 * createWorkoutListFragment and read back in onCreate. It selects which of the view model's
 * LiveData lists the fragment observes. onAttach must create the view model before onViewCreated
 * reads workoutListLiveData, and list updates flow through the observer into the adapter.
 */
package com.quamelio.peak.app.ui.homescreen.workouts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.flowcontroller.workout.SHRWorkoutSessionController
import com.quamelio.peak.app.ui.extensions.observe
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment
import com.quamelio.peak.app.ui.homescreen.workouts.adapter.WorkoutsAdapter
import com.quamelio.peak.app.ui.homescreen.workouts.viewloader.WorkoutType
import com.quamelio.peak.app.ui.homescreen.workouts.viewmodel.WorkoutsViewModel
import com.quamelio.peak.app.ui.workoutselection.view.SHRWorkoutViewInfo
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import javax.inject.Inject
import toothpick.Scope
import toothpick.Toothpick

internal class WorkoutListFragment : SHRBaseFragment() {

    @Inject
    lateinit var workoutSessionController: SHRWorkoutSessionController

    private lateinit var viewModel: WorkoutsViewModel
    /**
     * This default is used when the arguments carry no type.
     */
    private var workoutType = WorkoutType.MOST_POPULAR

    private val workoutListLiveData: LiveData<List<SHRWorkoutViewInfo>>
        get() = when (workoutType) {
            WorkoutType.ADVANCED -> viewModel.advancedWorkouts
            WorkoutType.SKILLS -> viewModel.skillsWorkouts
            WorkoutType.MOST_POPULAR -> viewModel.mostPopularWorkouts
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val appScope: Scope = Toothpick.openScope(requireActivity().application)
        val peakViewModelFactory: PeakViewModelFactory =
            appScope.getInstance(PeakViewModelFactory::class.java)

        viewModel = ViewModelProvider(this, peakViewModelFactory).get(WorkoutsViewModel::class.java)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_workouts, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null && requireArguments().containsKey(WORKOUT_TYPE_KEY)) {
            val index = requireArguments().getString(
                WORKOUT_TYPE_KEY, workoutType.toString()
            )
            if (index != null) {
                // valueOf throws IllegalArgumentException if the stored string is not an exact
                // WorkoutType constant name. The stored value must therefore stay the form written
                // by createWorkoutListFragment.
                workoutType = WorkoutType.valueOf(index)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping an item calls displayWorkoutActivity with the chosen workout plan id.
        val workoutsAdapter = WorkoutsAdapter(::displayWorkoutActivity)
        view.findViewById<RecyclerView>(R.id.fragment_advanced_workouts_recycler_view).apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = workoutsAdapter
        }
        observe(workoutListLiveData) {
            workoutsAdapter.submitList(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // This calls the view model's loadAllWorkouts each time the fragment resumes, not only on
        // first display. The observer set in onViewCreated then submits whatever list this page's
        // LiveData emits.
        viewModel.loadAllWorkouts()
    }

    private fun displayWorkoutActivity(workoutPlanId: String) {
        val context = requireContext()
        val intent = workoutSessionController.getWorkoutOverviewIntent(context, workoutPlanId)
        // With CLEAR_TOP, if the target activity is already in the task, the activities above it
        // are closed and the intent goes to that instance instead of a new copy being stacked on
        // top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    companion object {
        private const val WORKOUT_TYPE_KEY = "workoutType"
        internal fun createWorkoutListFragment(
            workoutType: WorkoutType
        ): WorkoutListFragment {
            val fragment = WorkoutListFragment()
            val bundle = Bundle()
            // The type is stored via toString, which for an enum without an override is its
            // constant name. That is the form valueOf in onCreate expects.
            bundle.putString(WORKOUT_TYPE_KEY, workoutType.toString())
            fragment.arguments = bundle
            return fragment
        }
    }
}
