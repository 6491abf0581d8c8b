/*
 * Binds the pro profile banner layout, whose root is a RelativeLayout, to a background ImageView,
 * a Lottie animation view and three font text views for badge, subtitle and title. inflate builds
 * the view tree and hands it to bind, and bind resolves the five children by id, one after
 * another. The first missing child ends the lookup with a NullPointerException that names it, so
 * callers never receive a half-filled binding.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class ProProfileBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView proBannerBackgroundImageview;

  @NonNull
  public final LottieAnimationView proBannerLottieanimationview;

  @NonNull
  public final TextViewWithFont profileItemProBadgeTextview;

  @NonNull
  public final TextViewWithFont profileItemSubtitleTextview;

  @NonNull
  public final TextViewWithFont profileItemTitleTextview;

  private ProProfileBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView proBannerBackgroundImageview,
      @NonNull LottieAnimationView proBannerLottieanimationview,
      @NonNull TextViewWithFont profileItemProBadgeTextview,
      @NonNull TextViewWithFont profileItemSubtitleTextview,
      @NonNull TextViewWithFont profileItemTitleTextview) {
    this.rootView = rootView;
    this.proBannerBackgroundImageview = proBannerBackgroundImageview;
    this.proBannerLottieanimationview = proBannerLottieanimationview;
    this.profileItemProBadgeTextview = profileItemProBadgeTextview;
    this.profileItemSubtitleTextview = profileItemSubtitleTextview;
    this.profileItemTitleTextview = profileItemTitleTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProProfileBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProProfileBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the inflater from attaching the view while still using parent,
    // when present, for layout params; the explicit addView below does the attaching and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.pro_profile_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProProfileBannerBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order, from background image through title, and id always
    // holds the id of the step in progress, which is the one reported if that step fails.
    missingId: {
      id = R.id.pro_banner_background_imageview;
      ImageView proBannerBackgroundImageview = ViewBindings.findChildViewById(rootView, id);
      if (proBannerBackgroundImageview == null) {
        break missingId;
      }

      id = R.id.pro_banner_lottieanimationview;
      LottieAnimationView proBannerLottieanimationview = ViewBindings.findChildViewById(rootView, id);
      if (proBannerLottieanimationview == null) {
        break missingId;
      }

      id = R.id.profile_item_pro_badge_textview;
      TextViewWithFont profileItemProBadgeTextview = ViewBindings.findChildViewById(rootView, id);
      if (profileItemProBadgeTextview == null) {
        break missingId;
      }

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

      // Casting to RelativeLayout means a root of any other type fails with ClassCastException
      // after all five lookups have passed.
      return new ProProfileBannerBinding((RelativeLayout) rootView, proBannerBackgroundImageview,
          proBannerLottieanimationview, profileItemProBadgeTextview, profileItemSubtitleTextview,
          profileItemTitleTextview);
    }
    // Example: with pro_banner_lottieanimationview missing, the background lookup succeeds, the
    // second lookup breaks out, and the message names the Lottie view's resource rather than any
    // later child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
