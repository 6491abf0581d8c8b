/*
 * Holds the views of one achievements item: a ConstraintLayout root with three images, a plain
 * background view and three text views. Callers either inflate through one of the two overloads or
 * hand an existing view to bind, and both routes end in bind. bind resolves the seven children in
 * a fixed order. It either returns a binding with every field set or throws for the first child it
 * could not find.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class ItemAchievementsBinding implements ViewBinding {
  /**
   * Returned by getRoot. The view passed to bind must be a ConstraintLayout, or the cast in bind
   * throws.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gameIcon;

  /**
   * Typed only as View, so any widget class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View gameIconBackground;

  @NonNull
  public final ImageView mainIcon;

  @NonNull
  public final TextView number;

  @NonNull
  public final ImageView smallIcon;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView value;

  private ItemAchievementsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView gameIcon, @NonNull View gameIconBackground, @NonNull ImageView mainIcon,
      @NonNull TextView number, @NonNull ImageView smallIcon, @NonNull TextView type,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.gameIcon = gameIcon;
    this.gameIconBackground = gameIconBackground;
    this.mainIcon = mainIcon;
    this.number = number;
    this.smallIcon = smallIcon;
    this.type = type;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAchievementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAchievementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. The false flag keeps inflation from
    // attaching; the attachToParent branch does that instead, exactly once, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_achievements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAchievementsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and break at the first null. If both game_icon and value are
      // absent, only game_icon is named in the exception.
      id = R.id.game_icon;
      ImageView gameIcon = ViewBindings.findChildViewById(rootView, id);
      if (gameIcon == null) {
        break missingId;
      }

      id = R.id.game_icon_background;
      View gameIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (gameIconBackground == null) {
        break missingId;
      }

      id = R.id.main_icon;
      ImageView mainIcon = ViewBindings.findChildViewById(rootView, id);
      if (mainIcon == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.small_icon;
      ImageView smallIcon = ViewBindings.findChildViewById(rootView, id);
      if (smallIcon == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new ItemAchievementsBinding((ConstraintLayout) rootView, gameIcon, gameIconBackground,
          mainIcon, number, smallIcon, type, value);
    }
    // Reached only through a break, with id still holding the failing lookup. getResourceName
    // turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
