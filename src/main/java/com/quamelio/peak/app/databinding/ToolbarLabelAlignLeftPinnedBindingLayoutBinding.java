/*
 * Declares the data-binding holder for a left-aligned toolbar label layout: a Toolbar plus a
 * font-aware text view whose text follows the bindable gameName variable. Each inflate and bind
 * overload ends in a ViewDataBinding library helper. That helper looks up the concrete subclass
 * registered for this layout id and returns it cast to this type. Subclasses supply setGameName,
 * and getGameName only reads the stored field.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public abstract class ToolbarLabelAlignLeftPinnedBindingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar activityToolbar;

  @NonNull
  public final TextViewWithFont toolbarLabelTextview;

  /**
   * The subclass setter writes this field and getGameName reads it. It may be null, which is also
   * what getGameName returns before any set.
   */
  @Bindable
  protected String mGameName;

  protected ToolbarLabelAlignLeftPinnedBindingLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar activityToolbar, TextViewWithFont toolbarLabelTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityToolbar = activityToolbar;
    this.toolbarLabelTextview = toolbarLabelTextview;
  }

  public abstract void setGameName(@Nullable String gameName);

  @Nullable
  public String getGameName() {
    return mGameName;
  }

  /**
   * Uses the app-wide default binding component; with attachToRoot true, the inflated layout is
   * added to root.
   */
  @NonNull
  public static ToolbarLabelAlignLeftPinnedBindingLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarLabelAlignLeftPinnedBindingLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ToolbarLabelAlignLeftPinnedBindingLayoutBinding>inflateInternal(inflater, R.layout.toolbar_label_align_left_pinned_binding_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, using the default binding component.
   */
  @NonNull
  public static ToolbarLabelAlignLeftPinnedBindingLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolbarLabelAlignLeftPinnedBindingLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ToolbarLabelAlignLeftPinnedBindingLayoutBinding>inflateInternal(inflater, R.layout.toolbar_label_align_left_pinned_binding_layout, null, false, component);
  }

  /**
   * The view must be the root of this layout, because the cast relies on the library mapping this
   * layout id to a subclass of this type.
   */
  public static ToolbarLabelAlignLeftPinnedBindingLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolbarLabelAlignLeftPinnedBindingLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The bind called here is the static ViewDataBinding helper, not this method; it takes the
    // component first and the layout id last.
    return (ToolbarLabelAlignLeftPinnedBindingLayoutBinding)bind(component, view, R.layout.toolbar_label_align_left_pinned_binding_layout);
  }
}
