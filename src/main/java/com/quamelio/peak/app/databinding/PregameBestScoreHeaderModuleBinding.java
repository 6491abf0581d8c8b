/*
 * Defines the holder for the pregame best-score header: seven views from its layout are kept as
 * final fields filled in by the constructor, and obj holds the PregameBestScoreHeaderModule they
 * display. setObj is abstract, so pushing module values into the views is left to a subclass. The
 * static factories inflate or bind the pregame_best_score_header_module layout, using the default
 * binding component unless one is given.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.pregame.header.module.PregameBestScoreHeaderModule;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public abstract class PregameBestScoreHeaderModuleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bestScoreImageview;

  @NonNull
  public final TextViewWithFont bestScoreLabel;

  @NonNull
  public final TextViewWithFont bestScoreNewGamePbsDisclaimerTextview;

  @NonNull
  public final CardView bestScoreRootCardview;

  @NonNull
  public final TextViewWithFont bestScoreValue;

  @NonNull
  public final ImageView bestScoreWarningImageview;

  /**
   * A layout guideline that executeBindings in this package never touches; it is exposed only so
   * callers can reach it.
   */
  @NonNull
  public final Guideline imageGuideline;

  /**
   * Stays null until setObj is called; getObj then returns whatever was last set.
   */
  @Bindable
  protected PregameBestScoreHeaderModule mObj;

  /**
   * _localFieldCount is the number of observable slots the base class keeps; the views are stored
   * in the order given, so callers pass them matching the field order.
   */
  protected PregameBestScoreHeaderModuleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bestScoreImageview, TextViewWithFont bestScoreLabel,
      TextViewWithFont bestScoreNewGamePbsDisclaimerTextview, CardView bestScoreRootCardview,
      TextViewWithFont bestScoreValue, ImageView bestScoreWarningImageview,
      Guideline imageGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bestScoreImageview = bestScoreImageview;
    this.bestScoreLabel = bestScoreLabel;
    this.bestScoreNewGamePbsDisclaimerTextview = bestScoreNewGamePbsDisclaimerTextview;
    this.bestScoreRootCardview = bestScoreRootCardview;
    this.bestScoreValue = bestScoreValue;
    this.bestScoreWarningImageview = bestScoreWarningImageview;
    this.imageGuideline = imageGuideline;
  }

  public abstract void setObj(@Nullable PregameBestScoreHeaderModule Obj);

  @Nullable
  public PregameBestScoreHeaderModule getObj() {
    return mObj;
  }

  @NonNull
  public static PregameBestScoreHeaderModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameBestScoreHeaderModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout through the library, which attaches it to root only when attachToRoot is
    // true, and returns the binding of this type.
    return ViewDataBinding.<PregameBestScoreHeaderModuleBinding>inflateInternal(inflater, R.layout.pregame_best_score_header_module, root, attachToRoot, component);
  }

  @NonNull
  public static PregameBestScoreHeaderModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameBestScoreHeaderModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path without a parent, so the view is never attached.
    return ViewDataBinding.<PregameBestScoreHeaderModuleBinding>inflateInternal(inflater, R.layout.pregame_best_score_header_module, null, false, component);
  }

  public static PregameBestScoreHeaderModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PregameBestScoreHeaderModuleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to this layout's binding class.
    return (PregameBestScoreHeaderModuleBinding)bind(component, view, R.layout.pregame_best_score_header_module);
  }
}
