/*
 * Binds the fragment_ftue_new_upsell layout, whose root ConstraintLayout is also exposed as
 * mainContainer and whose only looked-up child is ftueSkipLoadingOverlay. Both inflate overloads
 * end in bind, which throws a NullPointerException naming the overlay's id if it is absent.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class FragmentFtueNewUpsellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout ftueSkipLoadingOverlay;

  /**
   * This is not a child: bind assigns the root view here, so mainContainer and getRoot() refer to
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout mainContainer;

  private FragmentFtueNewUpsellBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout ftueSkipLoadingOverlay, @NonNull ConstraintLayout mainContainer) {
    this.rootView = rootView;
    this.ftueSkipLoadingOverlay = ftueSkipLoadingOverlay;
    this.mainContainer = mainContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFtueNewUpsellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFtueNewUpsellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root rather than parent, and attaching
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ftue_new_upsell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFtueNewUpsellBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      id = R.id.ftue_skip_loading_overlay;
      FrameLayout ftueSkipLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ftueSkipLoadingOverlay == null) {
        break missingId;
      }

      // If rootView is not a ConstraintLayout, this cast fails with a ClassCastException even
      // after the overlay lookup has succeeded.
      ConstraintLayout mainContainer = (ConstraintLayout) rootView;

      return new FragmentFtueNewUpsellBinding((ConstraintLayout) rootView, ftueSkipLoadingOverlay,
          mainContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
