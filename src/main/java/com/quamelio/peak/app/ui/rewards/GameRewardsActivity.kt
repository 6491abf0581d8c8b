/*
 * Shows the post-game rewards screen for one finished game session, then hands off to the game
 * summary screen. onCreate reads the session and its events from intent extras and builds a
 * GameRewardsModel through GameRewardsUtils. It then records rate-us moments from the latest
 * scorecard and stored BPI, and lays out one of three score views chosen by the model's
 * yourScoreType. Each view fills its widgets from the shared model and starts a matching
 * GameRewardsAnimation. The single-score view moves on by itself after a timer, while the other
 * views wait for a tap.
 */
package com.quamelio.peak.app.ui.rewards

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import com.quamelio.peak.app.R
import com.quamelio.peak.app.databinding.ActivityGameRewardsBinding
import com.quamelio.peak.app.databinding.RowSocialFeedsFriendsBinding
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.flowcontroller.rateus.RateUsBadMomentTracker
import com.quamelio.peak.app.model.dailydata.ppi.ISHRPPIService
import com.quamelio.peak.app.model.event.SHRGameEvent
import com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService
import com.quamelio.peak.app.model.rank.SHRGameRankStatus
import com.quamelio.peak.app.ui.gameloop.pregame.ranks.RanksProgressionActivity
import com.quamelio.peak.app.ui.general.activity.BaseBindingActivity
import com.quamelio.peak.common.android.util.extensions.ParcelableUtils
import com.quamelio.peak.common.android.util.extensions.getParcel
import com.quamelio.peak.common.android.util.extensions.hide
import com.quamelio.peak.common.android.util.extensions.inflateLayout
import com.quamelio.peak.common.android.util.extensions.invisible
import com.quamelio.peak.common.android.util.extensions.show
import com.quamelio.peak.common.games.model.game.session.SHRGameSession
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.ui.components.util.image.base.load
import com.safedk.android.utils.Logger
import java.util.Timer
import javax.inject.Inject

class GameRewardsActivity : BaseBindingActivity<ActivityGameRewardsBinding>(ActivityGameRewardsBinding::inflate) {

	@Inject
	lateinit var scoreCardService: ISHRGameScoreCardService
	@Inject
	lateinit var ppiService: ISHRPPIService
	@Inject
	lateinit var gameRewardsUtils: GameRewardsUtils
	@Inject
	lateinit var gameRewardsAnimation: GameRewardsAnimation
	@Inject
	lateinit var rateUsBadMomentTracker: RateUsBadMomentTracker

	/**
	 * Null when the session extra is absent, and in that case no UI, listeners or rate-us checks
	 * are set up.
	 */
	private var gameSession: SHRGameSession? = null
	private var gameEvents: List<SHRGameEvent> = emptyList()
	/**
	 * Assigned only inside onCreate's session branch, and every display method reads it, so none
	 * of them may run before that assignment.
	 */
	private lateinit var gameRewardsModel: GameRewardsModel
	/**
	 * Kept so onDestroy can cancel the pending auto-advance; it is set only by the single-score
	 * path.
	 */
	private var displayScoreTimer: Timer? = null

	override fun shouldShowPendingRateUsTrigger(): Boolean = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		gameSession = getParcel(EXTRA_GAME_SESSION)
		// A missing events extra becomes an empty list, so the model is always built with a
		// non-null list.
		gameEvents = getParcel(EXTRA_GAME_EVENTS) ?: emptyList()

		// The model must be built first, because the rate-us check, setUi and setClickListeners
		// all run after it and read it.
		gameSession?.also {
			gameRewardsModel = gameRewardsUtils.generateGameRewardsModel(it, gameEvents)
			checkAndScheduleRateUsMoment()
			setUi()
			setClickListeners()
		}

		// Insets are applied whether or not a session was found.
		findViewById<View>(R.id.game_rewards_parent_constraint).also { contentView ->
			setupWindowInsets(contentView, contentView)
		}
	}

	private fun setUi() {
		binding.gameRewardsContinueButton.apply {
			setBackgroundResource(gameRewardsModel.buttonBackground)
		}

		when (gameRewardsModel.yourScoreType) {
			YourScoreType.SINGLE -> displaySingleScore()
			YourScoreType.HIGHLIGHT -> displayScoreHighlight()
			YourScoreType.MULTIPLE -> displayScoreMultiple()
		}
	}

	private fun displaySingleScore() {
		binding.gameRewardsContinueButton.hide()
		binding.yourScoreConstraintLayout.show()
		binding.gameRewardsScoreLabelTextView.apply {
			setTextColor(gameRewardsModel.categoryColor)
		}
		binding.gameRewardsScoreNumberTextView.apply {
			text = gameRewardsModel.score
		}

		gameRewardsAnimation.animateSingleScore(binding)

		// java.util.Timer runs its task on its own background thread, so navigation is posted back
		// with runOnUiThread. The finishing/destroyed check stops navigation if the screen went
		// away before the 1500 ms delay ended.
		displayScoreTimer = Timer().also { timer ->
			timer.schedule(object : java.util.TimerTask() {
				override fun run() {
					runOnUiThread {
						if (!isFinishing && !isDestroyed) {
							startGameSummaryActivity()
						}
					}
				}
			}, DISPLAY_YOUR_SCORE_MILLIS)
		}
	}

	override fun onDestroy() {
		// Cancelling before super.onDestroy drops a pending auto-advance; on the non-single paths
		// the timer is null and nothing happens.
		displayScoreTimer?.cancel()
		displayScoreTimer = null
		super.onDestroy()
	}

	private fun displayScoreHighlight() {
		binding.gameRewardsHighlightInclude.also { highlightBinding ->
			highlightBinding.gameRewardsHighlightConstraint.show()

			highlightBinding.highlightScoreValueTextView.setTextColor(gameRewardsModel.categoryColor)
			highlightBinding.highlightScoreLabelTwoTextView.setTextColor(gameRewardsModel.categoryColor)

			// A best score shows only the score and hides the second column. Otherwise the rank-up
			// layout shows the rank as the main value and the score beside it, and the whole
			// screen opens the ranks progression screen when tapped.
			if (gameRewardsModel.isBestScore) {
				highlightBinding.highlightScoreValueTextView.text = gameRewardsModel.score
				highlightBinding.highlightScoreTwoConstraint.hide()
				highlightBinding.highlightDividerView.invisible()
			} else {
				highlightBinding.highlightRankUpArrowImageView.show()
				highlightBinding.highlightLabelTextView.text = "${getString(R.string.rankup_text)}!"
				highlightBinding.highlightScoreLabelTextView.text = getString(R.string.gamesummary_event_rankup_title)
				highlightBinding.highlightScoreValueTextView.text = gameRewardsModel.rank
				highlightBinding.highlightScoreValueTwoTextView.text = gameRewardsModel.score
				highlightBinding.highlightScoreValueInfoImageView.show()
				highlightBinding.highlightScoreValueInfoImageView.setColorFilter(gameRewardsModel.categoryColor)
				gameRewardsModel.rankIcon?.also { rankIcon ->
					highlightBinding.highlightIconImageView.setImageResource(rankIcon)
				}
				binding.gameRewardsParentConstraint.setOnClickListener {
					startGameInfoActivity()
				}
			}
		}

		// The animation is told which of the two layouts was filled so it can animate the matching
		// views.
		gameRewardsAnimation.animateScoreHighlight(binding, gameRewardsModel.isBestScore)
	}

	private fun displayScoreMultiple() {
		binding.gameRewardsHighlightTwoInclude.also { highlightTwoBinding ->
			highlightTwoBinding.gameRewardsHighlightConstraint.show()
			highlightTwoBinding.highlightLabelTextViewTwo.setTextColor(gameRewardsModel.categoryColor)
			highlightTwoBinding.highlightScoreValueTextViewTwo.text = gameRewardsModel.score

			// The best-score and rank-up sections are checked separately, so both, either or
			// neither may be shown.
			if (gameRewardsModel.isBestScore) {
				highlightTwoBinding.highlightBestScoreConstraint.show()
				highlightTwoBinding.highlightBestScoreLableTextView.setTextColor(gameRewardsModel.categoryColor)
				highlightTwoBinding.highlightBestScoreValueTextView.text = gameRewardsModel.score
			}

			if (gameRewardsModel.isRankUp) {
				highlightTwoBinding.highlightRankUpConstraint.show()
				highlightTwoBinding.highlightRankUpLableTextView.setTextColor(gameRewardsModel.categoryColor)
				highlightTwoBinding.highlightRankUpValueTextView.text = gameRewardsModel.rank
				highlightTwoBinding.highlightRankUpInfoImageView.setColorFilter(gameRewardsModel.categoryColor)
				gameRewardsModel.rankIcon?.also { rankIcon ->
					highlightTwoBinding.highlightRankUpIconImageView.setImageResource(rankIcon)
				}
			}

			// Posting waits for a layout pass, so the measured heights reflect the sections just
			// shown. For example, 120 and 80 px sections give a 200 px bottom space.
			highlightTwoBinding.gameRewardsHighlightConstraint.post {
				val bestScoreHeight = highlightTwoBinding.highlightBestScoreConstraint.measuredHeight
				val rankUpHeight = highlightTwoBinding.highlightRankUpConstraint.measuredHeight
				highlightTwoBinding.highlightTwoBottomSpace.layoutParams.height = bestScoreHeight + rankUpHeight
				highlightTwoBinding.highlightTwoBottomSpace.requestLayout()
			}
		}

		// With social feeds the animation is started later, inside displayScoreSocialFeeds' posted
		// block, after the rows are added and sized. Without them it starts at once.
		if (gameRewardsModel.isSocialFeedsAvailable) {
			displayScoreSocialFeeds()
		} else {
			gameRewardsAnimation.animateScoreMultiple(binding, gameRewardsModel)
		}
	}

	private fun displayScoreSocialFeeds() {
		binding.gameRewardsHighlightTwoInclude.gameRewardsSocialFeedsInclude.also { socialFeedsBinding ->
			socialFeedsBinding.socialFeedsConstraint.show()
			socialFeedsBinding.socialFeedsLabelTextView.setTextColor(gameRewardsModel.categoryColor)

			// One inflated row per feed entry; an empty list still shows the section label with no
			// rows.
			gameRewardsModel.socialFeeds.forEach { socialFeedsModel ->
				inflateLayout(RowSocialFeedsFriendsBinding::inflate).also { rowSocialFeedsFriendsBinding ->
					rowSocialFeedsFriendsBinding.socialFeedsDescriptionTextView.text = socialFeedsModel.description
					rowSocialFeedsFriendsBinding.socialFeedsAvatarImageView.load(socialFeedsModel.avatarIcon)
					socialFeedsBinding.socialFeedsLinearLayout.addView(rowSocialFeedsFriendsBinding.root)
				}
			}

			// After layout, the scroll view's global visible rect gives its on-screen height, and
			// the bottom space is set to it. A scroll view taller than that is clamped, e.g. 900
			// px content with 600 px visible becomes 600 px.
			socialFeedsBinding.socialFeedsLinearLayout.post {
				val parentRect = Rect().also {
					socialFeedsBinding.socialFeedsScrollView.getGlobalVisibleRect(it)
				}
				socialFeedsBinding.socialFeedsBottomSpace.layoutParams.height = parentRect.height()
				socialFeedsBinding.socialFeedsBottomSpace.requestLayout()

				if (socialFeedsBinding.socialFeedsScrollView.height > parentRect.height()) {
					socialFeedsBinding.socialFeedsScrollView.layoutParams.height = parentRect.height()
					socialFeedsBinding.socialFeedsScrollView.requestLayout()
				}

				gameRewardsAnimation.animateScoreMultiple(binding, gameRewardsModel)
			}
		}
	}

	/**
	 * Both listeners are set for every layout type; the rank-up info icon belongs to the
	 * multiple-score layout.
	 */
	private fun setClickListeners() {
		binding.gameRewardsContinueButton.setOnClickListener {
			startGameSummaryActivity()
		}

		binding.gameRewardsHighlightTwoInclude.highlightRankUpInfoImageView.setOnClickListener {
			startGameInfoActivity()
		}
	}

	private fun startGameSummaryActivity() {
		TopNavigationRouter.getGameSummaryIntent(this, gameSession).also {
			// CLEAR_TOP with SINGLE_TOP brings an existing summary screen in the task to the front
			// instead of stacking a new one. finish then removes this screen so Back does not
			// return to it.
			it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
			safedk_GameRewardsActivity_startActivity(this, it)
		}
		overridePendingTransition(
			com.quamelio.peak.ui.components.R.anim.activity_transition_fade_in,
			com.quamelio.peak.ui.components.R.anim.activity_transition_fade_out
		)
		finish()
	}

	/**
	 * A null scorecard or rank status goes to the BPI branch. A rank-down is recorded first and
	 * then also goes through the BPI comparison, because only a rank-up skips that comparison.
	 */
	private fun checkAndScheduleRateUsMoment() {
		val rankStatus = scoreCardService.mostRecentScoreCard?.rankStatus
		PeakLog.debug(RATE_US_TAG, message = "RateUs GameRewards: rankStatus=$rankStatus")
		if (rankStatus == SHRGameRankStatus.JUST_RANKED_DOWN) {
			PeakLog.debug(RATE_US_TAG, message = "RateUs GameRewards: rank down → recording bad moment")
			rateUsBadMomentTracker.recordRankDown()
		}
		when {
			rankStatus == SHRGameRankStatus.JUST_RANKED_UP -> {
				PeakLog.debug(RATE_US_TAG, message = "RateUs GameRewards: rank up → scheduling RANK_UP trigger")
				rateUsController.scheduleTrigger("rank_up")
			}
			else -> {
				val currentBPI = ppiService.getCurrentPPI().value
				// The stored value is read before the current one is saved, so the comparison
				// below uses the previous game's BPI.
				val storedBPI = rateUsController.getStoredBpiScore()
				PeakLog.debug(RATE_US_TAG, message = "RateUs GameRewards: currentBPI=$currentBPI, storedBPI=$storedBPI")
				rateUsController.storeBpiScore(currentBPI)
				// A stored BPI of 0 never schedules a trigger: e.g. stored 0 and current 500 falls
				// through to the unchanged branch. Stored 600 and current 550 records a negative
				// moment.
				if (currentBPI > storedBPI && storedBPI > 0) {
					PeakLog.debug(RATE_US_TAG, message = "RateUs GameRewards: BPI increased → scheduling PBS_HIGH trigger")
					rateUsController.scheduleTrigger("pbs_high")
				} else if (currentBPI < storedBPI) {
					PeakLog.debug(RATE_US_TAG, message = "RateUs GameRewards: BPI decreased → recording bad moment")
					rateUsBadMomentTracker.recordNegativePbs()
				} else {
					PeakLog.debug(RATE_US_TAG, message = "RateUs GameRewards: BPI unchanged, no moment recorded")
				}
			}
		}
	}

	/**
	 * Opens the ranks progression screen for the session's game.
	 */
	private fun startGameInfoActivity() {
		safedk_GameRewardsActivity_startActivity(
			this,
			RanksProgressionActivity.getIntent(this, gameSession?.game!!)
		)
	}

	companion object {
		/**
		 * Extra keys shared by getIntent and onCreate; the values are parcels made by
		 * ParcelableUtils and read back with getParcel.
		 */
		const val EXTRA_GAME_SESSION = "EXTRA_GAME_SESSION"
		const val EXTRA_GAME_EVENTS = "EXTRA_GAME_EVENTS"
		private const val RATE_US_TAG = "RateUsController"
		/**
		 * Delay in milliseconds before the single-score view moves on to the game summary.
		 */
		const val DISPLAY_YOUR_SCORE_MILLIS = 1500L

		/**
		 * Both the session and the event list are turned into parcels before being put on the
		 * intent, matching what onCreate reads with getParcel.
		 */
		fun getIntent(context: Context, gameSession: SHRGameSession, gameEvents: List<SHRGameEvent>): Intent {
			return Intent(context, GameRewardsActivity::class.java)
				.putExtra(EXTRA_GAME_SESSION, ParcelableUtils.toParcel(gameSession))
				.putExtra(EXTRA_GAME_EVENTS, ParcelableUtils.toParcel(gameEvents))
		}

		// Logs the call, then starts the activity unless the intent is null
		@JvmStatic
		fun safedk_GameRewardsActivity_startActivity(activity: GameRewardsActivity, intent: Intent?) {
			Logger.d("SafeDK-Special|SafeDK: Call> Lcom/quamelio/peak/app/ui/rewards/GameRewardsActivity;->startActivity(Landroid/content/Intent;)V")
			if (intent == null) {
				return
			}
			activity.startActivity(intent)
		}
	}
}
