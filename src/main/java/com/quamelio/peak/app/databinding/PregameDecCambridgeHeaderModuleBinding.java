/*
 * Abstract binding for the pregame_dec_cambridge_header_module layout. It exposes the newGameLabel
 * view and holds the bound PregameDECCambridgeHeaderModule. Static inflate and bind overloads
 * either inflate a new binding or attach one to an existing view. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads that take one.
 * Subclasses implement setObj to store the module and schedule view updates.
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
import com.quamelio.peak.app.model.pregame.header.module.PregameDECCambridgeHeaderModule;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public abstract class PregameDecCambridgeHeaderModuleBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view that the subclass found in the layout.
   */
  @NonNull
  public final TextViewWithFont newGameLabel;

  @Bindable
  protected PregameDECCambridgeHeaderModule mObj;

  protected PregameDecCambridgeHeaderModuleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewWithFont newGameLabel) {
    // _localFieldCount sets how many observable slots the base class keeps for registrations.
    super(_bindingComponent, _root, _localFieldCount);
    this.newGameLabel = newGameLabel;
  }

  public abstract void setObj(@Nullable PregameDECCambridgeHeaderModule obj);

  @Nullable
  public PregameDECCambridgeHeaderModule getObj() {
    return mObj;
  }

  @NonNull
  public static PregameDecCambridgeHeaderModuleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameDecCambridgeHeaderModuleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PregameDecCambridgeHeaderModuleBinding>inflateInternal(inflater, R.layout.pregame_dec_cambridge_header_module, root, attachToRoot, component);
  }

  @NonNull
  public static PregameDecCambridgeHeaderModuleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameDecCambridgeHeaderModuleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<PregameDecCambridgeHeaderModuleBinding>inflateInternal(inflater, R.layout.pregame_dec_cambridge_header_module, null, false, component);
  }

  @NonNull
  public static PregameDecCambridgeHeaderModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameDecCambridgeHeaderModuleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from pregame_dec_cambridge_header_module.
    return (PregameDecCambridgeHeaderModuleBinding)bind(component, view, R.layout.pregame_dec_cambridge_header_module);
  }
}
