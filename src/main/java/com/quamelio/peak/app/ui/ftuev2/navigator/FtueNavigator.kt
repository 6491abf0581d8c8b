/*
 * Moves through the first-run screens in the provider's configured order, measured from the screen
 * this navigator was built for. If that screen is already recorded as visited, construction jumps
 * with no animation to the next visitable screen after it; otherwise it sends analytics for the
 * screen. next() records the current screen and goes to the next unvisited screen, or hands off to
 * the flow controller when none remains. previous() records both screens and pops the back stack.
 */
package com.quamelio.peak.app.ui.ftuev2.navigator

import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.quamelio.peak.app.domain.ftuev2.model.FtueRevampFlowConfig
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.domain.ftuev2.usecase.SendFtueAnalyticsUseCase
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.common.util.log.PeakLog

class FtueNavigator(
    private val navController: NavController,
    private val currentScreen:FtueScreenName,
    private val provider: FtueScreenProvider,
    private val testingDispatcher: IABTestingDispatcher,
    private val activity: FragmentActivity
) {
    /**
     * Read once on first use. The provider's getter builds a new array on every call, so this
     * keeps one order for the navigator's lifetime.
     */
    private val screensByOrder:Array<BaseFtueScreen> by lazy { provider.orderedScreens  }
    init {

        val isVisited = provider.isFtueScreenVisitedUseCase.execute(currentScreen)
        if (isVisited){
            // Already visited: jump without animation to the next visitable screen after it
            screensByOrder.firstOrNull {
                    // If currentScreen is missing from the order, indexOfFirst gives -1, every
                    // index beats it, and the first visitable screen wins.
                    it.canBeVisited() && screensByOrder.indexOf(it) > screensByOrder.indexOfFirst { screen -> screen.screenName == currentScreen }
            }?.visit()?.let { directions ->
                navController.navigateSafe(
                    directions,
                    NavOptions.Builder()
                        .setEnterAnim(0)
                        .setExitAnim(0)
                        .setPopEnterAnim(0)
                        .setPopExitAnim(0)
                        .build()
                )
            }
        } else {
            trackVisitation()
        }

        Log.d("FtueNavigator", "Available Screens: ${screensByOrder.map { it.screenName }}")
    }

    fun next(){
        val nextScreen =
            screensByOrder.firstOrNull {
                // Unlike the init jump, this also skips screens already recorded as visited. For
                // order [A, B, C] with current A and B visited, C is chosen.
                !provider.isFtueScreenVisitedUseCase.execute(it.screenName) && it.canBeVisited() && screensByOrder.indexOf(it) > screensByOrder.indexOfFirst { screen -> screen.screenName == currentScreen } }?.
                    visit()

        // The current screen is stored with tracking before any navigation happens, including the
        // hand-off below.
        storeScreen(currentScreen, true)

        // With no later screen left, the flow controller starts its current action on the activity
        // and nothing is navigated.
        Unit.takeIf { nextScreen == null }?.let {
            provider.ftueController.startCurrentAction(activity)
            return
        }
        navController.navigateSafe(nextScreen ?: return)
    }


    fun previous():Boolean{
        val currentScreen = screensByOrder.firstOrNull { it.screenName == this.currentScreen }
        // Returning true reports the back press as handled while staying on this screen.
        if (currentScreen?.canBeBackward() == false) return true
        val previousScreen =
            screensByOrder.reversed().firstOrNull { it.canBeVisited()  && screensByOrder.indexOf(it) < screensByOrder.indexOfFirst { screen -> screen.screenName == this.currentScreen } }

        storeScreen(this.currentScreen, false)
        // An exception thrown by visit() becomes null, so it takes the warning path and returns
        // false.
        val direction = runCatching { previousScreen?.visit() }.getOrNull()
        return if (direction == null){
            PeakLog.warning(message = "Could not find previous screen - Current: ${this.currentScreen}")
            false
        } else {
            // The directions only confirm that a previous screen exists; navigateUp pops the back
            // stack instead of following them.
            storeScreen(requireNotNull(previousScreen).screenName, false)
            navController.navigateUp()
            true
        }
    }


    private fun storeScreen(ftueScreenName: FtueScreenName, trackScreen: Boolean) {
        provider.storeVisitationForFtueScreenUseCase.execute(ftueScreenName, trackScreen)
    }

    private fun trackVisitation() {
        // first() throws if currentScreen is missing from the order.
        val screen = provider.orderedScreens.first { it.screenName == currentScreen }

        if (screen.isManualTrackingEnabled()) {
            PeakLog.verbose(message = "Screen $currentScreen is responsible for its own tracking")
            return
        }

        provider.sendFtueAnalyticsUseCase.execute(
            SendFtueAnalyticsUseCase.Input(
                0,
                screenName = currentScreen,
                orderedScreens = FtueRevampFlowConfig.orderedScreens()
            )
        )
    }



}
