/*
 * Holds the binding for the seasonal header layout, exposing one text view and a bindable header
 * model. Instances come only from the static inflate and bind factories, which pass the header
 * layout resource to ViewDataBinding; the overloads without a component fill in DataBindingUtil's
 * default. The model is set through the abstract setObj and read back unchanged through getObj.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.pregame.header.module.PregameSeasonalHeaderModule;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public abstract class PregameSeasonalHeaderModuleBinding extends ViewDataBinding {
  /**
   * The subclass fills this field from slot 1, the only entry in its id table.
   */
  @NonNull
  public final TextViewWithFont newGameLabel;

  /**
   * Null until setObj is called; the subclass's click handler checks for null before using it.
   */
  @Bindable
  protected PregameSeasonalHeaderModule mObj;

  /**
   * Takes a single view; the subclass passes a local field count of 1 for the model.
   */
  protected PregameSeasonalHeaderModuleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewWithFont newGameLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newGameLabel = newGameLabel;
  }

  public abstract void setObj(@Nullable PregameSeasonalHeaderModule Obj);

  @Nullable
  public PregameSeasonalHeaderModule getObj() {
    return mObj;
  }

  @NonNull
  public static PregameSeasonalHeaderModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PregameSeasonalHeaderModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the caller must add the returned root to a
    // ViewGroup.
    return ViewDataBinding.<PregameSeasonalHeaderModuleBinding>inflateInternal(inflater, R.layout.pregame_seasonal_header_module, null, false, component);
  }

  @NonNull
  public static PregameSeasonalHeaderModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This routine is meant for internal use by the framework and is not intended to be
   * used by application code.
   */
  @Deprecated
  @NonNull
  public static PregameSeasonalHeaderModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PregameSeasonalHeaderModuleBinding>inflateInternal(inflater, R.layout.pregame_seasonal_header_module, root, attachToRoot, component);
  }

  /**
   * Binds to the given {@code View}, assuming that it already contains the correct View hierarchy.
   */
  @Nullable
  public static PregameSeasonalHeaderModuleBinding bind(@NonNull View view) {
    // Maps an already inflated header hierarchy instead of creating views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to the given {@code View}, assuming that it already contains the correct View hierarchy.
   */
  @Deprecated
  @Nullable
  public static PregameSeasonalHeaderModuleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the base-type result of ViewDataBinding.bind to this binding.
    return (PregameSeasonalHeaderModuleBinding)bind(component, view, R.layout.pregame_seasonal_header_module);
  }
}
