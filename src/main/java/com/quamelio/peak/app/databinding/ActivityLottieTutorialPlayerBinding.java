/*
 * Declares typed view fields for the activity_lottie_tutorial_player layout on top of the data
 * binding library's ViewDataBinding, and provides static inflate and bind entry points. Every
 * entry point ends in the library's inflateInternal or bind with this layout's resource id. The
 * overloads without a component argument supply DataBindingUtil.getDefaultComponent(). The class
 * is abstract; ActivityLottieTutorialPlayerBindingImpl extends it and feeds the protected
 * constructor the views it maps from the root.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public abstract class ActivityLottieTutorialPlayerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout tutorialBodyFramelayout;

  @NonNull
  public final TextViewWithFont tutorialCaptionTextview;

  @NonNull
  public final FrameLayout tutorialFrameLayout;

  @NonNull
  public final LinearLayout tutorialLinearlayout;

  @NonNull
  public final LottieAnimationView tutorialLottieanimationview;

  @NonNull
  public final ButtonWithFont tutorialPlayGameButton;

  @NonNull
  public final ImageView tutorialReplayImageview;

  @NonNull
  public final LinearLayout tutorialReplayOverlayLinearlayout;

  @NonNull
  public final FrameLayout tutorialRevealFramelayout;

  @NonNull
  public final View tutorialToolbar;

  /**
   * The component, root and _localFieldCount go straight to ViewDataBinding. The view arguments
   * are stored as given, with no checks here.
   */
  protected ActivityLottieTutorialPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout tutorialBodyFramelayout,
      TextViewWithFont tutorialCaptionTextview, FrameLayout tutorialFrameLayout,
      LinearLayout tutorialLinearlayout, LottieAnimationView tutorialLottieanimationview,
      ButtonWithFont tutorialPlayGameButton, ImageView tutorialReplayImageview,
      LinearLayout tutorialReplayOverlayLinearlayout, FrameLayout tutorialRevealFramelayout,
      View tutorialToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tutorialBodyFramelayout = tutorialBodyFramelayout;
    this.tutorialCaptionTextview = tutorialCaptionTextview;
    this.tutorialFrameLayout = tutorialFrameLayout;
    this.tutorialLinearlayout = tutorialLinearlayout;
    this.tutorialLottieanimationview = tutorialLottieanimationview;
    this.tutorialPlayGameButton = tutorialPlayGameButton;
    this.tutorialReplayImageview = tutorialReplayImageview;
    this.tutorialReplayOverlayLinearlayout = tutorialReplayOverlayLinearlayout;
    this.tutorialRevealFramelayout = tutorialRevealFramelayout;
    this.tutorialToolbar = tutorialToolbar;
  }

  @NonNull
  public static ActivityLottieTutorialPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is not done in this class: attachToParent goes unchanged to inflateInternal
    // through the deprecated overload below.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLottieTutorialPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Passes parent and attachToParent straight to the library, together with this layout's
    // resource id.
    return ViewDataBinding.<ActivityLottieTutorialPlayerBinding>inflateInternal(inflater, R.layout.activity_lottie_tutorial_player, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityLottieTutorialPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument deprecated overload, which inflates with no parent and no
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLottieTutorialPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent the inflated root is not attached and gets no layout params from a
    // container.
    return ViewDataBinding.<ActivityLottieTutorialPlayerBinding>inflateInternal(inflater, R.layout.activity_lottie_tutorial_player, null, false, component);
  }

  public static ActivityLottieTutorialPlayerBinding bind(@NonNull View view) {
    // Same as the deprecated overload below, called with DataBindingUtil.getDefaultComponent() as
    // the component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLottieTutorialPlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes this layout's id to ViewDataBinding.bind and casts the returned binding to this type.
    return (ActivityLottieTutorialPlayerBinding)bind(component, view, R.layout.activity_lottie_tutorial_player);
  }
}
