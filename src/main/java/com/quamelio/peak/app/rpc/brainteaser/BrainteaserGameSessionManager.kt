/*
 * Records a finished brainteaser session locally and then pushes queued changes to the backend.
 * One empty result object is shared by the scorecard service and the game service, which both
 * update from the session. The PPI value and the history entry are then updated. After the server
 * post, analytics are sent once the queue post reports back.
 */
package com.quamelio.peak.app.rpc.brainteaser

import android.content.Context
import android.util.Log

import com.quamelio.game.message.response.SharperUserResponse
import com.quamelio.peak.app.flowcontroller.SHRGameController
import com.quamelio.peak.app.model.analytics.util.PbsAnalyticsHelper
import com.quamelio.peak.app.model.dailydata.ppi.ISHRPPIService
import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.model.game.SHRGameResultDTO
import com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService
import com.quamelio.peak.app.model.history.service.IHistoryService
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.rpc.SHRSessionManager
import com.quamelio.peak.app.rpc.auditchange.listener.IAuditChangeQueueListener
import com.quamelio.peak.common.games.model.brainteasergame.session.BrainteaserGameSession
import com.quamelio.peak.common.util.time.TimeUtils

import javax.inject.Inject

class BrainteaserGameSessionManager
@Inject constructor(
        private val gameService: IGameService,
        private val context: Context,
        private val historyService: IHistoryService,
        private val ppiService: ISHRPPIService,
        private val userService: IUserService,
        private val sessionManager: SHRSessionManager,
        private val gameScoreCardService: ISHRGameScoreCardService,
        private val pbsAnalyticsHelper: PbsAnalyticsHelper) {

    fun finishBrainteaserGameSession(brainteaserGameSession: BrainteaserGameSession) {
        val gameResult = SHRGameResultDTO()
        // Local state is updated before the server post, so the queued changes already include
        // this session.
        updateScoreCard(brainteaserGameSession, gameResult)
        // The lambda ignores the success flag, so analytics are sent after both success and
        // failure.
        updateToServer({
            pbsAnalyticsHelper.sendPbsAnalytics()
        })
    }

    private fun updateScoreCard(brainteaserGameSession: BrainteaserGameSession, gameResult: SHRGameResultDTO) {
        // The same result instance goes to the scorecard service first and then to the game
        // service. Reordering these calls changes which update each one sees.
        gameScoreCardService.updateWithBrainteaserGameSession(brainteaserGameSession, gameResult)
        gameService.updateWithBrainteaserGameSession(context, brainteaserGameSession, gameResult, userService)
        ppiService.updatePPI()
        // The scorecard is read after the game service update, so it reflects this session.
        val scoreCard = gameService.getScoreCard(brainteaserGameSession.game)
        // The day id is set to today's id before the history update, which stores the scorecard
        // under the current day.
        scoreCard.dayId = TimeUtils.getTodayId()
        historyService.updateHistory(scoreCard)
    }

    private fun updateToServer(onCompletion: (success: Boolean) -> Unit) {
        Log.d(SHRGameController.TAG, "Update to Server")
        // Each listener callback maps its outcome to the completion flag: success passes true and
        // failure passes false. The error code is only used to select the failure path.
        sessionManager.postQueueAC(object : IAuditChangeQueueListener {
            override fun onAuditChangeQueueSuccess(userResponse: SharperUserResponse) {
                Log.d("BTGameSessionManager", "Successfully pushed brainteaser game session data to backend")
                onCompletion(true)
            }

            override fun onAuditChangeQueueFailed(errorCode: Int) {
                Log.w("BTGameSessionManager", "Failed to push brainteaser game session data to backend")
                onCompletion(false)
            }
        })
    }

    companion object {
        private const val TAG = "BTGameSessionManager"
    }

}
