/*
 * Gives typed access to a header that is a FrameLayout holding one title TextView. Inflate builds
 * it from one layout resource, and bind finds the title by id or throws if it is absent.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class GamesListHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A plain TextView, unlike the custom font text views the other bindings use.
   */
  @NonNull
  public final TextView gamesListHeaderTitle;

  private GamesListHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView gamesListHeaderTitle) {
    this.rootView = rootView;
    this.gamesListHeaderTitle = gamesListHeaderTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamesListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamesListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, LayoutInflater returns the FrameLayout root itself, which bind expects;
    // attaching below requires a non-null parent.
    View root = inflater.inflate(R.layout.games_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamesListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means the title is missing.
    missingId: {
      id = R.id.games_list_header_title;
      TextView gamesListHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (gamesListHeaderTitle == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new GamesListHeaderBinding((FrameLayout) rootView, gamesListHeaderTitle);
    }
    // Names the missing view by its resource name in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
