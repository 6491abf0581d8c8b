/*
 * Provides the shared parts of a workout summary card. Subclasses set the layout, icon, title and
 * description resource ids in their constructors, and populateView fills the common header from
 * them. animateAppearance slides the header and a card into view after a delay that grows with the
 * card's position. Subclasses fill their own holder after calling populateView here, and may take
 * an offline path that hides the content and shows an animated error card.
 */
package com.quamelio.peak.app.model.workoutsummary.module;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.workoutsummary.module.SHRBaseWorkoutSummaryModuleViewHolder;

public abstract class SHRBaseWorkoutSummaryModule {

    /**
     * Milliseconds added for each position index, so that cards appear one after another.
     */
    protected final static int ANIMATION_TIMING_OFFSET = 400;

    protected Context context;
    /**
     * A resource id left at 0 means "not set", and populateView then skips the matching view, so a
     * subclass can fill that view itself.
     */
    protected int layoutId;
    protected int iconResId;
    protected int titleResId;
    protected int descriptionResId;

    public SHRBaseWorkoutSummaryModule(Context context) {
        this.context = context;
    }

    public void populateView(RecyclerView.ViewHolder holder) {
        if(holder instanceof SHRBaseWorkoutSummaryModuleViewHolder) {
            SHRBaseWorkoutSummaryModuleViewHolder baseHolder = (SHRBaseWorkoutSummaryModuleViewHolder)holder;
            if(iconResId != 0) {
                baseHolder.iconImageView.setImageResource(iconResId);
            }
            if(titleResId != 0) {
                baseHolder.titleTextView.setText(titleResId);
            }
            // The description view is made visible only here; without a description id it keeps
            // whatever visibility the layout gives it.
            if(descriptionResId != 0) {
                baseHolder.descTextView.setText(descriptionResId);
                baseHolder.descTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void animateAppearance(SHRBaseWorkoutSummaryModuleViewHolder holder, Animation.AnimationListener onAnimationEndListener, int animationIdx) {
        startDefaultAnimation(holder.headerContainerLayout, holder.contentCardView, onAnimationEndListener, animationIdx);
    }

    protected void startDefaultAnimation(View headerContainer, View contentContainer, Animation.AnimationListener onAnimationEndListener, int offsetCount) {
        // header
        Animation headerSlideUp = buildDefaultTitleAnimation();
        // Only the header animation carries the listener, so the end callback fires when the
        // header finishes, not when the card does.
        headerSlideUp.setAnimationListener(onAnimationEndListener);

        // For example, position 2 gives a start offset of 800 ms.
        long startOffset = (long) (offsetCount * ANIMATION_TIMING_OFFSET);
        headerSlideUp.setStartOffset(startOffset);

        //content
        // it will synchronize with title anim by anim offset
        Animation cardSlideUp = buildDefaultCardAnimation();
        // Adding the card animation's own configured offset keeps the card the same distance
        // behind the header at every position.
        cardSlideUp.setStartOffset(startOffset + cardSlideUp.getStartOffset());

        // launch all animations
        if(headerContainer != null) {
            headerContainer.startAnimation(headerSlideUp);
        }
        if(contentContainer != null) {
            contentContainer.startAnimation(cardSlideUp);
        }
    }

    protected Animation buildDefaultTitleAnimation() {
        return AnimationUtils.loadAnimation(this.context, R.anim.workout_summary_module_header_slide_up);
    }

    protected Animation buildDefaultCardAnimation() {
        return AnimationUtils.loadAnimation(this.context, R.anim.workout_summary_module_card_slide_up);
    }

    protected void startOfflineWarningAnimation(SHRBaseWorkoutSummaryModuleViewHolder holder, Animation.AnimationListener onAnimationEndListener, int offsetCount) {
        startDefaultAnimation(holder.headerContainerLayout, holder.errorCardView, onAnimationEndListener, offsetCount);

        Drawable animDrawable = ContextCompat.getDrawable(this.context, R.drawable.workout_summary_offline_cloud_animation);
        holder.errorAnimationImageView.setImageDrawable(animDrawable);

        // The drawable animates only when it is an AnimationDrawable; otherwise it is shown as a
        // still image.
        if(animDrawable instanceof AnimationDrawable) {
            ((AnimationDrawable)animDrawable).start();
        }
    }

    /**
     * Hides the description and content card and shows the error card; each view is null-checked,
     * so a layout that lacks one of them is left as it is.
     */
    protected void displayOfflineWarning (SHRBaseWorkoutSummaryModuleViewHolder holder) {
        if(holder.descTextView != null) {
            holder.descTextView.setVisibility(View.GONE);
        }
        if(holder.contentCardView != null) {
            holder.contentCardView.setVisibility(View.GONE);
        }
        if(holder.errorCardView != null) {
            holder.errorCardView.setVisibility(View.VISIBLE);
        }
    }

    public int getLayoutId() {
        return layoutId;
    }

    public abstract boolean shouldShow();
}
