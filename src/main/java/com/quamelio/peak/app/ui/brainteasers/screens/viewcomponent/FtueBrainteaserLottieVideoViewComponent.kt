/*
 * A list row that shows a Lottie animation under a play overlay, with an optional still image
 * shown before playback. Binding resets the overlay and image to their unplayed state. Tapping the
 * play button hides them, starts the animation and passes the content to the supplied callback.
 * The holder looks up its child views lazily, once per holder.
 */
package com.quamelio.peak.app.ui.brainteasers.screens.viewcomponent

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import com.airbnb.lottie.LottieAnimationView
import com.quamelio.peak.app.R
import com.quamelio.peak.data.brainteasers.types.BrainteaserContentType
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponentHolder

class FtueBrainteaserLottieVideoViewComponent(
    private val brainteaserContent: BrainteaserContentType.LottieVideoAnimation,
    private val onBrainteaserLottieVideoPlayClicked: (BrainteaserContentType) -> Unit
) : ListViewComponent<BrainteaserContentType.LottieVideoAnimation, FtueBrainteaserLottieVideoViewComponent.ViewHolder> {

    /**
     * Computed once from the content's hashCode, so two components built from equal content report
     * the same id.
     */
    private val itemId = brainteaserContent.hashCode()

    override val id: Int get() = itemId

    override fun createViewHolder(itemView: View): ViewHolder = ViewHolder(itemView)

    override fun bindViewHolder(viewHolder: ViewHolder) {
        viewHolder.lottieAnimationView.setAnimation(brainteaserContent.animatationResId)
        // The overlay is forced visible on every bind because a recycled holder may still have it
        // hidden from an earlier tap.
        viewHolder.overlayGroup.visibility = View.VISIBLE
        // A resource id of 0 marks content with no not-started image, and the view is then gone
        // rather than blank.
        viewHolder.notStartedOverlayImageView.visibility =
            if (brainteaserContent.notStartedImageResId != 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        viewHolder.notStartedOverlayImageView.setImageResource(brainteaserContent.notStartedImageResId)
        // The listener is replaced on each bind, so a recycled holder reports this component's
        // content and not a previous one.
        viewHolder.overlayPlayButton.setOnClickListener {
            viewHolder.notStartedOverlayImageView.visibility = View.GONE
            viewHolder.lottieAnimationView.playAnimation()
            viewHolder.overlayGroup.visibility = View.GONE
            // data() returns the same brainteaserContent this component was built with.
            onBrainteaserLottieVideoPlayClicked(data())
        }
    }

    override fun data(): BrainteaserContentType.LottieVideoAnimation = brainteaserContent

    override val layoutId: Int get() = R.layout.view_component_brainteaser_revamp_lottie_video

    class ViewHolder(itemView: View) : ListViewComponentHolder(itemView) {

        /**
         * Each lookup runs on first access and is then cached for the holder's lifetime.
         */
        val lottieAnimationView: LottieAnimationView by lazy { itemView.findViewById<LottieAnimationView>(R.id.brainteaser_lottie_video_animation) }

        val overlayPlayButton: ImageView by lazy { itemView.findViewById<ImageView>(R.id.brainteaser_lottie_video_play_button) }

        val overlayGroup: Group by lazy { itemView.findViewById<Group>(R.id.brainteaser_lottie_video_play_group) }

        val notStartedOverlayImageView: ImageView by lazy { itemView.findViewById<ImageView>(R.id.brainteaser_lottie_video_animation_not_started) }
    }
}
