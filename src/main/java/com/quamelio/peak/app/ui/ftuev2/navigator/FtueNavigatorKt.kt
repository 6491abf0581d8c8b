/*
 * Builds an FtueNavigator from an activity, using the nav host fragment's controller, or from a
 * fragment, using its own controller and host activity. It also adds navigateSafe, which guards
 * navigation by action lookup.
 */
@file:JvmName("FtueNavigatorKt")

package com.quamelio.peak.app.ui.ftuev2.navigator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher

fun FragmentActivity.navigator(currentScreen:FtueScreenName,provider: FtueScreenProvider, testingDispatcher: IABTestingDispatcher) = FtueNavigator(
    navController = findNavController(R.id.nav_host_fragment),
    currentScreen,
    provider,
    testingDispatcher,
    this
)
fun Fragment.navigator(currentScreen:FtueScreenName,provider: FtueScreenProvider, testingDispatcher: IABTestingDispatcher) = FtueNavigator(
    navController = findNavController(),
    currentScreen,
    provider,
    testingDispatcher,
    requireActivity()
)

fun NavController.navigateSafe(navDirections: NavDirections, navOptions: NavOptions? = null) {
    val actionId = navDirections.actionId
    // The action is looked up on the current destination first, then on the graph. If neither
    // knows the id, the call does nothing.
    val action = currentDestination?.getAction(actionId) ?: graph.getAction(actionId)
    action?.let {
        // Navigating is skipped when the current destination is already the action's target, so
        // repeated directions do not stack a second copy.
        if (currentDestination?.id != action.destinationId) {
            navigate(navDirections, navOptions)
        }
    }
}
