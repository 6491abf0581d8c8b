/*
 * Holds typed references to the views of the activity_dec_science_video layout, whose LinearLayout
 * root contains one StyledPlayerView. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks up the player view by id and returns the binding, or throws a
 * NullPointerException that names the id if the view is absent.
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
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class ActivityDecScienceVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StyledPlayerView decScienceVideoPlayerview;

  private ActivityDecScienceVideoBinding(@NonNull LinearLayout rootView,
      @NonNull StyledPlayerView decScienceVideoPlayerview) {
    this.rootView = rootView;
    this.decScienceVideoPlayerview = decScienceVideoPlayerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDecScienceVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDecScienceVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent therefore only supplies layout params,
    // and any attaching happens below; attachToParent may be true only when parent is non-null.
    View root = inflater.inflate(R.layout.activity_dec_science_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDecScienceVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view so it can be reported by name.
    int id;
    missingId: {
      id = R.id.dec_science_video_playerview;
      StyledPlayerView decScienceVideoPlayerview = ViewBindings.findChildViewById(rootView, id);
      if (decScienceVideoPlayerview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a root of any other type throws
      // ClassCastException here instead of producing a binding.
      return new ActivityDecScienceVideoBinding((LinearLayout) rootView, decScienceVideoPlayerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
