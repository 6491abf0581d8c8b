/*
 * Wraps the game_insight_visualisation_letterslist layout, a LinearLayout root holding a
 * RecyclerView, in a typed holder. The inflate overloads inflate the layout and pass the root to
 * bind. bind looks up the RecyclerView by id and throws at once if it is absent.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class GameInsightVisualisationLetterslistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView gameInsightVisualisationLetterslistRecyclerview;

  private GameInsightVisualisationLetterslistBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView gameInsightVisualisationLetterslistRecyclerview) {
    this.rootView = rootView;
    this.gameInsightVisualisationLetterslistRecyclerview = gameInsightVisualisationLetterslistRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameInsightVisualisationLetterslistBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameInsightVisualisationLetterslistBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_insight_visualisation_letterslist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameInsightVisualisationLetterslistBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to one shared error path; id keeps the last
    // id tried, so the exception names the view that was actually missing.
    missingId: {
      id = R.id.game_insight_visualisation_letterslist_recyclerview;
      RecyclerView gameInsightVisualisationLetterslistRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (gameInsightVisualisationLetterslistRecyclerview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the child is found, so a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new GameInsightVisualisationLetterslistBinding((LinearLayout) rootView, gameInsightVisualisationLetterslistRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
