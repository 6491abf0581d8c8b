/*
 * Declares the public face of the new-game header binding: the newGameLabel view, the bound
 * PregameNewGameHeaderModule held in mObj, and factories for the pregame_new_game_header_module
 * layout. The factories either inflate that layout or attach to a view already inflated from it.
 * The short overloads pass the default binding component to the deprecated ones, which do the work
 * through the ViewDataBinding helpers. Subclasses supply setObj.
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
import com.quamelio.peak.app.model.pregame.header.module.PregameNewGameHeaderModule;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public abstract class PregameNewGameHeaderModuleBinding extends ViewDataBinding {
  @NonNull
  public final TextViewWithFont newGameLabel;

  @Bindable
  protected PregameNewGameHeaderModule mObj;

  protected PregameNewGameHeaderModuleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewWithFont newGameLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.newGameLabel = newGameLabel;
  }

  public abstract void setObj(@Nullable PregameNewGameHeaderModule obj);

  @Nullable
  public PregameNewGameHeaderModule getObj() {
    return mObj;
  }

  @NonNull
  public static PregameNewGameHeaderModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which may be null, to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PregameNewGameHeaderModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (PregameNewGameHeaderModuleBinding)ViewDataBinding.<PregameNewGameHeaderModuleBinding>inflateInternal(inflater, R.layout.pregame_new_game_header_module, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PregameNewGameHeaderModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PregameNewGameHeaderModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root.
    return (PregameNewGameHeaderModuleBinding)ViewDataBinding.<PregameNewGameHeaderModuleBinding>inflateInternal(inflater, R.layout.pregame_new_game_header_module, null, false, bindingComponent);
  }

  public static PregameNewGameHeaderModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PregameNewGameHeaderModuleBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps an already inflated view instead of inflating a new one.
    return (PregameNewGameHeaderModuleBinding)bind(bindingComponent, view, R.layout.pregame_new_game_header_module);
  }
}
