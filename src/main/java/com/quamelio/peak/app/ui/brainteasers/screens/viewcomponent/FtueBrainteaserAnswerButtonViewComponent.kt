/*
 * Renders one answer option of a brainteaser as a button whose colors reflect its answer state.
 * Input bundles the answer, its State and whether the brainteaser has already been answered.
 * bindViewHolder sets the label, wires the click callback and then styles the button. IDLE buttons
 * get fixed grey colors at once. CORRECT and WRONG buttons both run the same 300 ms decelerating
 * animation, fading the background tint from grey to blue and the text from grey to white.
 */
package com.quamelio.peak.app.ui.brainteasers.screens.viewcomponent

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.brainteasers.revamp.helper.BrainteaserAssessmentContainerConstants
import com.quamelio.peak.brainteasers.model.Brainteaser
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponentHolder

/**
 * Numeric level carried by each State entry.
 */
private const val IDLE_LEVEL = 1
private const val CORRECT_LEVEL = 2
private const val WRONG_LEVEL = 3

class FtueBrainteaserAnswerButtonViewComponent(
    private var input: Input,
    private val cta: (View) -> Unit
) : ListViewComponent<FtueBrainteaserAnswerButtonViewComponent.Input, FtueBrainteaserAnswerButtonViewComponent.ViewHolder> {

    /**
     * Derived once at construction from the answer alone, so the state and answered flag never
     * change the id.
     */
    override val id: Int = input.answer.hashCode()

    override fun data(): Input = input

    override fun createViewHolder(itemView: View): ViewHolder = ViewHolder(itemView)

    override fun bindViewHolder(viewHolder: ViewHolder) {
        viewHolder.button.apply {
            text = input.answer.potentialAnswer
            setOnClickListener {
                // The flag is read from the current input at click time; cta receives the clicked
                // view and is skipped once the brainteaser counts as answered.
                if (!input.isBrainteaserAnswered) cta(it)
            }
            // Styling runs on every bind, so an answered state replays its animation each time the
            // row is rebound.
            applyCorrectness(this)
        }
    }

    private fun applyCorrectness(button: Button) {
        val defaultBackgroundColor = button.context.getColor(R.color.peak_grey_5)
        val defaultTextColor = button.context.getColor(R.color.peak_grey_1)

        when (input.state) {
            // CORRECT and WRONG share one animation, so these colors alone do not tell the two
            // apart.
            State.CORRECT,
            State.WRONG -> {
                animateEaseOutAnsweredStateRevamp(button = button)
            }
            State.IDLE -> {
                button.backgroundTintList = ColorStateList.valueOf(defaultBackgroundColor)
                button.setTextColor(ColorStateList.valueOf(defaultTextColor))
            }
        }
    }

    /**
     * Builds two ARGB animators, one for the background tint and one for the text color, and
     * starts them together in a single AnimatorSet.
     */
    private fun animateEaseOutAnsweredStateRevamp(button: Button) {
        val context = button.context
        val answeredDuration = BrainteaserAssessmentContainerConstants.ANSWER_ANIMATION_EASE_OUT_DURATION

        val defaultBackgroundColor = context.getColor(R.color.peak_blue_default)
        val answeredBackgroundColor = context.getColor(R.color.peak_grey_5)
        val defaultTextColor = context.getColor(R.color.peak_grey_1)
        val answeredTextColor = context.getColor(R.color.white)

        // ofArgb interpolates each color channel separately, running from the grey_5 tint to the
        // blue default tint.
        val animatorBackground = ValueAnimator.ofArgb(answeredBackgroundColor, defaultBackgroundColor)
        animatorBackground.addUpdateListener {
            button.backgroundTintList = ColorStateList.valueOf(it.animatedValue as Int)
        }

        // Text goes from grey_1 to white over the same span as the background.
        val animatorText = ValueAnimator.ofArgb(defaultTextColor, answeredTextColor)
        animatorText.addUpdateListener {
            button.setTextColor(ColorStateList.valueOf(it.animatedValue as Int))
        }

        val animatorSet = AnimatorSet()
        animatorSet.apply {
            // Interpolator and duration set on the AnimatorSet apply to both child animators.
            interpolator = DecelerateInterpolator()
            duration = answeredDuration
            playTogether(animatorBackground, animatorText)
            start()
        }
    }

    override val layoutId: Int get() = R.layout.view_component_brainteaser_answer_revamp_button

    class ViewHolder(itemView: View) : ListViewComponentHolder(itemView) {
        /**
         * Looked up eagerly when the holder is created, not lazily on first use.
         */
        val button: Button = itemView.findViewById(R.id.brainteaser_assessment_answer_button)
    }

    /**
     * Per-button snapshot of the answer, its display state and whether the brainteaser is already
     * answered.
     */
    data class Input(
        val answer: Brainteaser.Answer,
        val state: State,
        val isBrainteaserAnswered: Boolean
    )

    enum class State(val value: Int) {
        CORRECT(CORRECT_LEVEL),
        WRONG(WRONG_LEVEL),
        IDLE(IDLE_LEVEL)
    }
}
