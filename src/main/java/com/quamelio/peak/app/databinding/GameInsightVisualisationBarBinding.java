/*
 * Wraps a layout whose root is itself a bar chart view, with no child views to look up. bind
 * checks for null and casts the root, and the one public field holds that same root object.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.chart.bar.BarChartView;

public final class GameInsightVisualisationBarBinding implements ViewBinding {
  @NonNull
  private final BarChartView rootView;

  /**
   * Holds the same BarChartView object that getRoot returns, since bind passes one instance for
   * both.
   */
  @NonNull
  public final BarChartView gameInsightVisualisationBarBarchartview;

  private GameInsightVisualisationBarBinding(@NonNull BarChartView rootView,
      @NonNull BarChartView gameInsightVisualisationBarBarchartview) {
    this.rootView = rootView;
    this.gameInsightVisualisationBarBarchartview = gameInsightVisualisationBarBarchartview;
  }

  @Override
  @NonNull
  public BarChartView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameInsightVisualisationBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the chart root is detached and has no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameInsightVisualisationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens below when asked, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.game_insight_visualisation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameInsightVisualisationBarBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, this explicit check is the only guard that turns a null
    // root into a clear NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the root is not a BarChartView.
    BarChartView gameInsightVisualisationBarBarchartview = (BarChartView) rootView;

    return new GameInsightVisualisationBarBinding((BarChartView) rootView,
        gameInsightVisualisationBarBarchartview);
  }
}
