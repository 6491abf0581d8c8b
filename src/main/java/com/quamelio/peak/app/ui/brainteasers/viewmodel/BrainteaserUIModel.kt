/*
 * Turns one step of a brainteaser flow into view components. toViewComponents makes one row per
 * brainteaser from its content type. toListAnswerForLastViewComponent makes answer buttons from
 * the last brainteaser only, marking the user's choice. questionViewSettings picks the header text
 * and size from the last brainteaser's content. Both members that read the last brainteaser throw
 * NoSuchElementException on an empty list. All three members throw NotImplementedError for content
 * types other than loop, video and text.
 */
package com.quamelio.peak.app.ui.brainteasers.viewmodel

import androidx.annotation.DimenRes
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.brainteasers.revamp.viewcomponent.FtueRevampBrainteaserTextViewComponent
import com.quamelio.peak.app.ui.brainteasers.screens.viewcomponent.FtueBrainteaserAnswerButtonViewComponent
import com.quamelio.peak.app.ui.brainteasers.screens.viewcomponent.FtueBrainteaserLottieLoopViewComponent
import com.quamelio.peak.app.ui.brainteasers.screens.viewcomponent.FtueBrainteaserLottieVideoViewComponent
import com.quamelio.peak.brainteasers.model.Brainteaser
import com.quamelio.peak.data.brainteasers.types.BrainteaserContentType
import com.quamelio.peak.data.brainteasers.types.BrainteaserContentType.LottieLoopAnimation
import com.quamelio.peak.data.brainteasers.types.BrainteaserContentType.LottieVideoAnimation
import com.quamelio.peak.data.brainteasers.types.BrainteaserContentType.Text
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent

data class BrainteaserUIModel(
    val groupIndex: Int,
    val brainteaserIndex: Int,
    val brainteasers: List<Brainteaser<*>>,
    val difficulty: Brainteaser.Level,
    val shouldDisplayAnswers: Boolean,
    val shouldShowContinueButton: Boolean = false,
    val userAnswer: Brainteaser.Answer? = null,
    internal val answerCTA: (Brainteaser.Answer) -> Unit,
    private val onBrainteaserLottieVideoPlayClicked: (BrainteaserContentType) -> Unit
) {

    /**
     * Keeps the list order, one component per brainteaser; Text content is wrapped with the
     * brainteaser's question into a single Question row.
     */
    fun toViewComponents(): List<ListViewComponent<out BrainteaserContentType, *>> =
        brainteasers.map { brainteaser ->
            when (val content = brainteaser.content) {
                is LottieLoopAnimation -> {
                    FtueBrainteaserLottieLoopViewComponent(
                        brainteaserContent = content
                    )
                }
                is LottieVideoAnimation -> {
                    FtueBrainteaserLottieVideoViewComponent(
                        brainteaserContent = content,
                        onBrainteaserLottieVideoPlayClicked = onBrainteaserLottieVideoPlayClicked
                    )
               }
                is Text -> FtueRevampBrainteaserTextViewComponent(
                    question = BrainteaserContentType.Question(
                        brainteaser.question,
                        content.text
                    )
                )
                else -> throw NotImplementedError("Unrecognised type of ${brainteaser.content}")
            }
        }

    /**
     * The third Input argument is true once any answer is chosen, and each button's click passes
     * its own answer to answerCTA.
     */
    fun toListAnswerForLastViewComponent(): List<FtueBrainteaserAnswerButtonViewComponent> {
        return brainteasers.last().answers.map { answer ->
            FtueBrainteaserAnswerButtonViewComponent(
                FtueBrainteaserAnswerButtonViewComponent.Input(
                    answer,
                    extractState(answer, userAnswer),
                    userAnswer != null
                )
            ) { answerCTA(answer) }
        }
    }

    /**
     * Example: if B is chosen and B is correct, B becomes CORRECT and A and C stay IDLE; if B is
     * wrong, B becomes WRONG; with no choice, every answer is IDLE.
     */
    private fun extractState(
        answer: Brainteaser.Answer,
        userAnswer: Brainteaser.Answer?
    ): FtueBrainteaserAnswerButtonViewComponent.State {

        // A null userAnswer never equals a non-null answer, so the isCorrect read only happens on
        // a real choice.
        return if (userAnswer == answer && userAnswer.isCorrect) {
            FtueBrainteaserAnswerButtonViewComponent.State.CORRECT
        } else if (userAnswer == answer && !userAnswer.isCorrect) {
            FtueBrainteaserAnswerButtonViewComponent.State.WRONG
        } else {
            FtueBrainteaserAnswerButtonViewComponent.State.IDLE
        }
    }

    /**
     * Recomputed on every read; Text content hides the header, loop content uses the h2 size and
     * video content uses the title size.
     */
    val questionViewSettings: QuestionViewSettings get() {
        when (val content = brainteasers.last().content) {
            is LottieLoopAnimation ->
                return QuestionViewSettings(
                    text = brainteasers.last().question,
                    textSize = R.dimen.h2_text_size
                )
            is Text -> return QuestionViewSettings(isVisible = false)
            is LottieVideoAnimation ->
                return QuestionViewSettings(
                    text = brainteasers.last().question, textSize = R.dimen.title_text_size
                )
            else -> throw NotImplementedError("Unrecognised type of ${brainteasers.last().content}")
        }
    }

    /**
     * Defaults give an empty, visible header at title text size.
     */
    class QuestionViewSettings(
        val text: String = "",
        @DimenRes
        val textSize: Int = R.dimen.title_text_size,
        val isVisible: Boolean = true
    )
}
