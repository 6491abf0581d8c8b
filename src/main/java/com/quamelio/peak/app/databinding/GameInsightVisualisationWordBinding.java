/*
 * Binds the game_insight_visualisation_word layout, a LinearLayout root containing a
 * TextViewWithFont, to a typed holder. Both inflate overloads inflate the layout without
 * attaching, add it to the parent when asked, and pass the root to bind. bind reuses the root as
 * the background layout field and finds only the text view by id, so the root and background
 * fields always refer to the same view.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class GameInsightVisualisationWordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout gameInsightVisualisationWordBackgroundLinearlayout;

  @NonNull
  public final TextViewWithFont gameInsightVisualisationWordTextview;

  private GameInsightVisualisationWordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gameInsightVisualisationWordBackgroundLinearlayout,
      @NonNull TextViewWithFont gameInsightVisualisationWordTextview) {
    this.rootView = rootView;
    this.gameInsightVisualisationWordBackgroundLinearlayout = gameInsightVisualisationWordBackgroundLinearlayout;
    this.gameInsightVisualisationWordTextview = gameInsightVisualisationWordTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameInsightVisualisationWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameInsightVisualisationWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_insight_visualisation_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameInsightVisualisationWordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The background field is the root itself rather than a child, so this cast needs no lookup
      // and no id check; it runs before the text view search, so a root of the wrong type fails
      // here first.
      LinearLayout gameInsightVisualisationWordBackgroundLinearlayout = (LinearLayout) rootView;

      id = R.id.game_insight_visualisation_word_textview;
      TextViewWithFont gameInsightVisualisationWordTextview = ViewBindings.findChildViewById(rootView, id);
      if (gameInsightVisualisationWordTextview == null) {
        break missingId;
      }

      return new GameInsightVisualisationWordBinding((LinearLayout) rootView, gameInsightVisualisationWordBackgroundLinearlayout, gameInsightVisualisationWordTextview);
    }
    // Reached only through break missingId, where id still holds the text view id; getResourceName
    // turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
