package com.quamelio.peak.app.flowcontroller.devconsole

import android.content.Context

import com.quamelio.peak.app.ui.general.activity.CoroutineScopeActivity

import kotlinx.coroutines.CoroutineScope

interface IDevConsoleController
{
    // region: Game
    /**
     * Plays a game.
     *
     * @param context Base context
     */
    fun playGame(context: Context);

    /**
     * Open a Workout screen activity.
     *
     * @param context Base context
     */
    fun displayWorkoutActivity(context: Context);

    /**
     * Open a Pre Game screen.
     *
     * @param context Base context
     */
    fun displayPreGame(context: Context);

    /**
     * Open a Post Game screen.
     *
     * @param context Base context
     */
    fun displayPostGame(context: Context);

    /**
     * Display a popup list.
     *
     * @param context Base context
     */
    fun showPopUpList(context: Context);

    /**
     * Display the workout summary.
     *
     * @param context Base context
     */
    fun displayWorkoutSummary(context: Context);

    /**
     * Delete today's workouts.
     *
     * @param context Base context
     */
    fun deleteTodaysWorkouts(context: Context);

    /**
     * Saves all workouts.
     *
     * @param context Base context
     */
    fun saveAllWorkouts(context: Context);

    /**
     * Deletes all workouts.
     *
     * @param context Base context
     */
    fun deleteAllWorkouts(context: Context);
    // endregion: Game

    // region: Menu
    /**
     * Display dynamic UI.
     *
     * @param context Base context
     */
    fun displayDynamicUI(context: Context);

    /**
     * Show Pro Plans screen.
     *
     * @param context Base context
     */
    fun displayProPlans(context: Context);

    /**
     * Show benefits iconography.
     *
     * @param context Base context
     */
    fun displayBenefitsIconography(context: Context)

    /**
     * Display User Profile page.
     *
     * @param context Base context
     */
    fun displayUserProfile(context: Context);

    /**
     * Clears the brainteaser results.
     *
     * @param scope Coroutine Scope
     */
    fun clearBrainteaserResults(scope: CoroutineScope);
    // endregion: Menu

    // region: Manifest
    /**
     * Displays the force update failure.
     *
     * @param context Base context
     */
    fun displayForceUpdateFailed(context: Context);

    /**
     * Runs a manifest refresh.
     *
     * @param context Base context
     */
    fun refreshManifest(context: Context);

    /**
     * Run a hard refresh of the Manifest.
     *
     * @param context Base context
     */
    fun hardRefreshManifest(context: Context);

    /**
     * Loads the default Manifest.
     *
     * @param context Base context
     */
    fun loadDefaultManifest(context: Context);
    // endregion

    // region: Rate Us
    /**
     * Displays the Rate Us debug screen.
     *
     * @param context Base context
     */
    fun displayRateUsDebug(context: Context);
    // endregion

    // region: Social
    /**
     * Empties Social Caches.
     *
     * @param context Base context
     */
    fun emptySocialCache(context: Context);
    // endregion

    // region: Sale Notification
    /**
     * Displays sale debugging.
     *
     * @param context Base context
     */
    fun displaySaleDebugging(context: Context);
    // endregion

    // region: Interstitials
    /**
     * Displays the Ad inspector.
     *
     * @param context Base context
     */
    fun displayAdInspector(context: Context);

    /**
     * Displays App Lovin.
     *
     * @param context Base context
     */
    fun displayAppLovin(context: Context);

    /**
     * Tests an ad watch.
     *
     * @param context Base context
     */
    fun testAdWatch(context: Context);
    // endregion

    // region: Other
    /**
     * Open Firebase environment screen.
     *
     * @param context Base context
     */
    fun firebaseEnvironment(context: Context);

    /**
     * Shows the Analytics debugger.
     *
     * @param context Base context
     */
    fun showAnalyticsDebugger(context: Context);

    /**
     * Shows the FCM token.
     *
     * @param context Base context
     */
    fun displayFcmToken(context: Context);

    /**
     * Displays referral screen.
     *
     * @param context Base context
     */
    fun showReferral(context: Context);

    /**
     * Clear Ad Rewards counter.
     *
     * @param context Base context
     */
    fun clearAdRewardCounter(context: Context);

    /**
     * Starts FTUE
     *
     * @param context Base context
     */
    fun startFTUE(context: Context);

    /**
     * Skips FTUE
     *
     * @param activity Current activity
     */
    fun skipFTUE(activity: CoroutineScopeActivity)

    /**
     * Switches the language.
     *
     * @param context Base context
     */
    fun switchLanguage(context: Context);

    /**
     * Restarts the app.
     *
     * @param context Base context
     */
    fun restartApp(context: Context);

    /**
     * Resets the consent info.
     *
     * @param context Base context
     */
    fun resetConsentInfo(context: Context);

    /**
     * Displays the JS tutorial activity.
     *
     * @param context Base context
     */
    fun displayJSTutorialActivity(context: Context);

    /**
     * Toggles QA features.
     *
     * @param context Base context
     */
    fun toggleQAFeatures(context: Context);

    /**
     * Loads up the new billing flows.
     *
     * @param context Base context
     */
    fun displayNewBilling(context: Context);

    /**
     * Loads AB Testing Console.
     * @param context Base context
     */
    fun displayABTestingConsole(context: Context)

    /**
     * Displays a debug notification for the Dev Console.
     *
     * @param context Base context
     */
    fun showDevConsoleNotification(context: Context)

    /**
     * Opens a deeplink.
     *
     * @param context Base context
     */
    fun openDeeplink(context: Context)

    /**
     * Displays the game summary.
     *
     * @param context Base context
     */
    fun displayGameSummary(context: Context)
    // endregion

    // region: Cache
    /**
     * Clears all shared preferences.
     *
     * @param context Base context
     */
    fun clearAllSharedRef(context: Context)
    /**
     * Clears the ads refresh settings.
     *
     * @param context Base context
     */
    fun clearAdsRefreshSettings(context: Context)

    /**
     * Clears the user caches.
     *
     * @param context Base context
     */
    fun clearUserCaches(context: Context)

    /**
     * Clears cache data.
     *
     * @param context Base context
     */
    fun clearCacheData(context: Context)

    /**
     * Clears all data.
     *
     * @param context Base context
     */
    fun clearAllData(context: Context)

    /**
     * Clears whether a user has seen the DEC science article or not
     */
    fun clearDECScienceSeenFlag(context: Context)

    /**
     * Clears brainmap goal data
     */
    fun clearBrainmapGoalData(context: Context)

    /**
     * Clears the seasonal game data saved flag
     */
    fun clearSeasonalGameDataSaved(context: Context)

    /**
     * Clears the onboarding data saved flag
     */
    fun clearOnboardingDataSaved(context: Context)

    /**
     * Clears the cached family product
     */
    fun clearCachedFamilyProduct(context: Context)
    // endregion
}
