/*
 * Binds the insight_card_item layout: a CardView root holding one LinearLayout child, both exposed
 * as fields. The inflate overloads produce the tree and pass it to bind. bind fails with a
 * NullPointerException naming the id if the LinearLayout is not found.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class InsightCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the root; bind fills it with the cast root rather than with a lookup.
   */
  @NonNull
  public final CardView insightCardRootCardview;

  @NonNull
  public final LinearLayout insightCardRootLinearlayout;

  private InsightCardItemBinding(@NonNull CardView rootView,
      @NonNull CardView insightCardRootCardview,
      @NonNull LinearLayout insightCardRootLinearlayout) {
    this.rootView = rootView;
    this.insightCardRootCardview = insightCardRootCardview;
    this.insightCardRootLinearlayout = insightCardRootLinearlayout;
  }

  @NonNull
  @Override
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.insight_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightCardItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a CardView fails with ClassCastException
      // before any id is checked. id is not yet assigned here, and Java accepts that because the
      // only break below follows its assignment.
      CardView insightCardRootCardview = (CardView) rootView;

      id = R.id.insight_card_root_linearlayout;
      LinearLayout insightCardRootLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (insightCardRootLinearlayout == null) {
        break missingId;
      }

      return new InsightCardItemBinding((CardView) rootView, insightCardRootCardview,
          insightCardRootLinearlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
