/*
 * Binds include_games_list_card, whose ConstraintLayout root holds a background view, four image
 * views and two TextViewWithFont labels, to typed references. Either inflate overload creates the
 * tree and passes its root to bind. bind finds the seven children by id in a fixed order, casts
 * the root and builds the binding, or throws naming the first child not found.
 * includeGameCardCardview and getRoot refer to the same ConstraintLayout.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class IncludeGamesListCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so the lookup accepts any view class for this id and callers get no
   * widget-specific methods on it.
   */
  @NonNull
  public final View gameCardIconBackgroundView;

  @NonNull
  public final ImageView gameCardIconImageview;

  @NonNull
  public final ImageView gameCardLockerImageview;

  @NonNull
  public final TextViewWithFont gameCardNameTextview;

  @NonNull
  public final TextViewWithFont gameCardProLockerTextview;

  @NonNull
  public final ImageView gameCardRankImageview;

  @NonNull
  public final ImageView gameCardRankUpImageview;

  /**
   * Holds the ConstraintLayout root itself, assigned by casting in bind rather than by an id
   * lookup. It is the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout includeGameCardCardview;

  /**
   * Four parameters share the ImageView type and two share TextViewWithFont, so the argument order
   * in bind must match this list exactly. A swap would still compile and bind the wrong views.
   */
  private IncludeGamesListCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull View gameCardIconBackgroundView, @NonNull ImageView gameCardIconImageview,
      @NonNull ImageView gameCardLockerImageview, @NonNull TextViewWithFont gameCardNameTextview,
      @NonNull TextViewWithFont gameCardProLockerTextview,
      @NonNull ImageView gameCardRankImageview, @NonNull ImageView gameCardRankUpImageview,
      @NonNull ConstraintLayout includeGameCardCardview) {
    this.rootView = rootView;
    this.gameCardIconBackgroundView = gameCardIconBackgroundView;
    this.gameCardIconImageview = gameCardIconImageview;
    this.gameCardLockerImageview = gameCardLockerImageview;
    this.gameCardNameTextview = gameCardNameTextview;
    this.gameCardProLockerTextview = gameCardProLockerTextview;
    this.gameCardRankImageview = gameCardRankImageview;
    this.gameCardRankUpImageview = gameCardRankUpImageview;
    this.includeGameCardCardview = includeGameCardCardview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGamesListCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGamesListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and attachment happens through addView. addView needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_games_list_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGamesListCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id is updated before each lookup, so after a break it holds the id that was not found. For
    // example, if game_card_locker_imageview is absent, the first two lookups pass and the message
    // names that third id.
    missingId: {
      id = R.id.game_card_icon_background_view;
      View gameCardIconBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (gameCardIconBackgroundView == null) {
        break missingId;
      }

      id = R.id.game_card_icon_imageview;
      ImageView gameCardIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (gameCardIconImageview == null) {
        break missingId;
      }

      id = R.id.game_card_locker_imageview;
      ImageView gameCardLockerImageview = ViewBindings.findChildViewById(rootView, id);
      if (gameCardLockerImageview == null) {
        break missingId;
      }

      id = R.id.game_card_name_textview;
      TextViewWithFont gameCardNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (gameCardNameTextview == null) {
        break missingId;
      }

      id = R.id.game_card_pro_locker_textview;
      TextViewWithFont gameCardProLockerTextview = ViewBindings.findChildViewById(rootView, id);
      if (gameCardProLockerTextview == null) {
        break missingId;
      }

      id = R.id.game_card_rank_imageview;
      ImageView gameCardRankImageview = ViewBindings.findChildViewById(rootView, id);
      if (gameCardRankImageview == null) {
        break missingId;
      }

      id = R.id.game_card_rank_up_imageview;
      ImageView gameCardRankUpImageview = ViewBindings.findChildViewById(rootView, id);
      if (gameCardRankUpImageview == null) {
        break missingId;
      }

      // This cast happens only after all seven lookups succeed. A root that is not a
      // ConstraintLayout therefore yields a ClassCastException rather than the missing-view
      // exception.
      ConstraintLayout includeGameCardCardview = (ConstraintLayout) rootView;

      return new IncludeGamesListCardBinding((ConstraintLayout) rootView,
          gameCardIconBackgroundView, gameCardIconImageview, gameCardLockerImageview,
          gameCardNameTextview, gameCardProLockerTextview, gameCardRankImageview,
          gameCardRankUpImageview, includeGameCardCardview);
    }
    // getResourceName maps the numeric id to its resource name so the exception text names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
