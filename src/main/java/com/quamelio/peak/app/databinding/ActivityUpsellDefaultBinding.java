/*
 * Declares the entry points for the activity_upsell_default data-binding layout, which exposes no
 * view fields. Each overload reaches ViewDataBinding.inflateInternal or the inherited bind with
 * R.layout.activity_upsell_default. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;

public abstract class ActivityUpsellDefaultBinding extends ViewDataBinding {

  /**
   * Only passes its arguments through to ViewDataBinding, since there are no fields to set.
   */
  protected ActivityUpsellDefaultBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityUpsellDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpsellDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the library adds the inflated root to root, so root must then be
    // non-null.
    return ViewDataBinding.<ActivityUpsellDefaultBinding>inflateInternal(inflater, R.layout.activity_upsell_default, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpsellDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpsellDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUpsellDefaultBinding>inflateInternal(inflater, R.layout.activity_upsell_default, null, false, component);
  }

  public static ActivityUpsellDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpsellDefaultBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's result to this type; view is expected to be the root of
    // activity_upsell_default.
    return (ActivityUpsellDefaultBinding)bind(component, view, R.layout.activity_upsell_default);
  }
}
