/*
 * Binds the insights_percentile_fragment layout: a RelativeLayout root holding an included preview
 * layout, a ScrollView, left and right Guidelines, a bars LinearLayout, a compare button, three
 * TextViewWithFont fields, an ImageView and a ConstraintLayout. Both inflate overloads inflate the
 * layout and end in bind. bind checks each required child in a fixed order and throws, naming the
 * first missing one. Otherwise it builds a holder with final fields.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class InsightsPercentileFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding for the included layout, so its children are reached through that
   * object and not through raw views.
   */
  @NonNull
  public final IncludePerformanceLockedPreviewBinding blurProUnlock;

  @NonNull
  public final ScrollView childInsightsLayout;

  /**
   * Refers to the same object as rootView: bind casts the root into this field rather than finding
   * a child by id.
   */
  @NonNull
  public final RelativeLayout insightsPercentileScrollView;

  /**
   * Guidelines are bound like any other child and are required: if either is absent, bind throws.
   */
  @NonNull
  public final Guideline leftGuidline;

  @NonNull
  public final LinearLayout percentileFragmentBarsLinearlayout;

  @NonNull
  public final ButtonWithFont percentileFragmentCompareButton;

  @NonNull
  public final TextViewWithFont percentileFragmentDescriptionTextview;

  @NonNull
  public final TextViewWithFont percentileFragmentDetailsTextview;

  @NonNull
  public final ImageView percentileFragmentImage;

  @NonNull
  public final ConstraintLayout percentileFragmentLayout;

  @NonNull
  public final TextViewWithFont percentileFragmentTitleTextview;

  @NonNull
  public final Guideline rightGuidline;

  /**
   * Private, so instances exist only after bind has found every child. Several parameters share a
   * type, such as the three text views and the two guidelines, so their order here must match the
   * call in bind.
   */
  private InsightsPercentileFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludePerformanceLockedPreviewBinding blurProUnlock,
      @NonNull ScrollView childInsightsLayout,
      @NonNull RelativeLayout insightsPercentileScrollView, @NonNull Guideline leftGuidline,
      @NonNull LinearLayout percentileFragmentBarsLinearlayout,
      @NonNull ButtonWithFont percentileFragmentCompareButton,
      @NonNull TextViewWithFont percentileFragmentDescriptionTextview,
      @NonNull TextViewWithFont percentileFragmentDetailsTextview,
      @NonNull ImageView percentileFragmentImage,
      @NonNull ConstraintLayout percentileFragmentLayout,
      @NonNull TextViewWithFont percentileFragmentTitleTextview, @NonNull Guideline rightGuidline) {
    this.rootView = rootView;
    this.blurProUnlock = blurProUnlock;
    this.childInsightsLayout = childInsightsLayout;
    this.insightsPercentileScrollView = insightsPercentileScrollView;
    this.leftGuidline = leftGuidline;
    this.percentileFragmentBarsLinearlayout = percentileFragmentBarsLinearlayout;
    this.percentileFragmentCompareButton = percentileFragmentCompareButton;
    this.percentileFragmentDescriptionTextview = percentileFragmentDescriptionTextview;
    this.percentileFragmentDetailsTextview = percentileFragmentDetailsTextview;
    this.percentileFragmentImage = percentileFragmentImage;
    this.percentileFragmentLayout = percentileFragmentLayout;
    this.percentileFragmentTitleTextview = percentileFragmentTitleTextview;
    this.rightGuidline = rightGuidline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightsPercentileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightsPercentileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that the layout's root, not parent, reaches bind.
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.insights_percentile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightsPercentileFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break reports the view that was missing. If the image is
    // present but percentile_fragment_layout is not, the message names that layout, and the title
    // and right guideline are never checked.
    missingId: {
      id = R.id.blur_pro_unlock;
      // The included layout's root is taken as a plain View and turned into its own binding before
      // the other children are checked.
      View blurProUnlock = ViewBindings.findChildViewById(rootView, id);
      if (blurProUnlock == null) {
        break missingId;
      }
      IncludePerformanceLockedPreviewBinding blurProUnlockBinding = IncludePerformanceLockedPreviewBinding.bind(blurProUnlock);

      id = R.id.child_insights_layout;
      ScrollView childInsightsLayout = ViewBindings.findChildViewById(rootView, id);
      if (childInsightsLayout == null) {
        break missingId;
      }

      // No lookup is needed because the field is the root itself. A root that is not a
      // RelativeLayout throws ClassCastException here, before the remaining children are checked.
      RelativeLayout insightsPercentileScrollView = (RelativeLayout) rootView;

      id = R.id.left_guidline;
      // findChildViewById is generic, so a view with this id but another class fails at the
      // assignment with ClassCastException and does not break out.
      Guideline leftGuidline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuidline == null) {
        break missingId;
      }

      id = R.id.percentile_fragment_bars_linearlayout;
      LinearLayout percentileFragmentBarsLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (percentileFragmentBarsLinearlayout == null) {
        break missingId;
      }

      id = R.id.percentile_fragment_compare_button;
      ButtonWithFont percentileFragmentCompareButton = ViewBindings.findChildViewById(rootView, id);
      if (percentileFragmentCompareButton == null) {
        break missingId;
      }

      id = R.id.percentile_fragment_description_textview;
      TextViewWithFont percentileFragmentDescriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (percentileFragmentDescriptionTextview == null) {
        break missingId;
      }

      id = R.id.percentile_fragment_details_textview;
      TextViewWithFont percentileFragmentDetailsTextview = ViewBindings.findChildViewById(rootView, id);
      if (percentileFragmentDetailsTextview == null) {
        break missingId;
      }

      id = R.id.percentile_fragment_image;
      ImageView percentileFragmentImage = ViewBindings.findChildViewById(rootView, id);
      if (percentileFragmentImage == null) {
        break missingId;
      }

      id = R.id.percentile_fragment_layout;
      ConstraintLayout percentileFragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (percentileFragmentLayout == null) {
        break missingId;
      }

      id = R.id.percentile_fragment_title_textview;
      TextViewWithFont percentileFragmentTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (percentileFragmentTitleTextview == null) {
        break missingId;
      }

      id = R.id.right_guidline;
      Guideline rightGuidline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuidline == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and
      // insightsPercentileScrollView end up as the same RelativeLayout.
      return new InsightsPercentileFragmentBinding((RelativeLayout) rootView, blurProUnlockBinding,
          childInsightsLayout, insightsPercentileScrollView, leftGuidline,
          percentileFragmentBarsLinearlayout, percentileFragmentCompareButton,
          percentileFragmentDescriptionTextview, percentileFragmentDetailsTextview,
          percentileFragmentImage, percentileFragmentLayout, percentileFragmentTitleTextview,
          rightGuidline);
    }
    // getResourceName gives the package:type/entry form of the id that failed, which keeps the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
