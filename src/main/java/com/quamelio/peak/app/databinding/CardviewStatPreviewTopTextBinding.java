/*
 * Binds the cardview_stat_preview_top_text layout, a CardView with an image and a
 * TextViewWithFont, to typed final fields. Its lookups match CardviewStatPreviewBottomTextBinding
 * id for id; only the layout inflated by inflate differs. Both inflate overloads end in bind,
 * which throws a NullPointerException naming the first child id it cannot find.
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

public final class CardviewStatPreviewTopTextBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cardviewStatPreviewImageview;

  @NonNull
  public final TextViewWithFont cardviewStatPreviewTextview;

  private CardviewStatPreviewTopTextBinding(@NonNull CardView rootView,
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
  public static CardviewStatPreviewTopTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the card comes back without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardviewStatPreviewTopTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the card root itself; attaching is left to addView, which fails if parent is
    // null while attachToParent is true.
    View root = inflater.inflate(R.layout.cardview_stat_preview_top_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardviewStatPreviewTopTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its search, so after a break id names the missing view; if both are
    // absent, the image's id is reported.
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

      // A root that is not a CardView throws ClassCastException here, after both lookups have
      // passed.
      return new CardviewStatPreviewTopTextBinding((CardView) rootView, cardviewStatPreviewImageview,
          cardviewStatPreviewTextview);
    }
    // Reached only through a break; the message carries the id's resource name rather than its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
