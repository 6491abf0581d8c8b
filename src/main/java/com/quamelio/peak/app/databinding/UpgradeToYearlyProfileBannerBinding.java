/*
 * Binds the upgrade_to_yearly_profile_banner layout. It holds a Lottie animation, a main button
 * and title and subtitle texts under a RelativeLayout root. inflate builds the tree and hands it
 * to bind, which checks the four children in field order and throws on the first missing one.
 * Callers then set text or listeners through the public fields, which never change after bind.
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
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class UpgradeToYearlyProfileBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView proBannerLottieanimationview;

  @NonNull
  public final ButtonWithFont profileItemMainButton;

  @NonNull
  public final TextViewWithFont profileItemSubtitleTextview;

  @NonNull
  public final TextViewWithFont profileItemTitleTextview;

  private UpgradeToYearlyProfileBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView proBannerLottieanimationview,
      @NonNull ButtonWithFont profileItemMainButton,
      @NonNull TextViewWithFont profileItemSubtitleTextview,
      @NonNull TextViewWithFont profileItemTitleTextview) {
    this.rootView = rootView;
    this.proBannerLottieanimationview = proBannerLottieanimationview;
    this.profileItemMainButton = profileItemMainButton;
    this.profileItemSubtitleTextview = profileItemSubtitleTextview;
    this.profileItemTitleTextview = profileItemTitleTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeToYearlyProfileBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the returned root carries no container layout params until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeToYearlyProfileBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when requested, so bind receives the layout's own root and not the
    // parent; attaching happens next through addView.
    View root = inflater.inflate(R.layout.upgrade_to_yearly_profile_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeToYearlyProfileBannerBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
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

      // The subtitle is checked before the title, so if both are missing, the subtitle's id is the
      // one reported.
      id = R.id.profile_item_subtitle_textview;
      TextViewWithFont profileItemSubtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (profileItemSubtitleTextview == null) {
        break missingId;
      }

      id = R.id.profile_item_title_textview;
      TextViewWithFont profileItemTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (profileItemTitleTextview == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all four lookups succeed, so a wrong root type
      // shows up as ClassCastException rather than as a missing-view message.
      return new UpgradeToYearlyProfileBannerBinding((RelativeLayout) rootView,
          proBannerLottieanimationview, profileItemMainButton, profileItemSubtitleTextview,
          profileItemTitleTextview);
    }
    // Example: if only the title is absent, id holds R.id.profile_item_title_textview, and the
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
