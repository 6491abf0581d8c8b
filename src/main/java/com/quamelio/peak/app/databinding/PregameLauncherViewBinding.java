/*
 * Holds direct references to the views of the pregame launcher layout: a root FrameLayout, two
 * font text views, a RelativeLayout and a progress bar. inflate creates the layout without
 * attaching it, adds it to the parent when asked, and hands the root to bind. bind looks up each
 * required child by id and either builds the holder or throws, naming the first id it did not
 * find.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class PregameLauncherViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextViewWithFont anim321TextView;

  @NonNull
  public final RelativeLayout circularRevealLinearLayout;

  @NonNull
  public final ProgressBar loadingProgressbar;

  @NonNull
  public final TextViewWithFont readyLabelTextView;

  private PregameLauncherViewBinding(@NonNull FrameLayout rootView,
      @NonNull TextViewWithFont anim321TextView, @NonNull RelativeLayout circularRevealLinearLayout,
      @NonNull ProgressBar loadingProgressbar, @NonNull TextViewWithFont readyLabelTextView) {
    this.rootView = rootView;
    this.anim321TextView = anim321TextView;
    this.circularRevealLinearLayout = circularRevealLinearLayout;
    this.loadingProgressbar = loadingProgressbar;
    this.readyLabelTextView = readyLabelTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PregameLauncherViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PregameLauncherViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. Attaching afterwards with addView keeps root as the
    // inflated view so bind can cast it to FrameLayout. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.pregame_launcher_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PregameLauncherViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id still set
    // to the view that was missing.
    missingId: {
      id = R.id.anim_321_text_view;
      TextViewWithFont anim321TextView = ViewBindings.findChildViewById(rootView, id);
      if (anim321TextView == null) {
        break missingId;
      }

      id = R.id.circular_reveal_linear_layout;
      RelativeLayout circularRevealLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (circularRevealLinearLayout == null) {
        break missingId;
      }

      id = R.id.loading_progressbar;
      ProgressBar loadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressbar == null) {
        break missingId;
      }

      id = R.id.ready_label_text_view;
      TextViewWithFont readyLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (readyLabelTextView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; binding any other view type fails with
      // ClassCastException.
      return new PregameLauncherViewBinding((FrameLayout) rootView, anim321TextView,
          circularRevealLinearLayout, loadingProgressbar, readyLabelTextView);
    }
    // Example: if the progress bar lookup fails, id holds R.id.loading_progressbar and the message
    // carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
