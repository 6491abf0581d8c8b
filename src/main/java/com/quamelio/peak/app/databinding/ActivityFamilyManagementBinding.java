/*
 * Wraps one inflated activity_family_management tree, whose root is a CoordinatorLayout, and keeps
 * typed references to its app bar pieces, header image, member count text, warning row and content
 * container. inflate creates the tree and calls bind, which finds nine required descendants in a
 * fixed order and only then runs the private constructor, so a built binding has every field set.
 * The first absent id stops bind with an exception naming it. No child is wrapped in a nested
 * binding; each field is the found view itself.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityFamilyManagementBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the narrower CoordinatorLayout type, so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout familyMemberWarningMessageLinearlayout;

  /**
   * Kept as a plain View, so bind accepts any widget type under this id.
   */
  @NonNull
  public final View familyPlanActionBar;

  @NonNull
  public final LinearLayout familyPlanActionbarCounterLinearlayout;

  @NonNull
  public final AppBarLayout familyPlanAppbarLayout;

  @NonNull
  public final FrameLayout familyPlanContainerFramelayout;

  @NonNull
  public final ImageView familyPlanHeaderImageview;

  @NonNull
  public final TextView familyPlanMembersLabelTextView;

  @NonNull
  public final TextView familyPlanMembersValueTextView;

  @NonNull
  public final CollapsingToolbarLayout familyPlanToolbarLayout;

  /**
   * Private, so instances come only from bind after every lookup has returned a non-null view.
   */
  private ActivityFamilyManagementBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout familyMemberWarningMessageLinearlayout,
      @NonNull View familyPlanActionBar,
      @NonNull LinearLayout familyPlanActionbarCounterLinearlayout,
      @NonNull AppBarLayout familyPlanAppbarLayout,
      @NonNull FrameLayout familyPlanContainerFramelayout,
      @NonNull ImageView familyPlanHeaderImageview,
      @NonNull TextView familyPlanMembersLabelTextView,
      @NonNull TextView familyPlanMembersValueTextView,
      @NonNull CollapsingToolbarLayout familyPlanToolbarLayout) {
    this.rootView = rootView;
    this.familyMemberWarningMessageLinearlayout = familyMemberWarningMessageLinearlayout;
    this.familyPlanActionBar = familyPlanActionBar;
    this.familyPlanActionbarCounterLinearlayout = familyPlanActionbarCounterLinearlayout;
    this.familyPlanAppbarLayout = familyPlanAppbarLayout;
    this.familyPlanContainerFramelayout = familyPlanContainerFramelayout;
    this.familyPlanHeaderImageview = familyPlanHeaderImageview;
    this.familyPlanMembersLabelTextView = familyPlanMembersLabelTextView;
    this.familyPlanMembersValueTextView = familyPlanMembersValueTextView;
    this.familyPlanToolbarLayout = familyPlanToolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only supplies layout params. Attaching is
    // done by the addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_family_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyManagementBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.family_member_warning_message_linearlayout;
      LinearLayout familyMemberWarningMessageLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (familyMemberWarningMessageLinearlayout == null) {
        break missingId;
      }

      id = R.id.family_plan_action_bar;
      View familyPlanActionBar = ViewBindings.findChildViewById(rootView, id);
      if (familyPlanActionBar == null) {
        break missingId;
      }

      id = R.id.family_plan_actionbar_counter_linearlayout;
      LinearLayout familyPlanActionbarCounterLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (familyPlanActionbarCounterLinearlayout == null) {
        break missingId;
      }

      id = R.id.family_plan_appbar_layout;
      // The lookup result takes the AppBarLayout type from its assignment, so a found view of
      // another class throws ClassCastException here rather than producing null.
      AppBarLayout familyPlanAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (familyPlanAppbarLayout == null) {
        break missingId;
      }

      id = R.id.family_plan_container_framelayout;
      FrameLayout familyPlanContainerFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (familyPlanContainerFramelayout == null) {
        break missingId;
      }

      id = R.id.family_plan_header_imageview;
      ImageView familyPlanHeaderImageview = ViewBindings.findChildViewById(rootView, id);
      if (familyPlanHeaderImageview == null) {
        break missingId;
      }

      id = R.id.family_plan_members_label_text_view;
      TextView familyPlanMembersLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (familyPlanMembersLabelTextView == null) {
        break missingId;
      }

      // Label and value texts are looked up separately, and both must exist. For example, if only
      // the value text is absent, seven lookups succeed and the error names
      // family_plan_members_value_text_view.
      id = R.id.family_plan_members_value_text_view;
      TextView familyPlanMembersValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (familyPlanMembersValueTextView == null) {
        break missingId;
      }

      id = R.id.family_plan_toolbar_layout;
      // This is the last lookup, so any earlier missing id is reported before this one is ever
      // checked.
      CollapsingToolbarLayout familyPlanToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (familyPlanToolbarLayout == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a CoordinatorLayout.
      return new ActivityFamilyManagementBinding((CoordinatorLayout) rootView,
          familyMemberWarningMessageLinearlayout, familyPlanActionBar,
          familyPlanActionbarCounterLinearlayout, familyPlanAppbarLayout,
          familyPlanContainerFramelayout, familyPlanHeaderImageview, familyPlanMembersLabelTextView,
          familyPlanMembersValueTextView, familyPlanToolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id is turned into its resource name first, so the message shows a readable
    // package:type/entry name rather than a number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
