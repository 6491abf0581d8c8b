/*
 * Binds the first-time workout upsell title layout: a title TextView and a subtitle TextView under
 * a LinearLayout root. The inflate overloads build the layout and pass it to bind. bind finds both
 * text views by id and returns one immutable holder, or throws an exception naming the first id
 * that is missing.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class ViewComponentFtueWorkoutUpsellTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFtueWorkoutUpsellSubtitle;

  @NonNull
  public final TextView tvFtueWorkoutUpsellTitle;

  private ViewComponentFtueWorkoutUpsellTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvFtueWorkoutUpsellSubtitle,
      @NonNull TextView tvFtueWorkoutUpsellTitle) {
    this.rootView = rootView;
    this.tvFtueWorkoutUpsellSubtitle = tvFtueWorkoutUpsellSubtitle;
    this.tvFtueWorkoutUpsellTitle = tvFtueWorkoutUpsellTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComponentFtueWorkoutUpsellTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComponentFtueWorkoutUpsellTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. When attachToParent is true, parent must be non-null for
    // the addView call below.
    View root = inflater.inflate(R.layout.view_component_ftue_workout_upsell_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComponentFtueWorkoutUpsellTitleBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so a missing view can be named in the error.
    int id;
    // id is set before each search, so a break leaves it at the first missing view. The subtitle
    // is checked before the title, so if both are absent, the error names the subtitle id.
    missingId: {
      id = R.id.tv_ftue_workout_upsell_subtitle;
      TextView tvFtueWorkoutUpsellSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFtueWorkoutUpsellSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_ftue_workout_upsell_title;
      TextView tvFtueWorkoutUpsellTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFtueWorkoutUpsellTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children are found. Any other root type
      // throws ClassCastException here.
      return new ViewComponentFtueWorkoutUpsellTitleBinding((LinearLayout) rootView,
          tvFtueWorkoutUpsellSubtitle, tvFtueWorkoutUpsellTitle);
    }
    // getResourceName gives the id's package:type/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
