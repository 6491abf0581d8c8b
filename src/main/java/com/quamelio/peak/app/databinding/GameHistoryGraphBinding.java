/*
 * Adds the game history graph layout into a caller-supplied container and exposes its line chart
 * view. The binding's root is that container, and bind throws with the resource name if the chart
 * is not found under it.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.chart.line.LineChartView;

public final class GameHistoryGraphBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LineChartView gameHistoryGrapLinechartview;

  private GameHistoryGraphBinding(@NonNull View rootView,
      @NonNull LineChartView gameHistoryGrapLinechartview) {
    this.rootView = rootView;
    this.gameHistoryGrapLinechartview = gameHistoryGrapLinechartview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameHistoryGraphBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null, but this explicit check makes a null parent fail at
    // once with a clear message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which is why parent, not the
    // inflated result, is bound next.
    inflater.inflate(R.layout.game_history_graph, parent);
    return bind(parent);
  }

  @NonNull
  public static GameHistoryGraphBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.game_history_grap_linechartview;
      LineChartView gameHistoryGrapLinechartview = ViewBindings.findChildViewById(rootView, id);
      if (gameHistoryGrapLinechartview == null) {
        break missingId;
      }

      // The root is kept as plain View with no cast, so any container type works as long as the
      // chart is found under it.
      return new GameHistoryGraphBinding(rootView, gameHistoryGrapLinechartview);
    }
    // The failed id is converted to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
