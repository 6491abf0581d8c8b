/*
 * Binds the insights_brainmap_age_group_fragment layout: a LinearLayout root holding a
 * RadarChartView and a ButtonWithFont, exposed as final fields. The one-argument inflate delegates
 * to the three-argument form, which inflates the layout, optionally adds it to parent, and calls
 * bind. bind finds both children by id and, if one is missing, throws a NullPointerException
 * naming it, so a returned binding never holds a null child.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.chart.radar.RadarChartView;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;

public final class InsightsBrainmapAgeGroupFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadarChartView brainmapAgeGroupFragmentBrainmapRadarchartview;

  @NonNull
  public final ButtonWithFont brainmapAgeGroupFragmentCompareButton;

  private InsightsBrainmapAgeGroupFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RadarChartView brainmapAgeGroupFragmentBrainmapRadarchartview,
      @NonNull ButtonWithFont brainmapAgeGroupFragmentCompareButton) {
    this.rootView = rootView;
    this.brainmapAgeGroupFragmentBrainmapRadarchartview = brainmapAgeGroupFragmentBrainmapRadarchartview;
    this.brainmapAgeGroupFragmentCompareButton = brainmapAgeGroupFragmentCompareButton;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightsBrainmapAgeGroupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightsBrainmapAgeGroupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns this layout's root even when parent is given, which
    // is what bind expects. parent still supplies layout params.
    View root = inflater.inflate(R.layout.insights_brainmap_age_group_fragment, parent, false);
    if (attachToParent) {
      // Runs before bind, so the view is already in parent even when bind then throws for a
      // missing child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightsBrainmapAgeGroupFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.brainmap_age_group_fragment_brainmap_radarchartview;
      RadarChartView brainmapAgeGroupFragmentBrainmapRadarchartview = ViewBindings.findChildViewById(rootView, id);
      if (brainmapAgeGroupFragmentBrainmapRadarchartview == null) {
        break missingId;
      }

      // Reached only when the radar chart was found. If the button is missing, id now holds its id
      // and the message ends in id/brainmap_age_group_fragment_compare_button.
      id = R.id.brainmap_age_group_fragment_compare_button;
      ButtonWithFont brainmapAgeGroupFragmentCompareButton = ViewBindings.findChildViewById(rootView, id);
      if (brainmapAgeGroupFragmentCompareButton == null) {
        break missingId;
      }

      return new InsightsBrainmapAgeGroupFragmentBinding((LinearLayout) rootView,
          brainmapAgeGroupFragmentBrainmapRadarchartview, brainmapAgeGroupFragmentCompareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
