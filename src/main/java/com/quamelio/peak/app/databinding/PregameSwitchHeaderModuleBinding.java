/*
 * Declares the binding for the pregame switch header layout. It exposes the layout's image
 * guideline and card view, holds the bound PregameSwitchHeaderModule, and offers static factories
 * that inflate or bind that layout. setObj is abstract, so the implementing class decides how the
 * module becomes view state.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.pregame.header.module.PregameSwitchHeaderModule;

public abstract class PregameSwitchHeaderModuleBinding extends ViewDataBinding {
  @NonNull
  public final Guideline imageGuideline;

  @NonNull
  public final CardView pregameHeaderSwitchCardview;

  /**
   * Bindable property returned by getObj and written by the subclass's setObj.
   */
  @Bindable
  protected PregameSwitchHeaderModule mObj;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; the two views arrive
   * already located by the subclass.
   */
  protected PregameSwitchHeaderModuleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline imageGuideline, CardView pregameHeaderSwitchCardview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageGuideline = imageGuideline;
    this.pregameHeaderSwitchCardview = pregameHeaderSwitchCardview;
  }

  public abstract void setObj(@Nullable PregameSwitchHeaderModule obj);

  @Nullable
  public PregameSwitchHeaderModule getObj() {
    return mObj;
  }

  @NonNull
  public static PregameSwitchHeaderModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component; the deprecated overload takes the
    // component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameSwitchHeaderModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PregameSwitchHeaderModuleBinding>inflateInternal(inflater, R.layout.pregame_switch_header_module, root, attachToRoot, component);
  }

  @NonNull
  public static PregameSwitchHeaderModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameSwitchHeaderModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view hierarchy.
    return ViewDataBinding.<PregameSwitchHeaderModuleBinding>inflateInternal(inflater, R.layout.pregame_switch_header_module, null, false, component);
  }

  public static PregameSwitchHeaderModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PregameSwitchHeaderModuleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from pregame_switch_header_module and casts the result to this
    // type.
    return (PregameSwitchHeaderModuleBinding)bind(component, view, R.layout.pregame_switch_header_module);
  }
}
