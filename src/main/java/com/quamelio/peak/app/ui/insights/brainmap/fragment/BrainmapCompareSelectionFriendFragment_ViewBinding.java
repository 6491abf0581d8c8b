/*
 * Links the seven view fields of BrainmapCompareSelectionFriendFragment to views in the friends
 * selection layout: the list, its loading bar, and the fb connect panel with its button,
 * disclaimer, title and subtitle. unbind nulls them all, so the fragment stops holding the old
 * view tree.
 */
package com.quamelio.peak.app.ui.insights.brainmap.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class BrainmapCompareSelectionFriendFragment_ViewBinding implements Unbinder {
  private BrainmapCompareSelectionFriendFragment target;

  public BrainmapCompareSelectionFriendFragment_ViewBinding(BrainmapCompareSelectionFriendFragment target,
      View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException when the id is absent or the view has
    // another type, and names the field in the message. A layout missing any of these ids
    // therefore fails at bind time.
    target.friendsListRecyclerView = Utils.findRequiredViewAsType(source, R.id.brainmap_compare_selection_friends_list_recyclerview, "field 'friendsListRecyclerView'", RecyclerView.class);
    target.friendsListLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.brainmap_compare_selection_friends_loading_progressbar, "field 'friendsListLoadingProgressBar'", ProgressBar.class);
    target.fbConnectScrollView = Utils.findRequiredViewAsType(source, R.id.brainmap_compare_selection_friends_fb_connect_scrollview, "field 'fbConnectScrollView'", ScrollView.class);
    target.fbConnectButton = Utils.findRequiredViewAsType(source, R.id.fb_connect_button, "field 'fbConnectButton'", Button.class);
    target.fbConnectDisclaimerTextView = Utils.findRequiredViewAsType(source, R.id.fb_connect_disclaimer_textview, "field 'fbConnectDisclaimerTextView'", TextView.class);
    target.fbConnectTitle = Utils.findRequiredViewAsType(source, R.id.fb_connect_title_textview, "field 'fbConnectTitle'", TextView.class);
    target.fbConnectSubtitleTextView = Utils.findRequiredViewAsType(source, R.id.fb_connect_subtitle_textview, "field 'fbConnectSubtitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    BrainmapCompareSelectionFriendFragment target = this.target;
    // Clearing target first makes unbind one-shot: a second call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's display helpers would meet null views.
    target.friendsListRecyclerView = null;
    target.friendsListLoadingProgressBar = null;
    target.fbConnectScrollView = null;
    target.fbConnectButton = null;
    target.fbConnectDisclaimerTextView = null;
    target.fbConnectTitle = null;
    target.fbConnectSubtitleTextView = null;
  }
}
