/*
 * Binds the activity_adv_training_screenshots layout to typed fields: a RecyclerView and a toolbar
 * view under a LinearLayout root. inflate builds the view and hands it to bind. bind looks up both
 * children in order and throws naming the first missing one, so a returned binding never holds a
 * null field.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class ActivityAdvTrainingScreenshotsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView advTrainingScreenshotsRecyclerview;

  /**
   * Held as a plain View, with no more specific type assumed for the toolbar.
   */
  @NonNull
  public final View advTrainingScreenshotsToolbar;

  private ActivityAdvTrainingScreenshotsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView advTrainingScreenshotsRecyclerview,
      @NonNull View advTrainingScreenshotsToolbar) {
    this.rootView = rootView;
    this.advTrainingScreenshotsRecyclerview = advTrainingScreenshotsRecyclerview;
    this.advTrainingScreenshotsToolbar = advTrainingScreenshotsToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdvTrainingScreenshotsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvTrainingScreenshotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_adv_training_screenshots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdvTrainingScreenshotsBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // A missing recycler view breaks out with id still pointing at it, so the toolbar is never
    // searched. The binding is built only when both views are found.
    missingId: {
      id = R.id.adv_training_screenshots_recyclerview;
      RecyclerView advTrainingScreenshotsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (advTrainingScreenshotsRecyclerview == null) {
        break missingId;
      }

      id = R.id.adv_training_screenshots_toolbar;
      View advTrainingScreenshotsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (advTrainingScreenshotsToolbar == null) {
        break missingId;
      }

      return new ActivityAdvTrainingScreenshotsBinding((LinearLayout) rootView,
          advTrainingScreenshotsRecyclerview, advTrainingScreenshotsToolbar);
    }
    // Resource name of the failing id, used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
