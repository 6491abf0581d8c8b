/*
 * Binds the insights_brainmap_compare_selection_job_fragment layout to typed references: a
 * ConstraintLayout root holding a ListView and an ImageView. Either inflate overload inflates the
 * layout and ends in bind. Callers can also call bind directly on a view that is already inflated.
 * bind checks that both children exist before it builds the holder, whose fields are final.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class InsightsBrainmapCompareSelectionJobFragmentBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ListView activityInsightsJobsListview;

   @NonNull
   public final ImageView jobsCompareFragmentBlockImage;

   /**
    * Private, so instances come only from bind, which has already checked that every view passed
    * here is non-null.
    */
   private InsightsBrainmapCompareSelectionJobFragmentBinding(@NonNull ConstraintLayout rootView,
       @NonNull ListView activityInsightsJobsListview, @NonNull ImageView jobsCompareFragmentBlockImage) {
      this.rootView = rootView;
      this.activityInsightsJobsListview = activityInsightsJobsListview;
      this.jobsCompareFragmentBlockImage = jobsCompareFragmentBlockImage;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static InsightsBrainmapCompareSelectionJobFragmentBinding inflate(
       @NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static InsightsBrainmapCompareSelectionJobFragmentBinding inflate(
       @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout is inflated without attaching so that inflate returns the layout's own root
      // instead of parent. Passing parent still lets the root take layout params from it. If
      // attachToParent is true and parent is null, addView throws NullPointerException.
      View root = inflater.inflate(R.layout.insights_brainmap_compare_selection_job_fragment, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static InsightsBrainmapCompareSelectionJobFragmentBinding bind(@NonNull View rootView) {
      int id;
      // id always holds the last id looked up, so a break names the view that failed. For example,
      // if the list is found but the image is not, the message carries the image's resource name.
      // Only the first missing view in lookup order is reported.
      missingId: {
        id = R.id.activity_insights_jobs_listview;
        ListView activityInsightsJobsListview = ViewBindings.findChildViewById(rootView, id);
        if (activityInsightsJobsListview == null) {
          break missingId;
        }

        id = R.id.jobs_compare_fragment_block_image;
        ImageView jobsCompareFragmentBlockImage = ViewBindings.findChildViewById(rootView, id);
        if (jobsCompareFragmentBlockImage == null) {
          break missingId;
        }

        // If the root is not a ConstraintLayout, this cast throws ClassCastException.
        return new InsightsBrainmapCompareSelectionJobFragmentBinding((ConstraintLayout) rootView,
            activityInsightsJobsListview, jobsCompareFragmentBlockImage);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
