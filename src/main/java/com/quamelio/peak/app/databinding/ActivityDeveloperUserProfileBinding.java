/*
 * Wraps one inflated activity_developer_user_profile tree, rooted at a LinearLayout, and holds
 * typed references to its required descendants. Callers get an instance from inflate, which
 * inflates the layout and hands the root to bind, or from bind on an existing tree. bind checks
 * every required id in a fixed order before calling the private constructor, so a built binding
 * has no null field. The first absent id aborts it with an exception naming that id. None of the
 * children is wrapped in a nested binding, so each field is the found view itself.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class ActivityDeveloperUserProfileBinding implements ViewBinding {
  /**
   * Distinct from containerLinearlayout: the root is the view passed to bind, while
   * containerLinearlayout is a descendant found by its own id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLinearlayout;

  @NonNull
  public final SwitchCompat devNewAdPlaceSwitch;

  @NonNull
  public final RecyclerView devUserProfileRecyclerview;

  @NonNull
  public final LinearLayout developerButtonContainerLinearlayout;

  @NonNull
  public final TextViewWithFont developerGamesActivityTitleTextview;

  @NonNull
  public final ButtonWithFont developerUserProfileSaveButton;

  @NonNull
  public final TextView textView2;

  /**
   * Private, so instances come only from bind once all seven lookups have succeeded.
   */
  private ActivityDeveloperUserProfileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLinearlayout, @NonNull SwitchCompat devNewAdPlaceSwitch,
      @NonNull RecyclerView devUserProfileRecyclerview,
      @NonNull LinearLayout developerButtonContainerLinearlayout,
      @NonNull TextViewWithFont developerGamesActivityTitleTextview,
      @NonNull ButtonWithFont developerUserProfileSaveButton, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.containerLinearlayout = containerLinearlayout;
    this.devNewAdPlaceSwitch = devNewAdPlaceSwitch;
    this.devUserProfileRecyclerview = devUserProfileRecyclerview;
    this.developerButtonContainerLinearlayout = developerButtonContainerLinearlayout;
    this.developerGamesActivityTitleTextview = developerGamesActivityTitleTextview;
    this.developerUserProfileSaveButton = developerUserProfileSaveButton;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout params, and
    // attaching is left to the addView below, which fails on a null parent.
    View root = inflater.inflate(R.layout.activity_developer_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperUserProfileBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.container_linearlayout;
      LinearLayout containerLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLinearlayout == null) {
        break missingId;
      }

      id = R.id.dev_new_ad_place_switch;
      // A found view that is not a SwitchCompat fails the implied cast with ClassCastException,
      // not a null result.
      SwitchCompat devNewAdPlaceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (devNewAdPlaceSwitch == null) {
        break missingId;
      }

      id = R.id.dev_user_profile_recyclerview;
      RecyclerView devUserProfileRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (devUserProfileRecyclerview == null) {
        break missingId;
      }

      id = R.id.developer_button_container_linearlayout;
      LinearLayout developerButtonContainerLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (developerButtonContainerLinearlayout == null) {
        break missingId;
      }

      id = R.id.developer_games_activity_title_textview;
      TextViewWithFont developerGamesActivityTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (developerGamesActivityTitleTextview == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so if both the save button and textView2 are missing, the
      // error names developer_user_profile_saveButton, the earlier one.
      id = R.id.developer_user_profile_saveButton;
      ButtonWithFont developerUserProfileSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (developerUserProfileSaveButton == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a LinearLayout.
      return new ActivityDeveloperUserProfileBinding((LinearLayout) rootView, containerLinearlayout,
          devNewAdPlaceSwitch, devUserProfileRecyclerview, developerButtonContainerLinearlayout,
          developerGamesActivityTitleTextview, developerUserProfileSaveButton, textView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never hold a partly bound screen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
