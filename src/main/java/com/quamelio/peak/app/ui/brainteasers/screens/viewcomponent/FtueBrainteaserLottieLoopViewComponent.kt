/*
 * Shows a Lottie animation as a list row. The content object supplies a resource id, which
 * bindViewHolder loads into the row's LottieAnimationView. The component id comes from the
 * content's hashCode.
 */
package com.quamelio.peak.app.ui.brainteasers.screens.viewcomponent

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.quamelio.peak.app.R
import com.quamelio.peak.data.brainteasers.types.BrainteaserContentType
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponentHolder

class FtueBrainteaserLottieLoopViewComponent(private val brainteaserContent: BrainteaserContentType.LottieLoopAnimation) :
    ListViewComponent<BrainteaserContentType.LottieLoopAnimation, FtueBrainteaserLottieLoopViewComponent.ViewHolder> {
    override val id: Int = brainteaserContent.hashCode()

    override fun createViewHolder(itemView: View): FtueBrainteaserLottieLoopViewComponent.ViewHolder = ViewHolder(itemView)

    override fun bindViewHolder(viewHolder: ViewHolder) {
        with(viewHolder) {
            // Only the animation resource is set here, so playback and repeat behavior come from
            // the view's layout attributes.
            lottieAnimationView.setAnimation(brainteaserContent.resId)
        }
    }

    override fun data(): BrainteaserContentType.LottieLoopAnimation = brainteaserContent

    override val layoutId: Int get() = R.layout.view_component_brainteaser_lottie_loop

    class ViewHolder(itemView: View) : ListViewComponentHolder(itemView) {
        /**
         * Found with findViewById on first access and then cached for the holder's lifetime.
         */
        val lottieAnimationView: LottieAnimationView by lazy {
            return@lazy itemView.findViewById<LottieAnimationView>(R.id.brainteaser_lottie_animation)
        }
    }
}
