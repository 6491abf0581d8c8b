/*
 * Holds the child views of one profile list row, looked up once when the holder is built. Item
 * classes pick different row layouts, and not every layout holds every view. Any view missing from
 * the inflated layout stays null.
 */
package com.quamelio.peak.app.ui.settings.profile.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.util.annotations.Nullable;

public class SHRProfileItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Fields marked Nullable may be null for layouts that lack the matching id. Callers must
     * null-check them before use.
     */
    @Nullable
    public View separatorView;
    @Nullable
    public ImageView iconImageView;
    /**
     * Not marked Nullable, so every row layout used with this holder is expected to contain the
     * title view.
     */
    public TextView titleTextView;
    @Nullable
    public TextView subTitleTextView;
    @Nullable
    public SwitchCompat toggle;
    @Nullable
    public Button mainButton;
    @Nullable
    public ImageView bannerBackgroundImageView;
    @Nullable
    public LottieAnimationView lottieAnimationView;
    @Nullable
    public TextView proBadgeTextView;

    /**
     * Every lookup runs against the given row view. One holder serves whichever layout the item
     * chose, and absent ids simply leave their field null.
     */
    public SHRProfileItemViewHolder(View itemView) {
        super(itemView);
        separatorView = itemView.findViewById(R.id.profile_item_separator);
        iconImageView = itemView.findViewById(R.id.profile_item_icon_imageview);
        titleTextView = itemView.findViewById(R.id.profile_item_title_textview);
        subTitleTextView = itemView.findViewById(R.id.profile_item_subtitle_textview);
        toggle = itemView.findViewById(R.id.profile_item_switch);
        mainButton = itemView.findViewById(R.id.profile_item_main_button);
        bannerBackgroundImageView = itemView.findViewById(R.id.pro_banner_background_imageview);
        lottieAnimationView = itemView.findViewById(R.id.pro_banner_lottieanimationview);
        proBadgeTextView = itemView.findViewById(R.id.profile_item_pro_badge_textview);
    }
}
