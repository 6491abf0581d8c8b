/*
 * Binds the insights_brainmap_profession_fragment layout: a RelativeLayout root holding a
 * RadarChartView and a ButtonWithFont. Both inflate overloads inflate the layout and hand its root
 * to bind. Callers may also call bind on a view that is already inflated. bind looks up the two
 * children in a fixed order and throws, naming the first one that is absent, before it creates the
 * holder.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.chart.radar.RadarChartView;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;

public final class InsightsBrainmapProfessionFragmentBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final RadarChartView brainmapProfessionFragmentBrainmapRadarchartview;

   @NonNull
   public final ButtonWithFont brainmapProfessionFragmentCompareButton;

   /**
    * Private, so instances come only from bind, once both children have been found.
    */
   private InsightsBrainmapProfessionFragmentBinding(@NonNull RelativeLayout rootView,
       @NonNull RadarChartView brainmapProfessionFragmentBrainmapRadarchartview,
       @NonNull ButtonWithFont brainmapProfessionFragmentCompareButton) {
      this.rootView = rootView;
      this.brainmapProfessionFragmentBrainmapRadarchartview = brainmapProfessionFragmentBrainmapRadarchartview;
      this.brainmapProfessionFragmentCompareButton = brainmapProfessionFragmentCompareButton;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static InsightsBrainmapProfessionFragmentBinding inflate(
       @NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static InsightsBrainmapProfessionFragmentBinding inflate(
       @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout is inflated detached so that bind gets the layout's root and not parent. parent
      // is still passed so that the root's layout params come from it. attachToParent true with a
      // null parent throws at addView.
      View root = inflater.inflate(R.layout.insights_brainmap_profession_fragment, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static InsightsBrainmapProfessionFragmentBinding bind(@NonNull View rootView) {
      int id;
      // id tracks the view currently being looked up, so after a break the message names that
      // view. If the chart is missing, the button is never looked up. findChildViewById is
      // generic, so a view with the right id but the wrong class fails at the assignment with
      // ClassCastException rather than breaking out.
      missingId: {
        id = R.id.brainmap_profession_fragment_brainmap_radarchartview;
        RadarChartView brainmapProfessionFragmentBrainmapRadarchartview = ViewBindings.findChildViewById(rootView, id);
        if (brainmapProfessionFragmentBrainmapRadarchartview == null) {
          break missingId;
        }

        id = R.id.brainmap_profession_fragment_compare_button;
        ButtonWithFont brainmapProfessionFragmentCompareButton = ViewBindings.findChildViewById(rootView, id);
        if (brainmapProfessionFragmentCompareButton == null) {
          break missingId;
        }

        // The root must be a RelativeLayout, or this cast throws ClassCastException.
        return new InsightsBrainmapProfessionFragmentBinding((RelativeLayout) rootView,
            brainmapProfessionFragmentBrainmapRadarchartview,
            brainmapProfessionFragmentCompareButton);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
