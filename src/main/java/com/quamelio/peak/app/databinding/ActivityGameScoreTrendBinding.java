/*
 * Declares the data-binding holder for the activity_game_score_trend layout: thirteen final view
 * references that the constructor fills once, plus static factories. Each inflate overload passes
 * the layout resource to ViewDataBinding.inflateInternal, and each bind overload wraps an existing
 * view through the base class's bind. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so callers always receive a
 * concrete subclass such as ActivityGameScoreTrendBindingImpl, which casts the mapped views into
 * these fields.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public abstract class ActivityGameScoreTrendBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundGradientView;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final CardView newGameExplanationCard;

  @NonNull
  public final View newGameExplanationCardActionBar;

  @NonNull
  public final ImageView newGameExplanationCardIllustration;

  @NonNull
  public final TextViewWithFont newGameExplanationCardText;

  @NonNull
  public final TextViewWithFont newGameExplanationCardTitle;

  @NonNull
  public final TextViewWithFont pbsGraphCardPbsExplanationButton;

  @NonNull
  public final RecyclerView pregameContentRecyclerView;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final NestedScrollView scoreNestedScrollView;

  @NonNull
  public final Guideline topGuideline;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields to track; the view
   * parameters arrive already cast by the subclass.
   */
  protected ActivityGameScoreTrendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundGradientView, Guideline leftGuideline, ConstraintLayout mainLayout,
      CardView newGameExplanationCard, View newGameExplanationCardActionBar,
      ImageView newGameExplanationCardIllustration, TextViewWithFont newGameExplanationCardText,
      TextViewWithFont newGameExplanationCardTitle,
      TextViewWithFont pbsGraphCardPbsExplanationButton,
      RecyclerView pregameContentRecyclerView, Guideline rightGuideline,
      NestedScrollView scoreNestedScrollView, Guideline topGuideline) {
    // The superclass constructor must run first, so the binding is registered with its component
    // and root before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundGradientView = backgroundGradientView;
    this.leftGuideline = leftGuideline;
    this.mainLayout = mainLayout;
    this.newGameExplanationCard = newGameExplanationCard;
    this.newGameExplanationCardActionBar = newGameExplanationCardActionBar;
    this.newGameExplanationCardIllustration = newGameExplanationCardIllustration;
    this.newGameExplanationCardText = newGameExplanationCardText;
    this.newGameExplanationCardTitle = newGameExplanationCardTitle;
    this.pbsGraphCardPbsExplanationButton = pbsGraphCardPbsExplanationButton;
    this.pregameContentRecyclerView = pregameContentRecyclerView;
    this.rightGuideline = rightGuideline;
    this.scoreNestedScrollView = scoreNestedScrollView;
    this.topGuideline = topGuideline;
  }

  @NonNull
  public static ActivityGameScoreTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the process-wide default component supplied.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameScoreTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, optionally attaching it to root, and returns the
    // binding for it; the generic argument fixes the return type without a cast.
    return ViewDataBinding.<ActivityGameScoreTrendBinding>inflateInternal(inflater, R.layout.activity_game_score_trend, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGameScoreTrendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the next overload inflates with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGameScoreTrendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the inflated root's layout params are not resolved against any parent, so
    // the caller must set them when adding the view.
    return ViewDataBinding.<ActivityGameScoreTrendBinding>inflateInternal(inflater, R.layout.activity_game_score_trend, null, false, component);
  }

  public static ActivityGameScoreTrendBinding bind(@NonNull View view) {
    // Binds an already inflated hierarchy using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGameScoreTrendBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding for the given layout id, so the cast narrows
    // it to this type.
    return (ActivityGameScoreTrendBinding)bind(component, view, R.layout.activity_game_score_trend);
  }
}
