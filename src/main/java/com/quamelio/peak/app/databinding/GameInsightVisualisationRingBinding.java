/*
 * Holds the game_insight_visualisation_ring layout, whose root is a single RingChartView, behind
 * the ViewBinding interface. The inflate overloads inflate that layout and delegate to bind. bind
 * casts the root and stores the same chart view as both the root and the named field, so getRoot
 * and the field return one object.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.chart.ring.RingChartView;

public final class GameInsightVisualisationRingBinding implements ViewBinding {
  @NonNull
  private final RingChartView rootView;

  @NonNull
  public final RingChartView gameInsightVisualisationRingchartview;

  private GameInsightVisualisationRingBinding(@NonNull RingChartView rootView,
      @NonNull RingChartView gameInsightVisualisationRingchartview) {
    this.rootView = rootView;
    this.gameInsightVisualisationRingchartview = gameInsightVisualisationRingchartview;
  }

  @Override
  @NonNull
  public RingChartView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameInsightVisualisationRingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameInsightVisualisationRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_insight_visualisation_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameInsightVisualisationRingBinding bind(@NonNull View rootView) {
    // This explicit check throws a NullPointerException naming rootView even when a caller ignores
    // the NonNull annotation; a non-null view of another type fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RingChartView gameInsightVisualisationRingchartview = (RingChartView) rootView;

    return new GameInsightVisualisationRingBinding(gameInsightVisualisationRingchartview, gameInsightVisualisationRingchartview);
  }
}
