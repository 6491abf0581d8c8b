/*
 * Binds the game_summary_insight_module layout to a typed holder: a ConstraintLayout root holding
 * a ViewStub for a visualisation, a CardView and a LinearLayout content area. Callers inflate
 * through either inflate overload or pass an existing root to bind. bind resolves the three
 * children by id and throws if any is absent. The stub is stored as found; bind does not inflate
 * it.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class GameSummaryInsightModuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the ViewStub as it was found at bind time; once the stub is inflated it replaces itself
   * in the hierarchy, and this reference no longer points into the layout.
   */
  @NonNull
  public final ViewStub gameSummaryInsightModuleVisualisationViewstub;

  @NonNull
  public final CardView gameSummaryInsightsCard;

  @NonNull
  public final LinearLayout gameSummaryInsightsContent;

  private GameSummaryInsightModuleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub gameSummaryInsightModuleVisualisationViewstub,
      @NonNull CardView gameSummaryInsightsCard,
      @NonNull LinearLayout gameSummaryInsightsContent) {
    this.rootView = rootView;
    this.gameSummaryInsightModuleVisualisationViewstub = gameSummaryInsightModuleVisualisationViewstub;
    this.gameSummaryInsightsCard = gameSummaryInsightsCard;
    this.gameSummaryInsightsContent = gameSummaryInsightsContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSummaryInsightModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameSummaryInsightModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_summary_insight_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameSummaryInsightModuleBinding bind(@NonNull View rootView) {
    int id;
    // Children are resolved in the order stub, card, content; the first missing one breaks out
    // with id left at its own id. For example, a present stub and a missing card give an exception
    // naming the card id.
    missingId: {
      id = R.id.game_summary_insight_module_visualisation_viewstub;
      ViewStub gameSummaryInsightModuleVisualisationViewstub = ViewBindings.findChildViewById(rootView, id);
      if (gameSummaryInsightModuleVisualisationViewstub == null) {
        break missingId;
      }

      id = R.id.game_summary_insights_card;
      CardView gameSummaryInsightsCard = ViewBindings.findChildViewById(rootView, id);
      if (gameSummaryInsightsCard == null) {
        break missingId;
      }

      id = R.id.game_summary_insights_content;
      LinearLayout gameSummaryInsightsContent = ViewBindings.findChildViewById(rootView, id);
      if (gameSummaryInsightsContent == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all three lookups succeed.
      return new GameSummaryInsightModuleBinding((ConstraintLayout) rootView, gameSummaryInsightModuleVisualisationViewstub, gameSummaryInsightsCard, gameSummaryInsightsContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
