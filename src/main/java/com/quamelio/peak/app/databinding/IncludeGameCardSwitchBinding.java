/*
 * Binds include_game_card_switch, whose LinearLayout root contains one TextViewWithFont, to typed
 * references. inflate builds the tree and passes the root to bind. bind casts the root, finds the
 * text view by id, and either returns the binding or throws naming the missing id.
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

public final class IncludeGameCardSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as the root: bind sets it from the cast root view, not from an id lookup.
   */
  @NonNull
  public final LinearLayout gameCardSwitchLinearlayout;

  @NonNull
  public final TextViewWithFont gameSwitchTextview;

  private IncludeGameCardSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout gameCardSwitchLinearlayout,
      @NonNull TextViewWithFont gameSwitchTextview) {
    this.rootView = rootView;
    this.gameCardSwitchLinearlayout = gameCardSwitchLinearlayout;
    this.gameSwitchTextview = gameSwitchTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGameCardSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGameCardSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. When attachToParent is true it must be non-null, or
    // addView below throws.
    View root = inflater.inflate(R.layout.include_game_card_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGameCardSwitchBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The cast runs before the only lookup, so a root of another type fails at once with a
      // ClassCastException. The missing-view path below is reached only for a LinearLayout root
      // that lacks game_switch_textview.
      LinearLayout gameCardSwitchLinearlayout = (LinearLayout) rootView;

      id = R.id.game_switch_textview;
      TextViewWithFont gameSwitchTextview = ViewBindings.findChildViewById(rootView, id);
      if (gameSwitchTextview == null) {
        break missingId;
      }

      return new IncludeGameCardSwitchBinding((LinearLayout) rootView, gameCardSwitchLinearlayout,
          gameSwitchTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
