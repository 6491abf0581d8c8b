/*
 * Binds the home_category_card layout: a ConstraintLayout root holding an included card, exposed
 * as a nested IncludeCategoriesListCardBinding, and two Lottie animation views. bind checks the
 * three children in a fixed order inside a labeled block. The first missing one breaks out with
 * its ID, which becomes a resource name in the exception message, while a full set returns the
 * binding. Inflation also goes through bind, so the same checks apply however the binding is
 * built.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quamelio.peak.app.R;

public final class HomeCategoryCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The included layout's views are reached through this nested binding rather than through fields
   * of this class.
   */
  @NonNull
  public final IncludeCategoriesListCardBinding homeCategoryCardView;

  @NonNull
  public final LottieAnimationView xmasLightsLottieAnimation1;

  @NonNull
  public final LottieAnimationView xmasLightsLottieAnimation2;

  private HomeCategoryCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeCategoriesListCardBinding homeCategoryCardView,
      @NonNull LottieAnimationView xmasLightsLottieAnimation1,
      @NonNull LottieAnimationView xmasLightsLottieAnimation2) {
    this.rootView = rootView;
    this.homeCategoryCardView = homeCategoryCardView;
    this.xmasLightsLottieAnimation1 = xmasLightsLottieAnimation1;
    this.xmasLightsLottieAnimation2 = xmasLightsLottieAnimation2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCategoryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCategoryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent only after inflation and only when attachToParent is true.
    // In that case a null parent throws.
    View root = inflater.inflate(R.layout.home_category_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCategoryCardBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found.
    int id;
    // Leaving this block by break is the only way to reach the throw below, because every path
    // that finds all views returns from inside it.
    missingId: {
      View homeCategoryCardView = ViewBindings.findChildViewById(rootView, R.id.home_category_card_view);
      if (homeCategoryCardView == null) {
        id = R.id.home_category_card_view;
        break missingId;
      }
      // The included root is handed to its own bind before the Lottie lookups run. The nested
      // binding is therefore built even if a later check fails.
      IncludeCategoriesListCardBinding binding_homeCategoryCardView = IncludeCategoriesListCardBinding.bind(homeCategoryCardView);

      LottieAnimationView xmasLightsLottieAnimation1 = ViewBindings.findChildViewById(rootView, R.id.xmas_lights_lottie_animation1);
      if (xmasLightsLottieAnimation1 == null) {
        id = R.id.xmas_lights_lottie_animation1;
        break missingId;
      }

      LottieAnimationView xmasLightsLottieAnimation2 = ViewBindings.findChildViewById(rootView, R.id.xmas_lights_lottie_animation2);
      if (xmasLightsLottieAnimation2 == null) {
        id = R.id.xmas_lights_lottie_animation2;
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout, or a
      // ClassCastException follows.
      return new HomeCategoryCardBinding((ConstraintLayout) rootView, binding_homeCategoryCardView,
          xmasLightsLottieAnimation1, xmasLightsLottieAnimation2);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the exact view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
