/*
 * Binds a post_game_events_list_item row: a badge image, title, subtitle, details text and an
 * extra-data LinearLayout nested under a LinearLayout root. inflate produces the row and passes it
 * to bind, which resolves all five children by id. The binding exists only if each lookup
 * succeeded; otherwise an exception names the first missing id.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class PostGameEventsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView postgameEventsItemBadgeImageview;

  @NonNull
  public final TextViewWithFont postgameEventsItemDetailsTextview;

  /**
   * A nested container, distinct from the root, found by its own id like the text and image views.
   */
  @NonNull
  public final LinearLayout postgameEventsItemExtradataLinearlayout;

  @NonNull
  public final TextViewWithFont postgameEventsItemSubtitleTextview;

  @NonNull
  public final TextViewWithFont postgameEventsItemTitleTextview;

  private PostGameEventsListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView postgameEventsItemBadgeImageview,
      @NonNull TextViewWithFont postgameEventsItemDetailsTextview,
      @NonNull LinearLayout postgameEventsItemExtradataLinearlayout,
      @NonNull TextViewWithFont postgameEventsItemSubtitleTextview,
      @NonNull TextViewWithFont postgameEventsItemTitleTextview) {
    this.rootView = rootView;
    this.postgameEventsItemBadgeImageview = postgameEventsItemBadgeImageview;
    this.postgameEventsItemDetailsTextview = postgameEventsItemDetailsTextview;
    this.postgameEventsItemExtradataLinearlayout = postgameEventsItemExtradataLinearlayout;
    this.postgameEventsItemSubtitleTextview = postgameEventsItemSubtitleTextview;
    this.postgameEventsItemTitleTextview = postgameEventsItemTitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the row's XML layout params are ignored until it is added
   * to a container.
   */
  @NonNull
  public static PostGameEventsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostGameEventsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true the row is added with addView, so a
    // null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.post_game_events_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostGameEventsListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups follow the order badge, details, extra data, subtitle, title. If both subtitle and
    // title are missing, the break fires at subtitle and only that id is reported.
    missingId: {
      id = R.id.postgame_events_item_badge_imageview;
      ImageView postgameEventsItemBadgeImageview = ViewBindings.findChildViewById(rootView, id);
      if (postgameEventsItemBadgeImageview == null) {
        break missingId;
      }

      id = R.id.postgame_events_item_details_textview;
      TextViewWithFont postgameEventsItemDetailsTextview = ViewBindings.findChildViewById(rootView, id);
      if (postgameEventsItemDetailsTextview == null) {
        break missingId;
      }

      id = R.id.postgame_events_item_extradata_linearlayout;
      // This lookup expects a LinearLayout; a view of another class with this id fails with
      // ClassCastException on assignment.
      LinearLayout postgameEventsItemExtradataLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (postgameEventsItemExtradataLinearlayout == null) {
        break missingId;
      }

      id = R.id.postgame_events_item_subtitle_textview;
      TextViewWithFont postgameEventsItemSubtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (postgameEventsItemSubtitleTextview == null) {
        break missingId;
      }

      id = R.id.postgame_events_item_title_textview;
      TextViewWithFont postgameEventsItemTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (postgameEventsItemTitleTextview == null) {
        break missingId;
      }

      // All five locals are non-null here, matching the @NonNull fields the constructor fills.
      return new PostGameEventsListItemBinding((LinearLayout) rootView,
          postgameEventsItemBadgeImageview, postgameEventsItemDetailsTextview,
          postgameEventsItemExtradataLinearlayout, postgameEventsItemSubtitleTextview,
          postgameEventsItemTitleTextview);
    }
    // Only reachable through a break, so id names a required view absent from the tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
