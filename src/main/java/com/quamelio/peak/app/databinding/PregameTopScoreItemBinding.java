/*
 * Declares the typed handle for a pregame top-score row: three font-aware text views for position,
 * score and timestamp, plus two bindable values, the top-score element and a separate list
 * position. The setters are abstract so the concrete binding decides how a new value marks views
 * for refresh, while the getters return whatever was last stored. The static inflate and bind
 * methods create or attach a binding for the pregame_top_score_item layout, and the shorter forms
 * fill in the default binding component.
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
import com.quamelio.peak.app.ui.gamerecord.SHRTopScoreListElement;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public abstract class PregameTopScoreItemBinding extends ViewDataBinding {
  @NonNull
  public final TextViewWithFont pregameScoreItemPositionTextview;

  @NonNull
  public final TextViewWithFont pregameScoreItemScoreTextview;

  @NonNull
  public final TextViewWithFont pregameScoreItemTimestampTextview;

  @Bindable
  protected SHRTopScoreListElement mTopScore;

  @Bindable
  protected Integer mScorePosition;

  /**
   * _localFieldCount is the number of observable slots the concrete binding watches; it is passed
   * through unchanged and the three views are stored as given.
   */
  protected PregameTopScoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextViewWithFont pregameScoreItemPositionTextview,
      TextViewWithFont pregameScoreItemScoreTextview,
      TextViewWithFont pregameScoreItemTimestampTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pregameScoreItemPositionTextview = pregameScoreItemPositionTextview;
    this.pregameScoreItemScoreTextview = pregameScoreItemScoreTextview;
    this.pregameScoreItemTimestampTextview = pregameScoreItemTimestampTextview;
  }

  public abstract void setTopScore(@Nullable SHRTopScoreListElement topScore);

  @Nullable
  public SHRTopScoreListElement getTopScore() {
    return mTopScore;
  }

  public abstract void setScorePosition(@Nullable Integer scorePosition);

  @Nullable
  public Integer getScorePosition() {
    return mScorePosition;
  }

  @NonNull
  public static PregameTopScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The component-less forms delegate to the deprecated overloads with DataBindingUtil's default
    // component, so every path reaches inflateInternal with the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameTopScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PregameTopScoreItemBinding>inflateInternal(inflater, R.layout.pregame_top_score_item, root, attachToRoot, component);
  }

  @NonNull
  public static PregameTopScoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameTopScoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the row is inflated detached and the caller attaches
    // it later.
    return ViewDataBinding.<PregameTopScoreItemBinding>inflateInternal(inflater, R.layout.pregame_top_score_item, null, false, component);
  }

  public static PregameTopScoreItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PregameTopScoreItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind finds or creates the binding for this view and layout; the result is cast to
    // this type.
    return (PregameTopScoreItemBinding)bind(component, view, R.layout.pregame_top_score_item);
  }
}
