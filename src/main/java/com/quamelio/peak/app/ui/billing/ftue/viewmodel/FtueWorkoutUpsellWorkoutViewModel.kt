/*
 * Holds a list of list items for the workout upsell screen as read-only LiveData over a private
 * mutable one, and takes a category factory and a daily recommended workout use case by injection.
 */
package com.quamelio.peak.app.ui.billing.ftue.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import base.BaseViewModel

import com.quamelio.peak.app.domain.workout.usecase.GetDailyRecommendedWorkoutUseCase
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider

import list.PeakListItem

import javax.inject.Inject

class FtueWorkoutUpsellWorkoutViewModel @Inject constructor(
    application: Application,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val categoryFactory: SHRCategoryFactory,
    private val getDailyRecommendedWorkoutUseCase: GetDailyRecommendedWorkoutUseCase
) : BaseViewModel(application, coroutineDispatcherProvider) {

    /**
     * Seeded with an empty list, so observers receive an empty list rather than null until
     * something replaces it.
     */
    private val mutableItems: MutableLiveData<List<PeakListItem<*, *>>> = MutableLiveData(emptyList())
    val items: LiveData<List<PeakListItem<*, *>>> = mutableItems
}
