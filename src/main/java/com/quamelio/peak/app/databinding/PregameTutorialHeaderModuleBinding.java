/*
 * Declares the typed handle for the pregame tutorial header: two guidelines that shape the image
 * area, two card views used as the tutorial and switch buttons, and one bindable
 * PregameTutorialHeaderModule. setObj is left abstract for the concrete binding, which observes
 * the module and updates colors and click listeners, while getObj returns the last module stored.
 * The static inflate and bind methods create or attach a binding for the
 * pregame_tutorial_header_module layout, with the shorter overloads supplying DataBindingUtil's
 * default component.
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
import com.quamelio.peak.app.model.pregame.header.module.PregameTutorialHeaderModule;

public abstract class PregameTutorialHeaderModuleBinding extends ViewDataBinding {
  @NonNull
  public final Guideline imageGuideline1;

  @NonNull
  public final Guideline imageGuideline2;

  @NonNull
  public final CardView pregameHeaderSwitchCardview;

  @NonNull
  public final CardView pregameHeaderTutorialCardview;

  @Bindable
  protected PregameTutorialHeaderModule mObj;

  /**
   * The views arrive already located by the concrete binding; this constructor only stores them in
   * the public final fields.
   */
  protected PregameTutorialHeaderModuleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline imageGuideline1, Guideline imageGuideline2,
      CardView pregameHeaderSwitchCardview, CardView pregameHeaderTutorialCardview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageGuideline1 = imageGuideline1;
    this.imageGuideline2 = imageGuideline2;
    this.pregameHeaderSwitchCardview = pregameHeaderSwitchCardview;
    this.pregameHeaderTutorialCardview = pregameHeaderTutorialCardview;
  }

  public abstract void setObj(@Nullable PregameTutorialHeaderModule obj);

  @Nullable
  public PregameTutorialHeaderModule getObj() {
    return mObj;
  }

  @NonNull
  public static PregameTutorialHeaderModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is nullable in this overload, so the header can be inflated without a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameTutorialHeaderModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PregameTutorialHeaderModuleBinding>inflateInternal(inflater, R.layout.pregame_tutorial_header_module, root, attachToRoot, component);
  }

  @NonNull
  public static PregameTutorialHeaderModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameTutorialHeaderModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PregameTutorialHeaderModuleBinding>inflateInternal(inflater, R.layout.pregame_tutorial_header_module, null, false, component);
  }

  public static PregameTutorialHeaderModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PregameTutorialHeaderModuleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for an existing view of this layout and casts it to this type.
    return (PregameTutorialHeaderModuleBinding)bind(component, view, R.layout.pregame_tutorial_header_module);
  }
}
