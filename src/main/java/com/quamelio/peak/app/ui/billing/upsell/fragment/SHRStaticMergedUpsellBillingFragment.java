/*
 * Static variant of the timed merged upsell screen. It inflates its own layout and hands the
 * countdown views to the parent class. On top of the parent's countdown, it swaps in sale artwork
 * and a percentage badge when a discount applies. Its background, badge and label fields are
 * filled by SHRStaticMergedUpsellBillingFragment_ViewBinding and are used without null checks.
 */
package com.quamelio.peak.app.ui.billing.upsell.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quamelio.peak.app.R;

import java.util.Locale;

import analytics.events.model.billing.BillingSource;

public class SHRStaticMergedUpsellBillingFragment extends SHRTimedMergedUpsellBillingFragment {

  public ImageView backgroundImageView;
  public ImageView badgeImageView;
  public TextView discountBadgeTextView;
  public TextView offBadgeTextView;
  public TextView upgradeToCompleteTextView;

  /**
   * Runs the parent's countdown setup first, then repeats the same pro-family and active-discount
   * tests before changing the artwork.
   */
  @Override public void setupDiscountCountdown(Context context) {
    super.setupDiscountCountdown(context);
    if (isSelectedFamilyPro(context)) {
      int dropPercentage = getBillingController().getDiscountPercentage(context);
      if (getBillingController().isDiscountActive(context)) {
        // Discount upsell billing
        backgroundImageView.setImageResource(R.drawable.static_upsell_red_sale_33);
        badgeImageView.setImageResource(R.drawable.static_upsell_pro_red_badge);
        offBadgeTextView.setVisibility(View.VISIBLE);
        discountBadgeTextView.setVisibility(View.VISIBLE);
        // A discount percentage of 33 is shown as "33%". The English locale keeps the digits the
        // same whatever the device language.
        discountBadgeTextView.setText(String.format(Locale.ENGLISH,"%d%%", dropPercentage));
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The view is not attached to container here, because the fragment framework adds the returned
    // view itself.
    return inflater.inflate(R.layout.fragment_static_merged_upsell_billing, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    // Because super runs first, this badge replaces any badge chosen during countdown setup
    // whenever the screen was opened from the two-games workout source.
    super.onViewCreated(view, savedInstanceState);
    if (getBillingController().getBillingSource() == BillingSource.SHRBillingSourceTwoGamesWorkoutCompleted) {
      badgeImageView.setImageResource(R.drawable.static_pro_badge_upgrade);
      upgradeToCompleteTextView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Stores the list and the four countdown views in the parent class, where setupDiscountCountdown
   * and hideCountdown read them. Any view left null there is simply skipped.
   */
  @Override public void setupView(View view) {
    recyclerView = view.findViewById(R.id.static_merged_upsell_billing_screen_recyclerview);
    setDiscountCountdownFrame((ViewGroup) view.findViewById(R.id.static_upsell_discount_countdown_frame_layout));
    setTimeLeftTextView((TextView) view.findViewById(R.id.upsell_discount_countdown_time_left_textview));
    setTimeIndicator1TextView((TextView) view.findViewById(R.id.upsell_discount_time_indicator_1));
    setTimeIndicator2TextView((TextView) view.findViewById(R.id.upsell_discount_time_indicator_2));
    setTimeIndicator3TextView((TextView) view.findViewById(R.id.upsell_discount_time_indicator_3));
  }
}
