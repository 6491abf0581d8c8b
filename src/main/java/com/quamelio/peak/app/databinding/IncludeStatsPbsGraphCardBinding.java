/*
 * Wraps a stats card layout whose root is a ConstraintLayout, exposing typed references to its
 * text views, buttons, constraint groups, spacing views and a circular meter. An instance is built
 * only by bind, which either inflate overload reaches after inflating the layout. bind can also be
 * called on a tree that already exists. Every child is looked up by id in a fixed order, and the
 * first one that is missing stops the process with a NullPointerException that names its resource.
 * Two fields, the root and pbsGraphCardMainLayout, point to the same view.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.chart.circularmeter.CircularMeter;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

/**
 * Every field is final and non-null once bind has returned an instance, so callers can use any
 * view without checking it.
 */
public final class IncludeStatsPbsGraphCardBinding implements ViewBinding {
  /**
   * The inflated card root, which getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View pbsGraphCardExplanationDivider;

  /**
   * A constraint-layout helper view, looked up and type-checked in the same way as the other
   * children.
   */
  @NonNull
  public final Group pbsGraphCardGoalGroup;

  @NonNull
  public final TextViewWithFont pbsGraphCardGoalValue;

  /**
   * The same object as rootView: bind takes it from the root itself rather than looking it up by
   * id.
   */
  @NonNull
  public final ConstraintLayout pbsGraphCardMainLayout;

  @NonNull
  public final TextViewWithFont pbsGraphCardPbsExplanationButton;

  @NonNull
  public final Group pbsGraphCardPbsExplanationGroup;

  @NonNull
  public final TextViewWithFont pbsGraphCardPbsExplanationTitle;

  @NonNull
  public final ButtonWithFont pbsGraphCardSetGoalButton;

  @NonNull
  public final Space pbsGraphCardSpace;

  @NonNull
  public final View pbsGraphCardTappableArea;

  @NonNull
  public final TextViewWithFont pbsGraphCardText1;

  @NonNull
  public final TextViewWithFont pbsGraphCardText2;

  @NonNull
  public final TextViewWithFont pbsGraphCardTitle;

  @NonNull
  public final ImageView pbsGraphCardXmasBackground;

  @NonNull
  public final TextViewWithFont performanceFragmentPbsMeterMaxTextviewLight;

  @NonNull
  public final TextViewWithFont performanceFragmentPbsMeterPbsTextviewLight;

  @NonNull
  public final LinearLayout performanceFragmentPbsMeterSeparatorLight;

  @NonNull
  public final CircularMeter statsPbsGraphCircularMeterLight;

  /**
   * Private, so an instance can only come from bind, once all lookups have succeeded.
   */
  private IncludeStatsPbsGraphCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull View pbsGraphCardExplanationDivider, @NonNull Group pbsGraphCardGoalGroup,
      @NonNull TextViewWithFont pbsGraphCardGoalValue,
      @NonNull ConstraintLayout pbsGraphCardMainLayout,
      @NonNull TextViewWithFont pbsGraphCardPbsExplanationButton,
      @NonNull Group pbsGraphCardPbsExplanationGroup,
      @NonNull TextViewWithFont pbsGraphCardPbsExplanationTitle,
      @NonNull ButtonWithFont pbsGraphCardSetGoalButton, @NonNull Space pbsGraphCardSpace,
      @NonNull View pbsGraphCardTappableArea, @NonNull TextViewWithFont pbsGraphCardText1,
      @NonNull TextViewWithFont pbsGraphCardText2, @NonNull TextViewWithFont pbsGraphCardTitle,
      @NonNull ImageView pbsGraphCardXmasBackground,
      @NonNull TextViewWithFont performanceFragmentPbsMeterMaxTextviewLight,
      @NonNull TextViewWithFont performanceFragmentPbsMeterPbsTextviewLight,
      @NonNull LinearLayout performanceFragmentPbsMeterSeparatorLight,
      @NonNull CircularMeter statsPbsGraphCircularMeterLight) {
    this.rootView = rootView;
    this.pbsGraphCardExplanationDivider = pbsGraphCardExplanationDivider;
    this.pbsGraphCardGoalGroup = pbsGraphCardGoalGroup;
    this.pbsGraphCardGoalValue = pbsGraphCardGoalValue;
    this.pbsGraphCardMainLayout = pbsGraphCardMainLayout;
    this.pbsGraphCardPbsExplanationButton = pbsGraphCardPbsExplanationButton;
    this.pbsGraphCardPbsExplanationGroup = pbsGraphCardPbsExplanationGroup;
    this.pbsGraphCardPbsExplanationTitle = pbsGraphCardPbsExplanationTitle;
    this.pbsGraphCardSetGoalButton = pbsGraphCardSetGoalButton;
    this.pbsGraphCardSpace = pbsGraphCardSpace;
    this.pbsGraphCardTappableArea = pbsGraphCardTappableArea;
    this.pbsGraphCardText1 = pbsGraphCardText1;
    this.pbsGraphCardText2 = pbsGraphCardText2;
    this.pbsGraphCardTitle = pbsGraphCardTitle;
    this.pbsGraphCardXmasBackground = pbsGraphCardXmasBackground;
    this.performanceFragmentPbsMeterMaxTextviewLight = performanceFragmentPbsMeterMaxTextviewLight;
    this.performanceFragmentPbsMeterPbsTextviewLight = performanceFragmentPbsMeterPbsTextviewLight;
    this.performanceFragmentPbsMeterSeparatorLight = performanceFragmentPbsMeterSeparatorLight;
    this.statsPbsGraphCircularMeterLight = statsPbsGraphCircularMeterLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStatsPbsGraphCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStatsPbsGraphCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_stats_pbs_graph_card, parent, false);
    // A caller that passes true must also pass a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStatsPbsGraphCardBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block with its id recorded for the error.
    int id;
    missingId: {
      // Setting id before each lookup means that a break leaves it naming the view that failed.
      id = R.id.pbs_graph_card_explanation_divider;
      View pbsGraphCardExplanationDivider = ViewBindings.findChildViewById(rootView, id);
      if (pbsGraphCardExplanationDivider == null) {
        break missingId;
      }

      id = R.id.pbs_graph_card_goal_group;
      // The assignment fixes the generic return type, so a view with this id but a different class
      // fails with a ClassCastException rather than a null.
      Group pbsGraphCardGoalGroup = ViewBindings.findChildViewById(rootView, id);
      if (pbsGraphCardGoalGroup == null) {
        break missingId;
      }

      id = R.id.pbs_graph_card_goal_value;
      TextViewWithFont pbsGraphCardGoalValue = ViewBindings.findChildViewById(rootView, id);
      if (pbsGraphCardGoalValue == null) {
        break missingId;
      }

      // The root is cast only after the first three lookups, so a missing divider, goal group or
      // goal value is reported before a root of the wrong type, which fails here with a
      // ClassCastException.
      ConstraintLayout pbsGraphCardMainLayout = (ConstraintLayout) rootView;

      id = R.id.pbs_graph_card_pbs_explanation_button;
      TextViewWithFont pbsGraphCardPbsExplanationButton = ViewBindings.findChildViewById(rootView, id);
      if (pbsGraphCardPbsExplanationButton == null) {
        break missingId;
      }

      id = R.id.pbs_graph_card_pbs_explanation_group;
      Group pbsGraphCardPbsExplanationGroup = ViewBindings.findChildViewById(rootView, id);
      if (pbsGraphCardPbsExplanationGroup == null) {
        break missingId;
      }

      id = R.id.pbs_graph_card_pbs_explanation_title;
      TextViewWithFont pbsGraphCardPbsExplanationTitle = ViewBindings.findChildViewById(rootView, id);
      if (pbsGraphCardPbsExplanationTitle == null) {
        break missingId;
      }

      id = R.id.pbs_graph_card_set_goal_button;
      ButtonWithFont pbsGraphCardSetGoalButton = ViewBindings.findChildViewById(rootView, id);
      if (pbsGraphCardSetGoalButton == null) {
        break missingId;
      }

      id = R.id.pbs_graph_card_space;
      Space pbsGraphCardSpace = ViewBindings.findChildViewById(rootView, id);
      if (pbsGraphCardSpace == null) {
        break missingId;
      }

      id = R.id.pbs_graph_card_tappable_area;
      View pbsGraphCardTappableArea = ViewBindings.findChildViewById(rootView, id);
      if (pbsGraphCardTappableArea == null) {
        break missingId;
      }

      id = R.id.pbs_graph_card_text1;
      TextViewWithFont pbsGraphCardText1 = ViewBindings.findChildViewById(rootView, id);
      if (pbsGraphCardText1 == null) {
        break missingId;
      }

      id = R.id.pbs_graph_card_text2;
      TextViewWithFont pbsGraphCardText2 = ViewBindings.findChildViewById(rootView, id);
      if (pbsGraphCardText2 == null) {
        break missingId;
      }

      id = R.id.pbs_graph_card_title;
      TextViewWithFont pbsGraphCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (pbsGraphCardTitle == null) {
        break missingId;
      }

      id = R.id.pbs_graph_card_xmas_background;
      ImageView pbsGraphCardXmasBackground = ViewBindings.findChildViewById(rootView, id);
      if (pbsGraphCardXmasBackground == null) {
        break missingId;
      }

      id = R.id.performance_fragment_pbs_meter_max_textview_light;
      TextViewWithFont performanceFragmentPbsMeterMaxTextviewLight = ViewBindings.findChildViewById(rootView, id);
      if (performanceFragmentPbsMeterMaxTextviewLight == null) {
        break missingId;
      }

      id = R.id.performance_fragment_pbs_meter_pbs_textview_light;
      TextViewWithFont performanceFragmentPbsMeterPbsTextviewLight = ViewBindings.findChildViewById(rootView, id);
      if (performanceFragmentPbsMeterPbsTextviewLight == null) {
        break missingId;
      }

      id = R.id.performance_fragment_pbs_meter_separator_light;
      LinearLayout performanceFragmentPbsMeterSeparatorLight = ViewBindings.findChildViewById(rootView, id);
      if (performanceFragmentPbsMeterSeparatorLight == null) {
        break missingId;
      }

      id = R.id.stats_pbs_graph_circular_meter_light;
      // The last required child; once it is found, every field has a value and construction can go
      // ahead.
      CircularMeter statsPbsGraphCircularMeterLight = ViewBindings.findChildViewById(rootView, id);
      if (statsPbsGraphCircularMeterLight == null) {
        break missingId;
      }

      // rootView is cast a second time and passed alongside pbsGraphCardMainLayout, so both fields
      // refer to the same card root.
      return new IncludeStatsPbsGraphCardBinding((ConstraintLayout) rootView,
          pbsGraphCardExplanationDivider, pbsGraphCardGoalGroup, pbsGraphCardGoalValue,
          pbsGraphCardMainLayout, pbsGraphCardPbsExplanationButton, pbsGraphCardPbsExplanationGroup,
          pbsGraphCardPbsExplanationTitle, pbsGraphCardSetGoalButton, pbsGraphCardSpace,
          pbsGraphCardTappableArea, pbsGraphCardText1, pbsGraphCardText2, pbsGraphCardTitle,
          pbsGraphCardXmasBackground, performanceFragmentPbsMeterMaxTextviewLight,
          performanceFragmentPbsMeterPbsTextviewLight, performanceFragmentPbsMeterSeparatorLight,
          statsPbsGraphCircularMeterLight);
    }
    // Reached only through a break; getResourceName turns the failing id into its full
    // package:type/entry name, and it throws Resources.NotFoundException for an id it cannot
    // resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException whose message ends with that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
