/*
 * Binds the item_ftue_report_results_pbs layout: a ConstraintLayout with a button, an
 * OutlinedProgressBar and four text views for title, subtitle, value and max value. Either inflate
 * overload produces the hierarchy and passes it to bind, which also works on a view inflated
 * elsewhere. bind resolves the six children in a fixed order and returns a binding only if all of
 * them are present. Otherwise it throws a NullPointerException naming the first absent ID. The
 * resulting fields are final, so a binding keeps pointing at the views found at bind time.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.progress.OutlinedProgressBar;

public final class ItemFtueReportResultsPbsBinding implements ViewBinding {
  /**
   * Root returned by getRoot. The view passed to bind must be a ConstraintLayout, or its cast
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button ftueReportExplainPbsCta;

  @NonNull
  public final TextView ftueReportPbsItemMaxValue;

  /**
   * The value from findChildViewById is assigned to an OutlinedProgressBar variable. Another view
   * class under this ID therefore fails with ClassCastException rather than with a missing-view
   * error.
   */
  @NonNull
  public final OutlinedProgressBar ftueReportPbsItemProgress;

  @NonNull
  public final TextView ftueReportPbsItemSubtitle;

  @NonNull
  public final TextView ftueReportPbsItemTitle;

  @NonNull
  public final TextView ftueReportPbsItemValue;

  private ItemFtueReportResultsPbsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button ftueReportExplainPbsCta, @NonNull TextView ftueReportPbsItemMaxValue,
      @NonNull OutlinedProgressBar ftueReportPbsItemProgress,
      @NonNull TextView ftueReportPbsItemSubtitle, @NonNull TextView ftueReportPbsItemTitle,
      @NonNull TextView ftueReportPbsItemValue) {
    this.rootView = rootView;
    this.ftueReportExplainPbsCta = ftueReportExplainPbsCta;
    this.ftueReportPbsItemMaxValue = ftueReportPbsItemMaxValue;
    this.ftueReportPbsItemProgress = ftueReportPbsItemProgress;
    this.ftueReportPbsItemSubtitle = ftueReportPbsItemSubtitle;
    this.ftueReportPbsItemTitle = ftueReportPbsItemTitle;
    this.ftueReportPbsItemValue = ftueReportPbsItemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFtueReportResultsPbsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFtueReportResultsPbsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. With the flag true, addView attaches the
    // root once, and a null parent fails at that call.
    View root = inflater.inflate(R.layout.item_ftue_report_results_pbs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFtueReportResultsPbsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order: button, max value, progress, subtitle, title, value. For
      // example, with subtitle and title both absent, only ftue_report_pbs_item_subtitle is
      // reported.
      id = R.id.ftue_report_explain_pbs_cta;
      Button ftueReportExplainPbsCta = ViewBindings.findChildViewById(rootView, id);
      if (ftueReportExplainPbsCta == null) {
        break missingId;
      }

      id = R.id.ftue_report_pbs_item_max_value;
      TextView ftueReportPbsItemMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (ftueReportPbsItemMaxValue == null) {
        break missingId;
      }

      id = R.id.ftue_report_pbs_item_progress;
      OutlinedProgressBar ftueReportPbsItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (ftueReportPbsItemProgress == null) {
        break missingId;
      }

      id = R.id.ftue_report_pbs_item_subtitle;
      TextView ftueReportPbsItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ftueReportPbsItemSubtitle == null) {
        break missingId;
      }

      id = R.id.ftue_report_pbs_item_title;
      TextView ftueReportPbsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftueReportPbsItemTitle == null) {
        break missingId;
      }

      id = R.id.ftue_report_pbs_item_value;
      TextView ftueReportPbsItemValue = ViewBindings.findChildViewById(rootView, id);
      if (ftueReportPbsItemValue == null) {
        break missingId;
      }

      return new ItemFtueReportResultsPbsBinding((ConstraintLayout) rootView,
          ftueReportExplainPbsCta, ftueReportPbsItemMaxValue, ftueReportPbsItemProgress,
          ftueReportPbsItemSubtitle, ftueReportPbsItemTitle, ftueReportPbsItemValue);
    }
    // Reached only by a break, so id names exactly the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
