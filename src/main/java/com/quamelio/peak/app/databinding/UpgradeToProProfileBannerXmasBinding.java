/*
 * Binds the upgrade_to_pro_profile_banner_xmas layout. Its root is a ConstraintLayout holding an
 * image banner and a main button. inflate builds the tree and passes it to bind, which finds both
 * children by id and throws if either is absent.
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
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;

public final class UpgradeToProProfileBannerXmasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final ButtonWithFont profileItemMainButton;

  private UpgradeToProProfileBannerXmasBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView banner, @NonNull ButtonWithFont profileItemMainButton) {
    this.rootView = rootView;
    this.banner = banner;
    this.profileItemMainButton = profileItemMainButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeToProProfileBannerXmasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeToProProfileBannerXmasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that root remains the ConstraintLayout that bind casts; addView attaches
    // it afterwards when requested.
    View root = inflater.inflate(R.layout.upgrade_to_pro_profile_banner_xmas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeToProProfileBannerXmasBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Same id name as the main button in the plain pro banner, but the search covers only this
      // tree, so the two layouts do not conflict.
      id = R.id.profile_item_main_button;
      ButtonWithFont profileItemMainButton = ViewBindings.findChildViewById(rootView, id);
      if (profileItemMainButton == null) {
        break missingId;
      }

      return new UpgradeToProProfileBannerXmasBinding((ConstraintLayout) rootView, banner,
          profileItemMainButton);
    }
    // Example: with no R.id.banner child, id still holds that value, and the message ends with its
    // resource name, so the failing view is named directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
