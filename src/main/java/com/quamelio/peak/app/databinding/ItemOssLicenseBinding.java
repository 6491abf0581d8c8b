/*
 * Wraps a license list item: a ConstraintLayout root holding one title text view. Both inflate
 * overloads end in bind. bind finds the title by ID and builds the binding around it, or throws a
 * NullPointerException naming the ID when it is absent.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class ItemOssLicenseBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind requires the supplied view to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ossItemTitle;

  private ItemOssLicenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ossItemTitle) {
    this.rootView = rootView;
    this.ossItemTitle = ossItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOssLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOssLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but the inflater does not attach to it. addView does
    // that when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_oss_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOssLicenseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup records its ID so that a missing view can be reported by name.
      id = R.id.oss_item_title;
      TextView ossItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (ossItemTitle == null) {
        break missingId;
      }

      return new ItemOssLicenseBinding((ConstraintLayout) rootView, ossItemTitle);
    }
    // With only one lookup, the reported name is always that of oss_item_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
