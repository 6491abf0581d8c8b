/*
 * Declares the two text views of a recent-score list row and two bindable values, a score element
 * and the row's position, that the concrete binding renders into those views. The setters are
 * abstract so that the subclass can set dirty flags and request a rebind; the getters return the
 * stored fields directly. The static inflate and bind overloads fill in DataBindingUtil's default
 * component when none is given and delegate to ViewDataBinding with
 * R.layout.pregame_recent_score_item.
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
import com.quamelio.peak.app.ui.gamerecord.SHRRecentScoreListElement;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public abstract class PregameRecentScoreItemBinding extends ViewDataBinding {
  @NonNull
  public final TextViewWithFont pregameScoreItemScoreTextview;

  @NonNull
  public final TextViewWithFont pregameScoreItemTimestampTextview;

  /**
   * Row data read on each rebind for the score number and the timestamp. Null is allowed and
   * renders as a score of 0.
   */
  @Bindable
  protected SHRRecentScoreListElement mScore;

  /**
   * Row index, used only for its parity to choose the background. Null unboxes to 0 and counts as
   * even.
   */
  @Bindable
  protected Integer mPosition;

  protected PregameRecentScoreItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextViewWithFont pregameScoreItemScoreTextview,
      TextViewWithFont pregameScoreItemTimestampTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pregameScoreItemScoreTextview = pregameScoreItemScoreTextview;
    this.pregameScoreItemTimestampTextview = pregameScoreItemTimestampTextview;
  }

  /**
   * Implementations must store the value and request a rebind. Assigning mScore directly would not
   * refresh the views.
   */
  public abstract void setScore(@Nullable SHRRecentScoreListElement Score);

  @Nullable
  public SHRRecentScoreListElement getScore() {
    return mScore;
  }

  /**
   * Same rule as setScore: the implementation must mark the position dirty so that the background
   * is recomputed.
   */
  public abstract void setPosition(@Nullable Integer Position);

  @Nullable
  public Integer getPosition() {
    return mPosition;
  }

  @NonNull
  public static PregameRecentScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameRecentScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the row layout into root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<PregameRecentScoreItemBinding>inflateInternal(inflater, R.layout.pregame_recent_score_item, root, attachToRoot, component);
  }

  @NonNull
  public static PregameRecentScoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameRecentScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the caller must add the returned root to a container
    // itself.
    return ViewDataBinding.<PregameRecentScoreItemBinding>inflateInternal(inflater, R.layout.pregame_recent_score_item, null, false, component);
  }

  public static PregameRecentScoreItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PregameRecentScoreItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from pregame_recent_score_item; that layout's id is passed for the
    // lookup.
    return (PregameRecentScoreItemBinding)bind(component, view, R.layout.pregame_recent_score_item);
  }
}
