/*
 * Binds the cardview_stat_preview_bottom_text layout, a CardView with an image and a
 * TextViewWithFont, to typed final fields. It looks up the same two child ids as
 * CardviewStatPreviewTopTextBinding, differing only in the layout it inflates. The inflate
 * overloads inflate the layout and hand its root to bind, which throws a NullPointerException
 * naming the first missing id.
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
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class CardviewStatPreviewBottomTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cardviewStatPreviewImageview;

  @NonNull
  public final TextViewWithFont cardviewStatPreviewTextview;

  private CardviewStatPreviewBottomTextBinding(@NonNull CardView rootView,
      @NonNull ImageView cardviewStatPreviewImageview,
      @NonNull TextViewWithFont cardviewStatPreviewTextview) {
    this.rootView = rootView;
    this.cardviewStatPreviewImageview = cardviewStatPreviewImageview;
    this.cardviewStatPreviewTextview = cardviewStatPreviewTextview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardviewStatPreviewBottomTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the card is inflated detached and the caller adds getRoot() where
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewStatPreviewBottomTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the card root; addView then attaches it, and throws when
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.cardview_stat_preview_bottom_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewStatPreviewBottomTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each search so a break leaves it on the missing view; the image is
    // checked before the text.
    missingId: {
      id = R.id.cardview_stat_preview_imageview;
      ImageView cardviewStatPreviewImageview = ViewBindings.findChildViewById(rootView, id);
      if (cardviewStatPreviewImageview == null) {
        break missingId;
      }

      id = R.id.cardview_stat_preview_textview;
      TextViewWithFont cardviewStatPreviewTextview = ViewBindings.findChildViewById(rootView, id);
      if (cardviewStatPreviewTextview == null) {
        break missingId;
      }

      // Cast only after both children are found; a non-CardView root throws ClassCastException
      // here.
      return new CardviewStatPreviewBottomTextBinding((CardView) rootView,
          cardviewStatPreviewImageview, cardviewStatPreviewTextview);
    }
    // Reached only through a break; converts the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
