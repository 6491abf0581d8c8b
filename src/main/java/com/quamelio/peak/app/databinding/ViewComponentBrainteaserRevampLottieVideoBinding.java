/*
 * Binds the Lottie video component layout under its ConstraintLayout root. The bound views are an
 * animation view, a not-started image, an overlay, a play button image and a ConstraintLayout
 * Group. Both inflate overloads create the layout and pass it to bind. bind looks up the five
 * children in a fixed order and either returns one immutable holder or throws an exception naming
 * the first id it could not find.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quamelio.peak.app.R;

public final class ViewComponentBrainteaserRevampLottieVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView brainteaserLottieVideoAnimation;

  @NonNull
  public final ImageView brainteaserLottieVideoAnimationNotStarted;

  /**
   * Typed as a plain View, so any kind of view under this id satisfies the lookup.
   */
  @NonNull
  public final View brainteaserLottieVideoOverlay;

  @NonNull
  public final ImageView brainteaserLottieVideoPlayButton;

  /**
   * A ConstraintLayout Group is a helper rather than a container. It lists other views by id so
   * their visibility can change together. Even so, bind treats it as required and needs it
   * findable under its own id.
   */
  @NonNull
  public final Group brainteaserLottieVideoPlayGroup;

  private ViewComponentBrainteaserRevampLottieVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView brainteaserLottieVideoAnimation,
      @NonNull ImageView brainteaserLottieVideoAnimationNotStarted,
      @NonNull View brainteaserLottieVideoOverlay,
      @NonNull ImageView brainteaserLottieVideoPlayButton,
      @NonNull Group brainteaserLottieVideoPlayGroup) {
    this.rootView = rootView;
    this.brainteaserLottieVideoAnimation = brainteaserLottieVideoAnimation;
    this.brainteaserLottieVideoAnimationNotStarted = brainteaserLottieVideoAnimationNotStarted;
    this.brainteaserLottieVideoOverlay = brainteaserLottieVideoOverlay;
    this.brainteaserLottieVideoPlayButton = brainteaserLottieVideoPlayButton;
    this.brainteaserLottieVideoPlayGroup = brainteaserLottieVideoPlayGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComponentBrainteaserRevampLottieVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComponentBrainteaserRevampLottieVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attaching happens below, so attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.view_component_brainteaser_revamp_lottie_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComponentBrainteaserRevampLottieVideoBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so a missing view can be named in the error.
    int id;
    // id is updated before every search, so a break leaves it at the first missing view. For
    // example, if both the overlay and the group are absent, only the overlay id is reported.
    missingId: {
      id = R.id.brainteaser_lottie_video_animation;
      // The generic lookup casts on assignment. A view of the wrong type under this id throws
      // ClassCastException instead of triggering the missing-view path.
      LottieAnimationView brainteaserLottieVideoAnimation = ViewBindings.findChildViewById(rootView, id);
      if (brainteaserLottieVideoAnimation == null) {
        break missingId;
      }

      id = R.id.brainteaser_lottie_video_animation_not_started;
      ImageView brainteaserLottieVideoAnimationNotStarted = ViewBindings.findChildViewById(rootView, id);
      if (brainteaserLottieVideoAnimationNotStarted == null) {
        break missingId;
      }

      id = R.id.brainteaser_lottie_video_overlay;
      View brainteaserLottieVideoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (brainteaserLottieVideoOverlay == null) {
        break missingId;
      }

      id = R.id.brainteaser_lottie_video_play_button;
      ImageView brainteaserLottieVideoPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (brainteaserLottieVideoPlayButton == null) {
        break missingId;
      }

      id = R.id.brainteaser_lottie_video_play_group;
      Group brainteaserLottieVideoPlayGroup = ViewBindings.findChildViewById(rootView, id);
      if (brainteaserLottieVideoPlayGroup == null) {
        break missingId;
      }

      // The root cast happens only after all five children are found. A non-ConstraintLayout root
      // therefore throws ClassCastException here.
      return new ViewComponentBrainteaserRevampLottieVideoBinding((ConstraintLayout) rootView,
          brainteaserLottieVideoAnimation, brainteaserLottieVideoAnimationNotStarted,
          brainteaserLottieVideoOverlay, brainteaserLottieVideoPlayButton,
          brainteaserLottieVideoPlayGroup);
    }
    // getResourceName converts the id into its package:type/name text for a readable error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
