/*
 * Wraps the insights_brainmap_jobslist_fragment layout, whose LinearLayout root exposes no child
 * views, so binding only checks and casts the root. Both inflate overloads inflate the layout and
 * pass its root to bind.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quamelio.peak.app.R;

public final class InsightsBrainmapJobslistFragmentBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   private InsightsBrainmapJobslistFragmentBinding(@NonNull LinearLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static InsightsBrainmapJobslistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static InsightsBrainmapJobslistFragmentBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout is inflated detached, so the layout's root is returned rather than parent,
      // which would come back if it were attached here. A true attachToParent needs a non-null
      // parent.
      View root = inflater.inflate(R.layout.insights_brainmap_jobslist_fragment, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static InsightsBrainmapJobslistFragmentBinding bind(@NonNull View rootView) {
      // No child lookup runs that would touch rootView first, so null is rejected explicitly here.
      // A root that is not a LinearLayout fails the cast below with ClassCastException.
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      return new InsightsBrainmapJobslistFragmentBinding((LinearLayout) rootView);
   }
}
