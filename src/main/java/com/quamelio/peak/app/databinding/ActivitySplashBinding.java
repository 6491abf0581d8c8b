/*
 * Binds the activity_splash layout to typed fields for its ConstraintLayout root, which also
 * serves as the splash background, and for one logo image. inflate hands the inflated root to
 * bind, which looks up the logo by id and throws a NullPointerException naming that id if the logo
 * is missing.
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

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ConstraintLayout splashBackgroundRelativeLayout;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull ConstraintLayout splashBackgroundRelativeLayout) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.splashBackgroundRelativeLayout = splashBackgroundRelativeLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation with addView, so a null parent with attachToParent set to
    // true throws.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The background field is the root itself, not a looked-up child, so no id is checked for
      // it. A root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout splashBackgroundRelativeLayout = (ConstraintLayout) rootView;

      return new ActivitySplashBinding((ConstraintLayout) rootView, ivLogo,
          splashBackgroundRelativeLayout);
    }
    // This is reached only when the logo lookup fails, so id always names iv_logo here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
