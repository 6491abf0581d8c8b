/*
 * Builds the welcome-to-pro benefit rows and publishes them through LiveData for the fragment to
 * show. load builds all four rows synchronously on the calling thread. The first row's text
 * includes the number of games returned by GetNumberOfGamesUseCase, and every row uses the same
 * tick icon.
 */
package com.quamelio.peak.app.ui.billing.welcometopro

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.games.usecase.GetNumberOfGamesUseCase
import com.quamelio.peak.app.ui.BaseAndroidViewModel
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.ui.components.viewcomponents.components.BodyListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent

import javax.inject.Inject

class WelcomeToProViewModel @Inject constructor(
    application: Application,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val getNumberOfGamesUseCase: GetNumberOfGamesUseCase
) : BaseAndroidViewModel(application, coroutineDispatcherProvider) {

    private val _benefits = MutableLiveData<List<ListViewComponent<*, *>>>()
    /**
     * Exposed as read-only LiveData, so only this class can change the list.
     */
    val benefits: LiveData<List<ListViewComponent<*, *>>> = _benefits

    fun load() {
        buildBenefits()
    }

    private fun buildBenefits() {
        // setValue has to run on the main thread, which holds when load is called from the
        // fragment's onCreate; each call replaces the whole list rather than adding to it.
        _benefits.value = listOf(
            buildBenefitViewComponent(getString(R.string.welcome_to_pro_screen_benefits_1, getNumberOfGamesUseCase.execute())),
            buildBenefitViewComponent(getString(R.string.welcome_to_pro_screen_benefits_2)),
            buildBenefitViewComponent(getString(R.string.welcome_to_pro_screen_benefits_3)),
            buildBenefitViewComponent(getString(R.string.welcome_to_pro_screen_benefits_4))
        )
    }

    /**
     * Pairs the given text with the tick drawable, so every benefit row looks the same apart from
     * its text.
     */
    private fun buildBenefitViewComponent(text: String): BodyListViewComponent {
        return BodyListViewComponent(
            BodyListViewComponent.Input(
                text,
                R.drawable.ic_pro_benefits_tick
            )
        )
    }
}
