/*
 * Gives a developer console one entry point for debug actions: opening debug screens, showing ad
 * tooling, resetting stored data, refreshing the manifest and restarting the app. Each console
 * action calls one interface method, which either starts an activity with an Intent or hands off
 * to an injected service or controller and reports the result with a short toast. The companion
 * keeps the single injected instance for static lookup, and it exposes the private
 * "devPreferences" file that the QA toggle and logout share. Random game sessions and workout
 * plans are built on demand so preview screens have real data to show.
 */
package com.quamelio.peak.app.flowcontroller.devconsole

import android.app.ActivityManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.SharedPreferences
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.text.InputType
import android.util.Log
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.applovin.sdk.AppLovinSdk
import com.quamelio.peak.app.R
import com.quamelio.peak.app.data.ads.AdsRefreshSettingsRepository
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.flowcontroller.SHRGameController
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.flowcontroller.workout.SHRWorkoutSessionController
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.advertising.IRequestVideoListener
import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData
import com.quamelio.peak.app.model.advertising.service.IAdService
import com.quamelio.peak.app.model.featured.SHRSeasonalGameService
import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.model.home.IsHomeScreenVisitedUseCase
import com.quamelio.peak.app.model.manifest.service.lowerlayer.IManifestService
import com.quamelio.peak.app.model.notification.SHRNotificationUtil
import com.quamelio.peak.app.model.onboarding.SHROnboardingController
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry
import com.quamelio.peak.app.model.workout.plan.SHRWorkoutPlanRegistry
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService
import com.quamelio.peak.app.model.workoutsummary.service.IWorkoutSummaryService
import com.quamelio.peak.app.ui.devconsole.DevABTestingActivity
import com.quamelio.peak.app.ui.devconsole.DevAnalyticsDebuggerActivity
import com.quamelio.peak.app.ui.devconsole.DevBenefitsIconographyActivity
import com.quamelio.peak.app.ui.devconsole.DevConsoleActivity
import com.quamelio.peak.app.ui.devconsole.DevDynamicUiActivity
import com.quamelio.peak.app.ui.devconsole.DevFirebaseEnvironmentActivity
import com.quamelio.peak.app.ui.devconsole.DevFirebaseTokenActivity
import com.quamelio.peak.app.ui.devconsole.DevGameSummaryActivity
import com.quamelio.peak.app.ui.devconsole.DevGamesListActivity
import com.quamelio.peak.app.ui.devconsole.DevPopUpListActivity
import com.quamelio.peak.app.ui.devconsole.DevPostGameActivity
import com.quamelio.peak.app.ui.devconsole.DevRateUsActivity
import com.quamelio.peak.app.ui.devconsole.DevSaleDebuggingActivity
import com.quamelio.peak.app.ui.devconsole.DevShowPregameActivity
import com.quamelio.peak.app.ui.devconsole.DevUserProfileActivity
import com.quamelio.peak.app.ui.devconsole.billing.DevBillingUIConfigActivity
import com.quamelio.peak.app.ui.devconsole.billing.DevProPlansListActivity
import com.quamelio.peak.app.ui.general.activity.CoroutineScopeActivity
import com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSGoalController
import com.quamelio.peak.app.ui.referral.ReferralActivity
import com.quamelio.peak.app.ui.settings.language.LanguageSwitchActivity
import com.quamelio.peak.app.ui.tutorial.SHRHtmlTutorialActivity
import com.quamelio.peak.app.ui.workoutsummary.SHRWorkoutSummarySource
import com.quamelio.peak.brainteasers.domain.usecases.ClearAllBrainteaserResultsUseCase
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.attribute.SHRGameAttribute
import com.quamelio.peak.common.games.model.game.session.SHRGameSession
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.common.util.time.TimeUtils
import com.google.android.gms.ads.MobileAds

import java.io.File
import java.util.Objects
import java.util.Random

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import net.lorlanor.peakalytics.enums.SHRGameInstructionsSource
import net.lorlanor.peakalytics.enums.SHRGamePlaySource

/**
 * Because of the singleton scope, the injector builds one instance, and init publishes it to the
 * companion so code without injection can reach it through getInstance.
 */
@Singleton
class SHRDevConsoleController @Inject constructor(
    private val context: Context,
    private val userService: IUserService,
    private val gameService: IGameService,
    private val ftueController: SHRFTUEController,
    private val workoutSummaryService: IWorkoutSummaryService,
    private val workoutPlanRegistry: SHRWorkoutPlanRegistry,
    private val workoutSessionService: IWorkoutSessionService,
    private val workoutSessionController: SHRWorkoutSessionController,
    private val manifestService: IManifestService,
    private val abTestDispatcher: IABTestingDispatcher,
    private val pbsGoalController: PBSGoalController,
    private val gameController: SHRGameController,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val workoutPlanGroupRegistry: SHRWorkoutPlanGroupRegistry,
    private val clearAllBrainteaserResultsUseCase: ClearAllBrainteaserResultsUseCase,
    private val adsRefreshSettingsRepository: AdsRefreshSettingsRepository,
    private val adService: IAdService,
    private val onboardingController: SHROnboardingController,
    private val seasonalGameService: SHRSeasonalGameService,
    private val adController: SHRAdController

) : IDevConsoleController {


    companion object {
        /**
         * Set only from init, so getInstance throws UninitializedPropertyAccessException if it is
         * called before the injector has built the controller.
         */
        private lateinit var _instance: SHRDevConsoleController

        private const val PREFERENCES_NAME = "devPreferences"

        @JvmStatic
        fun getSharedPrefs(context: Context): SharedPreferences {
            // Every caller gets the same private preferences file, so the QA toggle value and the
            // logout clear act on the same data.
            return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        }

        @JvmStatic
        fun getInstance(): SHRDevConsoleController = _instance

        const val TAG = "SHRDevConsoleController"
    }

    init {
        _instance = this
    }

    private fun toastTextShow(msg: String) {
        // Toast.show must run on the main thread, so background work such as
        // clearBrainteaserResults switches to the main dispatcher before it calls this.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    override fun displayFcmToken(context: Context) {
        val intent = DevFirebaseTokenActivity.getIntent(context)
        context.startActivity(intent)
    }

    override fun displayDynamicUI(context: Context) {
        val intent = DevDynamicUiActivity.getIntent(context)
        context.startActivity(intent)
    }

    override fun displayForceUpdateFailed(context: Context) {
        val exit = ResUtils.getStringResource(context, R.string.force_update_exit)
        val update = ResUtils.getStringResource(context, R.string.update_button)
        val forceUpdateTitle = ResUtils.getStringResource(context, R.string.force_update_failed)
        val forceUpdateMessage = ResUtils.getStringResource(context, R.string.force_update_error_message)
        // The dialog is built on the caller's context rather than the injected one, because an
        // AlertDialog needs an activity window to attach to.
        val builder = AlertDialog.Builder(context)
        builder.setTitle(forceUpdateTitle)
        // setCancelable(false) keeps back presses and outside taps from dismissing it, so the user
        // has to pick one of the two buttons.
        builder.setMessage(forceUpdateMessage).setCancelable(false).setPositiveButton(update) { _, _ ->
            val intent = Intent(Intent.ACTION_VIEW)
            // ACTION_VIEW with a market URI asks the system to open the app's store listing, and
            // any installed store app that handles the scheme can answer it.
            intent.data = Uri.parse("market://details?id=com.quamelio.peak.app")
            context.startActivity(intent)
        }.setNegativeButton(exit) { _, _ -> toastTextShow(exit) }

        val dialog = builder.create()
        dialog.show()
    }

    override fun firebaseEnvironment(context: Context) {
        val intent = DevFirebaseEnvironmentActivity.getIntent(context)
        context.startActivity(intent)
    }

    override fun displayUserProfile(context: Context) {
        val intent = DevUserProfileActivity.getIntent(context)
        context.startActivity(intent)
    }

    override fun displayProPlans(context: Context) {
        val intent = DevProPlansListActivity.getIntent(context)
        context.startActivity(intent)
    }

    override fun displayNewBilling(context: Context) {
        val intent = DevBillingUIConfigActivity.getIntent(context)
        context.startActivity(intent)
    }

    override fun testAdWatch(context: Context) {
        // The cast throws ClassCastException unless the caller passes an activity. The listener
        // only logs each callback, so a load failure or a granted reward shows up in logcat alone.
        adController.requestVideo((context as AppCompatActivity),
            object : IRequestVideoListener {
                override fun onAdFailedLoading() {
                    Log.d(TAG, "onAdFailedLoading")
                }

                override fun grantReward(
                    activityId: String?,
                    requestData: RewardedVideoData,
                    viewPosition: IntArray?
                ) {
                    Log.d(TAG, "grantReward")
                }

            }, RewardedVideoData.Builder("").screen("develop console").build()
        )
    }

    override fun switchLanguage(context: Context) {
        val intent = LanguageSwitchActivity.getIntent(context)
        context.startActivity(intent)
    }

    override fun playGame(context: Context) {
        val intent = DevGamesListActivity.getIntent(context)
        // With CLEAR_TOP, if the games list is already in the task, the activities above it are
        // finished and that screen comes forward, so repeated taps do not stack copies.
        intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

    override fun displayPostGame(context: Context) {
        val intent = DevPostGameActivity.getIntent(context)
        intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

    override fun displayPreGame(context: Context) {
        // When the game service returns null or an empty list, no session is built and nothing
        // opens, without any message.
        buildRandomGameSession()?.let { gameSession ->
            context.startActivity(
                DevShowPregameActivity.getIntent(context, gameSession, null)
                    .addFlags(FLAG_ACTIVITY_CLEAR_TOP)
            )
        }
    }

    override fun displayGameSummary(context: Context) {
        buildRandomGameSession()?.let { gameSession ->
            context.startActivity(
                DevGameSummaryActivity.getIntent(context, gameSession)
                    .addFlags(FLAG_ACTIVITY_CLEAR_TOP)
            )
        }
    }

    override fun displayWorkoutActivity(context: Context) {
        val intent =
            workoutSessionController.getWorkoutOverviewIntent(context, getRandomWorkoutPlanId())
        intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

    override fun displayAppLovin(context: Context) {
        AppLovinSdk.getInstance(context).showMediationDebugger()
    }

    override fun displayAdInspector(context: Context) {
        MobileAds.openAdInspector(context) {
        }
    }

    override fun resetConsentInfo(context: Context) {
        adService.resetConsentInfo()
    }

    override fun displayABTestingConsole(context: Context) {
        val intent = DevABTestingActivity.getIntent(context)
        // SINGLE_TOP together with CLEAR_TOP hands the intent to the existing instance through
        // onNewIntent instead of recreating it.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        context.startActivity(intent)
    }

    override fun startFTUE(context: Context) =
        context.startActivity(TopNavigationRouter.getFtueIntroActivity(context))

    override fun showReferral(context: Context) {
        val intent = Intent(context, ReferralActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        context.startActivity(intent)
    }

    override fun showAnalyticsDebugger(context: Context) {
        val intent = DevAnalyticsDebuggerActivity.getIntent(context)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        context.startActivity(intent)
    }

    override fun displayWorkoutSummary(context: Context) {
        workoutSummaryService.displayWorkoutSummary(
            context,
            SHRWorkoutSummarySource.DEV_CONSOLE,
            true
        )
    }

    override fun emptySocialCache(context: Context) {
        toastTextShow("Friends and their scores will be reloaded!")
    }

    override fun skipFTUE(activity: CoroutineScopeActivity) {
        ftueController.skipFTUE(activity)
    }

    override fun deleteTodaysWorkouts(context: Context) {
        // The plan group for today is cleared before today's sessions are deleted, and both use
        // the same day id from TimeUtils.
        workoutPlanGroupRegistry.clearPlanGroup(TimeUtils.getTodayId())
        // The toast shows the count returned by deleteSessions, for example "3 workouts deleted"
        // when three sessions existed for today.
        toastTextShow("" + workoutSessionService.deleteSessions(TimeUtils.getTodayId()) + " workouts deleted")
    }

    override fun deleteAllWorkouts(context: Context) {
        workoutPlanGroupRegistry.clearPlanGroupAll()
        workoutSessionService.deleteAllSessions()
        // The user's completed-workout counter is set back to zero so it matches the now empty
        // session history.
        userService.user.nbWorkoutDone = 0
        toastTextShow("All workouts deleted")
    }

    override fun saveAllWorkouts(context: Context) {
        workoutSessionService.saveAllSessions()
        toastTextShow("All workouts saved")
    }

    override fun refreshManifest(context: Context) {
        toastTextShow("Refreshing manifest")
        // The static AsyncTask.execute runs the Runnable off the main thread on AsyncTask's
        // default serial executor, so the manifest request is issued before the A/B providers
        // refresh. The toast is shown first because it has to run on the main thread.
        AsyncTask.execute {
            manifestService.sendManifestRefreshRequest(context, true)
            abTestDispatcher.refreshABTestProviders(context)
        }
    }

    override fun hardRefreshManifest(context: Context) {
        // The in-memory manifest is unloaded before the cached copy is deleted. The refresh only
        // starts when deletion reports success, so a failed delete ends here with no toast.
        manifestService.unloadManifest()
        if (manifestService.deleteCachedManifest()) {
            toastTextShow("Manifest cache deleted, refreshing manifest")
            AsyncTask.execute {
                manifestService.sendManifestRefreshRequest(context, true)
                abTestDispatcher.refreshABTestProviders(context)
            }
        }
    }

    override fun loadDefaultManifest(context: Context) {
        // The order is delete cache, unload, then load the bundled default, so the next launch
        // does not read the cached manifest back again.
        manifestService.deleteCachedManifest()
        manifestService.unloadManifest()
        manifestService.loadDefaultManifest()
        toastTextShow("Load default Manifest")
    }


    override fun displayJSTutorialActivity(context: Context) {
        // Only games carrying the HTML tutorial attribute are candidates, and when none exist the
        // method does nothing.
        val gameSession = buildRandomGameSession(SHRGameAttribute.HTML_TUTORIAL)
        if (gameSession != null) {
            context.startActivity(
                SHRHtmlTutorialActivity.getIntent(
                    context, gameSession,
                    SHRGameInstructionsSource.SHRGameInstructionsSourcePreGame.value
                )
            )
        }
    }

    override fun clearAllData(context: Context) {
        // requireNonNull throws NullPointerException if the system returns no ActivityManager.
        // clearApplicationUserData wipes all of this app's data and stops its process, so nothing
        // after it in the app keeps running.
        val am = Objects.requireNonNull(
            context
                .getSystemService(Context.ACTIVITY_SERVICE)
        ) as ActivityManager
        am.clearApplicationUserData()
    }


    override fun clearAllSharedRef(context: Context) {
        // The shared_prefs directory is found as a sibling of filesDir inside the app's data
        // directory.
        val applicationDir = context.filesDir.parentFile.absolutePath
        val root = applicationDir + File.separator + "shared_prefs"

        val spDirectory = File(root)
        // listFiles returns null when the directory is missing, so the loop is skipped and the
        // toast reports 0.
        val files = spDirectory.listFiles()
        // nameWithoutExtension turns a file such as devPreferences.xml into devPreferences, the
        // name getSharedPreferences expects. Each file is then emptied with an asynchronous apply.
        files?.forEach { file: File ->
            context.getSharedPreferences(file.nameWithoutExtension, Context.MODE_PRIVATE).edit()
                .clear().apply()
        }

        // The directory is listed again after the clear calls, and the toast reports how many
        // files that listing holds.
        toastTextShow("${spDirectory.listFiles()?.size ?: 0} files deleted!")
    }

    override fun clearAdsRefreshSettings(context: Context) {
        // The stored refresh settings are cleared first, and then the ad service is told through
        // onCleared.
        adsRefreshSettingsRepository.clear()
        adService.onCleared()
        toastTextShow("cleared ads refresh settings")
    }

    override fun clearAdRewardCounter(context: Context) {
        adService.deleteAdRewardCounter()
        toastTextShow("cleared ad reward counter")
    }

    override fun clearCachedFamilyProduct(context: Context) {
        // Only the preferences file named productFamilyCache is emptied, and other preference
        // files are left as they are.
        context.getSharedPreferences("productFamilyCache", Context.MODE_PRIVATE).edit().clear()
            .apply()
        toastTextShow("cleared cached family product")
    }

    override fun clearUserCaches(context: Context) {
        IsHomeScreenVisitedUseCase.clearSavedData(context, userService)
        toastTextShow("cleared user cache")
    }

    override fun clearOnboardingDataSaved(context: Context) {
        onboardingController.clearAll()
    }

    override fun clearSeasonalGameDataSaved(context: Context) {
        seasonalGameService.clearAll()
    }

    override fun clearCacheData(context: Context) {
        // deleteRecursively removes the cache directory itself along with its contents, and its
        // boolean result is not checked.
        context.cacheDir.deleteRecursively()
        toastTextShow("Cleared cache dir!")
    }

    override fun clearBrainmapGoalData(context: Context) {
        pbsGoalController.clearData()
        toastTextShow("All brainmap goal data successfully deleted!")
    }


    override fun showPopUpList(context: Context) {
        context.startActivity(Intent(context, DevPopUpListActivity::class.java))
    }

    override fun openDeeplink(context: Context) {
        // TYPE_TEXT_VARIATION_URI shows a URL-friendly keyboard, and the field starts with the
        // developer deeplink scheme from resources so only the path needs typing.
        val editText = EditText(context).apply {
            inputType = InputType.TYPE_TEXT_VARIATION_URI
            setText(R.string.developer_deeplink_scheme)
        }

        val dialog = AlertDialog.Builder(context)
            .setView(editText)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val url = editText.getText().toString()
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                context.startActivity(intent)
            }
            .setNegativeButton(android.R.string.cancel, null)

        dialog.create().show()
    }

    override fun clearDECScienceSeenFlag(context: Context) {
        // DEC is passed as the game id, and the shared helper resets that game's info-screen seen
        // flag and reports the result.
        clearGameInfoScreenSeenFlag(context, "DEC")
    }


    override fun displayBenefitsIconography(context: Context) {
        context.startActivity(
            Intent(
                context,
                DevBenefitsIconographyActivity::class.java
            )
        )
    }

    private fun clearGameInfoScreenSeenFlag(context: Context, gameID: String) {
        // The boolean result chooses between the success and error string resources, and both are
        // formatted with the game id, so the toast names the game either way.
        val clearInfoFlagResult = gameController.resetGameInfoScreenSeenFlag(context, gameID)
        val resultText = if (clearInfoFlagResult) {
            ResUtils.getStringResource(
                context, R.string.clear_game_info_screen_seen_flag_success, gameID
            )
        } else {
            ResUtils.getStringResource(
                context, R.string.clear_game_info_screen_seen_flag_error, gameID
            )
        }

        toastTextShow(resultText)
    }

    override fun restartApp(context: Context) {
        // The application context is used so the launch does not depend on an activity that is
        // about to die with the process.
        val context = context.applicationContext
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // makeRestartActivityTask builds an intent that clears the task and starts the launcher
        // activity of the package as its new root.
        val mainIntent = Intent.makeRestartActivityTask(intent?.component)
        context.startActivity(mainIntent)
        // The process is ended right after the start request, so the app comes back in a fresh
        // process with its in-memory state reset.
        Runtime.getRuntime().exit(0)
    }


    /**
     * Draws only from games with the attribute, so it returns null when no such game is in the
     * list.
     */
    private fun buildRandomGameSession(attribute: SHRGameAttribute): SHRGameSession? {
        // The safe call makes null entries give null rather than true, so the filter drops nulls
        // as well as games without the attribute.
        val games = gameService.allGames()?.filter { it?.checkAttribute(attribute) == true }
        if (games != null && games.isNotEmpty()) {
            val random = Random()
            var game: SHRGame?
            do {
                // Every element of games passed the filter above, so the first draw already has
                // the attribute and the loop stops after one pass.
                game = games[random.nextInt(games.size)]
                if (!game!!.checkAttribute(attribute)) {
                    // If game does not have this attribute, then look for another game
                    game = null
                }
            } while (game == null)
            val gameSession = gameService.createGameSession(game)
            // Tagging the session with the dev play source lets later code tell console sessions
            // from real play.
            gameSession.source = SHRGamePlaySource.SHRGamePlaySourceDev
            return gameSession
        }
        return null
    }

    private fun buildRandomGameSession(): SHRGameSession? {
        val games = gameService.allGames()
        if (games != null && games.isNotEmpty()) {
            val random = Random()
            // nextInt(size) gives an index from 0 to size minus 1. With 5 games it returns 0 to 4,
            // and each game is equally likely.
            val game = games[random.nextInt(games.size)]
            val gameSession = gameService.createGameSession(game)
            gameSession.source = SHRGamePlaySource.SHRGamePlaySourceDev
            return gameSession
        }
        return null
    }

    private fun getRandomWorkoutPlanId(): String {
        val workoutPlans = workoutPlanRegistry.workoutPlans
        val random = Random()
        // An empty registry makes nextInt(0) throw IllegalArgumentException, because this method
        // has no empty check like the game helpers do.
        val workoutPlan = workoutPlans[random.nextInt(workoutPlans.size)]
        return workoutPlan.id
    }

    override fun showDevConsoleNotification(context: Context) {
        // Nothing is posted unless dev mode is on, so a normal user never sees the console
        // shortcut.
        if (DevMode.isEnabled(context)) {
            val intent = Intent(context, DevConsoleActivity::class.java)
            val mNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channelId = "com.quamelio.peak.app.notifications"
            // Notification channels exist only from API 26, so the channel is set up only there.
            // Older versions ignore the channel id on the builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                SHRNotificationUtil.setupNotificationChannel(
                    context,
                    channelId,
                    0,
                    0
                )
            }
            val mBuilder =
                NotificationCompat.Builder(context, channelId)
                    .setSmallIcon(R.drawable.ic_icon_notification)
                    .setContentTitle(
                        ResUtils.getStringResource(
                            context,
                            R.string.developer_console
                        )
                    )
                    .setColor(ContextCompat.getColor(context, R.color.peak_blue_default))
                    .setChannelId(channelId)
                    .setPriority(SHRNotificationUtil.getNotificationPriority(channelId))
                    .setOnlyAlertOnce(true)
                    .setAutoCancel(false)
            // FLAG_IMMUTABLE is required when targeting API 31 and above. FLAG_UPDATE_CURRENT with
            // request code 0 reuses the same pending intent and updates it in place.
            val resultPendingIntent = PendingIntent.getActivity(
                context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or
                        PendingIntent.FLAG_IMMUTABLE
            )
            mBuilder.setContentIntent(resultPendingIntent)
            // The fixed id 200 means each call replaces the same notification. With
            // setOnlyAlertOnce, a replacement does not sound or vibrate again, and
            // setAutoCancel(false) keeps the notification after it is tapped.
            mNotificationManager.notify(200, mBuilder.build())
        }
    }

    override fun toggleQAFeatures(context: Context) {
        // The current value is read with a default of false and then negated, so the first toggle
        // turns is_dev_mode on and the next turns it off.
        getSharedPrefs(context).edit()
            .putBoolean("is_dev_mode", !getSharedPrefs(context).getBoolean("is_dev_mode", false))
            .apply()
    }

    fun handleLogout() {
        // Clearing the whole devPreferences file on logout also resets is_dev_mode to its default
        // of false.
        getSharedPrefs(context).edit().clear().apply()
    }

    override fun clearBrainteaserResults(scope: CoroutineScope) {
        // The clear runs on the IO dispatcher and the toast on main. Cancelling the caller's scope
        // stops the work, and then no toast is shown.
        scope.launch(coroutineDispatcherProvider.io) {
            clearAllBrainteaserResultsUseCase.execute()
            withContext(coroutineDispatcherProvider.main) {
                toastTextShow("All Quiz Results cleared out!")
            }
        }
    }

    override fun displaySaleDebugging(context: Context) {
        val intent = DevSaleDebuggingActivity.getIntent(context)
        context.startActivity(intent)
    }

    override fun displayRateUsDebug(context: Context) {
        val intent = DevRateUsActivity.getIntent(context)
        context.startActivity(intent)
    }

}
