/*
 * Wraps the inflated pregame seasonal countdown layout. It exposes the card, header, separator and
 * three text rows as final view fields, plus one bindable model reference, mObj. Callers get an
 * instance only through the static inflate or bind factories, which all pass the same layout
 * resource to ViewDataBinding. The overloads without a component fill in DataBindingUtil's default
 * component. The model is supplied afterwards through the abstract setObj, so the concrete
 * subclass decides what a new model triggers, and getObj reads it back.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.pregame.module.seasonal.PregameSeasonalCountdownModule;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public abstract class PregameSeasonalCountdownModuleBinding extends ViewDataBinding {
  /**
   * The subclass fills this field from slot 0 of the mapped view array, the one slot that has no
   * entry in its id table.
   */
  @NonNull
  public final CardView pregameModuleContentCardview;

  @NonNull
  public final ConstraintLayout pregameSeasonalCountdownContentRootConstraintlayout;

  @NonNull
  public final TextViewWithFont pregameSeasonalCountdownFirstLabelTextview;

  /**
   * Each of the first, second and third rows has a LinearLayout, a main text and a label text. The
   * subclass maps them from separate array slots; for the first row these are layout 5, text 6 and
   * label 7. The fields are therefore not interchangeable even though their types match.
   */
  @NonNull
  public final LinearLayout pregameSeasonalCountdownFirstLinearlayout;

  @NonNull
  public final TextViewWithFont pregameSeasonalCountdownFirstTextview;

  @NonNull
  public final ImageView pregameSeasonalCountdownHeaderIconImageview;

  @NonNull
  public final TextViewWithFont pregameSeasonalCountdownHeaderTextview;

  @NonNull
  public final TextViewWithFont pregameSeasonalCountdownSecondLabelTextview;

  @NonNull
  public final LinearLayout pregameSeasonalCountdownSecondLinearlayout;

  @NonNull
  public final TextViewWithFont pregameSeasonalCountdownSecondTextview;

  @NonNull
  public final View pregameSeasonalCountdownSeparator;

  @NonNull
  public final TextViewWithFont pregameSeasonalCountdownThirdLabelTextview;

  @NonNull
  public final LinearLayout pregameSeasonalCountdownThirdLinearlayout;

  @NonNull
  public final TextViewWithFont pregameSeasonalCountdownThirdTextview;

  /**
   * Null until setObj is called. It is protected so the subclass's setObj can assign it directly,
   * and getObj returns it without any check.
   */
  @Bindable
  protected PregameSeasonalCountdownModule mObj;

  /**
   * Only stores the views it is given. _localFieldCount tells ViewDataBinding how many observable
   * slots to reserve, and the subclass passes 1. The view parameters are in alphabetical order of
   * field name, not layout order, so a subclass must match each array slot to the right parameter.
   */
  protected PregameSeasonalCountdownModuleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView pregameModuleContentCardview,
      ConstraintLayout pregameSeasonalCountdownContentRootConstraintlayout,
      TextViewWithFont pregameSeasonalCountdownFirstLabelTextview,
      LinearLayout pregameSeasonalCountdownFirstLinearlayout,
      TextViewWithFont pregameSeasonalCountdownFirstTextview,
      ImageView pregameSeasonalCountdownHeaderIconImageview,
      TextViewWithFont pregameSeasonalCountdownHeaderTextview,
      TextViewWithFont pregameSeasonalCountdownSecondLabelTextview,
      LinearLayout pregameSeasonalCountdownSecondLinearlayout,
      TextViewWithFont pregameSeasonalCountdownSecondTextview, View pregameSeasonalCountdownSeparator,
      TextViewWithFont pregameSeasonalCountdownThirdLabelTextview,
      LinearLayout pregameSeasonalCountdownThirdLinearlayout,
      TextViewWithFont pregameSeasonalCountdownThirdTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pregameModuleContentCardview = pregameModuleContentCardview;
    this.pregameSeasonalCountdownContentRootConstraintlayout = pregameSeasonalCountdownContentRootConstraintlayout;
    this.pregameSeasonalCountdownFirstLabelTextview = pregameSeasonalCountdownFirstLabelTextview;
    this.pregameSeasonalCountdownFirstLinearlayout = pregameSeasonalCountdownFirstLinearlayout;
    this.pregameSeasonalCountdownFirstTextview = pregameSeasonalCountdownFirstTextview;
    this.pregameSeasonalCountdownHeaderIconImageview = pregameSeasonalCountdownHeaderIconImageview;
    this.pregameSeasonalCountdownHeaderTextview = pregameSeasonalCountdownHeaderTextview;
    this.pregameSeasonalCountdownSecondLabelTextview = pregameSeasonalCountdownSecondLabelTextview;
    this.pregameSeasonalCountdownSecondLinearlayout = pregameSeasonalCountdownSecondLinearlayout;
    this.pregameSeasonalCountdownSecondTextview = pregameSeasonalCountdownSecondTextview;
    this.pregameSeasonalCountdownSeparator = pregameSeasonalCountdownSeparator;
    this.pregameSeasonalCountdownThirdLabelTextview = pregameSeasonalCountdownThirdLabelTextview;
    this.pregameSeasonalCountdownThirdLinearlayout = pregameSeasonalCountdownThirdLinearlayout;
    this.pregameSeasonalCountdownThirdTextview = pregameSeasonalCountdownThirdTextview;
  }

  /**
   * Abstract, so the effect of a new model (registration, dirty bits, rebind) depends on the
   * concrete subclass; null is accepted.
   */
  public abstract void setObj(@Nullable PregameSeasonalCountdownModule Obj);

  @Nullable
  public PregameSeasonalCountdownModule getObj() {
    return mObj;
  }

  /**
   * Delegates to the component overload with DataBindingUtil's default component.
   */
  @NonNull
  public static PregameSeasonalCountdownModuleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PregameSeasonalCountdownModuleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the returned root is not added to any ViewGroup
    // and the caller must attach it.
    return ViewDataBinding.<PregameSeasonalCountdownModuleBinding>inflateInternal(inflater, R.layout.pregame_seasonal_countdown_module, null, false, component);
  }

  @NonNull
  public static PregameSeasonalCountdownModuleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This routine is meant for internal use by the framework and is not intended to be
   * used by application code.
   */
  @Deprecated
  @NonNull
  public static PregameSeasonalCountdownModuleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the inflated hierarchy is added to root; the binding is returned
    // either way.
    return ViewDataBinding.<PregameSeasonalCountdownModuleBinding>inflateInternal(inflater, R.layout.pregame_seasonal_countdown_module, root, attachToRoot, component);
  }

  /**
   * Binds to the given {@code View}, assuming that it already contains the correct View hierarchy.
   */
  @Nullable
  public static PregameSeasonalCountdownModuleBinding bind(@NonNull View view) {
    // Use this when the layout already exists in the view tree; no new views are created, and the
    // existing ones are mapped instead.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to the given {@code View}, assuming that it already contains the correct View hierarchy.
   */
  @Deprecated
  @Nullable
  public static PregameSeasonalCountdownModuleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the cast narrows it to this binding for the
    // countdown layout.
    return (PregameSeasonalCountdownModuleBinding)bind(component, view, R.layout.pregame_seasonal_countdown_module);
  }
}
