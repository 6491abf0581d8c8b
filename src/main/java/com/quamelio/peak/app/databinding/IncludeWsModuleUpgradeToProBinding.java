/*
 * Binds the include_ws_module_upgrade_to_pro layout, exposing its image and text children as typed
 * fields on a ConstraintLayout root. The inflate overloads create the tree and pass it to bind.
 * bind looks up both children by id and throws a NullPointerException naming the first missing
 * one, so no instance is built with a null field.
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

public final class IncludeWsModuleUpgradeToProBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView upgradeToProImageview;

  @NonNull
  public final TextViewWithFont upgradeToProTextview;

  private IncludeWsModuleUpgradeToProBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView upgradeToProImageview, @NonNull TextViewWithFont upgradeToProTextview) {
    this.rootView = rootView;
    this.upgradeToProImageview = upgradeToProImageview;
    this.upgradeToProTextview = upgradeToProTextview;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWsModuleUpgradeToProBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWsModuleUpgradeToProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_ws_module_upgrade_to_pro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWsModuleUpgradeToProBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.upgrade_to_pro_imageview;
      // If the image is missing, the text view is never looked up, and the error names only
      // upgrade_to_pro_imageview.
      ImageView upgradeToProImageview = ViewBindings.findChildViewById(rootView, id);
      if (upgradeToProImageview == null) {
        break missingId;
      }

      id = R.id.upgrade_to_pro_textview;
      TextViewWithFont upgradeToProTextview = ViewBindings.findChildViewById(rootView, id);
      if (upgradeToProTextview == null) {
        break missingId;
      }

      return new IncludeWsModuleUpgradeToProBinding((ConstraintLayout) rootView,
          upgradeToProImageview, upgradeToProTextview);
    }
    // getResourceName gives the full package:id/name form. For example, the message ends in
    // id/upgrade_to_pro_textview when only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
