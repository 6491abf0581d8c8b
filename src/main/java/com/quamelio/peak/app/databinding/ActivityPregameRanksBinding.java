/*
 * Abstract data-binding holder for the activity_pregame_ranks layout, exposing its action bar
 * include, coach message text view and ranks RecyclerView as final fields. The static inflate and
 * bind overloads that take no component pass DataBindingUtil's default component to the
 * component-taking overloads. Those overloads ask ViewDataBinding to inflate or bind the
 * activity_pregame_ranks layout and return the result typed as this class.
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

public abstract class ActivityPregameRanksBinding extends ViewDataBinding {
  @NonNull
  public final View includePregameRanksActionbar;

  @NonNull
  public final TextViewWithFont pregameRankCoachMessageTextview;

  @NonNull
  public final RecyclerView ranksRecyclerView;

  /**
   * The local field count is passed straight to ViewDataBinding, so the concrete subclass decides
   * how many observed fields it tracks.
   */
  protected ActivityPregameRanksBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View includePregameRanksActionbar, TextViewWithFont pregameRankCoachMessageTextview,
      RecyclerView ranksRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includePregameRanksActionbar = includePregameRanksActionbar;
    this.pregameRankCoachMessageTextview = pregameRankCoachMessageTextview;
    this.ranksRecyclerView = ranksRecyclerView;
  }

  @NonNull
  public static ActivityPregameRanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards parent and attach flag unchanged, so the caller decides whether the inflated root
    // is added to the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPregameRanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPregameRanksBinding>inflateInternal(inflater, R.layout.activity_pregame_ranks, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPregameRanksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPregameRanksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the layout detached, and the caller must add
    // it to a view tree itself.
    return ViewDataBinding.<ActivityPregameRanksBinding>inflateInternal(inflater, R.layout.activity_pregame_ranks, null, false, component);
  }

  public static ActivityPregameRanksBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPregameRanksBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPregameRanksBinding)bind(component, view, R.layout.activity_pregame_ranks);
  }
}
