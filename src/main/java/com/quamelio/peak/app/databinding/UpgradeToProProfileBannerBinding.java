/*
 * Binds the upgrade_to_pro_profile_banner layout. inflate creates the tree and passes its root to
 * bind. bind finds the Lottie animation view and the main button under a RelativeLayout root, and
 * throws at the first of them it cannot find.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;

public final class UpgradeToProProfileBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView proBannerLottieanimationview;

  @NonNull
  public final ButtonWithFont profileItemMainButton;

  private UpgradeToProProfileBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView proBannerLottieanimationview,
      @NonNull ButtonWithFont profileItemMainButton) {
    this.rootView = rootView;
    this.proBannerLottieanimationview = proBannerLottieanimationview;
    this.profileItemMainButton = profileItemMainButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeToProProfileBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params; the caller places getRoot() into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeToProProfileBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the banner's own view, so bind sees the expected
    // RelativeLayout even when the caller attaches it through addView.
    View root = inflater.inflate(R.layout.upgrade_to_pro_profile_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeToProProfileBannerBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      // Lookups run in field order. If both views are missing, only the animation view's id is
      // reported, because bind stops at the first gap.
      id = R.id.pro_banner_lottieanimationview;
      LottieAnimationView proBannerLottieanimationview = ViewBindings.findChildViewById(rootView, id);
      if (proBannerLottieanimationview == null) {
        break missingId;
      }

      id = R.id.profile_item_main_button;
      ButtonWithFont profileItemMainButton = ViewBindings.findChildViewById(rootView, id);
      if (profileItemMainButton == null) {
        break missingId;
      }

      // Only here is the root's type checked; a non-RelativeLayout root throws ClassCastException
      // after both children were found.
      return new UpgradeToProProfileBannerBinding((RelativeLayout) rootView,
          proBannerLottieanimationview, profileItemMainButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
