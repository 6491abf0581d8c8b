/*
 * Holds the binding for the seasonal module layout. It exposes two LinearLayouts, title and
 * description text views and a Lottie animation view as final fields, plus a bindable seasonal
 * module model. Instances come only from the static factories, which inflate or map the seasonal
 * module layout through ViewDataBinding; the overloads without a component use DataBindingUtil's
 * default. setObj is abstract, so the concrete subclass decides what a new model triggers, and
 * getObj returns the stored reference.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.pregame.module.seasonal.PregameSeasonalModule;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public abstract class PregameSeasonalModuleBinding extends ViewDataBinding {
  /**
   * The view fields are set once in the constructor from whatever the subclass maps; they are
   * final and never reassigned.
   */
  @NonNull
  public final LinearLayout pregameSeasonalModuleContentLinearlayout;

  @NonNull
  public final TextViewWithFont pregameSeasonalModuleDescriptionTextview;

  @NonNull
  public final LinearLayout pregameSeasonalModuleRootLinearlayout;

  @NonNull
  public final TextViewWithFont pregameSeasonalModuleTitleTextview;

  @NonNull
  public final LottieAnimationView pregameSeasonalModuleXmasLightsLottieanimationview;

  /**
   * Null until setObj is called; getObj returns it unchecked.
   */
  @Bindable
  protected PregameSeasonalModule mObj;

  /**
   * The view parameters follow alphabetical field order, so a subclass must pass each mapped view
   * in that order, not layout order.
   */
  protected PregameSeasonalModuleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout pregameSeasonalModuleContentLinearlayout,
      TextViewWithFont pregameSeasonalModuleDescriptionTextview,
      LinearLayout pregameSeasonalModuleRootLinearlayout,
      TextViewWithFont pregameSeasonalModuleTitleTextview,
      LottieAnimationView pregameSeasonalModuleXmasLightsLottieanimationview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pregameSeasonalModuleContentLinearlayout = pregameSeasonalModuleContentLinearlayout;
    this.pregameSeasonalModuleDescriptionTextview = pregameSeasonalModuleDescriptionTextview;
    this.pregameSeasonalModuleRootLinearlayout = pregameSeasonalModuleRootLinearlayout;
    this.pregameSeasonalModuleTitleTextview = pregameSeasonalModuleTitleTextview;
    this.pregameSeasonalModuleXmasLightsLottieanimationview = pregameSeasonalModuleXmasLightsLottieanimationview;
  }

  /**
   * Null is accepted; whether views refresh depends on the subclass.
   */
  public abstract void setObj(@Nullable PregameSeasonalModule Obj);

  @Nullable
  public PregameSeasonalModule getObj() {
    return mObj;
  }

  @NonNull
  public static PregameSeasonalModuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PregameSeasonalModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the root is left detached for the caller to add.
    return ViewDataBinding.<PregameSeasonalModuleBinding>inflateInternal(inflater, R.layout.pregame_seasonal_module, null, false, component);
  }

  @NonNull
  public static PregameSeasonalModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This routine is meant for internal use by the framework and is not intended to be
   * used by application code.
   */
  @Deprecated
  @NonNull
  public static PregameSeasonalModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated views are added to root before the binding is returned.
    return ViewDataBinding.<PregameSeasonalModuleBinding>inflateInternal(inflater, R.layout.pregame_seasonal_module, root, attachToRoot, component);
  }

  /**
   * Binds to the given {@code View}, assuming that it already contains the correct View hierarchy.
   */
  @Nullable
  public static PregameSeasonalModuleBinding bind(@NonNull View view) {
    // Maps an existing seasonal module hierarchy instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to the given {@code View}, assuming that it already contains the correct View hierarchy.
   */
  @Deprecated
  @Nullable
  public static PregameSeasonalModuleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base-type result of ViewDataBinding.bind to this binding.
    return (PregameSeasonalModuleBinding)bind(component, view, R.layout.pregame_seasonal_module);
  }
}
