/*
 * Binds the insights_compare_selection_age_fragment layout: a ConstraintLayout root holding a
 * ListView and an ImageView. Both inflate overloads inflate the layout and end in bind. Callers
 * may also call bind on a view that is already inflated. bind finds both children, list first, and
 * either returns a holder with final fields or throws naming the first missing view.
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

public final class InsightsCompareSelectionAgeFragmentBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ListView ageCompareFragmentAgeListview;

   @NonNull
   public final ImageView ageCompareFragmentBlockImage;

   /**
    * Private, so only bind creates instances, after checking that both children are present.
    */
   private InsightsCompareSelectionAgeFragmentBinding(@NonNull ConstraintLayout rootView,
       @NonNull ListView ageCompareFragmentAgeListview, @NonNull ImageView ageCompareFragmentBlockImage) {
      this.rootView = rootView;
      this.ageCompareFragmentAgeListview = ageCompareFragmentAgeListview;
      this.ageCompareFragmentBlockImage = ageCompareFragmentBlockImage;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static InsightsCompareSelectionAgeFragmentBinding inflate(
       @NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static InsightsCompareSelectionAgeFragmentBinding inflate(
       @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating detached makes inflate return the layout's root rather than parent. The root
      // still gets layout params from parent, which must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.insights_compare_selection_age_fragment, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static InsightsCompareSelectionAgeFragmentBinding bind(@NonNull View rootView) {
      int id;
      // id always holds the id being checked, so breaking out reports that view. For example, a
      // found list with a missing image reports the image's resource name. Views after the first
      // missing one are not checked.
      missingId: {
        id = R.id.age_compare_fragment_age_listview;
        ListView ageCompareFragmentAgeListview = ViewBindings.findChildViewById(rootView, id);
        if (ageCompareFragmentAgeListview == null) {
          break missingId;
        }

        id = R.id.age_compare_fragment_block_image;
        ImageView ageCompareFragmentBlockImage = ViewBindings.findChildViewById(rootView, id);
        if (ageCompareFragmentBlockImage == null) {
          break missingId;
        }

        // If the root is not a ConstraintLayout, this cast throws ClassCastException.
        return new InsightsCompareSelectionAgeFragmentBinding((ConstraintLayout) rootView,
            ageCompareFragmentAgeListview, ageCompareFragmentBlockImage);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
