/*
 * Binds the advanced_training_category_card layout, whose root is a CardView containing an
 * ImageView, two TextViewWithFont views and a RecyclerView. The inflate overloads inflate that
 * layout and defer to bind. bind resolves four children by id and takes the card itself from the
 * root. It then returns a binding, or throws naming the first id it could not find.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class AdvancedTrainingCategoryCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView categoryCardIconImageview;

  @NonNull
  public final TextViewWithFont categoryCardNameTextview;

  @NonNull
  public final TextViewWithFont categoryCardNumberTextview;

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView gamesListRecyclerview;

  /**
   * Same object as rootView, because bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final CardView includeCategoryCardCardview;

  private AdvancedTrainingCategoryCardBinding(@NonNull CardView rootView,
      @NonNull ImageView categoryCardIconImageview,
      @NonNull TextViewWithFont categoryCardNameTextview,
      @NonNull TextViewWithFont categoryCardNumberTextview,
      @NonNull RecyclerView gamesListRecyclerview, @NonNull CardView includeCategoryCardCardview) {
    this.rootView = rootView;
    this.categoryCardIconImageview = categoryCardIconImageview;
    this.categoryCardNameTextview = categoryCardNameTextview;
    this.categoryCardNumberTextview = categoryCardNumberTextview;
    this.gamesListRecyclerview = gamesListRecyclerview;
    this.includeCategoryCardCardview = includeCategoryCardCardview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdvancedTrainingCategoryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdvancedTrainingCategoryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent makes the later addView throw.
    View root = inflater.inflate(R.layout.advanced_training_category_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdvancedTrainingCategoryCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Four lookups run in a fixed order, and the first null result decides which id the error
      // names.
      id = R.id.category_card_icon_imageview;
      ImageView categoryCardIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (categoryCardIconImageview == null) {
        break missingId;
      }

      id = R.id.category_card_name_textview;
      TextViewWithFont categoryCardNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (categoryCardNameTextview == null) {
        break missingId;
      }

      id = R.id.category_card_number_textview;
      TextViewWithFont categoryCardNumberTextview = ViewBindings.findChildViewById(rootView, id);
      if (categoryCardNumberTextview == null) {
        break missingId;
      }

      id = R.id.games_list_recyclerview;
      RecyclerView gamesListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (gamesListRecyclerview == null) {
        break missingId;
      }

      // There is no id check here; the root is cast directly, so a non-CardView root throws
      // ClassCastException, but only after the four lookups have passed.
      CardView includeCategoryCardCardview = (CardView) rootView;

      // rootView is cast a second time for the private root field, giving two references to one
      // CardView.
      return new AdvancedTrainingCategoryCardBinding((CardView) rootView,
          categoryCardIconImageview, categoryCardNameTextview, categoryCardNumberTextview,
          gamesListRecyclerview, includeCategoryCardCardview);
    }
    // id still holds the last id assigned, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
