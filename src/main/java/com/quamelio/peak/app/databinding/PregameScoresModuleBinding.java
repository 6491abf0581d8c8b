/*
 * Holds typed references to the scores module layout, plus one bindable SHRPregameScoresModule
 * that supplies the data for those views. The layout has a header row, dividers, guidelines, two
 * titled RecyclerViews for recent and top scores, and the card that holds them. setObj is abstract
 * so that the concrete binding can register for change notifications on the object and request
 * rebinds; getObj returns the stored field. The static inflate and bind overloads fill in
 * DataBindingUtil's default component when none is given and delegate to ViewDataBinding with
 * R.layout.pregame_scores_module.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.pregame.module.scores.SHRPregameScoresModule;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public abstract class PregameScoresModuleBinding extends ViewDataBinding {
  /**
   * Guideline positioned by the layout; no value is bound to it.
   */
  @NonNull
  public final Guideline leftGuidLine;

  @NonNull
  public final CardView pregameModuleContentCardview;

  /**
   * Shown or hidden together with pregameScoresContentSecondDivider, using the object's
   * scoresDividerVisibility.
   */
  @NonNull
  public final View pregameScoresContentDivider;

  @NonNull
  public final View pregameScoresContentSecondDivider;

  /**
   * Content container found by id; no value is bound to it directly.
   */
  @NonNull
  public final ConstraintLayout pregameScoresContentView;

  /**
   * Shares headerVisibility with pregameScoresHeaderLayout, so the header and its divider appear
   * or disappear together.
   */
  @NonNull
  public final View pregameScoresDivider;

  @NonNull
  public final LinearLayout pregameScoresHeaderLayout;

  /**
   * On each rebind, its adapter and items are set from the object's recent-score list and its
   * recent-score item binding.
   */
  @NonNull
  public final RecyclerView recentScoresRecyclerView;

  /**
   * Title found by id; its text comes from the layout, not from the object.
   */
  @NonNull
  public final TextViewWithFont recentScoresTitleTextview;

  @NonNull
  public final Guideline rightGuidLine;

  @NonNull
  public final Guideline scoresContentLeftGuidLine;

  @NonNull
  public final Guideline scoresContentRightGuidLine;

  /**
   * Set up like recentScoresRecyclerView, but from the object's top-score list and top-score item
   * binding.
   */
  @NonNull
  public final RecyclerView topScoresRecyclerView;

  @NonNull
  public final TextViewWithFont topScoresTitleTextview;

  /**
   * Source of every bound value. When it is null, a rebind falls back to 0 or null for each
   * property.
   */
  @Bindable
  protected SHRPregameScoresModule mObj;

  /**
   * Receives the views in the order declared here, which differs from their slot order in the
   * bindings array; the subclass does the mapping.
   */
  protected PregameScoresModuleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline leftGuidLine, CardView pregameModuleContentCardview,
      View pregameScoresContentDivider, View pregameScoresContentSecondDivider,
      ConstraintLayout pregameScoresContentView, View pregameScoresDivider,
      LinearLayout pregameScoresHeaderLayout, RecyclerView recentScoresRecyclerView,
      TextViewWithFont recentScoresTitleTextview, Guideline rightGuidLine,
      Guideline scoresContentLeftGuidLine, Guideline scoresContentRightGuidLine,
      RecyclerView topScoresRecyclerView, TextViewWithFont topScoresTitleTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftGuidLine = leftGuidLine;
    this.pregameModuleContentCardview = pregameModuleContentCardview;
    this.pregameScoresContentDivider = pregameScoresContentDivider;
    this.pregameScoresContentSecondDivider = pregameScoresContentSecondDivider;
    this.pregameScoresContentView = pregameScoresContentView;
    this.pregameScoresDivider = pregameScoresDivider;
    this.pregameScoresHeaderLayout = pregameScoresHeaderLayout;
    this.recentScoresRecyclerView = recentScoresRecyclerView;
    this.recentScoresTitleTextview = recentScoresTitleTextview;
    this.rightGuidLine = rightGuidLine;
    this.scoresContentLeftGuidLine = scoresContentLeftGuidLine;
    this.scoresContentRightGuidLine = scoresContentRightGuidLine;
    this.topScoresRecyclerView = topScoresRecyclerView;
    this.topScoresTitleTextview = topScoresTitleTextview;
  }

  /**
   * Implementations must store the object, watch it for changes and request a rebind.
   */
  public abstract void setObj(@Nullable SHRPregameScoresModule Obj);

  @Nullable
  public SHRPregameScoresModule getObj() {
    return mObj;
  }

  @NonNull
  public static PregameScoresModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameScoresModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the module layout into root, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<PregameScoresModuleBinding>inflateInternal(inflater, R.layout.pregame_scores_module, root, attachToRoot, component);
  }

  @NonNull
  public static PregameScoresModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PregameScoresModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the caller must add the returned root to a container
    // itself.
    return ViewDataBinding.<PregameScoresModuleBinding>inflateInternal(inflater, R.layout.pregame_scores_module, null, false, component);
  }

  public static PregameScoresModuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PregameScoresModuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from pregame_scores_module; that layout's id is passed for the lookup.
    return (PregameScoresModuleBinding)bind(component, view, R.layout.pregame_scores_module);
  }
}
