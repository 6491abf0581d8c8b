/*
 * Declares the binding contract for the pregame leaderboard header: two public text views for name
 * and rank, plus bindable item and color values with getters and abstract setters. The static
 * inflate and bind methods resolve to the pregame_leaderboard_header layout through
 * ViewDataBinding. The overloads without a component use DataBindingUtil's default component.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.pregame.module.social.SHRSocialModuleLeaderBoardBaseElement;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public abstract class PregameLeaderboardHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextViewWithFont nameTextview;

  @NonNull
  public final TextViewWithFont rankTextview;

  /**
   * Stored as a nullable Integer, so an unset color and a zero color stay distinct.
   */
  @Bindable
  protected Integer mColor;

  @Bindable
  protected SHRSocialModuleLeaderBoardBaseElement mItem;

  protected PregameLeaderboardHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewWithFont nameTextview, TextViewWithFont rankTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameTextview = nameTextview;
    this.rankTextview = rankTextview;
  }

  /**
   * In the implementation, setItem stores the value in mItem and schedules a rebind; getItem reads
   * the same field.
   */
  public abstract void setItem(@Nullable SHRSocialModuleLeaderBoardBaseElement item);

  @Nullable
  public SHRSocialModuleLeaderBoardBaseElement getItem() {
    return mItem;
  }

  public abstract void setColor(@Nullable Integer color);

  @Nullable
  public Integer getColor() {
    return mColor;
  }

  @NonNull
  public static PregameLeaderboardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the default component, so both paths inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameLeaderboardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PregameLeaderboardHeaderBinding>inflateInternal(inflater, R.layout.pregame_leaderboard_header, root, attachToRoot, component);
  }

  @NonNull
  public static PregameLeaderboardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameLeaderboardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PregameLeaderboardHeaderBinding>inflateInternal(inflater, R.layout.pregame_leaderboard_header, null, false, component);
  }

  @NonNull
  public static PregameLeaderboardHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameLeaderboardHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view being the root of pregame_leaderboard_header.
    return (PregameLeaderboardHeaderBinding)bind(component, view, R.layout.pregame_leaderboard_header);
  }
}
