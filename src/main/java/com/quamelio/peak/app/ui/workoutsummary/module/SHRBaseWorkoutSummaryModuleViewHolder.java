/*
 * Base view holder that every workout summary module card holder extends. Its constructor looks up
 * the views that all module layouts share: the header row with icon, title and description, the
 * content card, and the offline warning card with its animation image. Module code then fills
 * these public fields directly.
 */
package com.quamelio.peak.app.ui.workoutsummary.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;

public abstract class SHRBaseWorkoutSummaryModuleViewHolder extends RecyclerView.ViewHolder {

    public TextView titleTextView;
    public TextView descTextView;
    public ImageView iconImageView;
    public LinearLayout headerContainerLayout;
    public CardView contentCardView;
    public CardView errorCardView;
    public ImageView errorAnimationImageView;

    /**
     * Lookups run once per holder, because RecyclerView reuses holders across binds. findViewById
     * returns null for any id the inflated layout does not contain, so the module's layout decides
     * which of these fields are usable.
     */
    public SHRBaseWorkoutSummaryModuleViewHolder(View itemView) {
        super(itemView);

        this.headerContainerLayout = itemView.findViewById(R.id.workout_summary_module_header_root_linearlayout);
        this.contentCardView = itemView.findViewById(R.id.workout_summary_module_content_cardview);
        this.iconImageView = itemView.findViewById(R.id.workout_summary_module_header_icon_imageview);
        this.titleTextView = itemView.findViewById(R.id.workout_summary_module_header_title_textview);
        this.descTextView = itemView.findViewById(R.id.workout_summary_module_header_desc_textview);
        // The error card and its animation image both come from the offline warning part of the
        // layout.
        this.errorCardView = itemView.findViewById(R.id.workout_summary_module_offline_warning_cardview);
        this.errorAnimationImageView = itemView.findViewById(R.id.workout_summary_module_offline_warning_animation_imageview);
    }
}
