/*
 * Runs a game's rounds by reacting to transitions of DECStateMachine. The target state of each
 * valid transition picks a private handler. That handler works through gameManager, graphicManager
 * or soundManager, then fires the next event, either at once or from an animation, touch or timer
 * callback. Round data travels as DECRoundInfo, which is copied with an updated log, sequence or
 * timer at each step and kept inside the states, so the node itself holds only the current problem
 * and round index. preStartGame must run before any sound call, because it builds the job and
 * single-thread context that sound coroutines use; preFinishGame cancels that job and dispose
 * shuts down its executor.
 */
package com.quamelio.peak.games.dec.view

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType
import com.quamelio.peak.common.games.view.game.node.SHRGameNode
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.games.dec.asset.DECAssetManager
import com.quamelio.peak.games.dec.log.DECLog
import com.quamelio.peak.games.dec.manager.DECGameManager
import com.quamelio.peak.games.dec.manager.DECGraphicManager
import com.quamelio.peak.games.dec.manager.DECSoundManager
import com.quamelio.peak.games.dec.model.DECAnalytics
import com.quamelio.peak.games.dec.model.DECCompleteCode
import com.quamelio.peak.games.dec.model.DECProblem
import com.quamelio.peak.games.dec.model.DECRoundInfo
import com.quamelio.peak.games.dec.statemachine.DECEvent
import com.quamelio.peak.games.dec.statemachine.DECStateMachine
import com.quamelio.peak.games.dec.statemachine.DECTransition
import com.quamelio.peak.games.dec.statemachine.state.DECStateCleaningUpRound
import com.quamelio.peak.games.dec.statemachine.state.DECStateCodeWasCompleted
import com.quamelio.peak.games.dec.statemachine.state.DECStateDisplayingCodes
import com.quamelio.peak.games.dec.statemachine.state.DECStateDisplayingSequenceValue
import com.quamelio.peak.games.dec.statemachine.state.DECStateEndingGame
import com.quamelio.peak.games.dec.statemachine.state.DECStateEndingRound
import com.quamelio.peak.games.dec.statemachine.state.DECStateGeneratingRoundData
import com.quamelio.peak.games.dec.statemachine.state.DECStateInvalidUserTouch
import com.quamelio.peak.games.dec.statemachine.state.DECStateProcessingUserTouch
import com.quamelio.peak.games.dec.statemachine.state.DECStateSequenceValueDisplayed
import com.quamelio.peak.games.dec.statemachine.state.DECStateTimerExpired
import com.quamelio.peak.games.dec.statemachine.state.DECStateWaitingForUserInteraction

import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import ktx.async.AsyncExecutorDispatcher
import ktx.async.KtxAsync
import ktx.async.newSingleThreadAsyncContext

class DECGameNode(gameScene: SHRGameScene) : SHRGameNode(gameScene), DECStateMachine.OnTransitionListener {

    /**
     * This node is the listener, so every transition fired by the handlers below comes back into
     * onTransition, which chains the round's steps together.
     */
    private val stateMachine = DECStateMachine(transitionListener = this)
    /**
     * Set by startNextRound for each round and read by onTransition when the round data is
     * generated.
     */
    private var problem: DECProblem? = null


    companion object {
        private const val TAG = "DECGameNode"
    }


    /**
     * These lateinit values exist only after preStartGame, so a sound launch before it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var asyncContext: CoroutineContext
    private var soundDispatcher: AsyncExecutorDispatcher? = null
    lateinit private var job: Job
    lateinit var soundManager: DECSoundManager

    private val gameManager = DECGameManager(this)
    private val graphicManager = DECGraphicManager(this)


    /**
     * Fills the inherited assetManager during construction, so preStartGame can pass it to
     * DECSoundManager.
     */
    init {
        assetManager = DECAssetManager(
            gameScene.context,
            gameScene.assetsLoadingConfig,
            gameScene.assetPackageResolver,
            gameScene.gameSession.game.identifier
        )
    }


    override fun preStartGame() {
        KtxAsync.initiate()
        job = Job()
        // The dispatcher is kept apart from asyncContext so dispose can shut down its executor;
        // adding job to the context lets one cancel stop every sound coroutine launched with it.
        val dispatcher = newSingleThreadAsyncContext()
        soundDispatcher = dispatcher
        asyncContext = job + dispatcher
        soundManager = DECSoundManager(assetManager)
    }


    override fun startGame() {
        graphicManager.prepareInterface()
        startNextRound()
    }


    override fun startNextRound() {
        // Once the game is finished, no round starts and no event is fired.
        if (!gameScene.isGameFinished) {
            currentRoundIndex = gameScene.startNewRound()
            val roundConfiguration = gameScene.configurationForRound(currentRoundIndex)
            problem = DECProblem(roundConfiguration)
            val log = DECLog()
            // problem was assigned just above, so this block runs; the round begins with a fresh
            // DECLog.
            problem?.let {
                val roundInfo = DECRoundInfo(log, it)
                stateMachine.transition(event = DECEvent.OnRoundInfoLoaded(roundInfo))
            }
        }
    }

    /**
     * Reached from onTransition before codes are generated, so gameManager knows the round's
     * problem first.
     */
    override fun startWithProblem(problem: SHRGameProblem) {
        gameManager.startRound(problem)
    }


    /**
     * Codes are generated first because the sequence is built from them; the elapsed game time
     * also goes into the sequence.
     */
    private fun generateCodesAndSequence(roundInfo: DECRoundInfo?) {
        if (roundInfo == null) return
        val codes = gameManager.generateCodes(roundInfo.problem)
        val sequence = gameManager.generateSequence(codes, roundInfo.problem, gameScene.timeSinceGameStarted())
        val dataGeneratedRoundInfo = roundInfo.copy(
            log = roundInfo.log.copy(
                codes = codes,
                sequence = sequence
            )
        )
        stateMachine.transition(DECEvent.OnRoundDataGenerated(dataGeneratedRoundInfo))
    }


    private fun displayCodes(roundInfo: DECRoundInfo?) {
        if (roundInfo == null) return
        PeakLog.debug(tag = TAG, message = "Displaying codes: ${roundInfo.log.codes}")
        // The loop starts on the sound thread and its result is awaited after the display
        // callback, so codesLoopStop receives whatever codesLoopStart returned.
        val soundLoopJob = KtxAsync.async(asyncContext) { soundManager.codesLoopStart() }
        soundLoopJob.start()
        graphicManager.displayCodes(roundInfo.log.codes) {
            // The next state is entered before the loop stops; the stop and the flash run later on
            // the sound thread.
            stateMachine.transition(DECEvent.OnCodesDisplayed)
            KtxAsync.launch(asyncContext) {
                soundManager.codesLoopStop(soundLoopJob.await())
                soundManager.phoneFlash()
            }
        }
    }


    private fun displaySequenceValue(roundInfo: DECRoundInfo?) {
        if (roundInfo == null) return
        // When the sequence has no first element, -1 is logged and recorded. The value is read
        // before the display so that the logged value matches the shown one.
        val sequenceValue = roundInfo.log.sequence.first() ?: -1
        PeakLog.debug(tag = TAG, message = "Displaying sequence value: $sequenceValue")
        // After the display, the value is logged and the first element is dropped, so the next
        // display shows the following item; a sequence of 3 gives three passes.
        graphicManager.displaySequenceValue(roundInfo.log.sequence) {
            val logWithSequenceValue = gameManager.logValueDisplayed(sequenceValue, roundInfo.log)
            val uptatedRoundInfo = roundInfo.copy(
                log = logWithSequenceValue.copy(
                    sequence = logWithSequenceValue.sequence.dropFirst()
                )
            )
            stateMachine.transition(DECEvent.OnSequenceValueDisplayed(uptatedRoundInfo))
        }
    }


    /**
     * The sound cue runs on its own, while the timer is built right away; its expiry callback
     * fires OnTimerExpired.
     */
    private fun configureTimer(roundInfo: DECRoundInfo?) {
        if (roundInfo == null) return
        KtxAsync.launch(asyncContext) { soundManager.sequenceItemUpdated() }
        // The timer is stored in the round info, so pause, resume and cancel reach it through the
        // current state.
        val uptatedRoundInfo = roundInfo.copy(
            timer = gameManager.configureSequenceTimer(roundInfo)
            {
                stateMachine.transition(DECEvent.OnTimerExpired)
            }
        )
        stateMachine.transition(DECEvent.OnTimerConfigured(uptatedRoundInfo))
    }


    /**
     * Touch is enabled before the timer resumes, so the countdown never runs while touches are
     * ignored.
     */
    private fun waitForUserInteraction(roundInfo: DECRoundInfo?) {
        roundInfo?.let {
            graphicManager.setUpUserInteraction(true) {
                stateMachine.transition(DECEvent.OnUserTouch)
            }
            roundInfo.timer?.resume()
        }
    }


    private fun timerExpired(roundInfo: DECRoundInfo?) {
        if (roundInfo == null) return
        // Touch is disabled first, so a late tap can't fire OnUserTouch after expiry.
        graphicManager.setUpUserInteraction(false)

        // This runs on KtxAsync's own dispatcher with only the job, not on the sound thread, and
        // the transition below does not wait for it.
        KtxAsync.launch(job) {
            // Evaluate if time expired because code was missed. If so, animate it.
            val missedCode = gameManager.evaluateMissedCode(roundInfo)
            if (missedCode != null) graphicManager.animateMissedCode(missedCode)
        }

        // The sequence continues only while items remain and the game is not over; an empty
        // sequence or a finished game ends it.
        if (!roundInfo.log.sequence.isEmpty && !gameScene.isGameFinished) {
            stateMachine.transition(DECEvent.OnContinueWithSequence)
        } else {
            stateMachine.transition(DECEvent.OnEndOfSequence)
        }
    }


    private fun processUserTouch(roundInfo: DECRoundInfo?) {
        if (roundInfo == null) return
        // The timer is paused first so it can't expire while the touch is judged.
        roundInfo.timer?.pause()
        graphicManager.setUpUserInteraction(false)
        // The touch is logged before it is evaluated, so processUserTouch sees it in the log.
        val uptatedRoundInfo = roundInfo.copy(
            log = gameManager.logUserTouch(roundInfo.log)
        )
        val completeCode = gameManager.processUserTouch(uptatedRoundInfo)
        if (completeCode != null) {
            PeakLog.debug(tag = TAG, message = "Code solved")
            stateMachine.transition(DECEvent.OnCodeSolved(uptatedRoundInfo, completeCode))
        } else {
            PeakLog.debug(tag = TAG, message = "No code solved")
            stateMachine.transition(DECEvent.OnNoCodeSolved(uptatedRoundInfo))
        }
    }


    private fun codeWasCompleted(roundInfo: DECRoundInfo?, completeCode: DECCompleteCode) {
        if (roundInfo == null) return
        // Points are added at once, but OnProceed waits for the animation to finish; the sound
        // plays alongside.
        gameManager.addPointsForCompletedCode(currentRoundIndex, completeCode)
        graphicManager.animateCodeComplete(completeCode.code) {
            stateMachine.transition(DECEvent.OnProceed)
        }
        KtxAsync.launch(asyncContext) { soundManager.correctAnswer() }
    }


    private fun invalidUserTouch(roundInfo: DECRoundInfo?) {
        if (roundInfo == null) return
        gameManager.addPointsForInvalidTouch(currentRoundIndex)
        graphicManager.animateInvalidTouch {
            stateMachine.transition(DECEvent.OnProceed)
        }
        KtxAsync.launch(asyncContext) { soundManager.wrongAnswer() }
    }


    private fun endRound(roundInfo: DECRoundInfo?) {
        if (roundInfo == null) return
        // Cancelling the timer keeps its expiry callback from firing into later states.
        roundInfo.timer?.cancel()
        finishRound(roundInfo)
        stateMachine.transition(DECEvent.OnProceed)
    }


    private fun cleanupRound(roundInfo: DECRoundInfo?) {
        if (roundInfo == null) return
        gameManager.cleanupRound(roundInfo)
        stateMachine.transition(DECEvent.OnEndGame)
    }


    private fun finishRound(roundInfo: DECRoundInfo) {
        // Touch is disabled before the round's result is reported.
        gameScene.disableUserInteraction()
        val thresholdSuccessRate = roundInfo.problem.validationThreshold()
        val sessionData = SHRGameSessionCustomData().apply {
            statType = SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeRound
            // The success rate is scaled to a whole percentage, e.g. 0.734 gives 73.4, rounded to
            // 73. A round that showed no code yet (the game's time ran out early in it) rates NaN: 0.
            customScore = (roundInfo.log.successRate(thresholdSuccessRate) * 100).let { if (it.isNaN()) 0 else it.roundToInt() }
            // The problem comes from gameManager, not from the node's own field.
            problem = gameManager.problem?.toMap()
            customAnalytics = DECAnalytics(roundInfo.log).toMap()
        }
        gameScene.finishRound(currentRoundIndex, false, sessionData, false)
    }


    /**
     * The timer pauses before the sounds and before the parent's handling; gameResumed undoes
     * these steps in reverse order.
     */
    override fun gamePaused() {
        stateMachine.state.roundInfo?.timer?.pause()
        KtxAsync.launch(asyncContext) {
            soundManager.pauseAllSounds()
        }
        super.gamePaused()
    }


    override fun gameResumed() {
        super.gameResumed()
        stateMachine.state.roundInfo?.timer?.resume()
        KtxAsync.launch(asyncContext) {
            soundManager.resumeAllSounds()
        }
    }


    override fun willFinishGame() {
        // A round that is still running when the game ends is reported with its partial log; if
        // the current state holds no round info, nothing is reported.
        stateMachine.state.roundInfo?.let { finishRound(it) }
    }


    override fun preFinishGame() {
        // Cancelling the job stops the coroutines launched with it or with asyncContext.
        job.cancel()
    }


    override fun onTransition(transition: DECTransition) {
        // Invalid transitions are ignored, and states not listed below do nothing here.
        if (transition !is DECTransition.Valid) return
        when (val state = transition.toState) {
            // Generate round
            is DECStateGeneratingRoundData -> {
                // Round data is built only once startNextRound has set problem, which it does
                // before firing OnRoundInfoLoaded.
                if (problem != null) {
                    startWithProblem(problem = problem as SHRGameProblem)
                    this.generateCodesAndSequence(state.roundInfo)
                }
            }
            // Display codes
            is DECStateDisplayingCodes -> {
                this.displayCodes(state.roundInfo)
            }
            // Display value
            is DECStateDisplayingSequenceValue -> {
                this.displaySequenceValue(state.roundInfo)
            }
            // Configure timer
            is DECStateSequenceValueDisplayed -> {
                this.configureTimer(state.roundInfo)
            }
            // User interaction
            is DECStateWaitingForUserInteraction -> {
                this.waitForUserInteraction(state.roundInfo)
            }
            // Handle timer expiration
            is DECStateTimerExpired -> {
                this.timerExpired(state.roundInfo)
            }
            // Process user touch
            is DECStateProcessingUserTouch -> {
                this.processUserTouch(state.roundInfo)
            }
            // Code complete feedback
            is DECStateCodeWasCompleted -> {
                this.codeWasCompleted(state.roundInfo, state.completeCode)
            }
            // Invalid touch feedback
            is DECStateInvalidUserTouch -> {
                this.invalidUserTouch(state.roundInfo)
            }
            // Round end
            is DECStateEndingRound -> {
                this.endRound(state.roundInfo)
            }
            // Round cleanup
            is DECStateCleaningUpRound -> {
                this.cleanupRound(state.roundInfo)
            }
            // Game end
            is DECStateEndingGame -> {
                gameScene.finishGame()
            }
        }
    }


    override fun dispose() {
        graphicManager.dispose()
        // If preStartGame never ran, soundDispatcher is null and this step is skipped.
        soundDispatcher?.executor?.dispose()
        super.dispose()
    }

}
