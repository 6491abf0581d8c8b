/*
 * Wraps the home_button_card layout so callers get its RelativeLayout root and one required button
 * as typed fields. Both inflate overloads end in bind, which looks the button up by ID and throws
 * if it is absent, so a returned binding never holds a null view.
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
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;

public final class HomeButtonCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonWithFont homeWorkoutGamesListButton;

  private HomeButtonCardBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonWithFont homeWorkoutGamesListButton) {
    this.rootView = rootView;
    this.homeWorkoutGamesListButton = homeWorkoutGamesListButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeButtonCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeButtonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses the parent for layout params but does not add
    // the view. It is added below only when asked, so passing true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.home_button_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeButtonCardBinding bind(@NonNull View rootView) {
    // findChildViewById searches beneath the root and does not match the root view itself.
    ButtonWithFont homeWorkoutGamesListButton = ViewBindings.findChildViewById(rootView, R.id.home_workout_games_list_button);
    if (homeWorkoutGamesListButton == null) {
      String missingId = rootView.getResources().getResourceName(R.id.home_workout_games_list_button);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast assumes the layout's root element is a RelativeLayout; any other root type fails
    // here with ClassCastException.
    return new HomeButtonCardBinding((RelativeLayout) rootView, homeWorkoutGamesListButton);
  }
}
