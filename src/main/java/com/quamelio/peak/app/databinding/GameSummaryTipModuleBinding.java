/*
 * Holds the game_summary_tip_module layout, whose root is a CardView, and exposes no child views,
 * so getRoot is its only view accessor. The inflate overloads inflate the layout without
 * attaching, add it to the parent when asked, and delegate to bind. bind rejects null and casts
 * the root.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.quamelio.peak.app.R;

public final class GameSummaryTipModuleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private GameSummaryTipModuleBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSummaryTipModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameSummaryTipModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_summary_tip_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameSummaryTipModuleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-CardView root fails this cast with ClassCastException; nothing inside the card is
    // checked.
    return new GameSummaryTipModuleBinding((CardView) rootView);
  }
}
