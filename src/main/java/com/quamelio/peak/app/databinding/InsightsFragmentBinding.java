/*
 * Binds the insights_fragment layout, whose LinearLayout root also serves as its content
 * container. Both inflate overloads inflate the layout and pass its root to bind. bind casts that
 * root and needs no child lookups.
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

public final class InsightsFragmentBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   /**
    * Refers to the same object as rootView, because the content layout is the root itself.
    */
   @NonNull
   public final LinearLayout insightsFragmentContentLinearlayout;

   private InsightsFragmentBinding(@NonNull LinearLayout rootView,
       @NonNull LinearLayout insightsFragmentContentLinearlayout) {
      this.rootView = rootView;
      this.insightsFragmentContentLinearlayout = insightsFragmentContentLinearlayout;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static InsightsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static InsightsFragmentBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout is inflated detached so that the layout's root comes back instead of parent.
      // parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.insights_fragment, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static InsightsFragmentBinding bind(@NonNull View rootView) {
      // No lookup would touch rootView first, so null is rejected explicitly.
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }

      // The content layout is cast from the root, not found by id, so both fields hold the same
      // LinearLayout. A root of any other type throws ClassCastException here.
      LinearLayout insightsFragmentContentLinearlayout = (LinearLayout) rootView;

      return new InsightsFragmentBinding((LinearLayout) rootView,
          insightsFragmentContentLinearlayout);
   }
}
