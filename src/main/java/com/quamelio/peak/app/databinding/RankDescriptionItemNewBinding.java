/*
 * Declares the data-binding contract for the rank_description_item_new layout. It has one bindable
 * RankInfo field and an abstract setter that subclasses implement. Static factories either inflate
 * that layout or wrap an existing view, and the overloads without a component pass
 * DataBindingUtil's default component. The deprecated overloads hand rank_description_item_new to
 * ViewDataBinding, which creates the matching instance.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.rank.RankInfo;

public abstract class RankDescriptionItemNewBinding extends ViewDataBinding {
  /**
   * This stays null until a subclass's setObj stores a value, and getObj returns it without a
   * check.
   */
  @Bindable
  protected RankInfo mObj;

  protected RankDescriptionItemNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations mark the binding dirty and request a rebind, and the views change on the next
   * executeBindings.
   */
  public abstract void setObj(RankInfo obj);

  public RankInfo getObj() {
    return mObj;
  }

  public static RankDescriptionItemNewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RankDescriptionItemNewBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The caller's root and attachToRoot are passed through, so the inflated view is attached only
    // when asked.
    return ViewDataBinding.<RankDescriptionItemNewBinding>inflateInternal(inflater, R.layout.rank_description_item_new, root, attachToRoot, component);
  }

  public static RankDescriptionItemNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RankDescriptionItemNewBinding inflate(LayoutInflater inflater, Object component) {
    // With a null root and false, the inflated view is returned with no parent.
    return ViewDataBinding.<RankDescriptionItemNewBinding>inflateInternal(inflater, R.layout.rank_description_item_new, null, false, component);
  }

  public static RankDescriptionItemNewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RankDescriptionItemNewBinding bind(View view, Object component) {
    // The cast is valid only for a view inflated from rank_description_item_new.
    return (RankDescriptionItemNewBinding)bind(component, view, R.layout.rank_description_item_new);
  }
}
