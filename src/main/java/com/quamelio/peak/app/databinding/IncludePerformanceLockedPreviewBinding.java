/*
 * Holds the views of the locked performance preview: a blur layer, two buttons, and a label and
 * description text. The root ConstraintLayout is also exposed as blurProUnlockLayout, so that
 * field and getRoot return the same object. Both inflate overloads end in bind, which casts the
 * root, finds five IDs in order and throws on the first one missing.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.blur.BlurLayout;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class IncludePerformanceLockedPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Taken from the root itself rather than looked up by ID, so it can never be the cause of a
   * missing-view error.
   */
  @NonNull
  public final ConstraintLayout blurProUnlockLayout;

  @NonNull
  public final BlurLayout llBlurView;

  @NonNull
  public final Button performanceUpgradeToProButton;

  @NonNull
  public final TextViewWithFont performanceUpgradeToProDescription;

  @NonNull
  public final TextViewWithFont performanceUpgradeToProLabel;

  @NonNull
  public final Button performanceWatchVideo;

  private IncludePerformanceLockedPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout blurProUnlockLayout, @NonNull BlurLayout llBlurView,
      @NonNull Button performanceUpgradeToProButton,
      @NonNull TextViewWithFont performanceUpgradeToProDescription,
      @NonNull TextViewWithFont performanceUpgradeToProLabel,
      @NonNull Button performanceWatchVideo) {
    this.rootView = rootView;
    this.blurProUnlockLayout = blurProUnlockLayout;
    this.llBlurView = llBlurView;
    this.performanceUpgradeToProButton = performanceUpgradeToProButton;
    this.performanceUpgradeToProDescription = performanceUpgradeToProDescription;
    this.performanceUpgradeToProLabel = performanceUpgradeToProLabel;
    this.performanceWatchVideo = performanceWatchVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePerformanceLockedPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no LayoutParams until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePerformanceLockedPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root itself. Attaching happens
    // afterwards only on request, and with attachToParent true a null parent throws at addView.
    View root = inflater.inflate(R.layout.include_performance_locked_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePerformanceLockedPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The cast just inside this block runs before any ID check, so a root that is not a
    // ConstraintLayout fails with ClassCastException before a missing ID can be reported.
    missingId: {
      // The root layout itself is the blur unlock layout.
      ConstraintLayout blurProUnlockLayout = (ConstraintLayout) rootView;

      // The blur layer is checked first, then both buttons and texts in declaration order. The
      // first absent one sets the reported ID.
      id = R.id.ll_blurView;
      BlurLayout llBlurView = ViewBindings.findChildViewById(rootView, id);
      if (llBlurView == null) {
        break missingId;
      }

      id = R.id.performance_upgrade_to_pro_button;
      Button performanceUpgradeToProButton = ViewBindings.findChildViewById(rootView, id);
      if (performanceUpgradeToProButton == null) {
        break missingId;
      }

      id = R.id.performance_upgrade_to_pro_description;
      TextViewWithFont performanceUpgradeToProDescription = ViewBindings.findChildViewById(rootView, id);
      if (performanceUpgradeToProDescription == null) {
        break missingId;
      }

      id = R.id.performance_upgrade_to_pro_label;
      TextViewWithFont performanceUpgradeToProLabel = ViewBindings.findChildViewById(rootView, id);
      if (performanceUpgradeToProLabel == null) {
        break missingId;
      }

      id = R.id.performance_watch_video;
      Button performanceWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (performanceWatchVideo == null) {
        break missingId;
      }

      // The same rootView fills both the private root and blurProUnlockLayout.
      return new IncludePerformanceLockedPreviewBinding((ConstraintLayout) rootView,
          blurProUnlockLayout, llBlurView, performanceUpgradeToProButton, performanceUpgradeToProDescription,
          performanceUpgradeToProLabel, performanceWatchVideo);
    }
    // id names the view whose lookup broke out of the block, shown as its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
