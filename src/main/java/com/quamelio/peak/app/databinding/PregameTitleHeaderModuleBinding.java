/*
 * Declares the binding for the pregame title header layout. It exposes public references to the
 * separator view, the title container, the subtitle and title text views and the favourite image.
 * It also holds the bound PregameTitleHeaderModule and offers static factories that inflate or
 * bind that layout. setObj is abstract, so the subclass decides how the module reaches the views.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.pregame.header.module.PregameTitleHeaderModule;

public abstract class PregameTitleHeaderModuleBinding extends ViewDataBinding {
  @NonNull
  public final View headerScoresSeparatorView;

  @NonNull
  public final ConstraintLayout preGameHeaderTitle;

  @NonNull
  public final TextView subtitleTextview;

  @NonNull
  public final ImageView titleFavoriteImageview;

  @NonNull
  public final TextView titleTextview;

  /**
   * Bindable property returned by getObj and written by the subclass's setObj.
   */
  @Bindable
  protected PregameTitleHeaderModule mObj;

  /**
   * The five views arrive already located by the subclass; _localFieldCount sets how many
   * observables that subclass can watch.
   */
  protected PregameTitleHeaderModuleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View headerScoresSeparatorView, ConstraintLayout preGameHeaderTitle,
      TextView subtitleTextview, ImageView titleFavoriteImageview, TextView titleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerScoresSeparatorView = headerScoresSeparatorView;
    this.preGameHeaderTitle = preGameHeaderTitle;
    this.subtitleTextview = subtitleTextview;
    this.titleFavoriteImageview = titleFavoriteImageview;
    this.titleTextview = titleTextview;
  }

  public abstract void setObj(@Nullable PregameTitleHeaderModule obj);

  @Nullable
  public PregameTitleHeaderModule getObj() {
    return mObj;
  }

  @NonNull
  public static PregameTitleHeaderModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component; the deprecated four-argument overload
    // takes the component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameTitleHeaderModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PregameTitleHeaderModuleBinding>inflateInternal(inflater, R.layout.pregame_title_header_module, root, attachToRoot, component);
  }

  @NonNull
  public static PregameTitleHeaderModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameTitleHeaderModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root view to a
    // hierarchy.
    return ViewDataBinding.<PregameTitleHeaderModuleBinding>inflateInternal(inflater, R.layout.pregame_title_header_module, null, false, component);
  }

  public static PregameTitleHeaderModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PregameTitleHeaderModuleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from pregame_title_header_module and casts the result to this
    // type.
    return (PregameTitleHeaderModuleBinding)bind(component, view, R.layout.pregame_title_header_module);
  }
}
