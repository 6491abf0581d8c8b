/*
 * Binds the single TextViewWithFont of include_game_summary_card_content when that layout is
 * inflated straight into a caller's container. inflate adds the layout's views to parent and binds
 * parent, so getRoot returns the container the caller supplied, not a view from this layout.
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

public final class IncludeGameSummaryCardContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewWithFont gameSummaryIncludeCardContentTextview;

  private IncludeGameSummaryCardContentBinding(@NonNull View rootView,
      @NonNull TextViewWithFont gameSummaryIncludeCardContentTextview) {
    this.rootView = rootView;
    this.gameSummaryIncludeCardContentTextview = gameSummaryIncludeCardContentTextview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGameSummaryCardContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, and this method has no way to inflate
    // without a container, so a null parent is rejected here by name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views to parent. The inflater's returned view is unused since bind searches
    // parent.
    inflater.inflate(R.layout.include_game_summary_card_content, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeGameSummaryCardContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.game_summary_include_card_content_textview;
      TextViewWithFont gameSummaryIncludeCardContentTextview = ViewBindings.findChildViewById(rootView, id);
      if (gameSummaryIncludeCardContentTextview == null) {
        break missingId;
      }

      return new IncludeGameSummaryCardContentBinding(rootView, gameSummaryIncludeCardContentTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
