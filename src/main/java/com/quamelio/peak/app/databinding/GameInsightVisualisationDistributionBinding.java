/*
 * Binds the game_insight_visualisation_distribution layout, whose root view is itself a
 * DistributionChartView, to a typed holder. Callers either inflate the layout through one of the
 * two inflate overloads, which both end in bind, or hand an already inflated view straight to
 * bind. The layout has no children to look up, so bind only casts the root and stores that one
 * view in both fields.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.chart.distribution.DistributionChartView;

public final class GameInsightVisualisationDistributionBinding implements ViewBinding {
  @NonNull
  private final DistributionChartView rootView;

  @NonNull
  public final DistributionChartView gameInsightVisualisationDistributionDistributionchartview;

  private GameInsightVisualisationDistributionBinding(
      @NonNull DistributionChartView rootView,
      @NonNull DistributionChartView gameInsightVisualisationDistributionDistributionchartview) {
    this.rootView = rootView;
    this.gameInsightVisualisationDistributionDistributionchartview = gameInsightVisualisationDistributionDistributionchartview;
  }

  @Override
  @NonNull
  public DistributionChartView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameInsightVisualisationDistributionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameInsightVisualisationDistributionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the attach flag fixed to false, so parent only supplies layout parameters and
    // attaching happens on the next line instead; passing attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.game_insight_visualisation_distribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameInsightVisualisationDistributionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DistributionChartView gameInsightVisualisationDistributionDistributionchartview = (DistributionChartView) rootView;

    return new GameInsightVisualisationDistributionBinding(gameInsightVisualisationDistributionDistributionchartview, gameInsightVisualisationDistributionDistributionchartview);
  }
}
