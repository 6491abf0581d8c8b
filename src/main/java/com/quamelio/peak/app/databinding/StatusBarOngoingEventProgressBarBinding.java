/*
 * Wraps the ongoing-event notification layout, a LinearLayout with an app icon, a title, a
 * description, a time-remaining text and a framed progress bar with its own text, in a holder of
 * typed view fields. inflate creates the layout and passes its root to bind, and bind also accepts
 * a root inflated elsewhere. bind checks the seven children one by one and throws with the first
 * missing id, so a returned holder has no null fields. The root LinearLayout is exposed both by
 * getRoot and as notificationLayout.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class StatusBarOngoingEventProgressBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout notificationLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressBarFrame;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView timeRemaining;

  @NonNull
  public final TextView title;

  private StatusBarOngoingEventProgressBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appIcon, @NonNull TextView description,
      @NonNull LinearLayout notificationLayout, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout progressBarFrame, @NonNull TextView progressText,
      @NonNull TextView timeRemaining, @NonNull TextView title) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.description = description;
    this.notificationLayout = notificationLayout;
    this.progressBar = progressBar;
    this.progressBarFrame = progressBarFrame;
    this.progressText = progressText;
    this.timeRemaining = timeRemaining;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusBarOngoingEventProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusBarOngoingEventProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind casts;
    // parent only lends layout params until the optional addView.
    View root = inflater.inflate(R.layout.status_bar_ongoing_event_progress_bar, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusBarOngoingEventProgressBarBinding bind(@NonNull View rootView) {
    int id;
    // When a break fires, id always holds the id that was being searched, so the message below
    // names exactly the missing child. Lookups run from appIcon first to title last, and the first
    // absent view is the one reported.
    missingId: {
      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // This is not a lookup: notificationLayout is the root cast to LinearLayout, which throws
      // ClassCastException if the layout's root has another type.
      LinearLayout notificationLayout = (LinearLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_frame;
      FrameLayout progressBarFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFrame == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.time_remaining;
      TextView timeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (timeRemaining == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new StatusBarOngoingEventProgressBarBinding((LinearLayout) rootView, appIcon,
          description, notificationLayout, progressBar, progressBarFrame, progressText, timeRemaining,
          title);
    }
    // A layout that lacks a required child fails here at bind time, not later at the first use of
    // a field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
