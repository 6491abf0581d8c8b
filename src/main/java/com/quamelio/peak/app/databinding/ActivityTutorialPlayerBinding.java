/*
 * Declares the typed view fields for the activity_tutorial_player data-binding layout and the
 * static entry points that produce instances of it. Every inflate and bind overload funnels into
 * ViewDataBinding.inflateInternal or the inherited bind, keyed by
 * R.layout.activity_tutorial_player. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The subclass constructor fills the fields once and never
 * reassigns them.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public abstract class ActivityTutorialPlayerBinding extends ViewDataBinding {
  @NonNull
  public final TextViewWithFont tutorialCaptionTextview;

  @NonNull
  public final FrameLayout tutorialFrameLayout;

  @NonNull
  public final LinearLayout tutorialLinearlayout;

  @NonNull
  public final ButtonWithFont tutorialPlayGameButton;

  @NonNull
  public final ImageView tutorialReplayImageview;

  @NonNull
  public final LinearLayout tutorialReplayOverlayLinearlayout;

  @NonNull
  public final FrameLayout tutorialRevealFramelayout;

  @NonNull
  public final VideoView tutorialSurfaceview;

  @NonNull
  public final View tutorialToolbar;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the subclass in this package passes 0.
   * The caller must already have cast each view argument to its field type.
   */
  protected ActivityTutorialPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewWithFont tutorialCaptionTextview,
      FrameLayout tutorialFrameLayout, LinearLayout tutorialLinearlayout,
      ButtonWithFont tutorialPlayGameButton, ImageView tutorialReplayImageview,
      LinearLayout tutorialReplayOverlayLinearlayout, FrameLayout tutorialRevealFramelayout,
      VideoView tutorialSurfaceview, View tutorialToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tutorialCaptionTextview = tutorialCaptionTextview;
    this.tutorialFrameLayout = tutorialFrameLayout;
    this.tutorialLinearlayout = tutorialLinearlayout;
    this.tutorialPlayGameButton = tutorialPlayGameButton;
    this.tutorialReplayImageview = tutorialReplayImageview;
    this.tutorialReplayOverlayLinearlayout = tutorialReplayOverlayLinearlayout;
    this.tutorialRevealFramelayout = tutorialRevealFramelayout;
    this.tutorialSurfaceview = tutorialSurfaceview;
    this.tutorialToolbar = tutorialToolbar;
  }

  @NonNull
  public static ActivityTutorialPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so this is the usual call when no custom
    // DataBindingComponent is involved.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTutorialPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library handles attachToRoot: when it is true, the inflated root is added to root, so
    // root must then be non-null.
    return ViewDataBinding.<ActivityTutorialPlayerBinding>inflateInternal(inflater, R.layout.activity_tutorial_player, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTutorialPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTutorialPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching, so the root gets no layout
    // params from a container.
    return ViewDataBinding.<ActivityTutorialPlayerBinding>inflateInternal(inflater, R.layout.activity_tutorial_player, null, false, component);
  }

  public static ActivityTutorialPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTutorialPlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind resolves a binding for this layout id from the given view, and the result
    // is cast to this type.
    return (ActivityTutorialPlayerBinding)bind(component, view, R.layout.activity_tutorial_player);
  }
}
