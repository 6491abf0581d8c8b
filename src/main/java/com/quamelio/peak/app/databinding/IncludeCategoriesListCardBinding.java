/*
 * Binds the include_categories_list_card layout, whose root is a CardView, to typed references for
 * an icon, two TextViewWithFont labels and a RecyclerView. Either inflate overload creates the
 * view tree and hands its root to bind. bind looks up each child by id in a fixed order and then
 * either builds the binding or throws. The constructor only stores what bind found, and
 * includeCategoryCardCardview and the value of getRoot are the same CardView object.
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

public final class IncludeCategoriesListCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView categoryCardIconImageview;

  @NonNull
  public final TextViewWithFont categoryCardNameTextview;

  @NonNull
  public final TextViewWithFont categoryCardNumberTextview;

  @NonNull
  public final RecyclerView gamesListRecyclerview;

  /**
   * Not looked up by id: bind sets this to the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final CardView includeCategoryCardCardview;

  private IncludeCategoriesListCardBinding(@NonNull CardView rootView,
      @NonNull ImageView categoryCardIconImageview,
      @NonNull TextViewWithFont categoryCardNameTextview,
      @NonNull TextViewWithFont categoryCardNumberTextview,
      @NonNull RecyclerView gamesListRecyclerview,
      @NonNull CardView includeCategoryCardCardview) {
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
  public static IncludeCategoriesListCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCategoriesListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root, and
    // attachment is done by hand below. When attachToParent is true, parent must therefore be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.include_categories_list_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCategoriesListCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each step stores the id before its lookup, so after a break id still names the missing
    // child. For example, a layout without category_card_name_textview exits at the second step,
    // and the message names that id.
    missingId: {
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

      // The cast comes after all four lookups, so a root that is not a CardView fails only here,
      // with a ClassCastException rather than the missing-view message.
      CardView includeCategoryCardCardview = (CardView) rootView;

      return new IncludeCategoriesListCardBinding((CardView) rootView, categoryCardIconImageview,
          categoryCardNameTextview, categoryCardNumberTextview, gamesListRecyclerview,
          includeCategoryCardCardview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
