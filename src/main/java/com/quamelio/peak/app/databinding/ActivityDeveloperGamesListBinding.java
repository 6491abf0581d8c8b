/*
 * Binds a layout whose LinearLayout root contains a TextViewWithFont and a ListView. The inflate
 * overloads create the tree and pass it to bind. bind checks both ids in order and returns a
 * binding only if both exist; otherwise it throws a NullPointerException naming the first absent
 * id.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class ActivityDeveloperGamesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWithFont developerGamesActivityTitleTextview;

  @NonNull
  public final ListView developerGamesListView;

  /**
   * Private, and bind supplies both views only after its null checks, which is what makes the
   * non-null annotations hold.
   */
  private ActivityDeveloperGamesListBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWithFont developerGamesActivityTitleTextview,
      @NonNull ListView developerGamesListView) {
    this.rootView = rootView;
    this.developerGamesActivityTitleTextview = developerGamesActivityTitleTextview;
    this.developerGamesListView = developerGamesListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperGamesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperGamesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout root that bind needs; a parent only
    // lends layout params until addView below.
    View root = inflater.inflate(R.layout.activity_developer_games_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperGamesListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.developer_games_activity_title_textview;
      TextViewWithFont developerGamesActivityTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (developerGamesActivityTitleTextview == null) {
        break missingId;
      }

      id = R.id.developer_games_list_view;
      ListView developerGamesListView = ViewBindings.findChildViewById(rootView, id);
      if (developerGamesListView == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups, so a root of the wrong type surfaces as
      // ClassCastException rather than as the missing-view error.
      return new ActivityDeveloperGamesListBinding((LinearLayout) rootView,
          developerGamesActivityTitleTextview, developerGamesListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
