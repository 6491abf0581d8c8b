/*
 * Binds the fragment_ftue_report_results layout, exposing its category RecyclerView, continue
 * Button, NestedScrollView, title and subtitle TextViews and two guidelines as final fields.
 * Callers get a binding either by inflating the layout or by handing an already inflated root to
 * bind, the only place the constructor is called. bind looks up all seven children in a fixed
 * order and builds the binding once every lookup returns a view; otherwise it reports the first
 * absent id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

/**
 * Instances never change after construction: every field is final and set once by the private
 * constructor.
 */
public final class FragmentFtueReportResultsBinding implements ViewBinding {
  /**
   * Held privately and returned through getRoot, already typed as ConstraintLayout so callers need
   * no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView ftueReportResultsCategoriesRv;

  @NonNull
  public final Button ftueReportResultsContinueCta;

  @NonNull
  public final NestedScrollView ftueReportResultsScrollView;

  @NonNull
  public final TextView ftueReportResultsSubtitle;

  @NonNull
  public final TextView ftueReportResultsTitle;

  @NonNull
  public final Guideline leftGuidline;

  @NonNull
  public final Guideline rightGuidline;

  private FragmentFtueReportResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView ftueReportResultsCategoriesRv,
      @NonNull Button ftueReportResultsContinueCta,
      @NonNull NestedScrollView ftueReportResultsScrollView,
      @NonNull TextView ftueReportResultsSubtitle, @NonNull TextView ftueReportResultsTitle,
      @NonNull Guideline leftGuidline, @NonNull Guideline rightGuidline) {
    this.rootView = rootView;
    this.ftueReportResultsCategoriesRv = ftueReportResultsCategoriesRv;
    this.ftueReportResultsContinueCta = ftueReportResultsContinueCta;
    this.ftueReportResultsScrollView = ftueReportResultsScrollView;
    this.ftueReportResultsSubtitle = ftueReportResultsSubtitle;
    this.ftueReportResultsTitle = ftueReportResultsTitle;
    this.leftGuidline = leftGuidline;
    this.rightGuidline = rightGuidline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFtueReportResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree comes back detached and the caller adds getRoot() to a
    // hierarchy if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFtueReportResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the return value is the layout root, which bind expects; with
    // true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.fragment_ftue_report_results, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFtueReportResultsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Checks run in this order: categories list, continue button, scroll view, subtitle, title,
      // left guideline, right guideline. Only the first absent one is reported.
      id = R.id.ftue_report_results_categories_rv;
      RecyclerView ftueReportResultsCategoriesRv = ViewBindings.findChildViewById(rootView, id);
      if (ftueReportResultsCategoriesRv == null) {
        break missingId;
      }

      id = R.id.ftue_report_results_continue_cta;
      Button ftueReportResultsContinueCta = ViewBindings.findChildViewById(rootView, id);
      if (ftueReportResultsContinueCta == null) {
        break missingId;
      }

      id = R.id.ftue_report_results_scroll_view;
      NestedScrollView ftueReportResultsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (ftueReportResultsScrollView == null) {
        break missingId;
      }

      id = R.id.ftue_report_results_subtitle;
      TextView ftueReportResultsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ftueReportResultsSubtitle == null) {
        break missingId;
      }

      id = R.id.ftue_report_results_title;
      TextView ftueReportResultsTitle = ViewBindings.findChildViewById(rootView, id);
      if (ftueReportResultsTitle == null) {
        break missingId;
      }

      // left_guidline and right_guidline are ids also looked up by the congrats report binding,
      // but each binding searches only the root it was given.
      id = R.id.left_guidline;
      Guideline leftGuidline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuidline == null) {
        break missingId;
      }

      id = R.id.right_guidline;
      Guideline rightGuidline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuidline == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups returned views. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentFtueReportResultsBinding((ConstraintLayout) rootView,
          ftueReportResultsCategoriesRv, ftueReportResultsContinueCta, ftueReportResultsScrollView,
          ftueReportResultsSubtitle, ftueReportResultsTitle, leftGuidline, rightGuidline);
    }
    // The message carries the full resource name, for example
    // com.quamelio.peak.app:id/left_guidline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
