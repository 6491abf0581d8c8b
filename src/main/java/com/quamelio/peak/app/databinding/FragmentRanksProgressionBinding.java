/*
 * Declares the data-binding type for fragment_ranks_progression. It exposes three child views as
 * final fields, and its static inflate and bind factories delegate to ViewDataBinding, which
 * builds and returns the concrete instance. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and the deprecated overloads take the component directly.
 * The root view is not a field here; ViewDataBinding holds it.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public abstract class FragmentRanksProgressionBinding extends ViewDataBinding {
  @NonNull
  public final TextViewWithFont pregameRankCoachMessageTextview;

  @NonNull
  public final TextViewWithFont pregameRankInfoTextview;

  @NonNull
  public final RecyclerView ranksRecyclerView;

  /**
   * _localFieldCount is passed through to ViewDataBinding as the number of observable fields the
   * subclass tracks; FragmentRanksProgressionBindingImpl passes 0.
   */
  protected FragmentRanksProgressionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewWithFont pregameRankCoachMessageTextview, TextViewWithFont pregameRankInfoTextview,
      RecyclerView ranksRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pregameRankCoachMessageTextview = pregameRankCoachMessageTextview;
    this.pregameRankInfoTextview = pregameRankInfoTextview;
    this.ranksRecyclerView = ranksRecyclerView;
  }

  @NonNull
  public static FragmentRanksProgressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the deprecated overload that takes one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRanksProgressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by ID and returns its binding; the type argument only
    // fixes the static return type.
    return ViewDataBinding.<FragmentRanksProgressionBinding>inflateInternal(inflater, R.layout.fragment_ranks_progression, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRanksProgressionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRanksProgressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the result is not attached to any container.
    return ViewDataBinding.<FragmentRanksProgressionBinding>inflateInternal(inflater, R.layout.fragment_ranks_progression, null, false, component);
  }

  public static FragmentRanksProgressionBinding bind(@NonNull View view) {
    // Forwards with the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRanksProgressionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Calls ViewDataBinding's bind with the layout ID; the cast assumes the view came from
    // fragment_ranks_progression.
    return (FragmentRanksProgressionBinding)bind(component, view, R.layout.fragment_ranks_progression);
  }
}
