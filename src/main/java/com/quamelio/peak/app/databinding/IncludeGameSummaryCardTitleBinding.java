/*
 * Binds the one TextViewWithFont of include_game_summary_card_title after its views are inflated
 * directly into a caller's container. inflate attaches them to parent, then bind looks up the text
 * view under that parent and keeps the parent as root.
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

public final class IncludeGameSummaryCardTitleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewWithFont gameSummaryIncludeCardTitleTextview;

  private IncludeGameSummaryCardTitleBinding(@NonNull View rootView,
      @NonNull TextViewWithFont gameSummaryIncludeCardTitleTextview) {
    this.rootView = rootView;
    this.gameSummaryIncludeCardTitleTextview = gameSummaryIncludeCardTitleTextview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGameSummaryCardTitleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is parent, before any
    // inflation, since the annotation alone does not stop a null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.include_game_summary_card_title, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeGameSummaryCardTitleBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.game_summary_include_card_title_textview;
      TextViewWithFont gameSummaryIncludeCardTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (gameSummaryIncludeCardTitleTextview == null) {
        break missingId;
      }

      // The root is stored as the plain View given to bind, which is the parent when reached
      // through inflate.
      return new IncludeGameSummaryCardTitleBinding(rootView, gameSummaryIncludeCardTitleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
