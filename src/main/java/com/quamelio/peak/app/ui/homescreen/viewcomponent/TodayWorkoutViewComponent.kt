/*
 * Shows the home screen's today-workout card in a RecyclerView list and, while the workout is not
 * completed, turns it into a sticky header as the list scrolls. bindViewHolder fills the text,
 * image, button, progress ring and gradient from State, and bindPayload swaps in the new item's
 * State before rebinding. On each sticky pass stickyBehaviour records measured sizes in
 * ReducedObject fields, stretches the card horizontally toward the list width, and once the top
 * section has scrolled off returns a Transformation holding a bitmap of the lower half. reduce
 * copies those fields in by key, so they can carry over to another instance.
 */
package com.quamelio.peak.app.ui.homescreen.viewcomponent

import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.RecyclerView
import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.home.circularprogressview.CircularProgressView
import com.quamelio.peak.app.ui.homescreen.model.TodayWorkoutContentModel
import com.quamelio.peak.app.util.animation.PulseAnimation
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.ui.components.util.view.CircularViewOutlineProvider
import com.quamelio.peak.ui.components.util.view.getDarkColor
import com.quamelio.peak.ui.components.util.view.getDefaultColor
import com.quamelio.peak.ui.components.util.view.getLighterColor
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponentHolder
import com.quamelio.peak.ui.components.viewcomponents.list.ReducedObject
import com.quamelio.peak.ui.components.viewcomponents.list.StickyListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.StickyListViewComponent.Transformation

data class TodayWorkoutViewComponent(
    private var state: TodayWorkoutViewComponent.State,
    private val cta: () -> Unit
) : StickyListViewComponent<TodayWorkoutViewComponent.State, TodayWorkoutViewComponent.ViewHolder> {

    data class State(
        val todayWorkoutContentModel: TodayWorkoutContentModel,
        val hasUserNotStartedAtLeastOneWorkout: Boolean,
        val useWorkoutColors: Boolean
    )

    /**
     * Computed once from the constructor state, so later state changes from bindPayload leave the
     * id unchanged, and equal states give equal ids.
     */
    override val id: Int = state.hashCode()

    override fun data(): TodayWorkoutViewComponent.State = state

    /**
     * Card height minus its lower half, which is the part that must scroll off before the card
     * goes sticky; 0f means not yet measured.
     */
    private val heightOfHiddenView = ReducedObject("heightOfHiddenView", 0f)
    /**
     * Card width at first measurement, used as the divisor of the horizontal scale.
     */
    private val initialWidth = ReducedObject("initialWidth", 0f)
    /**
     * True while the card is shown as a sticky header; the branches in stickyBehaviour switch on
     * it.
     */
    private val isShownAlready = ReducedObject("isShownAlready", false)
    /**
     * Cached snapshot of the card's lower half, reused as the sticky header image.
     */
    private val bitmap = ReducedObject<Bitmap>("stickyBitmap", null)

    override fun createViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override val layoutId: Int get() {
        return R.layout.card_todays_workout
    }

    /**
     * Both the whole card and its button invoke cta; the pulse animation starts only when the user
     * has not started a workout.
     */
    override fun bindViewHolder(viewHolder: ViewHolder) {
        viewHolder.itemView.setOnClickListener {
            cta.invoke()
        }

        bindSubheading(viewHolder)
        bindBackgroundImage(viewHolder)
        bindHeading(viewHolder)
        bindButton(viewHolder)
        bindCircularProgressView(viewHolder)
        bindGradient(viewHolder)

        if (state.hasUserNotStartedAtLeastOneWorkout) {
            PulseAnimation.animate(viewHolder.itemView)
        }
    }

    override fun bindPayload(viewHolder: ViewHolder, payload: ListViewComponent.Change) {
        // The cast assumes the payload's newItem is a TodayWorkoutViewComponent; any other type
        // throws ClassCastException.
        this.state = (payload.newItem as TodayWorkoutViewComponent).data()
        bindViewHolder(viewHolder)
    }

    private fun bindSubheading(viewHolder: ViewHolder) {
        val todayWorkoutContentModel = state.todayWorkoutContentModel
        viewHolder.subHeadingTextView.text = ResUtils.getStringResource(
            viewHolder.itemView.context,
            if (todayWorkoutContentModel.isAssessment)
                R.string.workout_tile_assessment
            else
                R.string.workout_tile_brain_workout)
    }

    private fun bindHeading(viewHolder: ViewHolder) {
        val todayWorkoutContentModel = state.todayWorkoutContentModel
        viewHolder.headingTextView.apply {
            // Assessments show an empty heading; other workouts show the day text.
            text = if (todayWorkoutContentModel.isAssessment)
                ""
            else
                todayWorkoutContentModel.day
            isActivated = true
        }
    }

    private fun bindButton(viewHolder: ViewHolder) {
        val todayWorkoutContentModel = state.todayWorkoutContentModel
        viewHolder.ctaButton.apply {
            setOnClickListener {
                cta()
            }
            setText(
                if (todayWorkoutContentModel.isStarted)
                    R.string.workout_card_continue
                else
                    R.string.workout_card_play
            )
        }
    }

    private fun bindBackgroundImage(viewHolder: ViewHolder) {
        val todayWorkoutContentModel = state.todayWorkoutContentModel
        viewHolder.imageView.apply {
            visibility = View.VISIBLE
            setImageResource(todayWorkoutContentModel.workoutViewInfo.iconResId)
            // Clip the image to a circle.
            outlineProvider = CircularViewOutlineProvider()
            clipToOutline = true
        }
    }

    private fun bindCircularProgressView(viewHolder: ViewHolder) {


        val todayWorkoutContentModel = state.todayWorkoutContentModel
        viewHolder.circularProgressView.apply {
            setTotalSections(todayWorkoutContentModel.workoutViewInfo.nbOfActivities.toFloat())
            // The completion target is the larger of unlocked and completed counts, so it never
            // drops below the completed count: 3 unlocked and 4 completed gives 4.
            setTotalSectionsForCompletion(
                maxOf(
                    todayWorkoutContentModel.workoutViewInfo.nbOfUnlockedActivities,
                    todayWorkoutContentModel.workoutViewInfo.nbOfCompletedActivities
                ).toFloat()
            )
            setSectionsCompleted(todayWorkoutContentModel.workoutViewInfo.nbOfCompletedActivities)
            setLastSectionsAnimated(todayWorkoutContentModel.workoutViewInfo.nbOfCompletedActivities)
            visibility = View.VISIBLE
        }
    }

    private fun bindGradient(viewHolder: ViewHolder) {
        if (state.useWorkoutColors) {
            val colorResource = state.todayWorkoutContentModel.workoutViewInfo.colorPrefix
            colorResource?.let { colorPrefix ->
                val gradientSelected =
                    viewHolder.gradientContainer.background as? GradientDrawable ?: return
                val context = viewHolder.itemView.context

                gradientSelected.apply {
                    // Mutating first gives this card its own drawable state, so the new colors do
                    // not spill into other views sharing the same background resource.
                    mutate()
                    setColors(
                        intArrayOf(
                            context.getLighterColor(colorPrefix),
                            context.getDefaultColor(colorPrefix),
                            context.getDarkColor(colorPrefix)
                        )
                    )
                }
            }
        }
    }

    override fun transformToSticky(
        recyclerView: RecyclerView,
        parent: ViewGroup
    ): Transformation? {
        // Completed workouts are never sticky, so no Transformation is produced for them.
        return if (isSticky()) {
            stickyBehaviour(recyclerView, parent)
        } else null
    }

    override fun isSticky(): Boolean {
        return !state.todayWorkoutContentModel.isCompleted
    }

    override val reducedObjects: Array<ReducedObject<*>> get() {
        return arrayOf(
            heightOfHiddenView,
            initialWidth,
            isShownAlready,
            bitmap
        )
    }

    /**
     * Each field takes the value of the first item with a matching key; fields with no match keep
     * their current value. The bitmap uses a safe cast, so a null or non-Bitmap value clears it.
     */
    override fun reduce(items: Array<ReducedObject<*>>) {
        items.firstOrNull {
            it.key == heightOfHiddenView.key
        }?.let {
            heightOfHiddenView.apply {
                value = it.nonNullable() as Float
            }
        }
        items.firstOrNull {
            it.key == initialWidth.key
        }?.let {
            initialWidth.apply {
                value = it.nonNullable() as Float
            }
        }
        items.firstOrNull {
            it.key == isShownAlready.key
        }?.let {
            isShownAlready.apply {
                value = it.nonNullable() as Boolean
            }
        }
        items.firstOrNull { it.key == bitmap.key }?.let {
            bitmap.apply {
                value = it.value as? Bitmap
            }
        }
    }

    private fun stickyBehaviour(recyclerView: RecyclerView, view: View): Transformation? {
        val lowerHalfView: View = view.findViewById(R.id.today_workout_lower_half)
        val imageView: ImageView = view.findViewById(R.id.image)

        // Measured lazily on the first pass and re-measured while it is still 0f.
        if (heightOfHiddenView.nonNullable() == 0f) {
            heightOfHiddenView.value = view.height.toFloat() - lowerHalfView.height.toFloat()
        }

        if (initialWidth.nonNullable() == 0f) {
            initialWidth.value = view.width.toFloat()
        }

        // Distance from the top within which scaling starts: a 200 px lower half gives 320.
        val radiusToCompareWhenAnimationHappensUpTo = ANIMATION_SCALE_START_MULTIPLIER * lowerHalfView.height
        val radiusFromViewToRecyclerBottom = Math.abs(lowerHalfView.height - view.bottom).toFloat()
        // With a 200 px lower half and the card bottom at 260, delta is 60 / 200 = 0.3, which
        // becomes the image alpha in the approaching branch.
        val delta = radiusFromViewToRecyclerBottom / lowerHalfView.height.toFloat()

        when {
            // The top section has fully scrolled above the list, so the card snapshots its lower
            // half and is marked as shown.
            view.top < -heightOfHiddenView.nonNullable() -> {
                bitmap.value = createBitmapIfNotAlready(bitmap.value, view, lowerHalfView)
                view.scaleX = view.scaleX
                isShownAlready.value = true
            }
            (view.bottom > lowerHalfView.height && isShownAlready.nonNullable()) -> {
                isShownAlready.value = false
                bitmap.value = null
            }
            // Approaching the top before going sticky: stretch the card and fade the image by
            // delta.
            view.bottom <= radiusToCompareWhenAnimationHappensUpTo && !isShownAlready.nonNullable() -> {
                performScalingOfView(recyclerView, view, lowerHalfView.height)
                imageView.alpha = minOf(1.0f, maxOf(0f, delta))
            }
            // Still near the top while sticky: keep stretching without changing the image alpha.
            view.bottom >= lowerHalfView.height &&
                    view.top > -radiusToCompareWhenAnimationHappensUpTo &&
                    isShownAlready.nonNullable() -> {
                performScalingOfView(recyclerView, view, lowerHalfView.height)
            }
            else -> {
                // Far from the top: restore natural width and full image opacity.
                view.scaleX = 1f
                imageView.alpha = 1f
            }
        }

        // No Transformation while not shown, or when the snapshot could not be made because the
        // view was not laid out.
        return if (isShownAlready.nonNullable()) {
            bitmap.value?.let {
                Transformation(view, it)
            }
        } else null
    }

    private fun performScalingOfView(
        recyclerView: RecyclerView,
        view: View,
        lowerHalfViewHeight: Int
    ) {
        // With a 1080 px list and a 1000 px initial width, the scale is 1.08.
        val scale: Float = recyclerView.width / initialWidth.nonNullable()
        val radiusFromViewTopToRecyclerBottom = Math.abs(lowerHalfViewHeight - view.bottom).toFloat()
        // With a 200 px lower half and the bottom at 260, this is 1 - 0.3 * 2 = 0.4, so scaleX
        // becomes 1 + 0.4 * 0.08 = 1.032; at a bottom of 200 the full 1.08 applies.
        val multiplyingFactor = 1 - (radiusFromViewTopToRecyclerBottom / lowerHalfViewHeight) * MULTIPLIER_FOR_SCALING_FACTOR
        val scaleFactor =  multiplyingFactor * (scale - 1f)

        // A 0/0 division, such as zero widths or a zero lower-half height with the bottom at 0,
        // yields NaN; the current scaleX is then kept.
        if (java.lang.Float.isNaN(scaleFactor)) {
            PeakLog.warning(tag = TAG, message = "Scaling is equal of Float.NAN")
            return
        }

        view.scaleX = 1f + scaleFactor
    }

    // Reuses the cached bitmap while its size still matches the lower half of the card.
    private fun createBitmapIfNotAlready(
        bitmap: Bitmap?,
        view: View,
        lowerHalfView: View
    ): Bitmap? {
        val widthOfView = view.width
        val heightOfLowerCard = lowerHalfView.height

        return if (!(bitmap == null
                || bitmap.width != widthOfView
                || bitmap.height != heightOfLowerCard)) {
            bitmap
        } else {
            // drawToBitmap throws on a view that has not been laid out, so null is returned
            // instead.
            if (!ViewCompat.isLaidOut(view)) {
                return null
            }
            // Crops the full-card render to the rows below the hidden top section: a 500 px card
            // with a 300 px hidden section gives the 200 px strip starting at row 300.
            Bitmap.createBitmap(
                view.drawToBitmap(), 0, heightOfHiddenView.nonNullable().toInt(), widthOfView, heightOfLowerCard
            )
        }
    }

    /**
     * Looks up the card's child views once per item view, so binds do not search the layout again.
     */
    class ViewHolder(itemView: View) : ListViewComponentHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.image)
        val ctaButton: Button = itemView.findViewById(R.id.cta)
        val subHeadingTextView: TextView = itemView.findViewById(R.id.subheading)
        val headingTextView: TextView = itemView.findViewById(R.id.heading)
        val circularProgressView: CircularProgressView = itemView.findViewById(R.id.circularprogressview)
        val gradientContainer: View = itemView.findViewById(R.id.workout_card_gradient_container)
    }

    companion object {
        private const val TAG = "TodayWorkoutComponent"
        /**
         * Multiplies the lower-half height to set how far from the top the scaling and fading
         * begin.
         */
        private const val ANIMATION_SCALE_START_MULTIPLIER = 1.6
        /**
         * Doubles how fast the stretch shrinks with distance, so it reaches zero halfway through
         * the lower-half height.
         */
        private const val MULTIPLIER_FOR_SCALING_FACTOR: Float = 2f
    }
}
