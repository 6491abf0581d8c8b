/*
 * Gives direct access to the score and timestamp text views of one recent-scores list row. Both
 * inflate overloads build the row layout and pass its root to bind. bind finds the two children by
 * id and throws if either is absent, and it also accepts a row that was inflated elsewhere.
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

public final class PreGameRecentScoresListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewWithFont pregameScoreItemScoreTextview;

  @NonNull
  public final TextViewWithFont pregameScoreItemTimestampTextview;

  private PreGameRecentScoresListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewWithFont pregameScoreItemScoreTextview,
      @NonNull TextViewWithFont pregameScoreItemTimestampTextview) {
    this.rootView = rootView;
    this.pregameScoreItemScoreTextview = pregameScoreItemScoreTextview;
    this.pregameScoreItemTimestampTextview = pregameScoreItemTimestampTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreGameRecentScoresListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreGameRecentScoresListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still reaches the inflater so the root gets layout params that fit it, while
    // attaching is done by hand below; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.pre_game_recent_scores_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreGameRecentScoresListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id on the missing view; if only
    // the timestamp view is absent, the message names the timestamp id.
    missingId: {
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

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new PreGameRecentScoresListItemBinding((RelativeLayout) rootView,
          pregameScoreItemScoreTextview, pregameScoreItemTimestampTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
