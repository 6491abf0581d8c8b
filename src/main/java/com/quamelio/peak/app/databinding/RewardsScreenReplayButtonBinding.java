/*
 * Binds the single replay ImageButton of the rewards screen, whose layout is inflated straight
 * into a caller-supplied parent that then serves as the binding's root.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class RewardsScreenReplayButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton gameRewardsReplayButton;

  private RewardsScreenReplayButtonBinding(@NonNull View rootView,
      @NonNull ImageButton gameRewardsReplayButton) {
    this.rootView = rootView;
    this.gameRewardsReplayButton = gameRewardsReplayButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsScreenReplayButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the layout's views must be added to parent; without one there is
    // nothing to attach to or bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so bind searches parent and
    // getRoot returns parent, not a view of this layout.
    inflater.inflate(R.layout.rewards_screen_replay_button, parent);
    return bind(parent);
  }

  @NonNull
  public static RewardsScreenReplayButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.game_rewards_replay_button;
      ImageButton gameRewardsReplayButton = ViewBindings.findChildViewById(rootView, id);
      if (gameRewardsReplayButton == null) {
        break missingId;
      }

      return new RewardsScreenReplayButtonBinding(rootView, gameRewardsReplayButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
