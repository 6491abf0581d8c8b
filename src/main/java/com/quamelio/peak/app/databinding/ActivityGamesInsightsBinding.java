/*
 * View-binding holder for activity_games_insights that exposes the content FrameLayout, the
 * Toolbar and the root ConstraintLayout. inflate builds the layout and calls bind, which looks up
 * content and then toolbar under the root. If either is absent, bind throws a NullPointerException
 * naming the first missing id. gamesInsightsRootView is the root itself rather than a looked-up
 * child.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class ActivityGamesInsightsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout content;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final ConstraintLayout gamesInsightsRootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; bind calls it only once both lookups have succeeded.
   */
  private ActivityGamesInsightsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout content, @NonNull ConstraintLayout gamesInsightsRootView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.gamesInsightsRootView = gamesInsightsRootView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGamesInsightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGamesInsightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attaching follows separately
    // when requested.
    View root = inflater.inflate(R.layout.activity_games_insights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGamesInsightsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A break leaves this block with id set to the lookup that failed.
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Cast, not searched, because the root view itself is this layout.
      ConstraintLayout gamesInsightsRootView = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityGamesInsightsBinding((ConstraintLayout) rootView, content,
          gamesInsightsRootView, toolbar);
    }
    // Turns the failed id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
