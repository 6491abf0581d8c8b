/*
 * Holds the label, description, image and tappable text of the upgrade-to-pro layout. Both inflate
 * overloads inflate the layout and call bind. bind finds four IDs under a ConstraintLayout root in
 * a fixed order and throws on the first one missing. The constructor is private and the fields are
 * final, so a binding stays tied to one inflated tree.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class IncludePerformanceUpgrateToProBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextViewWithFont, even though the locked preview layout binds a Button under this same ID.
   * Each binding types the view by its own layout.
   */
  @NonNull
  public final TextViewWithFont performanceUpgradeToProButton;

  @NonNull
  public final TextViewWithFont performanceUpgradeToProDescription;

  @NonNull
  public final ImageView performanceUpgradeToProImage;

  @NonNull
  public final TextViewWithFont performanceUpgradeToProLabel;

  private IncludePerformanceUpgrateToProBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewWithFont performanceUpgradeToProButton,
      @NonNull TextViewWithFont performanceUpgradeToProDescription,
      @NonNull ImageView performanceUpgradeToProImage,
      @NonNull TextViewWithFont performanceUpgradeToProLabel) {
    this.rootView = rootView;
    this.performanceUpgradeToProButton = performanceUpgradeToProButton;
    this.performanceUpgradeToProDescription = performanceUpgradeToProDescription;
    this.performanceUpgradeToProImage = performanceUpgradeToProImage;
    this.performanceUpgradeToProLabel = performanceUpgradeToProLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePerformanceUpgrateToProBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the result is a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePerformanceUpgrateToProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams here. attaching is done separately so bind receives the
    // inflated root, and a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.include_performance_upgrate_to_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePerformanceUpgrateToProBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button text is looked up first. The lookup infers TextViewWithFont, so a plain Button
      // under this ID in this layout would fail the cast.
      id = R.id.performance_upgrade_to_pro_button;
      TextViewWithFont performanceUpgradeToProButton = ViewBindings.findChildViewById(rootView, id);
      if (performanceUpgradeToProButton == null) {
        break missingId;
      }

      id = R.id.performance_upgrade_to_pro_description;
      TextViewWithFont performanceUpgradeToProDescription = ViewBindings.findChildViewById(rootView, id);
      if (performanceUpgradeToProDescription == null) {
        break missingId;
      }

      id = R.id.performance_upgrade_to_pro_image;
      ImageView performanceUpgradeToProImage = ViewBindings.findChildViewById(rootView, id);
      if (performanceUpgradeToProImage == null) {
        break missingId;
      }

      id = R.id.performance_upgrade_to_pro_label;
      TextViewWithFont performanceUpgradeToProLabel = ViewBindings.findChildViewById(rootView, id);
      if (performanceUpgradeToProLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new IncludePerformanceUpgrateToProBinding((ConstraintLayout) rootView,
          performanceUpgradeToProButton, performanceUpgradeToProDescription,
          performanceUpgradeToProImage, performanceUpgradeToProLabel);
    }
    // id still holds the failed ID, which is converted to its package:type/entry name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
