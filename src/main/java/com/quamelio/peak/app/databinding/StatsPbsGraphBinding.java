/*
 * Binds stats_pbs_graph: a RelativeLayout root containing a LinearLayout, a CircularMeter and two
 * TextViewWithFont views. inflate loads the layout and passes the root to bind, which looks up the
 * four children by ID in a fixed order. It returns a holder that never changes when all four are
 * present and otherwise throws a NullPointerException naming the first missing one.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.chart.circularmeter.CircularMeter;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class StatsPbsGraphBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout circularMeterSeparatorLinearlayout;

  @NonNull
  public final CircularMeter statsPbsGraphCircularMeter;

  @NonNull
  public final TextViewWithFont statsPbsGraphTotalTextview;

  @NonNull
  public final TextViewWithFont statsPbsGraphValueTextview;

  private StatsPbsGraphBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout circularMeterSeparatorLinearlayout,
      @NonNull CircularMeter statsPbsGraphCircularMeter,
      @NonNull TextViewWithFont statsPbsGraphTotalTextview,
      @NonNull TextViewWithFont statsPbsGraphValueTextview) {
    this.rootView = rootView;
    this.circularMeterSeparatorLinearlayout = circularMeterSeparatorLinearlayout;
    this.statsPbsGraphCircularMeter = statsPbsGraphCircularMeter;
    this.statsPbsGraphTotalTextview = statsPbsGraphTotalTextview;
    this.statsPbsGraphValueTextview = statsPbsGraphValueTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsPbsGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsPbsGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout parameters suited to
    // that parent without adding it. addView adds it only when attachToParent is true, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.stats_pbs_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsPbsGraphBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Each step writes id before searching, so on break id names the failing view. For example, if
    // only stats_pbs_graph_total_textview is missing, the first two lookups pass, the third breaks
    // and the message names that ID, while the value text view is never checked.
    missingId: {
      id = R.id.circular_meter_separator_linearlayout;
      LinearLayout circularMeterSeparatorLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (circularMeterSeparatorLinearlayout == null) {
        break missingId;
      }

      id = R.id.stats_pbs_graph_circular_meter;
      CircularMeter statsPbsGraphCircularMeter = ViewBindings.findChildViewById(rootView, id);
      if (statsPbsGraphCircularMeter == null) {
        break missingId;
      }

      id = R.id.stats_pbs_graph_total_textview;
      TextViewWithFont statsPbsGraphTotalTextview = ViewBindings.findChildViewById(rootView, id);
      if (statsPbsGraphTotalTextview == null) {
        break missingId;
      }

      id = R.id.stats_pbs_graph_value_textview;
      TextViewWithFont statsPbsGraphValueTextview = ViewBindings.findChildViewById(rootView, id);
      if (statsPbsGraphValueTextview == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new StatsPbsGraphBinding((RelativeLayout) rootView,
          circularMeterSeparatorLinearlayout, statsPbsGraphCircularMeter,
          statsPbsGraphTotalTextview, statsPbsGraphValueTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
