/*
 * Gives typed, non-null access to the views of the activity_workout_summary layout. Either inflate
 * overload inflates that layout and hands the new root to bind. bind casts the root to a
 * FrameLayout and looks up each required descendant by id in a fixed order. It builds the binding
 * only when every lookup succeeds; otherwise it throws, naming the first id it could not find.
 * Once built, all references are final and never change, and getRoot returns the same FrameLayout
 * that bind received.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;

public final class ActivityWorkoutSummaryBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and exposed through getRoot with its concrete
   * FrameLayout type instead of plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, since bind fills it by casting the root rather than by
   * a child lookup.
   */
  @NonNull
  public final FrameLayout workoutSummaryFrameLayout;

  @NonNull
  public final LinearLayout workoutSummaryRootContentLinearlayout;

  @NonNull
  public final ButtonWithFont workoutSummaryStatsButton;

  @NonNull
  public final View workoutSummaryStatsButtonContainerFakeShadow;

  @NonNull
  public final LinearLayout workoutSummaryStatsButtonContainerLinearlayout;

  @NonNull
  public final RelativeLayout workoutSummaryStatsButtonRelativelayout;

  /**
   * Private, so instances come only from bind, and every argument has already been checked for
   * null there.
   */
  private ActivityWorkoutSummaryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout workoutSummaryFrameLayout,
      @NonNull LinearLayout workoutSummaryRootContentLinearlayout,
      @NonNull ButtonWithFont workoutSummaryStatsButton,
      @NonNull View workoutSummaryStatsButtonContainerFakeShadow,
      @NonNull LinearLayout workoutSummaryStatsButtonContainerLinearlayout,
      @NonNull RelativeLayout workoutSummaryStatsButtonRelativelayout) {
    this.rootView = rootView;
    this.workoutSummaryFrameLayout = workoutSummaryFrameLayout;
    this.workoutSummaryRootContentLinearlayout = workoutSummaryRootContentLinearlayout;
    this.workoutSummaryStatsButton = workoutSummaryStatsButton;
    this.workoutSummaryStatsButtonContainerFakeShadow = workoutSummaryStatsButtonContainerFakeShadow;
    this.workoutSummaryStatsButtonContainerLinearlayout = workoutSummaryStatsButtonContainerLinearlayout;
    this.workoutSummaryStatsButtonRelativelayout = workoutSummaryStatsButtonRelativelayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkoutSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkoutSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve the root's layout params. Attachment stays false here
    // and is done by hand below, so the inflater returns the new root and not the parent.
    View root = inflater.inflate(R.layout.activity_workout_summary, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkoutSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than with the missing-view message.
      FrameLayout workoutSummaryFrameLayout = (FrameLayout) rootView;

      // Lookups run in this order and stop at the first failure, so with two views missing only
      // the earlier id is reported.
      id = R.id.workout_summary_root_content_linearlayout;
      LinearLayout workoutSummaryRootContentLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryRootContentLinearlayout == null) {
        break missingId;
      }

      id = R.id.workout_summary_stats_button;
      ButtonWithFont workoutSummaryStatsButton = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryStatsButton == null) {
        break missingId;
      }

      id = R.id.workout_summary_stats_button_container_fake_shadow;
      View workoutSummaryStatsButtonContainerFakeShadow = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryStatsButtonContainerFakeShadow == null) {
        break missingId;
      }

      id = R.id.workout_summary_stats_button_container_linearlayout;
      LinearLayout workoutSummaryStatsButtonContainerLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryStatsButtonContainerLinearlayout == null) {
        break missingId;
      }

      id = R.id.workout_summary_stats_button_relativelayout;
      RelativeLayout workoutSummaryStatsButtonRelativelayout = ViewBindings.findChildViewById(rootView, id);
      if (workoutSummaryStatsButtonRelativelayout == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views; the root is passed twice, as
      // rootView and as workoutSummaryFrameLayout.
      return new ActivityWorkoutSummaryBinding((FrameLayout) rootView, workoutSummaryFrameLayout,
          workoutSummaryRootContentLinearlayout, workoutSummaryStatsButton,
          workoutSummaryStatsButtonContainerFakeShadow, workoutSummaryStatsButtonContainerLinearlayout,
          workoutSummaryStatsButtonRelativelayout);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns it into a package:type/entry string, for example one ending in
    // id/workout_summary_stats_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
