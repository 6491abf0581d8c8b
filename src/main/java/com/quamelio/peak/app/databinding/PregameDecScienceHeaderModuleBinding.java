/*
 * Abstract binding for the pregame_dec_science_header_module layout. It exposes a guideline, the
 * card, an icon background button, the icon image and a label, and holds the bound
 * PregameDECScienceHeaderModule. Each inflate and bind overload without a component passes
 * DataBindingUtil's default component to a deprecated overload that takes one explicitly. setObj
 * is left to the subclass, which stores mObj and schedules the rebind that recolors the card.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.pregame.header.module.PregameDECScienceHeaderModule;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public abstract class PregameDecScienceHeaderModuleBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor from the bindings array that the subclass
   * builds, and is final from then on.
   */
  @NonNull
  public final Guideline imageGuideline;

  @NonNull
  public final CardView pregameHeaderDecScienceCardview;

  /**
   * Declared as an ImageButton, so subclasses can tint its background as well as its image.
   */
  @NonNull
  public final ImageButton pregameHeaderDecScienceIconBackgroundImageview;

  @NonNull
  public final ImageView pregameHeaderDecScienceIconImageview;

  @NonNull
  public final TextViewWithFont pregameHeaderDecScienceLabelTextview;

  @Bindable
  protected PregameDECScienceHeaderModule mObj;

  protected PregameDecScienceHeaderModuleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline imageGuideline, CardView pregameHeaderDecScienceCardview,
      ImageButton pregameHeaderDecScienceIconBackgroundImageview,
      ImageView pregameHeaderDecScienceIconImageview,
      TextViewWithFont pregameHeaderDecScienceLabelTextview) {
    // _localFieldCount sets how many observable slots the base class keeps. The Impl passes 1, for
    // obj.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageGuideline = imageGuideline;
    this.pregameHeaderDecScienceCardview = pregameHeaderDecScienceCardview;
    this.pregameHeaderDecScienceIconBackgroundImageview = pregameHeaderDecScienceIconBackgroundImageview;
    this.pregameHeaderDecScienceIconImageview = pregameHeaderDecScienceIconImageview;
    this.pregameHeaderDecScienceLabelTextview = pregameHeaderDecScienceLabelTextview;
  }

  public abstract void setObj(@Nullable PregameDECScienceHeaderModule obj);

  @Nullable
  public PregameDECScienceHeaderModule getObj() {
    return mObj;
  }

  @NonNull
  public static PregameDecScienceHeaderModuleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameDecScienceHeaderModuleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<PregameDecScienceHeaderModuleBinding>inflateInternal(inflater, R.layout.pregame_dec_science_header_module, root, attachToRoot, component);
  }

  @NonNull
  public static PregameDecScienceHeaderModuleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameDecScienceHeaderModuleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated card is returned detached.
    return ViewDataBinding.<PregameDecScienceHeaderModuleBinding>inflateInternal(inflater, R.layout.pregame_dec_science_header_module, null, false, component);
  }

  @NonNull
  public static PregameDecScienceHeaderModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameDecScienceHeaderModuleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view's layout is pregame_dec_science_header_module.
    return (PregameDecScienceHeaderModuleBinding)bind(component, view, R.layout.pregame_dec_science_header_module);
  }
}
