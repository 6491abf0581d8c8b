package com.quamelio.peak.app.ui.general.dialog

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.quamelio.peak.app.R
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont
import kotlin.jvm.JvmStatic

/**
 * Helper class that groups the setup and animation of the bottom banner into a single static object.
 */
class BottomBannerHelper {

    /***
     * Receives clicks on the call-to-action buttons of a bottom banner
     */
    interface IBottomBannerClickListener {
        fun onBottomBannerMainCtaClick()
        fun onBottomBannerSecondaryCtaClick()
    }


    companion object {

        /**
         * Waits 500 ms, then slides the banner up. The banner stays INVISIBLE until the animation
         * starts.
         */
        @JvmStatic
        fun animateShowBanner(bannerView: View) {
            // hidden until the slide-in animation starts
            bannerView.setVisibility(View.INVISIBLE)

            val slideInAnim = AnimationUtils.loadAnimation(bannerView.getContext(), R.anim.slide_up_anim)
            // Factor 1.5 makes the slide slow down more steeply than the default 1.0 as it
            // settles.
            slideInAnim.setInterpolator(DecelerateInterpolator(1.5f))
            slideInAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    bannerView.setVisibility(View.VISIBLE)
                }

                // Shown at start so the slide is seen, and again at end so it stays shown once the
                // animation finishes.
                override fun onAnimationStart(animation: Animation?) {
                    bannerView.setVisibility(View.VISIBLE)
                }
            })

            // During the 500 ms delay the banner keeps its layout space but is not drawn.
            bannerView.postDelayed({
                bannerView.startAnimation(slideInAnim)
            }, 500)
        }

        @JvmStatic
        fun animateHideBanner(bannerView: View, onAnimationEnd: () -> Unit = {}) {
            val slideOutAnim = AnimationUtils.loadAnimation(bannerView.getContext(), R.anim.slide_down_anim)
            slideOutAnim.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    bannerView.setVisibility(View.INVISIBLE)

                    onAnimationEnd()
                }
            })
            bannerView.startAnimation(slideOutAnim)
        }

        /**
         * Used to setup the UI for Should Register banner. This banner should be used when we prompt the user
         * to sign in.
         * @param bannerView - the main banner view that should contain all the views required for setup this banner
         * @param listener - the listener that is responsible for knowing when a button on this banner is
         * clicked
         */
        @JvmStatic
        fun setupShouldRegisterBottomBanner(bannerView: View, listener: IBottomBannerClickListener) {
            // Every looked-up view must exist inside bannerView, or using it throws.
            val context = bannerView.getContext()
            // mutate() gives this background its own state, so the tint does not reach other views
            // sharing the drawable. SRC_ATOP colours only opaque pixels and keeps the shape's
            // transparency.
            bannerView.findViewById<View>(R.id.bottom_banner_container).background.mutate().setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, R.color.focus_5), PorterDuff.Mode.SRC_ATOP))
            bannerView.findViewById<ImageView>(R.id.bottom_banner_imageview).setImageResource(R.drawable.save_progress_icon)
            val titleTextView = bannerView.findViewById<TextViewWithFont>(R.id.bottom_banner_title)
            titleTextView.setText(R.string.bottom_banner_register_title)
            // Title and secondary button are made visible here rather than relying on the layout's
            // initial visibility.
            titleTextView.setVisibility(View.VISIBLE)
            val messageTextView = bannerView.findViewById<TextViewWithFont>(R.id.bottom_banner_textview)
            messageTextView.setText(R.string.bottom_banner_register_message)
            messageTextView.setTextColor(ContextCompat.getColor(context, R.color.white_60_alpha))

            val mainCtaTextView = bannerView.findViewById<TextViewWithFont>(R.id.bottom_banner_main_cta)
            mainCtaTextView.setText(R.string.bottom_banner_register_ok_batton)
            mainCtaTextView.setOnClickListener {
                listener.onBottomBannerMainCtaClick()
            }
            mainCtaTextView.setTextColor(ContextCompat.getColor(context, R.color.white))


            val secondaryCtaTextView = bannerView.findViewById<TextViewWithFont>(R.id.bottom_banner_secondary_cta)
            secondaryCtaTextView.setVisibility(View.VISIBLE)
            secondaryCtaTextView.setText(R.string.bottom_banner_register_later_batton)
            secondaryCtaTextView.setOnClickListener {
                listener.onBottomBannerSecondaryCtaClick()
            }
            secondaryCtaTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
        }
    }
}
