/*
 * Binds the game_summary_score_module layout, a LinearLayout root with an icon ImageView and a
 * LineChartView, to a typed holder. The inflate overloads inflate the layout detached, attach it
 * when requested, and delegate to bind. bind finds the icon and the chart by id, then reuses the
 * root as the root layout field, so two fields refer to the same LinearLayout.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.chart.line.LineChartView;

public final class GameSummaryScoreModuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gameSummaryScoreEvolutionIconImageview;

  @NonNull
  public final LineChartView gameSummaryScoreEvolutionLastScoreLinechartview;

  @NonNull
  public final LinearLayout gameSummaryScoreEvolutionRootLinearlayout;

  private GameSummaryScoreModuleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView gameSummaryScoreEvolutionIconImageview,
      @NonNull LineChartView gameSummaryScoreEvolutionLastScoreLinechartview,
      @NonNull LinearLayout gameSummaryScoreEvolutionRootLinearlayout) {
    this.rootView = rootView;
    this.gameSummaryScoreEvolutionIconImageview = gameSummaryScoreEvolutionIconImageview;
    this.gameSummaryScoreEvolutionLastScoreLinechartview = gameSummaryScoreEvolutionLastScoreLinechartview;
    this.gameSummaryScoreEvolutionRootLinearlayout = gameSummaryScoreEvolutionRootLinearlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSummaryScoreModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameSummaryScoreModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.game_summary_score_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameSummaryScoreModuleBinding bind(@NonNull View rootView) {
    int id;
    // The icon is looked up before the chart; if the icon is found and the chart is not, id equals
    // the chart id when the break fires, and the exception names the chart.
    missingId: {
      id = R.id.game_summary_score_evolution_icon_imageview;
      ImageView gameSummaryScoreEvolutionIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (gameSummaryScoreEvolutionIconImageview == null) {
        break missingId;
      }

      id = R.id.game_summary_score_evolution_last_score_linechartview;
      LineChartView gameSummaryScoreEvolutionLastScoreLinechartview = ViewBindings.findChildViewById(rootView, id);
      if (gameSummaryScoreEvolutionLastScoreLinechartview == null) {
        break missingId;
      }

      // Unlike the children, the root layout field needs no lookup; this cast follows both
      // lookups, so a missing child is reported before a root of the wrong type.
      LinearLayout gameSummaryScoreEvolutionRootLinearlayout = (LinearLayout) rootView;

      return new GameSummaryScoreModuleBinding((LinearLayout) rootView, gameSummaryScoreEvolutionIconImageview, gameSummaryScoreEvolutionLastScoreLinechartview, gameSummaryScoreEvolutionRootLinearlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
