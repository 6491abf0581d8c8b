/*
 * Declares the rank header binding's public view fields, the bound PregameRankHeaderModule held in
 * mObj, and the inflate and bind factories for pregame_rank_header_module. The fields are assigned
 * once in the constructor from views the subclass takes out of the inflated layout. The short
 * factory overloads pass DataBindingUtil's default component to the deprecated ones, which inflate
 * or bind through ViewDataBinding. setObj is left to the subclass.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.pregame.header.module.PregameRankHeaderModule;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public abstract class PregameRankHeaderModuleBinding extends ViewDataBinding {
  @NonNull
  public final TextViewWithFont pregameHeaderBestRankLabelTextview;

  /**
   * Kept only as a view reference; neither binding class sets anything on it.
   */
  @NonNull
  public final Barrier pregameHeaderBestRankLabelsBarrier;

  @NonNull
  public final TextViewWithFont pregameHeaderBestRankValueTextview;

  @NonNull
  public final ImageView pregameHeaderRankIconImageview;

  @NonNull
  public final ImageView pregameHeaderRankInfoIconImageview;

  @NonNull
  public final ConstraintLayout pregameRankHeader;

  @Bindable
  protected PregameRankHeaderModule mObj;

  protected PregameRankHeaderModuleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewWithFont pregameHeaderBestRankLabelTextview,
      Barrier pregameHeaderBestRankLabelsBarrier,
      TextViewWithFont pregameHeaderBestRankValueTextview, ImageView pregameHeaderRankIconImageview,
      ImageView pregameHeaderRankInfoIconImageview, ConstraintLayout pregameRankHeader) {
    // _localFieldCount tells the base class how many observable objects the subclass may register;
    // the rank subclass passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.pregameHeaderBestRankLabelTextview = pregameHeaderBestRankLabelTextview;
    this.pregameHeaderBestRankLabelsBarrier = pregameHeaderBestRankLabelsBarrier;
    this.pregameHeaderBestRankValueTextview = pregameHeaderBestRankValueTextview;
    this.pregameHeaderRankIconImageview = pregameHeaderRankIconImageview;
    this.pregameHeaderRankInfoIconImageview = pregameHeaderRankInfoIconImageview;
    this.pregameRankHeader = pregameRankHeader;
  }

  public abstract void setObj(@Nullable PregameRankHeaderModule obj);

  @Nullable
  public PregameRankHeaderModule getObj() {
    return mObj;
  }

  @NonNull
  public static PregameRankHeaderModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which may be null, to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PregameRankHeaderModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (PregameRankHeaderModuleBinding)ViewDataBinding.<PregameRankHeaderModuleBinding>inflateInternal(inflater, R.layout.pregame_rank_header_module, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PregameRankHeaderModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PregameRankHeaderModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return (PregameRankHeaderModuleBinding)ViewDataBinding.<PregameRankHeaderModuleBinding>inflateInternal(inflater, R.layout.pregame_rank_header_module, null, false, bindingComponent);
  }

  public static PregameRankHeaderModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PregameRankHeaderModuleBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps an already inflated view instead of inflating a new one.
    return (PregameRankHeaderModuleBinding)bind(bindingComponent, view, R.layout.pregame_rank_header_module);
  }
}
