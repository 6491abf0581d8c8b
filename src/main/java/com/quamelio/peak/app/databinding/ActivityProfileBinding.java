/*
 * View-binding holder for the activity_profile layout. inflate builds the view tree and hands its
 * root to bind. bind looks up seventeen required child views by ID and stores them, together with
 * the root LinearLayout, in final fields. bind checks each lookup in turn and stops at the first
 * missing ID, turning that ID's resource name into a NullPointerException. Because the constructor
 * is private and only called after every lookup succeeds, a returned instance has every field set.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityProfileBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot, which narrows the ViewBinding return
   * type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline actionBarGuideline;

  @NonNull
  public final Space collapsedImgTarget;

  @NonNull
  public final View fabAnchor;

  @NonNull
  public final AppBarLayout profileAppbarlayout;

  @NonNull
  public final CollapsingToolbarLayout profileCollapsingtoolbarlayout;

  @NonNull
  public final RecyclerView profileContentRecyclerview;

  @NonNull
  public final CoordinatorLayout profileCoordinatorLayout;

  @NonNull
  public final FloatingActionButton profileEditFloatingactionbutton;

  @NonNull
  public final View profileHeaderRevealTarget;

  @NonNull
  public final LinearLayout profileHeaderReveallinearlayout;

  @NonNull
  public final LinearLayout profileNameLinearlayout;

  @NonNull
  public final TextViewWithFont profileNameTextview;

  @NonNull
  public final ImageView profilePictureImageview;

  @NonNull
  public final ImageView profilePictureWarningSign;

  @NonNull
  public final TextViewWithFont profileRegistrationDateTextview;

  @NonNull
  public final TextViewWithFont profileToolbarTitleTextview;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, and only after every lookup has returned non-null.
   */
  private ActivityProfileBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline actionBarGuideline, @NonNull Space collapsedImgTarget,
      @NonNull View fabAnchor, @NonNull AppBarLayout profileAppbarlayout,
      @NonNull CollapsingToolbarLayout profileCollapsingtoolbarlayout,
      @NonNull RecyclerView profileContentRecyclerview,
      @NonNull CoordinatorLayout profileCoordinatorLayout,
      @NonNull FloatingActionButton profileEditFloatingactionbutton,
      @NonNull View profileHeaderRevealTarget,
      @NonNull LinearLayout profileHeaderReveallinearlayout,
      @NonNull LinearLayout profileNameLinearlayout,
      @NonNull TextViewWithFont profileNameTextview, @NonNull ImageView profilePictureImageview,
      @NonNull ImageView profilePictureWarningSign,
      @NonNull TextViewWithFont profileRegistrationDateTextview,
      @NonNull TextViewWithFont profileToolbarTitleTextview, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionBarGuideline = actionBarGuideline;
    this.collapsedImgTarget = collapsedImgTarget;
    this.fabAnchor = fabAnchor;
    this.profileAppbarlayout = profileAppbarlayout;
    this.profileCollapsingtoolbarlayout = profileCollapsingtoolbarlayout;
    this.profileContentRecyclerview = profileContentRecyclerview;
    this.profileCoordinatorLayout = profileCoordinatorLayout;
    this.profileEditFloatingactionbutton = profileEditFloatingactionbutton;
    this.profileHeaderRevealTarget = profileHeaderRevealTarget;
    this.profileHeaderReveallinearlayout = profileHeaderReveallinearlayout;
    this.profileNameLinearlayout = profileNameLinearlayout;
    this.profileNameTextview = profileNameTextview;
    this.profilePictureImageview = profilePictureImageview;
    this.profilePictureWarningSign = profilePictureWarningSign;
    this.profileRegistrationDateTextview = profileRegistrationDateTextview;
    this.profileToolbarTitleTextview = profileToolbarTitleTextview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the layout's own root, not the parent,
    // which is what bind needs. The root is then added by hand. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break the code below the block
    // can name the view that was missing.
    int id;
    // Every break jumps past the return to the error path, and only a pass in which all lookups
    // succeed returns. Example: if fab_anchor is absent, the first two lookups succeed, id is
    // R.id.fab_anchor at the break, and the exception names that resource.
    missingId: {
      id = R.id.action_bar_guideline;
      // findChildViewById searches under rootView. The target type is inferred from the variable,
      // so a view of another class at this ID throws ClassCastException at the assignment instead
      // of breaking out.
      Guideline actionBarGuideline = ViewBindings.findChildViewById(rootView, id);
      if (actionBarGuideline == null) {
        break missingId;
      }

      id = R.id.collapsed_img_target;
      Space collapsedImgTarget = ViewBindings.findChildViewById(rootView, id);
      if (collapsedImgTarget == null) {
        break missingId;
      }

      // fab_anchor is typed as a plain View, so any view class at this ID is accepted.
      id = R.id.fab_anchor;
      View fabAnchor = ViewBindings.findChildViewById(rootView, id);
      if (fabAnchor == null) {
        break missingId;
      }

      id = R.id.profile_appbarlayout;
      AppBarLayout profileAppbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (profileAppbarlayout == null) {
        break missingId;
      }

      id = R.id.profile_collapsingtoolbarlayout;
      CollapsingToolbarLayout profileCollapsingtoolbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (profileCollapsingtoolbarlayout == null) {
        break missingId;
      }

      id = R.id.profile_content_recyclerview;
      RecyclerView profileContentRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (profileContentRecyclerview == null) {
        break missingId;
      }

      id = R.id.profile_coordinator_layout;
      CoordinatorLayout profileCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.profile_edit_floatingactionbutton;
      FloatingActionButton profileEditFloatingactionbutton = ViewBindings.findChildViewById(rootView, id);
      if (profileEditFloatingactionbutton == null) {
        break missingId;
      }

      // The reveal target is also a plain View, so only its presence is checked and never its
      // class.
      id = R.id.profile_header_reveal_target;
      View profileHeaderRevealTarget = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderRevealTarget == null) {
        break missingId;
      }

      id = R.id.profile_header_reveallinearlayout;
      LinearLayout profileHeaderReveallinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (profileHeaderReveallinearlayout == null) {
        break missingId;
      }

      id = R.id.profile_name_linearlayout;
      LinearLayout profileNameLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (profileNameLinearlayout == null) {
        break missingId;
      }

      id = R.id.profile_name_textview;
      TextViewWithFont profileNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (profileNameTextview == null) {
        break missingId;
      }

      id = R.id.profile_picture_imageview;
      ImageView profilePictureImageview = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureImageview == null) {
        break missingId;
      }

      id = R.id.profile_picture_warning_sign;
      ImageView profilePictureWarningSign = ViewBindings.findChildViewById(rootView, id);
      if (profilePictureWarningSign == null) {
        break missingId;
      }

      id = R.id.profile_registration_date_textview;
      TextViewWithFont profileRegistrationDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (profileRegistrationDateTextview == null) {
        break missingId;
      }

      id = R.id.profile_toolbar_title_textview;
      TextViewWithFont profileToolbarTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (profileToolbarTitleTextview == null) {
        break missingId;
      }

      // The lookups run in field order, so when several IDs are absent, only the first one in this
      // order is reported.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens only after all children are found. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new ActivityProfileBinding((LinearLayout) rootView, actionBarGuideline,
          collapsedImgTarget, fabAnchor, profileAppbarlayout, profileCollapsingtoolbarlayout,
          profileContentRecyclerview, profileCoordinatorLayout, profileEditFloatingactionbutton,
          profileHeaderRevealTarget, profileHeaderReveallinearlayout, profileNameLinearlayout,
          profileNameTextview, profilePictureImageview, profilePictureWarningSign,
          profileRegistrationDateTextview, profileToolbarTitleTextview, toolbar);
    }
    // The resource name rather than the numeric ID goes into the message, so the log names the
    // missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
