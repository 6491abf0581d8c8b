/*
 * Builds the rows for a workout upsell screen from the daily recommended workout. load() fetches
 * the session inside callOnIO and maps each activity to a workout item with its category name,
 * color and an icon looked up by name. It then uses callOnMain to publish a title header plus
 * those items to state, which holds an empty list until then.
 */
package com.quamelio.peak.app.ui.billingnew.ftue.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.workout.usecase.GetDailyRecommendedWorkoutUseCase
import com.quamelio.peak.app.ui.BaseAndroidViewModel
import com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents.FtueWorkoutTitleListViewComponent
import com.quamelio.peak.common.android.util.extensions.getDrawableResId
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.ui.components.viewcomponents.components.WorkoutItemListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent

import java.util.Locale

import javax.inject.Inject

class FtueWorkoutUpsellWorkoutViewModel @Inject constructor(
	app: Application,
	coroutineDispatcherProvider: CoroutineDispatcherProvider,
	private val categoryFactory: SHRCategoryFactory,
	private val getDailyRecommendedWorkoutUseCase: GetDailyRecommendedWorkoutUseCase
) : BaseAndroidViewModel(app, coroutineDispatcherProvider) {

	private val _state = MutableLiveData<List<ListViewComponent<*, *>>>(listOf())
	val state: LiveData<List<ListViewComponent<*, *>>> = _state

	fun load() {
		callOnIO {
			// A missing session makes error() throw IllegalStateException, and null activities
			// make requireNotNull throw IllegalArgumentException.
			val workoutSession =
				getDailyRecommendedWorkoutUseCase.execute() ?: error("Workout Session is null on workout upsell")
			val workoutItems =
				requireNotNull(workoutSession.activities).map { activity ->
					val category = categoryFactory.categoryForID(activity.activity.categoryId)
					WorkoutItemListViewComponent(
						WorkoutItemListViewComponent.Input(
							gameIconResId = getGameIconIdentifier(activity.activity.identifier),
							gameName = activity.activity.name,
							categoryResId = category.categoryNameID,
							categoryColor = category.color
						)
					)
				}

			// The title header goes first, followed by one item per workout activity
			callOnMain {
				// LiveData.value may only be set on the main thread, so the list is assigned
				// inside callOnMain.
				_state.value = listOf(
					FtueWorkoutTitleListViewComponent(
						FtueWorkoutTitleListViewComponent.Input(
							title = R.string.ftue_workout_upsell_workout_title,
							subtitle = R.string.ftue_workout_upsell_workout_subtitle
						)
					)
				) + workoutItems

			}
		}
	}

	/**
	 * Locale.ENGLISH keeps the lowercasing independent of the device locale; for example, an
	 * identifier "Speed" yields "games_list_icon_speed".
	 */
	private fun getGameIconIdentifier(gameId: String) =
		getApplication<Application>().getDrawableResId("games_list_icon_${gameId.lowercase(Locale.ENGLISH)}")
}
