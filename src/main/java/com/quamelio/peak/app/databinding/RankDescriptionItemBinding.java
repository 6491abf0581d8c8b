/*
 * Declares the data-binding contract for the rank_description_item layout. The contract holds one
 * bindable RankInfo in mObj, has an abstract setter that a concrete subclass implements, and
 * offers static factories. The factories either inflate the layout or wrap a view that is already
 * inflated. The overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads. Those overloads hand the layout id to ViewDataBinding to build the
 * instance.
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

public abstract class RankDescriptionItemBinding extends ViewDataBinding {
  /**
   * Only subclasses write this; getObj returns it as is, so it is null until setObj or setVariable
   * supplies a RankInfo.
   */
  @Bindable
  protected RankInfo mObj;

  protected RankDescriptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the value and schedule a rebind rather than updating views on the spot.
   */
  public abstract void setObj(RankInfo obj);

  public RankInfo getObj() {
    return mObj;
  }

  public static RankDescriptionItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RankDescriptionItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The root and attachToRoot flag go straight to inflateInternal, so attaching follows the
    // caller's choice.
    return ViewDataBinding.<RankDescriptionItemBinding>inflateInternal(inflater, R.layout.rank_description_item, root, attachToRoot, component);
  }

  public static RankDescriptionItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RankDescriptionItemBinding inflate(LayoutInflater inflater, Object component) {
    // Passing a null root and false means the returned root view has no parent.
    return ViewDataBinding.<RankDescriptionItemBinding>inflateInternal(inflater, R.layout.rank_description_item, null, false, component);
  }

  public static RankDescriptionItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RankDescriptionItemBinding bind(View view, Object component) {
    // The cast holds only when the view was inflated from rank_description_item, since the layout
    // id is what selects the binding class.
    return (RankDescriptionItemBinding)bind(component, view, R.layout.rank_description_item);
  }
}
