/*
 * Wraps a layout whose single view is a looping Lottie animation at its root. That view is
 * reachable as both getRoot() and brainteaserLottieAnimation. The inflate overloads create the
 * layout and pass it to bind, which needs no id lookups because the bound view is the root.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quamelio.peak.app.R;

public final class ViewComponentBrainteaserLottieLoopBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  @NonNull
  public final LottieAnimationView brainteaserLottieAnimation;

  private ViewComponentBrainteaserLottieLoopBinding(@NonNull LottieAnimationView rootView,
      @NonNull LottieAnimationView brainteaserLottieAnimation) {
    this.rootView = rootView;
    this.brainteaserLottieAnimation = brainteaserLottieAnimation;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComponentBrainteaserLottieLoopBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComponentBrainteaserLottieLoopBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params. When attachToParent is true, parent must be non-null,
    // because the addView call below dereferences it.
    View root = inflater.inflate(R.layout.view_component_brainteaser_lottie_loop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComponentBrainteaserLottieLoopBinding bind(@NonNull View rootView) {
    // A cast of null would pass without error, so this explicit check is the only thing that keeps
    // a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with ClassCastException if the inflated root is not a LottieAnimationView. The same
    // object fills both fields.
    LottieAnimationView brainteaserLottieAnimation = (LottieAnimationView) rootView;

    return new ViewComponentBrainteaserLottieLoopBinding((LottieAnimationView) rootView,
        brainteaserLottieAnimation);
  }
}
