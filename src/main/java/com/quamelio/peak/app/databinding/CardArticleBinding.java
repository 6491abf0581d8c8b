/*
 * Binds the card_article layout: a CardView root holding a ConstraintLayout with an image, a title
 * and a description. All lookups happen once, in bind. inflate only builds the tree and delegates
 * to it, and the resulting fields never change.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class CardArticleBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatTextView description;

  /**
   * Not a child view: it is the root CardView itself under a second name.
   */
  @NonNull
  public final CardView featureGameParent;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView title;

  private CardArticleBinding(@NonNull CardView rootView, @NonNull ConstraintLayout content,
      @NonNull AppCompatTextView description, @NonNull CardView featureGameParent,
      @NonNull ImageView image, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.content = content;
    this.description = description;
    this.featureGameParent = featureGameParent;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the card root is what bind receives. If attachment is
    // requested, it is done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.card_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardArticleBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is content, description, image, title; the error names the first of these that
    // is absent.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The cast sits between lookups. If content or description is missing, the missing-view
      // NullPointerException comes first; only when both are found does a non-CardView root throw
      // ClassCastException.
      CardView featureGameParent = (CardView) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new CardArticleBinding((CardView) rootView, content, description, featureGameParent,
          image, title);
    }
    // id still holds the ID that failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
