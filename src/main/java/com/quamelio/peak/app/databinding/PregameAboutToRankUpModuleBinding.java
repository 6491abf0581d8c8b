/*
 * Declares the view holder for the about-to-rank-up pregame module: it keeps the content card view
 * and the bound PregameAboutToRankUpModule, while setObj is abstract and left to a subclass. The
 * inflate and bind factories go through the data binding library, using the default binding
 * component unless one is passed in.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.pregame.module.rank.PregameAboutToRankUpModule;

public abstract class PregameAboutToRankUpModuleBinding extends ViewDataBinding {
  @NonNull
  public final CardView pregameModuleContentCardview;

  @Bindable
  protected PregameAboutToRankUpModule mObj;

  protected PregameAboutToRankUpModuleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView pregameModuleContentCardview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pregameModuleContentCardview = pregameModuleContentCardview;
  }

  /**
   * The subclass in this package stores the value in mObj, which is what getObj reads back.
   */
  public abstract void setObj(@Nullable PregameAboutToRankUpModule Obj);

  @Nullable
  public PregameAboutToRankUpModule getObj() {
    return mObj;
  }

  @NonNull
  public static PregameAboutToRankUpModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameAboutToRankUpModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the pregame_about_to_rank_up_module layout and returns the binding
    // created for it, attaching to root only when attachToRoot is true.
    return ViewDataBinding.<PregameAboutToRankUpModuleBinding>inflateInternal(inflater, R.layout.pregame_about_to_rank_up_module, root, attachToRoot, component);
  }

  @NonNull
  public static PregameAboutToRankUpModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameAboutToRankUpModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PregameAboutToRankUpModuleBinding>inflateInternal(inflater, R.layout.pregame_about_to_rank_up_module, null, false, component);
  }

  public static PregameAboutToRankUpModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PregameAboutToRankUpModuleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind looks up the binding for this view and layout id; the cast assumes that binding is of
    // this class.
    return (PregameAboutToRankUpModuleBinding)bind(component, view, R.layout.pregame_about_to_rank_up_module);
  }
}
