/*
 * Binds a pre_game_best_scores_list_item row: position, score and timestamp text views under a
 * RelativeLayout root. inflate builds the row and hands it to bind, which looks up the three views
 * in that order and returns a binding only when all are present.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

/**
 * Every field is final and set once by the private constructor, so a binding points at the same
 * views for its whole life.
 */
public final class PreGameBestScoresListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewWithFont pregameScoreItemPositionTextview;

  @NonNull
  public final TextViewWithFont pregameScoreItemScoreTextview;

  @NonNull
  public final TextViewWithFont pregameScoreItemTimestampTextview;

  private PreGameBestScoresListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewWithFont pregameScoreItemPositionTextview,
      @NonNull TextViewWithFont pregameScoreItemScoreTextview,
      @NonNull TextViewWithFont pregameScoreItemTimestampTextview) {
    this.rootView = rootView;
    this.pregameScoreItemPositionTextview = pregameScoreItemPositionTextview;
    this.pregameScoreItemScoreTextview = pregameScoreItemScoreTextview;
    this.pregameScoreItemTimestampTextview = pregameScoreItemTimestampTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreGameBestScoresListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreGameBestScoresListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, supplies layout params for the root without attaching it. attachToParent
    // true then calls addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.pre_game_best_scores_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreGameBestScoresListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If the position view is missing, the block exits before the score and timestamp are
    // searched, and the message names the position id.
    missingId: {
      id = R.id.pregame_score_item_position_textview;
      TextViewWithFont pregameScoreItemPositionTextview = ViewBindings.findChildViewById(rootView, id);
      if (pregameScoreItemPositionTextview == null) {
        break missingId;
      }

      id = R.id.pregame_score_item_score_textview;
      TextViewWithFont pregameScoreItemScoreTextview = ViewBindings.findChildViewById(rootView, id);
      if (pregameScoreItemScoreTextview == null) {
        break missingId;
      }

      id = R.id.pregame_score_item_timestamp_textview;
      TextViewWithFont pregameScoreItemTimestampTextview = ViewBindings.findChildViewById(rootView, id);
      if (pregameScoreItemTimestampTextview == null) {
        break missingId;
      }

      // Only the root cast can still fail here, with ClassCastException, if the top element is not
      // a RelativeLayout.
      return new PreGameBestScoresListItemBinding((RelativeLayout) rootView,
          pregameScoreItemPositionTextview, pregameScoreItemScoreTextview,
          pregameScoreItemTimestampTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than returned, so callers never
    // get a partly bound row.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
