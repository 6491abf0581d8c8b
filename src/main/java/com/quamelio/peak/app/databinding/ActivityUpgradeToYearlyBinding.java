/*
 * Binds the activity_upgrade_to_yearly layout, rooted at a ConstraintLayout, to typed fields for a
 * progress bar and its container, a plans frame, title and subtitle text, a Lottie animation and a
 * toolbar. inflate builds the view tree and passes its root to bind. bind looks up each child by
 * id in a fixed order and stops at the first one that is missing. The root is also exposed under a
 * second field name without a lookup. Every field is final and non-null once construction
 * succeeds.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quamelio.peak.app.R;

public final class ActivityUpgradeToYearlyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressbarLinearLayout;

  @NonNull
  public final FrameLayout upgradeToYearlyPlansFrameLayout;

  /**
   * Same object as rootView, which getRoot also returns.
   */
  @NonNull
  public final ConstraintLayout upgradeToYearlyRootFramelayout;

  @NonNull
  public final TextView upgradeToYearlySubtitleTextview;

  @NonNull
  public final TextView upgradeToYearlyTitleTextview;

  @NonNull
  public final LottieAnimationView upgradeToYearlyUpsellLottieanimationview;

  @NonNull
  public final View upgradeToYearlyUpsellToolbar;

  /**
   * Private so that only bind, after its null checks, can build an instance.
   */
  private ActivityUpgradeToYearlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout progressbarLinearLayout,
      @NonNull FrameLayout upgradeToYearlyPlansFrameLayout,
      @NonNull ConstraintLayout upgradeToYearlyRootFramelayout,
      @NonNull TextView upgradeToYearlySubtitleTextview,
      @NonNull TextView upgradeToYearlyTitleTextview,
      @NonNull LottieAnimationView upgradeToYearlyUpsellLottieanimationview,
      @NonNull View upgradeToYearlyUpsellToolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressbarLinearLayout = progressbarLinearLayout;
    this.upgradeToYearlyPlansFrameLayout = upgradeToYearlyPlansFrameLayout;
    this.upgradeToYearlyRootFramelayout = upgradeToYearlyRootFramelayout;
    this.upgradeToYearlySubtitleTextview = upgradeToYearlySubtitleTextview;
    this.upgradeToYearlyTitleTextview = upgradeToYearlyTitleTextview;
    this.upgradeToYearlyUpsellLottieanimationview = upgradeToYearlyUpsellLottieanimationview;
    this.upgradeToYearlyUpsellToolbar = upgradeToYearlyUpsellToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeToYearlyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeToYearlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when the caller asks to attach; the view is added with
    // addView afterwards, so a null parent with attachToParent set to true throws.
    View root = inflater.inflate(R.layout.activity_upgrade_to_yearly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeToYearlyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // id is reassigned before each lookup, so the exit path below reports the view that failed.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressbar_linear_layout;
      LinearLayout progressbarLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLinearLayout == null) {
        break missingId;
      }

      id = R.id.upgrade_to_yearly_plans_frame_layout;
      FrameLayout upgradeToYearlyPlansFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (upgradeToYearlyPlansFrameLayout == null) {
        break missingId;
      }

      // Taken from the root directly, so id is not reassigned here. If the root is not a
      // ConstraintLayout, the cast throws ClassCastException rather than the missing-view error.
      ConstraintLayout upgradeToYearlyRootFramelayout = (ConstraintLayout) rootView;

      id = R.id.upgrade_to_yearly_subtitle_textview;
      TextView upgradeToYearlySubtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (upgradeToYearlySubtitleTextview == null) {
        break missingId;
      }

      id = R.id.upgrade_to_yearly_title_textview;
      TextView upgradeToYearlyTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (upgradeToYearlyTitleTextview == null) {
        break missingId;
      }

      id = R.id.upgrade_to_yearly_upsell_lottieanimationview;
      LottieAnimationView upgradeToYearlyUpsellLottieanimationview = ViewBindings.findChildViewById(rootView, id);
      if (upgradeToYearlyUpsellLottieanimationview == null) {
        break missingId;
      }

      id = R.id.upgrade_to_yearly_upsell_toolbar;
      View upgradeToYearlyUpsellToolbar = ViewBindings.findChildViewById(rootView, id);
      if (upgradeToYearlyUpsellToolbar == null) {
        break missingId;
      }

      return new ActivityUpgradeToYearlyBinding((ConstraintLayout) rootView, progressBar,
          progressbarLinearLayout, upgradeToYearlyPlansFrameLayout, upgradeToYearlyRootFramelayout,
          upgradeToYearlySubtitleTextview, upgradeToYearlyTitleTextview,
          upgradeToYearlyUpsellLottieanimationview, upgradeToYearlyUpsellToolbar);
    }
    // Example: if the subtitle TextView is absent, the first three lookups succeed and id is
    // R.id.upgrade_to_yearly_subtitle_textview. getResourceName expands it to its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
