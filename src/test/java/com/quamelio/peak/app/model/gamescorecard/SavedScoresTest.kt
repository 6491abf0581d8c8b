package com.quamelio.peak.app.model.gamescorecard

import android.os.Looper
import com.quamelio.game.message.response.SharperUserResponse
import com.quamelio.peak.app.PeakApplication
import com.quamelio.peak.app.di.DependencyInjectionHelper
import com.quamelio.peak.app.domain.startup.usecase.StartUpDependenciesUseCase
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.flowcontroller.authentication.listener.IAuthListener
import com.quamelio.peak.app.flowcontroller.logout.ILogoutFlowListener
import com.quamelio.peak.app.flowcontroller.logout.SHRLogoutController
import com.quamelio.peak.app.model.authentication.IAuthRequest
import com.quamelio.peak.app.model.authentication.email.SHREmailAuthRequest
import com.quamelio.peak.app.model.exception.login.SHRLoginException
import com.quamelio.peak.app.model.ftue.helper.SHRFTUEHelper
import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.model.gamescorecard.datatype.GameScoreCardDatatypeV1
import com.quamelio.peak.app.model.pregame.module.scores.SHRPregameScoresModule
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.rpc.SHRSessionManager
import com.quamelio.peak.app.rpc.auditchange.SHRAuditChangeQueue
import com.quamelio.peak.app.rpc.authentication.AuthenticationRequestManager
import com.quamelio.peak.app.ui.login.SignInByEmailResult
import com.quamelio.peak.app.ui.login.SignInByEmailService
import com.quamelio.peak.common.games.model.game.SHRGameFactory
import com.quamelio.peak.common.games.model.game.rank.SHRGameRankLevel
import com.quamelio.peak.common.games.view.game.IGameController
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import example.backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import net.lorlanor.peakalytics.enums.SHRGamePlaySource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import toothpick.Toothpick
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

/** A registered user's game results, saved on the backend, come back when the user logs in again after logging out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PeakApplication::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SavedScoresTest {

    private val backend = BackendStandIn()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, not a stored value, so every use asks Toothpick again rather than keeping a scope
     * from before the graph is rebuilt at logout.
     */
    private val scope get() = Toothpick.openScope(app)

    @After
    fun tearDown() {
        backend.shutdown()
        Toothpick.reset()
    }

    /**
     * Pumps the paused main looper every 50 ms until the condition holds or 10 s pass, without
     * failing on timeout.
     */
    private fun settle(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /**
     * RUS top scores as the pregame screen's module lists them, read from a new session each time
     * so the current graph's data is used.
     */
    private fun rusScores() = SHRPregameScoresModule(app, scope.getInstance(IGameService::class.java)
        .createGameSession(scope.getInstance(SHRGameFactory::class.java).gameForIdentifier("RUS")), scope.getInstance(IGameService::class.java), 0)
        .topScoreList.map { it.gameRecord.score }

    @Test
    fun aGameResultSavedBeforeLoggingOutComesBackAtTheNextLogIn() {
        backend.start()
        // A guest, registered by e-mail, as the FTUE's sign-up makes one.
        scope.getInstance(SHRFTUEHelper::class.java).requestAnonymousUser(scope.getInstance(SHRFTUEController::class.java))
        val userService = scope.getInstance(IUserService::class.java)
        settle { userService.getUser().bbUid != null }
        var registered: SharperUserResponse? = null
        // Registers by e-mail with the anonymous user's session. A failure is ignored, so it shows
        // up as a timeout and then a null at registered!!.
        AuthenticationRequestManager().registration(SHREmailAuthRequest("ada@example.org", "secret", null, userService.getUser().session.session),
            object : IAuthListener {
                override fun onAuthSuccess(response: SharperUserResponse, request: IAuthRequest, time: Long, tries: Int, source: String) {
                    registered = response
                }

                override fun onAuthFailure(exception: SHRLoginException, request: IAuthRequest) = Unit
            }, "test")
        settle { registered != null }
        // Merges the registration response into the local user before any game is played under it.
        userService.mergeUser(registered!!)

        // A game ends with its score, as the game hands it to the game controller.
        val session = scope.getInstance(IGameService::class.java).createGameSession(scope.getInstance(SHRGameFactory::class.java).gameForIdentifier("RUS"))
        session.setSource(SHRGamePlaySource.SHRGamePlaySourceGamesList)
        session.setCurrentScore(1234)
        scope.getInstance(IGameController::class.java).finishGame(app, session, true)
        // Waits for the audit-change queue to drain before the scores are checked and the user
        // logs out.
        settle { scope.getInstance(SHRAuditChangeQueue::class.java).isEmpty }
        assertEquals(listOf(1234), rusScores())

        // Log out from the profile: progress is saved, local data cleared, and the app restarts.
        var offline = false
        // runBlocking waits for the logout's suspending work. needNetworkToLogout is the only
        // callback that records anything, and it must not be called.
        runBlocking {
            scope.getInstance(SHRLogoutController::class.java).saveProgressLogoutAndRestart(app, scope.getInstance(SHRSessionManager::class.java),
                scope.getInstance(SHRAuditChangeQueue::class.java), scope.getInstance(IAnalyticsService::class.java), object : ILogoutFlowListener {
                    override fun onLogoutErrorDialogClosed() = Unit
                    override fun cancelledLogout() = Unit
                    override fun confirmedLogout() = Unit
                    override fun needNetworkToLogout() { offline = true }
                })
        }
        assertTrue(!offline)
        // Rebuilds the DI graph in place of the app restart, so the empty list below shows that
        // the local scores were cleared.
        DependencyInjectionHelper.initialiseGraph(app)
        assertEquals(emptyList<Int>(), rusScores())

        // Log in by e-mail, as the login screen does, then home's start-up loads the user.
        var loggedIn: SignInByEmailResult.Success? = null
        // Signs in by e-mail with the same credentials. The failure callback is ignored, so a
        // failed sign-in shows up as a timeout.
        scope.getInstance(SignInByEmailService::class.java).signIn("ada@example.org", "secret", null, "test", { loggedIn = it }, {})
        settle { loggedIn != null }
        // Merges the user and scores from the sign-in response, then runs start-up as home does;
        // after that, the saved score must be back.
        scope.getInstance(SHRFTUEHelper::class.java).mergeUserAndScores(loggedIn!!.userResponse)
        runBlocking { scope.getInstance(StartUpDependenciesUseCase::class.java).execute(StartUpDependenciesUseCase.Input(false)) }

        assertEquals(listOf(1234), rusScores())
    }

    @Test
    fun aScoreCardWithARankScoreOtherThanTheDefaultIsReadBackAsWritten() {
        val card = SHRGameScoreCard(SHRGameScoreCardType.SHRGameScoreCardTypeGame)
        card.game = scope.getInstance(SHRGameFactory::class.java).gameForIdentifier("RUS")
        card.rank = SHRGameRankLevel.SHRGameRankBeginner
        // lastScoreRankChange is set to -1 before writing; the check is that the scores still read
        // back.
        card.lastScoreRankChange = -1
        card.addScoreToList(1234, false)

        assertEquals(listOf(1234), writtenAndRead(card).lastScores.map { it.score })
    }

    @Test
    fun aCategoryScoreCardWhoseCategoryIsUnknownIsReadBackWithItsScores() {
        // A category that the app doesn't know, as parseGameScoreCardResponse leaves it for a new "ca_" type.
        val card = SHRGameScoreCard(SHRGameScoreCardType.SHRGameScoreCardTypeCategory)
        // Only a rank and a score are set beside the category type.
        card.rank = SHRGameRankLevel.SHRGameRankBeginner
        card.addScoreToList(1234, false)

        assertEquals(listOf(1234), writtenAndRead(card).lastScores.map { it.score })
    }

    @Test
    fun aGameScoreCardWhoseGameIsUnknownIsReadBackWithItsScores() {
        // A game that the app doesn't know, as parseGameScoreCardResponse leaves it for a type that the game factory lacks.
        val card = SHRGameScoreCard(SHRGameScoreCardType.SHRGameScoreCardTypeGame)
        // Unlike the RUS card above, this game card has no game set.
        card.rank = SHRGameRankLevel.SHRGameRankBeginner
        card.addScoreToList(1234, false)

        assertEquals(listOf(1234), writtenAndRead(card).lastScores.map { it.score })
    }

    /** The card as the saved scores' datatype writes it and reads it back. */
    private fun writtenAndRead(card: SHRGameScoreCard): SHRGameScoreCard {
        // Writes and reads through the same datatype instance from the scope, returning a new card
        // built from the bytes.
        val datatype = scope.getInstance(GameScoreCardDatatypeV1::class.java)
        val out = ByteArrayOutputStream()
        datatype.writeDatatype(card, out)
        return datatype.readDatatype(ByteArrayInputStream(out.toByteArray()))
    }
}
