/*
 * Wraps a layout whose LinearLayout root holds a Button, a RecyclerView and a TextView, and gives
 * each a typed field. inflate builds the tree and delegates to bind, which resolves the three ids
 * in order and constructs the binding only when all are present. Otherwise the resource name of
 * the first missing id is thrown in a NullPointerException.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class ActivityDeveloperGameHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReloadAllGames;

  @NonNull
  public final RecyclerView devGameHistoryRecyclerview;

  @NonNull
  public final TextView devGameHistoryTotal;

  /**
   * Only bind calls this, after checking all three views, so the fields are never null.
   */
  private ActivityDeveloperGameHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReloadAllGames, @NonNull RecyclerView devGameHistoryRecyclerview,
      @NonNull TextView devGameHistoryTotal) {
    this.rootView = rootView;
    this.btnReloadAllGames = btnReloadAllGames;
    this.devGameHistoryRecyclerview = devGameHistoryRecyclerview;
    this.devGameHistoryTotal = devGameHistoryTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperGameHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperGameHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching and then adds the view by hand, so bind
    // receives the layout's own root rather than parent. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_developer_game_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperGameHistoryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Lookup order decides which id is reported: if btn_reload_all_games and
    // dev_game_history_total are both absent, only the button's id appears in the message.
    missingId: {
      id = R.id.btn_reload_all_games;
      Button btnReloadAllGames = ViewBindings.findChildViewById(rootView, id);
      if (btnReloadAllGames == null) {
        break missingId;
      }

      id = R.id.dev_game_history_recyclerview;
      RecyclerView devGameHistoryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (devGameHistoryRecyclerview == null) {
        break missingId;
      }

      id = R.id.dev_game_history_total;
      TextView devGameHistoryTotal = ViewBindings.findChildViewById(rootView, id);
      if (devGameHistoryTotal == null) {
        break missingId;
      }

      return new ActivityDeveloperGameHistoryBinding((LinearLayout) rootView, btnReloadAllGames,
          devGameHistoryRecyclerview, devGameHistoryTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
