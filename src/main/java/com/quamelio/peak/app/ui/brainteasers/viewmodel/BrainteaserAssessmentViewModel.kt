/*
 * Runs the first-time brainteaser assessment by driving a BrainteaserSessionService and turning
 * its listener callbacks into LiveData for the screen. load() registers this ViewModel as the
 * listener and then loads on IO; the ready callback publishes counts and asks for the first
 * brainteaser. Each change callback starts a new BrainteaserGameSession, or advances the current
 * one, and publishes a BrainteaserUIModel. Answer taps go to the service, and its correct or wrong
 * callback feeds the game session and requests the next step. Group changes and the session
 * finishing complete the game session, and finishing also emits AssessmentFinished.
 */
package com.quamelio.peak.app.ui.brainteasers.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quamelio.peak.app.data.brainteasers.factory.FtueBrainteasersFactory
import com.quamelio.peak.app.domain.ftuev2.model.FtueRevampFlowConfig
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.domain.ftuev2.usecase.SendFtueAnalyticsUseCase
import com.quamelio.peak.app.rpc.brainteaser.BrainteaserGameSessionManager
import com.quamelio.peak.app.ui.BaseAndroidViewModel
import com.quamelio.peak.app.util.SingleLiveEvent
import com.quamelio.peak.brainteasers.domain.usecases.FindBrainteaserResultsUseCase
import com.quamelio.peak.brainteasers.domain.usecases.StoreBrainteaserResultsUseCase
import com.quamelio.peak.brainteasers.model.Brainteaser
import com.quamelio.peak.brainteasers.model.BrainteaserResult
import com.quamelio.peak.brainteasers.rules.BrainteaserGroup
import com.quamelio.peak.brainteasers.service.BrainteaserSessionService
import com.quamelio.peak.brainteasers.service.listener.BrainteaserSessionListener
import com.quamelio.peak.common.games.model.brainteasergame.session.BrainteaserGameSession
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.data.brainteasers.types.BrainteaserContentType

import javax.inject.Inject

class BrainteaserAssessmentViewModel @Inject constructor(
        application: Application,
        dispatcherProvider: CoroutineDispatcherProvider,
        storeBrainteaserResultsUseCase: StoreBrainteaserResultsUseCase,
        findBrainteaserResultsUseCase: FindBrainteaserResultsUseCase,
        private val ftueBrainteasersFactory: FtueBrainteasersFactory,
        private val brainteaserGameSessionManager: BrainteaserGameSessionManager,
        private val sendFtueAnalyticsUseCase: SendFtueAnalyticsUseCase
) : BaseAndroidViewModel(application, dispatcherProvider),
    BrainteaserSessionListener {

    /**
     * Built here rather than injected, with the same factory this class uses for game sessions; it
     * must have this ViewModel registered as listener (load) before it is asked to load anything.
     */
    private var brainteaserSessionService: BrainteaserSessionService = BrainteaserSessionService(
            ftueBrainteasersFactory,
            storeBrainteaserResultsUseCase,
            findBrainteaserResultsUseCase
    )
    /**
     * Brainteaser whose answer is in flight, used to drop repeated taps; cleared only after
     * provideUserAnswer returns a non-null value.
     */
    private var processingBrainteaserAnswer: Brainteaser<*>? = null
    /**
     * Game session of the group now being played; its gameId is compared with the group id to
     * choose between a new game and a next round.
     */
    private var currentGameSession: BrainteaserGameSession? = null

    private val _numberOfGroups = MutableLiveData<Int>()
    val numberOfGroups: LiveData<Int> = _numberOfGroups

    private val _numberOfBrainteasers = MutableLiveData<Int>()
    val numberOfBrainteasers: LiveData<Int> = _numberOfBrainteasers

    private val _uiModel = MutableLiveData<BrainteaserUIModel>()
    val uiModel: LiveData<BrainteaserUIModel> = _uiModel
    /**
     * Every brainteaser shown so far, kept in insertion order; being a set, re-adding an equal
     * brainteaser leaves it unchanged, and each UI model gets a list snapshot of it.
     */
    private val brainteasers = mutableSetOf<Brainteaser<*>>()

    val viewEffects = SingleLiveEvent<FtueBrainteaserViewEffect>()

    /**
     * Carries the group index each time a new game session starts.
     */
    val gameStartedEvent = SingleLiveEvent<Int>()

    /**
     * Registering before loading means callbacks raised by loadBrainteasers reach this listener.
     */
    fun load() {
        brainteaserSessionService.registerListener(this)
        callOnIO {
            brainteaserSessionService.loadBrainteasers()
        }
    }

    override fun onCleared() {
        super.onCleared()
        brainteaserSessionService.unregisterListener(this)
    }

    override fun onBrainteaserSessionReady() {
        PeakLog.verbose(BRAINTEASERS_TAG, message = "Brainteaser session is ready to get started")
        // postValue is used because this callback can arrive from the IO work started in load.
        _numberOfGroups.postValue(brainteaserSessionService.getNumberOfGroups())
        _numberOfBrainteasers.postValue(brainteaserSessionService.getNumberOfBrainteasers())
        callOnIO {
            brainteaserSessionService.queryInitialBrainteaser()
        }
    }

    override fun onBrainteaserSessionRestore(
        index: Int,
        indexInGroup: Int,
        result: BrainteaserResult,
        resultsForBrainteaserGroup: List<BrainteaserResult>
    ) {
        val brainteaser = result.brainteaser
        // The group is looked up with indexInGroup, the same value startNewGameOrNextRound
        // receives in onBrainteaserChange.
        val brainteaserGroup = brainteaserSessionService.getBrainteaserGroup(indexInGroup)
        // Unanswered results are dropped, so the keys below are positions among answered results
        // only: answers true, none, false give the map {0 to true, 1 to false}.
        val resultAnswers: List<Boolean> = resultsForBrainteaserGroup
            .filter { it.userAnswer != null }
            .mapNotNull { it.userAnswer?.isCorrect }
        val answers: Map<Int, Boolean> = resultAnswers.mapIndexed { i, b -> i to b }.toMap()

        // The restored session is started and then fed the earlier outcomes, so its rounds match
        // what the user already did.
        val gameSession = ftueBrainteasersFactory.getGameSession(brainteaserGroup).also {
            it.start()
            it.restore(answers)
        }
        currentGameSession = gameSession
        brainteasers += brainteaser
        // Buttons stay disabled only for a video brainteaser that has not been answered yet
        val hasWatchedVideo = (brainteaser.content is BrainteaserContentType.LottieVideoAnimation && result.userAnswer == null).not()
        callOnMain {
            _uiModel.value = BrainteaserUIModel(
                    groupIndex = indexInGroup,
                    brainteaserIndex = index,
                    brainteasers = brainteasers.toList(),
                    difficulty = brainteaser.level,
                    shouldDisplayAnswers = hasWatchedVideo,
                    userAnswer = result.userAnswer,
                    answerCTA = { answer -> onAnswerClicked(brainteaser, answer) },
                    onBrainteaserLottieVideoPlayClicked = { onContentChanged ->
                        when (onContentChanged) {
                            is BrainteaserContentType.LottieVideoAnimation -> {
                                // Only an unanswered video reveals the answers on play; an
                                // answered one already shows them.
                                if (result.userAnswer == null) {
                                    // Copies whatever model is current when play is clicked; if
                                    // none is set, null is posted.
                                    _uiModel.apply { postValue(_uiModel.value?.copy(shouldDisplayAnswers = true)) }
                                }
                            }
                            else -> {
                                // Do nothing
                            }
                        }
                    }
            )
        }
    }

    override fun onBrainteaserChange(
        index: Int,
        indexInGroup: Int,
        question: Brainteaser<*>
    ) {
        PeakLog.verbose(
            BRAINTEASERS_TAG,
            message = "Brainteaser question change $index - $indexInGroup - $question"
        )
        // Must run before the question is added so a new game session exists before the UI model
        // refers to it.
        startNewGameOrNextRound(indexInGroup)
        brainteasers += question
        val nextUIModel = BrainteaserUIModel(
            groupIndex = indexInGroup,
            brainteaserIndex = index,
            brainteasers = brainteasers.toList(),
            difficulty = question.level,
            shouldDisplayAnswers = if (question.content is BrainteaserContentType.LottieVideoAnimation) false else true,
            userAnswer = null,
            answerCTA = { answer -> onAnswerClicked(question, answer) },
            onBrainteaserLottieVideoPlayClicked = { onContentChanged ->
                when (onContentChanged) {
                    is BrainteaserContentType.LottieVideoAnimation -> _uiModel.apply {
                        postValue(_uiModel.value?.copy(shouldDisplayAnswers = true))
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }
        )
        // The very first question, or any question when no model exists yet, is shown at once.
        // Otherwise posting waits 400 ms, so the model carrying the previous userAnswer stays
        // visible that long.
        when {
            (index == 0 && indexInGroup == 0) || _uiModel.value == null -> {
                _uiModel.postValue(nextUIModel)
            }
            else ->
                withDelay(NEXT_QUESTION_FEEDBACK_DELAY_MILLIS) {
                    _uiModel.postValue(
                        nextUIModel
                    )
                }
        }
    }

    /**
     * Receives the group index; a change of group id posts gameStartedEvent, sends analytics and
     * starts a fresh session, while the same id only advances a round.
     */
    private fun startNewGameOrNextRound(brainteaserIndex: Int) {
        val brainteaserGroup = brainteaserSessionService.getBrainteaserGroup(brainteaserIndex)
        if (currentGameSession?.gameId != brainteaserGroup.id) {
            gameStartedEvent.postValue(brainteaserIndex)
            track(brainteaserIndex)
            val gameSession = ftueBrainteasersFactory.getGameSession(brainteaserGroup).also {
                it.start()
            }
            currentGameSession = gameSession
        } else {
            currentGameSession?.nextRound()
        }
        PeakLog.verbose(message = "Game Session Rounds $currentGameSession", tag = BRAINTEASERS_TAG)
    }

    override fun onBrainteaserAnswerCorrect(userAnswer: Brainteaser.Answer) {
        PeakLog.verbose(BRAINTEASERS_TAG, message = "Brainteaser question answered correctly")
        onBrainteaserAnswer(userAnswer, true)
    }

    override fun onBrainteaserAnswerWrong(
        userAnswer: Brainteaser.Answer,
        correctAnswer: Brainteaser.Answer
    ) {
        PeakLog.verbose(BRAINTEASERS_TAG, message = "Brainteaser question answered incorrectly")
        onBrainteaserAnswer(userAnswer, false)
    }

    private fun onBrainteaserAnswer(userAnswer: Brainteaser.Answer, didAnswerCorrectly: Boolean) {
        // Throws if no game session was started. When provideUserAnswer returns null, nothing is
        // shown and processingBrainteaserAnswer stays set, so further taps on this brainteaser are
        // refused.
        requireNotNull(currentGameSession).provideUserAnswer(didAnswerCorrectly)?.let { scoreTierIndex ->
            _uiModel.apply {
                postValue(_uiModel.value?.copy(userAnswer = userAnswer))
            }
                // Cleared before nextStep so the next brainteaser can accept an answer.
                processingBrainteaserAnswer = null
                nextStep()
        }
    }

    /**
     * Also callable from the screen; the service call runs on IO.
     */
    fun nextStep() {
        callOnIO {
            brainteaserSessionService.nextStep()
        }
    }

    override fun onBrainteaserGroupChanged(
        completedBrainteaserGroup: BrainteaserGroup,
        resultsForGroup: List<BrainteaserResult>
    ) {
        PeakLog.verbose(BRAINTEASERS_TAG, message = "Brainteaser session changed group")
        // The finished group's session is completed here; the next change callback then starts a
        // new one because the group id differs.
        completeCurrentGameSession()
    }

    override fun onBrainteaserSessionFinished(results: List<BrainteaserResult>) {
        PeakLog.verbose(BRAINTEASERS_TAG, message = "Brainteaser session finished { resultSize: ${results.size} }")
        // The analytics index here is the count of distinct groups in the results: results
        // spanning groups A, B and C send 3.
        track(results.map { it.brainteaserGroupId }.distinct().size)
        completeCurrentGameSession()
        // Waits DEFAULT_DELAY (1000 ms) on main before the finish effect is emitted.
        withDelay {
            viewEffects.postValue(FtueBrainteaserViewEffect.AssessmentFinished)
        }
    }

    private fun onAnswerClicked(brainteaser: Brainteaser<*>, answer: Brainteaser.Answer) {
        // Only a repeat of the brainteaser currently being processed is rejected; an answer for a
        // different brainteaser replaces the guard.
        if (brainteaser == processingBrainteaserAnswer) {
            PeakLog.warning(BRAINTEASERS_TAG,
                message = "Cannot process more than one answer for each brainteaser [$brainteaser]"
            )
            return
        }
        processingBrainteaserAnswer = brainteaser
        callOnIO {
            brainteaserSessionService.addAnswer(answer)
        }
    }

    /**
     * The completion result is only logged; the session itself is handed to the manager.
     * currentGameSession is not cleared afterwards.
     */
    private fun completeCurrentGameSession() {
        currentGameSession?.let {
            val currentBrainteaserGameResult = it.complete()
            PeakLog.verbose(BRAINTEASERS_TAG, message = "Changing brainteaser group - completion score: $currentBrainteaserGameResult")
            brainteaserGameSessionManager.finishBrainteaserGameSession(it)
        }
    }

    /**
     * Reports the assessment container screen with the given nested index, using the flow's
     * ordered screen list.
     */
    private fun track(brainteaserIndex: Int) {
        val inputFtueAnalytics = SendFtueAnalyticsUseCase.Input(
                nestedScreenIndex = brainteaserIndex,
                screenName = FtueScreenName.FTUE_BRAINTEASER_ASSESSMENT_CONTAINER,
                orderedScreens = FtueRevampFlowConfig.orderedScreens()
        )
        sendFtueAnalyticsUseCase.execute(inputFtueAnalytics)
    }

    /**
     * The delay suspends inside the coroutine started by callOnMain rather than blocking the main
     * thread, and the callback then runs on main.
     */
    private fun withDelay(delay: Long = DEFAULT_DELAY, callback: () -> Unit) {
        callOnMain {
            kotlinx.coroutines.delay(delay)
            callback()
        }
    }

    companion object {
        private const val BRAINTEASERS_TAG = "FTUEBrainteasers"
        private const val NEXT_QUESTION_FEEDBACK_DELAY_MILLIS = 400L
        private const val DEFAULT_DELAY = 1000L
    }
}
