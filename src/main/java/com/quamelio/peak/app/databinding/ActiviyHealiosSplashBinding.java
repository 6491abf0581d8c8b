/*
 * Binds the activiy_healios_splash layout, a ConstraintLayout root holding a button and an image.
 * Both inflate overloads end in bind, which resolves the two required children by id. It returns a
 * binding that holds all three views, or throws naming the first id not found.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class ActiviyHealiosSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button healiosSplashOkButton;

  @NonNull
  public final ImageView ivLogo;

  private ActiviyHealiosSplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button healiosSplashOkButton, @NonNull ImageView ivLogo) {
    this.rootView = rootView;
    this.healiosSplashOkButton = healiosSplashOkButton;
    this.ivLogo = ivLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActiviyHealiosSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActiviyHealiosSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attaching by hand keeps the root's layout params and lets this
    // method return the new root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activiy_healios_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActiviyHealiosSplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The button is checked first, so if both views are missing the message names
      // healios_splash_ok_button.
      id = R.id.healios_splash_ok_button;
      Button healiosSplashOkButton = ViewBindings.findChildViewById(rootView, id);
      if (healiosSplashOkButton == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type throws ClassCastException only
      // here, after both lookups have succeeded.
      return new ActiviyHealiosSplashBinding((ConstraintLayout) rootView, healiosSplashOkButton,
          ivLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
