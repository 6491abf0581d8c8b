/*
 * Decides what happens before a game restart: it shows a rewarded video or upsell choice dialog,
 * or goes straight to the in-game ad screen. onCreate reads the session, identifier, category
 * color and no-ads flag from extras built by createIntent, so launching without them makes
 * requireNotNull throw. The activity result defaults to RESULT_CLOSE_DIALOG and becomes RESULT_OK
 * only once the video path is taken. The activity finishes when a fragment in its manager is
 * destroyed, on back press, or right after the video screen is started directly.
 */
package com.quamelio.peak.app.ui.advertising.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.ads.usecase.RVQuestionType
import com.quamelio.peak.app.domain.ads.usecase.ShouldAskAdsChoiceUseCase
import com.quamelio.peak.app.domain.user.usecase.IsUserNewWorkoutUseCase
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.model.advertising.service.SHRAdConsentService
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.common.games.model.game.session.SHRGameSession

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import net.lorlanor.peakalytics.enums.SHRBillingSource

import org.parceler.Parcels

/**
 * Shows the rewarded video / upsell choice before a game restart, or goes straight to the rewarded video.
 */
class RestartGameRewardedVideoOrUpsellHelperActivity : SHRBaseActivity(),
        RewardedVideoOrUpsellDialog.Listener,
        PopUpDialog.Listener {

    /**
     * RESULT_CLOSE_DIALOG is set as the default result in onCreate, so a caller can tell a plain
     * close apart from RESULT_OK.
     */
    companion object {

        const val REQUEST_CLOSE_DIALOG = 202009110
        const val RESULT_CLOSE_DIALOG = 202009111

        private const val EXTRA_GAME_SESSION = "game_session"
        private const val EXTRA_GAME_IDENTIFIER = "game_identifier"
        private const val EXTRA_GAME_CATEGORY_COLOR = "game_category_color"
        private const val EXTRA_NO_ADS_WATCH = "no_ads_watch"

        @JvmStatic
        fun createIntent(context: Context,
                         gameSession: SHRGameSession?,
                         gameIdentifier: String?,
                         @ColorInt gameCategoryColor: Int,
                         noAdsWatch:Boolean = false) : Intent =
                Intent(context, RestartGameRewardedVideoOrUpsellHelperActivity::class.java).apply {

                    // A null session or identifier leaves that extra absent, so onCreate later
                    // reads null for that field.
                    gameSession?.let { session ->
                        putExtra(EXTRA_GAME_SESSION, Parcels.wrap(session))
                    }
                    gameIdentifier?.let { identifier ->
                        putExtra(EXTRA_GAME_IDENTIFIER, identifier)
                    }

                    putExtra(EXTRA_GAME_CATEGORY_COLOR, gameCategoryColor)
                    putExtra(EXTRA_NO_ADS_WATCH, noAdsWatch)
                }
    }

    @Inject
    lateinit var isUserNewWorkoutUseCase: IsUserNewWorkoutUseCase

    @Inject
    lateinit var shouldAskAdsChoiceUseCase: ShouldAskAdsChoiceUseCase

    @Inject
    lateinit var adsConsentService: SHRAdConsentService

    /**
     * Filled from extras in onCreate; the session is forwarded to the in-game ad intent, and the
     * identifier goes into the dialog payload.
     */
    private var gameSession: SHRGameSession? = null
    private var gameIdentifier: String? = null

    @Inject
    lateinit var adController: SHRAdController

    @Inject
    lateinit var billingController: SHRBillingController

    /**
     * Kept only so a back press can dismiss the dialog; it stays null on the direct-video path.
     */
    private var dialog: RewardedVideoOrUpsellDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_rv_or_upsell)

        // Set result before showing RV / Upsell dialog
        setResult(RESULT_CLOSE_DIALOG)

        val gameCategoryColor : Int?
        with(requireNotNull(intent?.extras)) {
            // getInt gives 0 when the extra is missing, but createIntent always writes this key.
            gameCategoryColor =   getInt(EXTRA_GAME_CATEGORY_COLOR)
            gameSession = Parcels.unwrap<SHRGameSession?>(getParcelable(EXTRA_GAME_SESSION))
            gameIdentifier = getString(EXTRA_GAME_IDENTIFIER)
        }

        // getBoolean already returns false for a missing key, so the elvis only covers null
        // extras.
        val noAdWatch = intent?.extras?.getBoolean(EXTRA_NO_ADS_WATCH) ?:false

        // Observe close / dismiss dialog end
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // With recursive set to false, only fragments added directly to supportFragmentManager
            // trigger this, so dismissing the dialog fragment ends the activity.
            override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                finish()
            }
        }, false)

        // A true noAdWatch forces the dialog even when the use case says not to ask, and the same
        // flag is passed on as isPhantomFrag.
        if (shouldAskAdsChoiceUseCase.execute(RVQuestionType.RESTART) || noAdWatch) {

            val dialog = createRestartGameFragment(gameCategoryColor, noAdWatch)
            dialog.show(supportFragmentManager)
            this.dialog = dialog
        } else {
            // Without a connection the error is shown and the method returns without finishing,
            // and the result stays RESULT_CLOSE_DIALOG.
            if(!sessionManager.checkInternetConnection()){
                adController.displayNoInternetError(this)
                return
            }
            onWatchRV()
            // Finishing here is needed because no dialog fragment exists whose destruction would
            // trigger the lifecycle callback.
            finish()
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Dismissing with state loss allowed avoids a failure if state has already been saved
        // during the back press.
        closeRewardedVideoOrUpsellScreen()
    }


    private fun closeRewardedVideoOrUpsellScreen() {
        dialog?.dismissAllowingStateLoss()
        finish()
    }

    /**
     * The flag goes into one payload position and its negation into the next, so exactly one of
     * those two arguments is true.
     */
    private fun createRestartGameFragment(@ColorInt gameCategoryColor: Int?, isPhantomFrag: Boolean) =
            RewardedVideoOrUpsellDialog.createRestartGameDialog(gameCategoryColor,
                    RewardedVideoOrUpsellDialog.RewardedVideoOrUpsellDialogPayload(
                            SHRBillingSource.SHRBillingSourceUpsellOrRVRestart,
                            gameIdentifier,
                            null,
                            RVQuestionType.RESTART,
                            isPhantomFrag,
                            !isPhantomFrag)
            )

    /**
     * Every dialogType takes the same path; the activity then finishes through the
     * fragment-destroyed callback once the dialog goes away.
     */
    override fun onWatchAnRVCTA(dialogType: RewardedVideoOrUpsellDialog.RewardedVideoOrUpsellDialogType) {
        onWatchRV()
    }

    private fun onWatchRV() {
        // The result is set before the next screen starts, so a caller sees RESULT_OK on both the
        // dialog path and the direct path.
        setResult(Activity.RESULT_OK)
        startActivity(TopNavigationRouter.getInGameAdIntent(this, gameSession))
    }

    override fun onPopUpDialogClickMainButton(dialogTag: String, data: Intent) {
        when (dialogTag) {
            "somethingWentWrong" -> {
            }
            "connectionOrNetworkError" -> {
            }
        }
    }

    override fun onPopUpDialogClickAlternativeButton(dialogTag: String, data: Intent) {
        when (dialogTag) {
            "somethingWentWrong" -> {
            }
            "connectionOrNetworkError" -> {
            }
        }
    }
}
