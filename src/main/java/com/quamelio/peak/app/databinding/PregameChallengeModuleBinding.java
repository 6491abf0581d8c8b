/*
 * Declares the holder for the pregame challenge module: five views from the
 * pregame_challenge_module layout are kept as final fields, two of them Lottie animation views,
 * alongside the SHRPregameChallengeModule last passed to setObj. setObj is abstract, so writing
 * module data into these views belongs to a subclass. The static factories inflate or bind that
 * layout through the data binding library, defaulting to the library's default component.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.pregame.module.challenge.SHRPregameChallengeModule;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public abstract class PregameChallengeModuleBinding extends ViewDataBinding {
  @NonNull
  public final TextViewWithFont challengesCardDescriptionTextview;

  @NonNull
  public final LinearLayout pregameChallengeCardContent;

  @NonNull
  public final CardView pregameModuleContentCardview;

  @NonNull
  public final LottieAnimationView xmasLightsLottieAnimation1;

  @NonNull
  public final LottieAnimationView xmasLightsLottieAnimation2;

  /**
   * Null until setObj runs, and returned as it stands by getObj.
   */
  @Bindable
  protected SHRPregameChallengeModule mObj;

  /**
   * The superclass keeps _localFieldCount observable slots; the five views are stored in the order
   * given, so callers must pass them matching the field order.
   */
  protected PregameChallengeModuleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewWithFont challengesCardDescriptionTextview,
      LinearLayout pregameChallengeCardContent, CardView pregameModuleContentCardview,
      LottieAnimationView xmasLightsLottieAnimation1,
      LottieAnimationView xmasLightsLottieAnimation2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.challengesCardDescriptionTextview = challengesCardDescriptionTextview;
    this.pregameChallengeCardContent = pregameChallengeCardContent;
    this.pregameModuleContentCardview = pregameModuleContentCardview;
    this.xmasLightsLottieAnimation1 = xmasLightsLottieAnimation1;
    this.xmasLightsLottieAnimation2 = xmasLightsLottieAnimation2;
  }

  public abstract void setObj(@Nullable SHRPregameChallengeModule Obj);

  @Nullable
  public SHRPregameChallengeModule getObj() {
    return mObj;
  }

  @NonNull
  public static PregameChallengeModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), so callers that set no component get
    // the default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameChallengeModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates pregame_challenge_module and returns its binding; the view joins
    // root only when attachToRoot is true, though a non-null root still shapes its layout params.
    return ViewDataBinding.<PregameChallengeModuleBinding>inflateInternal(inflater, R.layout.pregame_challenge_module, root, attachToRoot, component);
  }

  @NonNull
  public static PregameChallengeModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameChallengeModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned binding's view is never attached.
    return ViewDataBinding.<PregameChallengeModuleBinding>inflateInternal(inflater, R.layout.pregame_challenge_module, null, false, component);
  }

  public static PregameChallengeModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PregameChallengeModuleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to this class.
    return (PregameChallengeModuleBinding)bind(component, view, R.layout.pregame_challenge_module);
  }
}
