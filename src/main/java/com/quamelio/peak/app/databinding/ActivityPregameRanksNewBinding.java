/*
 * Abstract data-binding holder for the activity_pregame_ranks_new layout, exposing the action bar
 * include, the rank LinearLayout and the FrameLayout that holds the ranks progression fragment as
 * final fields. The static inflate and bind overloads that take no component pass
 * DataBindingUtil's default component to the component-taking overloads. Those overloads ask
 * ViewDataBinding to inflate or bind the activity_pregame_ranks_new layout and return the result
 * typed as this class.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;

public abstract class ActivityPregameRanksNewBinding extends ViewDataBinding {
  @NonNull
  public final View includePregameRanksActionbar;

  @NonNull
  public final LinearLayout rankLinearLayout;

  @NonNull
  public final FrameLayout ranksProgressionFragment;

  /**
   * The local field count goes straight to ViewDataBinding, and the concrete subclass supplies 0
   * because it observes nothing.
   */
  protected ActivityPregameRanksNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View includePregameRanksActionbar, LinearLayout rankLinearLayout,
      FrameLayout ranksProgressionFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includePregameRanksActionbar = includePregameRanksActionbar;
    this.rankLinearLayout = rankLinearLayout;
    this.ranksProgressionFragment = ranksProgressionFragment;
  }

  @NonNull
  public static ActivityPregameRanksNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards parent and attach flag unchanged, so the caller controls whether the root joins the
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPregameRanksNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPregameRanksNewBinding>inflateInternal(inflater, R.layout.activity_pregame_ranks_new, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPregameRanksNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPregameRanksNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and attachToRoot false yields a detached root for the caller to
    // place.
    return ViewDataBinding.<ActivityPregameRanksNewBinding>inflateInternal(inflater, R.layout.activity_pregame_ranks_new, null, false, component);
  }

  public static ActivityPregameRanksNewBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPregameRanksNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPregameRanksNewBinding)bind(component, view, R.layout.activity_pregame_ranks_new);
  }
}
