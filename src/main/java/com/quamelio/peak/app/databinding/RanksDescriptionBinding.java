/*
 * Wraps the ranks_description layout and exposes its single header ImageView. Unlike the usual
 * inflate, the layout is inflated straight into the required parent. The parent itself then
 * becomes the binding's root, and bind searches under it for the header image.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

/**
 * A view binding class for the view ranks_description.xml.
 */
public final class RanksDescriptionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ranksDescriptionHeaderImageview;

  private RanksDescriptionBinding(@NonNull View rootView,
      @NonNull ImageView ranksDescriptionHeaderImageview) {
    this.rootView = rootView;
    this.ranksDescriptionHeaderImageview = ranksDescriptionHeaderImageview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RanksDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views are added to it and the parent becomes the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, so bind(parent) finds the header
    // among parent's descendants.
    inflater.inflate(R.layout.ranks_description, parent);
    return bind(parent);
  }

  @NonNull
  public static RanksDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump to the error path with id still holding the id
    // that failed.
    missingId: {
      id = R.id.ranks_description_header_imageview;
      ImageView ranksDescriptionHeaderImageview = ViewBindings.findChildViewById(rootView, id);
      if (ranksDescriptionHeaderImageview == null) {
        break missingId;
      }

      return new RanksDescriptionBinding((View) rootView, ranksDescriptionHeaderImageview);
    }
    // The resource name of the missing id is put into the exception message, for example
    // ".../ranks_description_header_imageview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
