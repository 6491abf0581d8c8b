/*
 * Abstract binding for the pregame_header_layout layout. It exposes a content frame, background
 * and icon image views, and the header RecyclerView, and holds a PreGameViewBinder as the bound
 * view model. Static inflate and bind overloads either create a binding from a LayoutInflater or
 * attach one to an existing view. The overloads without a component use DataBindingUtil's default
 * component. The subclass implements setViewModel to store the model and update the views.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.gameloop.pregame.PreGameViewBinder;

public abstract class PregameHeaderLayoutBinding extends ViewDataBinding {
  /**
   * These views are final and set once in the constructor from the views the subclass finds in the
   * layout.
   */
  @NonNull
  public final FrameLayout pregameContentRootFramelayout;

  @NonNull
  public final ImageView pregameHeaderBackgroundImageview;

  @NonNull
  public final ImageView pregameHeaderIconImageview;

  @NonNull
  public final RecyclerView pregameHeaderRecyclerview;

  @Bindable
  protected PreGameViewBinder mViewModel;

  protected PregameHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout pregameContentRootFramelayout, ImageView pregameHeaderBackgroundImageview,
      ImageView pregameHeaderIconImageview, RecyclerView pregameHeaderRecyclerview) {
    // _localFieldCount sets how many observable slots the base class keeps for registrations.
    super(_bindingComponent, _root, _localFieldCount);
    this.pregameContentRootFramelayout = pregameContentRootFramelayout;
    this.pregameHeaderBackgroundImageview = pregameHeaderBackgroundImageview;
    this.pregameHeaderIconImageview = pregameHeaderIconImageview;
    this.pregameHeaderRecyclerview = pregameHeaderRecyclerview;
  }

  public abstract void setViewModel(@Nullable PreGameViewBinder viewModel);

  @Nullable
  public PreGameViewBinder getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PregameHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the header is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PregameHeaderLayoutBinding>inflateInternal(inflater, R.layout.pregame_header_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PregameHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the header view is returned detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<PregameHeaderLayoutBinding>inflateInternal(inflater, R.layout.pregame_header_layout, null, false, component);
  }

  @NonNull
  public static PregameHeaderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameHeaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view was inflated from pregame_header_layout.
    return (PregameHeaderLayoutBinding)bind(component, view, R.layout.pregame_header_layout);
  }
}
