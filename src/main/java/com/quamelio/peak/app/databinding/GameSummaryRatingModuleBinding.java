/*
 * Binds the game_summary_rating_module layout, a CardView root with like and dislike ImageViews,
 * to a typed holder. The inflate overloads inflate the layout and pass the root to bind. bind
 * takes the root as the header card field and finds the two images by id, throwing if either is
 * missing.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class GameSummaryRatingModuleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView gameSummaryHeaderRatingCardView;

  @NonNull
  public final ImageView imageDislike;

  @NonNull
  public final ImageView imageLike;

  private GameSummaryRatingModuleBinding(@NonNull CardView rootView,
      @NonNull CardView gameSummaryHeaderRatingCardView, @NonNull ImageView imageDislike,
      @NonNull ImageView imageLike) {
    this.rootView = rootView;
    this.gameSummaryHeaderRatingCardView = gameSummaryHeaderRatingCardView;
    this.imageDislike = imageDislike;
    this.imageLike = imageLike;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSummaryRatingModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameSummaryRatingModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_summary_rating_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameSummaryRatingModuleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header card is the root itself, so this field and getRoot return the same CardView;
      // the cast runs before any lookup, so a non-CardView root fails here with
      // ClassCastException.
      CardView gameSummaryHeaderRatingCardView = (CardView) rootView;

      // The dislike image is searched before the like image; when one is absent, id still holds
      // that image's id, so the exception message names it.
      id = R.id.image_dislike;
      ImageView imageDislike = ViewBindings.findChildViewById(rootView, id);
      if (imageDislike == null) {
        break missingId;
      }

      id = R.id.image_like;
      ImageView imageLike = ViewBindings.findChildViewById(rootView, id);
      if (imageLike == null) {
        break missingId;
      }

      return new GameSummaryRatingModuleBinding((CardView) rootView, gameSummaryHeaderRatingCardView, imageDislike, imageLike);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
