/*
 * Connects six of SHRBlackFridayUpsellBillingFragment's Butter Knife fields to views under a root
 * view and clears them again in unbind. The fields are the toolbar, the two Lottie views, the
 * title, the discount badge and the countdown anchor.
 */
package com.quamelio.peak.app.ui.billing.upsell.fragment;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quamelio.peak.app.R;

public class SHRBlackFridayUpsellBillingFragment_ViewBinding implements Unbinder {
  private SHRBlackFridayUpsellBillingFragment target;

  public SHRBlackFridayUpsellBillingFragment_ViewBinding(SHRBlackFridayUpsellBillingFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.a(source, R.id.billing_screen_action_bar_align_left, "field 'toolbar'", Toolbar.class);
    target.smokeLottieAnimationView = Utils.a(source, R.id.black_friday_background_1_lottie_view, "field 'smokeLottieAnimationView'", LottieAnimationView.class);
    target.rocketLottieAnimationView = Utils.a(source, R.id.black_friday_background_2_lottie_view, "field 'rocketLottieAnimationView'", LottieAnimationView.class);
    target.titleTextView = Utils.a(source, R.id.featured_billing_title_textview, "field 'titleTextView'", TextView.class);
    target.countdownDiscountTextView = Utils.a(source, R.id.discount_header_text_view, "field 'countdownDiscountTextView'", TextView.class);
    // countdownAnchorView is the only field bound without a class argument, and the fragment uses
    // it as a plain View whose layout params it edits.
    target.countdownAnchorView = Utils.a(source, R.id.countdown_anchor_view, "field 'countdownAnchorView'");
  }

  @Override
  public void unbind() {
    SHRBlackFridayUpsellBillingFragment target = this.target;
    // A second unbind throws. The target is cleared before the fields, and the list of nulled
    // fields must mirror the constructor's assignments.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.smokeLottieAnimationView = null;
    target.rocketLottieAnimationView = null;
    target.titleTextView = null;
    target.countdownDiscountTextView = null;
    target.countdownAnchorView = null;
  }
}
