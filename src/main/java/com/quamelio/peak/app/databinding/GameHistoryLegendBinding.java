/*
 * Wraps the game history legend layout, a LinearLayout root holding two image views for rank down
 * and rank up. inflate builds the layout, optionally adds it to a parent, and hands the root to
 * bind, which needs both images and throws, naming the first missing one, otherwise.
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

public final class GameHistoryLegendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null and final; it refers to the same image view for as long as the binding is held.
   */
  @NonNull
  public final ImageView gameHistoryLegendRankdownImageview;

  @NonNull
  public final ImageView gameHistoryLegendRankupImageview;

  /**
   * The constructor is private, so every instance has passed both lookups in bind.
   */
  private GameHistoryLegendBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView gameHistoryLegendRankdownImageview,
      @NonNull ImageView gameHistoryLegendRankupImageview) {
    this.rootView = rootView;
    this.gameHistoryLegendRankdownImageview = gameHistoryLegendRankdownImageview;
    this.gameHistoryLegendRankupImageview = gameHistoryLegendRankupImageview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameHistoryLegendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the root and supply its layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameHistoryLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; false keeps the legend's own root as the result,
    // and attaching is done below.
    View root = inflater.inflate(R.layout.game_history_legend, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameHistoryLegendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The rank-down image is checked first, so if both images are missing the error names its
      // id.
      id = R.id.game_history_legend_rankdown_imageview;
      ImageView gameHistoryLegendRankdownImageview = ViewBindings.findChildViewById(rootView, id);
      if (gameHistoryLegendRankdownImageview == null) {
        break missingId;
      }

      id = R.id.game_history_legend_rankup_imageview;
      ImageView gameHistoryLegendRankupImageview = ViewBindings.findChildViewById(rootView, id);
      if (gameHistoryLegendRankupImageview == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException, after both lookups
      // have passed.
      return new GameHistoryLegendBinding((LinearLayout) rootView, gameHistoryLegendRankdownImageview,
          gameHistoryLegendRankupImageview);
    }
    // Turns the failed id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
