/*
 * Wraps the game_insight_visualisation_wordslist layout, a LinearLayout root with an all-words
 * ButtonWithFont and a RecyclerView, in a typed holder. The inflate overloads inflate the layout
 * detached, attach it to the parent when asked, and then hand the root to bind. bind resolves both
 * children by id in order and builds the holder only when both exist.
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
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;

public final class GameInsightVisualisationWordslistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ButtonWithFont gameInsightVisualisationWordslistAllWordsButton;

  @NonNull
  public final RecyclerView gameInsightVisualisationWordslistRecyclerview;

  private GameInsightVisualisationWordslistBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonWithFont gameInsightVisualisationWordslistAllWordsButton,
      @NonNull RecyclerView gameInsightVisualisationWordslistRecyclerview) {
    this.rootView = rootView;
    this.gameInsightVisualisationWordslistAllWordsButton = gameInsightVisualisationWordslistAllWordsButton;
    this.gameInsightVisualisationWordslistRecyclerview = gameInsightVisualisationWordslistRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameInsightVisualisationWordslistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameInsightVisualisationWordslistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed here only for layout parameters; with attachToParent true and a null
    // parent, addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.game_insight_visualisation_wordslist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameInsightVisualisationWordslistBinding bind(@NonNull View rootView) {
    int id;
    // The button is looked up first, then the list; the first lookup that returns null breaks out
    // with id set to that view's id. For example, if the button is present but the RecyclerView is
    // not, id equals the recyclerview id and the exception names it.
    missingId: {
      id = R.id.game_insight_visualisation_wordslist_all_words_button;
      ButtonWithFont gameInsightVisualisationWordslistAllWordsButton = ViewBindings.findChildViewById(rootView, id);
      if (gameInsightVisualisationWordslistAllWordsButton == null) {
        break missingId;
      }

      id = R.id.game_insight_visualisation_wordslist_recyclerview;
      RecyclerView gameInsightVisualisationWordslistRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (gameInsightVisualisationWordslistRecyclerview == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a missing child is reported before any type
      // mismatch of the root.
      return new GameInsightVisualisationWordslistBinding((LinearLayout) rootView, gameInsightVisualisationWordslistAllWordsButton, gameInsightVisualisationWordslistRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
