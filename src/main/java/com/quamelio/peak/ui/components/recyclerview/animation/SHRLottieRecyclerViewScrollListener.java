/*
 * Scroll listener that advances a Lottie animation, found inside the RecyclerView by id, in step
 * with vertical scrolling. On the first scroll where the view is found, it measures the distance
 * from the list's top to the view's bottom and keeps it as maxScroll. Each later scroll of dy
 * pixels adds dy/maxScroll to the progress, capped at 0.95.
 */
package com.quamelio.peak.ui.components.recyclerview.animation;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public class SHRLottieRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    private static final float MAX_ANIMATION_PROGRESS = 0.95f;
    private int maxScroll = 0;
    private int viewId;

    public SHRLottieRecyclerViewScrollListener(int viewId) {
        this.viewId = viewId;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LottieAnimationView lottieAnimationView = (LottieAnimationView) recyclerView.findViewById(viewId);

        if (lottieAnimationView != null) {
            // Measured once and kept for the listener's lifetime. If the result is 0, it is
            // measured again on the next scroll.
            if (maxScroll == 0) {
                int[] buttonLocationOnScreen = new int[2];
                lottieAnimationView.getLocationInWindow(buttonLocationOnScreen);
                int[] recyclerLocationOnScreen = new int[2];
                recyclerView.getLocationInWindow(recyclerLocationOnScreen);
                maxScroll = buttonLocationOnScreen[1] - recyclerLocationOnScreen[1] + lottieAnimationView.getHeight();
            }

            if (maxScroll != 0) {
                // Example: with maxScroll 400, a dy of 40 adds 0.1 to the progress, and a negative
                // dy moves it back.
                float animationHeight = (float) dy / maxScroll;

                // A sum at or above 0.95 is clamped to 0.95, so the animation stops short of its
                // last frames.
                if (animationHeight + lottieAnimationView.getProgress() >= MAX_ANIMATION_PROGRESS) {
                    lottieAnimationView.setProgress(MAX_ANIMATION_PROGRESS);
                } else {
                    lottieAnimationView.setProgress(lottieAnimationView.getProgress() + animationHeight);
                }
            }
        }
    }

}
