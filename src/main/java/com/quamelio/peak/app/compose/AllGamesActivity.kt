/*
 * Shows the all-games fragment inside a bottom-navigation screen and preloads a rewarded ad each
 * time the screen resumes. getIntent puts the chosen games list source into the intent. onCreate
 * adds the fragment only on first creation and gives it a boolean argument based on the current
 * user. The two ad listener callbacks only write debug logs.
 */
package com.quamelio.peak.app.compose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.advertising.IRequestVideoListener
import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData
import com.quamelio.peak.app.ui.games.GamesListSource
import com.quamelio.peak.app.ui.general.activity.SHRBottomNavBarActivity
import javax.inject.Inject

class AllGamesActivity : SHRBottomNavBarActivity(), IRequestVideoListener {

    companion object {
        /**
         * Extra key under which getIntent stores the GamesListSource.
         */
        private const val SOURCE_KEY = "SourceKey"
        /**
         * Argument key for the boolean that onCreate hands to the fragment.
         */
        private const val ARG_SHOW_ADVANCED_TRAINING_TAB = "showAdvancedTrainingTab"

        @JvmStatic
        fun getIntent(context: Context, source: GamesListSource): Intent {
            val intent = Intent(context, AllGamesActivity::class.java)
            intent.putExtra(SOURCE_KEY, source)
            return intent
        }
    }

    /**
     * Injected field; it is lateinit, so reading it before injection throws, and onResume reads
     * it.
     */
    @Inject
    lateinit var adController: SHRAdController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_games)

        // On recreation the fragment manager restores the earlier fragment, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add(
                    R.id.fragment_container_view,
                    (Class.forName("com.quamelio.peak.ui.feature.allgames.AllGamesFragment").getDeclaredConstructor().newInstance() as Fragment).apply {
                        arguments = Bundle().apply {
                            putBoolean(
                                ARG_SHOW_ADVANCED_TRAINING_TAB,
                                userService.user.isAnagenixUser.not()
                            )
                        }
                    }
                )
            }
        }
    }

    override fun getMenuItemId() = R.id.action_games_list

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so each return to the screen asks for another preload, with
        // this activity passed as both the activity and the listener.
        adController.preloadRewardedAd(this, this, RewardedVideoData.Builder("").screen("generic ad").build())
    }

    /**
     * Both listener callbacks only log under the BaseActivity tag.
     */
    override fun onAdFailedLoading() {
        Log.d("BaseActivity", "onAdFailedLoading")
    }

    override fun grantReward(activityId: String?, requestData: RewardedVideoData, viewPosition: IntArray?) {
        Log.d("BaseActivity", "grantReward")
    }

}
