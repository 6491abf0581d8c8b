/*
 * Wraps the activity_social_challenge_friends layout, whose root is a RelativeLayout, and holds
 * typed references to six child views so callers need no lookups of their own. Either inflate
 * overload builds the view tree and passes its root to bind. bind resolves every child by id and
 * builds the instance through the private constructor. It throws a NullPointerException naming the
 * first child it cannot find, so a binding that is built never holds a null field. Fields are
 * final and set once, so each binding stays tied to the view tree it was built from.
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

public final class ActivitySocialChallengeFriendsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout socialChallengeFbConnectLinearlayout;

  @NonNull
  public final ScrollView socialChallengeFbConnectScrollview;

  @NonNull
  public final View socialChallengeFriendsActionBar;

  @NonNull
  public final LinearLayout socialChallengeFriendsListLinearlayout;

  @NonNull
  public final RecyclerView socialChallengeFriendsListRecyclerview;

  @NonNull
  public final ProgressBar socialChallengeLoadingProgressbar;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ActivitySocialChallengeFriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout socialChallengeFbConnectLinearlayout,
      @NonNull ScrollView socialChallengeFbConnectScrollview,
      @NonNull View socialChallengeFriendsActionBar,
      @NonNull LinearLayout socialChallengeFriendsListLinearlayout,
      @NonNull RecyclerView socialChallengeFriendsListRecyclerview,
      @NonNull ProgressBar socialChallengeLoadingProgressbar) {
    this.rootView = rootView;
    this.socialChallengeFbConnectLinearlayout = socialChallengeFbConnectLinearlayout;
    this.socialChallengeFbConnectScrollview = socialChallengeFbConnectScrollview;
    this.socialChallengeFriendsActionBar = socialChallengeFriendsActionBar;
    this.socialChallengeFriendsListLinearlayout = socialChallengeFriendsListLinearlayout;
    this.socialChallengeFriendsListRecyclerview = socialChallengeFriendsListRecyclerview;
    this.socialChallengeLoadingProgressbar = socialChallengeLoadingProgressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySocialChallengeFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not resolved against any
    // container, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySocialChallengeFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Attaching is
    // done by hand below, so parent must be non-null when attachToParent is true, or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_social_challenge_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySocialChallengeFriendsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants. The order of the lookups matters only
      // for which id is reported when several views are missing.
      id = R.id.social_challenge_fb_connect_linearlayout;
      LinearLayout socialChallengeFbConnectLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (socialChallengeFbConnectLinearlayout == null) {
        break missingId;
      }

      id = R.id.social_challenge_fb_connect_scrollview;
      ScrollView socialChallengeFbConnectScrollview = ViewBindings.findChildViewById(rootView, id);
      if (socialChallengeFbConnectScrollview == null) {
        break missingId;
      }

      id = R.id.social_challenge_friends_action_bar;
      View socialChallengeFriendsActionBar = ViewBindings.findChildViewById(rootView, id);
      if (socialChallengeFriendsActionBar == null) {
        break missingId;
      }

      id = R.id.social_challenge_friends_list_linearlayout;
      LinearLayout socialChallengeFriendsListLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (socialChallengeFriendsListLinearlayout == null) {
        break missingId;
      }

      id = R.id.social_challenge_friends_list_recyclerview;
      RecyclerView socialChallengeFriendsListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (socialChallengeFriendsListRecyclerview == null) {
        break missingId;
      }

      id = R.id.social_challenge_loading_progressbar;
      ProgressBar socialChallengeLoadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (socialChallengeLoadingProgressbar == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; otherwise this cast throws ClassCastException even
      // after every lookup has succeeded.
      return new ActivitySocialChallengeFriendsBinding((RelativeLayout) rootView,
          socialChallengeFbConnectLinearlayout, socialChallengeFbConnectScrollview,
          socialChallengeFriendsActionBar, socialChallengeFriendsListLinearlayout,
          socialChallengeFriendsListRecyclerview, socialChallengeLoadingProgressbar);
    }
    // Example: if only the progress bar is absent, the five earlier lookups pass and id holds
    // R.id.social_challenge_loading_progressbar. getResourceName turns it into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
