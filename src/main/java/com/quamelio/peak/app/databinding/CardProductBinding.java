/*
 * Binds a layout whose views are inflated straight into a parent the caller gives, so the
 * binding's root is that parent and the only child reference kept is the caption text view.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class CardProductBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewWithFont cardProductCaption;

  private CardProductBinding(@NonNull View rootView,
      @NonNull TextViewWithFont cardProductCaption) {
    this.rootView = rootView;
    this.cardProductCaption = cardProductCaption;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardProductBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate attaches when a parent is given, so each call adds another copy of the
    // layout's children to parent.
    inflater.inflate(R.layout.card_product, parent);
    return bind(parent);
  }

  /**
   * The root is kept as a plain View with no cast, so any view holding a card_product_caption
   * child can be bound.
   */
  @NonNull
  public static CardProductBinding bind(@NonNull View rootView) {
    // The id is kept so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card_product_caption;
      TextViewWithFont cardProductCaption = ViewBindings.findChildViewById(rootView, id);
      if (cardProductCaption == null) {
        break missingId;
      }

      return new CardProductBinding(rootView, cardProductCaption);
    }
    // A missing caption yields a message ending in id/card_product_caption.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
