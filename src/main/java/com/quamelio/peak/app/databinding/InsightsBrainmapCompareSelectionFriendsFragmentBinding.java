/*
 * Binds the insights_brainmap_compare_selection_friends_fragment layout, giving typed access to a
 * LinearLayout, a ScrollView, a RecyclerView and a ProgressBar under a RelativeLayout root.
 * Inflation goes through the three-argument inflate, which hands the root to bind. bind resolves
 * the four children by id in a fixed order and throws a NullPointerException naming the first id
 * it cannot find. Because the constructor is private and only bind calls it, every field of a
 * returned binding refers to a found view.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class InsightsBrainmapCompareSelectionFriendsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout brainmapCompareSelectionFriendsFbConnectLinearlayout;

  @NonNull
  public final ScrollView brainmapCompareSelectionFriendsFbConnectScrollview;

  @NonNull
  public final RecyclerView brainmapCompareSelectionFriendsListRecyclerview;

  @NonNull
  public final ProgressBar brainmapCompareSelectionFriendsLoadingProgressbar;

  private InsightsBrainmapCompareSelectionFriendsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout brainmapCompareSelectionFriendsFbConnectLinearlayout,
      @NonNull ScrollView brainmapCompareSelectionFriendsFbConnectScrollview,
      @NonNull RecyclerView brainmapCompareSelectionFriendsListRecyclerview,
      @NonNull ProgressBar brainmapCompareSelectionFriendsLoadingProgressbar) {
    this.rootView = rootView;
    this.brainmapCompareSelectionFriendsFbConnectLinearlayout = brainmapCompareSelectionFriendsFbConnectLinearlayout;
    this.brainmapCompareSelectionFriendsFbConnectScrollview = brainmapCompareSelectionFriendsFbConnectScrollview;
    this.brainmapCompareSelectionFriendsListRecyclerview = brainmapCompareSelectionFriendsListRecyclerview;
    this.brainmapCompareSelectionFriendsLoadingProgressbar = brainmapCompareSelectionFriendsLoadingProgressbar;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightsBrainmapCompareSelectionFriendsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent: no layout params come from a container and the root is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightsBrainmapCompareSelectionFriendsFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can give the root matching layout params. attachToRoot
    // stays false so the call returns this layout's root, not parent, for bind to search.
    View root = inflater.inflate(R.layout.insights_brainmap_compare_selection_friends_fragment, parent, false);
    if (attachToParent) {
      // Done by hand only when attachToParent is true, and before bind runs, so the view stays in
      // parent even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightsBrainmapCompareSelectionFriendsFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; breaks out with the id of the first one missing.
    int id;
    missingId: {
      // Lookups go in field order, so the LinearLayout is checked first. Each child is searched by
      // id under rootView, with no check of how the children nest among themselves.
      id = R.id.brainmap_compare_selection_friends_fb_connect_linearlayout;
      LinearLayout brainmapCompareSelectionFriendsFbConnectLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (brainmapCompareSelectionFriendsFbConnectLinearlayout == null) {
        break missingId;
      }

      id = R.id.brainmap_compare_selection_friends_fb_connect_scrollview;
      ScrollView brainmapCompareSelectionFriendsFbConnectScrollview = ViewBindings.findChildViewById(rootView, id);
      if (brainmapCompareSelectionFriendsFbConnectScrollview == null) {
        break missingId;
      }

      id = R.id.brainmap_compare_selection_friends_list_recyclerview;
      RecyclerView brainmapCompareSelectionFriendsListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (brainmapCompareSelectionFriendsListRecyclerview == null) {
        break missingId;
      }

      id = R.id.brainmap_compare_selection_friends_loading_progressbar;
      ProgressBar brainmapCompareSelectionFriendsLoadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (brainmapCompareSelectionFriendsLoadingProgressbar == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all four lookups succeed. A root of
      // another type throws ClassCastException instead of the missing-id error.
      return new InsightsBrainmapCompareSelectionFriendsFragmentBinding((RelativeLayout) rootView,
          brainmapCompareSelectionFriendsFbConnectLinearlayout,
          brainmapCompareSelectionFriendsFbConnectScrollview,
          brainmapCompareSelectionFriendsListRecyclerview,
          brainmapCompareSelectionFriendsLoadingProgressbar);
    }
    // Example: if the first three children are present but the progress bar is not, id holds
    // R.id.brainmap_compare_selection_friends_loading_progressbar. getResourceName turns it into
    // the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
