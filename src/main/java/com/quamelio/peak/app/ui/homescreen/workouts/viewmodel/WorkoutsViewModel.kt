/*
 * Loads the advanced and skills workout lists through the view-data loader and exposes them, plus
 * a derived most-popular list, as three LiveData streams. The first load starts during
 * construction. loadAllWorkouts runs on the IO dispatcher, loading advanced and then skills. It
 * builds the most-popular list from those two results. An atomic state flag makes a call that
 * arrives while a load is marked as running do nothing.
 */
package com.quamelio.peak.app.ui.homescreen.workouts.viewmodel

import android.app.Application
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quamelio.peak.app.model.workout.WorkoutIdConstants
import com.quamelio.peak.app.ui.BaseAndroidViewModel
import com.quamelio.peak.app.ui.homescreen.WorkoutHelper
import com.quamelio.peak.app.ui.homescreen.workouts.viewloader.WorkoutListViewDataLoader
import com.quamelio.peak.app.ui.homescreen.workouts.viewloader.WorkoutType
import com.quamelio.peak.app.ui.workoutselection.view.SHRWorkoutViewInfo
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider

import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject

class WorkoutsViewModel @Inject constructor(coroutineDispatcherProvider : CoroutineDispatcherProvider, context : Context, private val viewDataLoader : WorkoutListViewDataLoader, private val workoutHelper : WorkoutHelper) : BaseAndroidViewModel (context.applicationContext as Application, coroutineDispatcherProvider) {

    /**
     * Holds IDLE or LOADING. The IO block sets LOADING at its start and IDLE at its end, and
     * loadAllWorkouts starts work only when it reads IDLE.
     */
    private val state = AtomicReference(State.IDLE)

    private val _advancedWorkouts = MutableLiveData<List<SHRWorkoutViewInfo>>()
    val advancedWorkouts: LiveData<List<SHRWorkoutViewInfo>> = _advancedWorkouts
    private val _skillsWorkouts = MutableLiveData<List<SHRWorkoutViewInfo>>()
    val skillsWorkouts: LiveData<List<SHRWorkoutViewInfo>> = _skillsWorkouts
    private val _mostPopularWorkouts = MutableLiveData<List<SHRWorkoutViewInfo>>()
    val mostPopularWorkouts: LiveData<List<SHRWorkoutViewInfo>> = _mostPopularWorkouts

    init {
        loadAllWorkouts()
    }

    fun loadAllWorkouts() {

        if (shouldReload()) {

            callOnIO {

                state.set(State.LOADING)

                val advancedPlans = viewDataLoader.loadAllWorkouts(workoutHelper, WorkoutType.ADVANCED)
                // postValue is needed because this runs off the main thread; observers receive the
                // value on the main thread.
                _advancedWorkouts.postValue(advancedPlans)

                val skillsPlans = viewDataLoader.loadAllWorkouts(workoutHelper, WorkoutType.SKILLS)
                _skillsWorkouts.postValue(skillsPlans)

                // Look each popular plan up among the skills workouts first, then among the advanced ones
                val mostPopularPlans = WorkoutIdConstants.MOST_POPULAR_WORKOUT_PLAN_IDS
                    .mapNotNull { planId -> (skillsPlans.find { it.planId == planId } ?: advancedPlans.find { it.planId == planId }) }
                // The result keeps the order of MOST_POPULAR_WORKOUT_PLAN_IDS, and mapNotNull
                // drops any id found in neither list. With three ids, one of them unknown, two
                // entries are posted.
                _mostPopularWorkouts.postValue(mostPopularPlans)

                state.set(State.IDLE)
            }
        }
    }

    override fun onCleared() {
        // Forwards the clear to the WorkoutHelper before the base view model runs its own
        // onCleared.
        workoutHelper.onCleared()
        super.onCleared()
    }

    private fun shouldReload() = (state.get() == State.IDLE)

    private enum class State {
        IDLE, LOADING
    }

}
