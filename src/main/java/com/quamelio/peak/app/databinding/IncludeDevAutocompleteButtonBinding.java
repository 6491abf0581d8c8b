/*
 * Binds the FrameLayout and ImageButton of include_dev_autocomplete_button when those views are
 * inflated straight into a caller's container rather than under a root of their own. inflate adds
 * the layout's views to parent and then runs bind on parent, so the binding's root is that
 * container.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class IncludeDevAutocompleteButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout devAutocompleteFramelayout;

  @NonNull
  public final ImageButton devAutocompleteImagebutton;

  private IncludeDevAutocompleteButtonBinding(@NonNull View rootView,
      @NonNull FrameLayout devAutocompleteFramelayout,
      @NonNull ImageButton devAutocompleteImagebutton) {
    this.rootView = rootView;
    this.devAutocompleteFramelayout = devAutocompleteFramelayout;
    this.devAutocompleteImagebutton = devAutocompleteImagebutton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeDevAutocompleteButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here by
    // name before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Its return value is ignored
    // because the lookups below search parent itself.
    inflater.inflate(R.layout.include_dev_autocomplete_button, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeDevAutocompleteButtonBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.dev_autocomplete_framelayout;
      FrameLayout devAutocompleteFramelayout = ViewBindings.findChildViewById(rootView, id);
      if (devAutocompleteFramelayout == null) {
        break missingId;
      }

      id = R.id.dev_autocomplete_imagebutton;
      ImageButton devAutocompleteImagebutton = ViewBindings.findChildViewById(rootView, id);
      if (devAutocompleteImagebutton == null) {
        break missingId;
      }

      // rootView is stored uncast, as a plain View, since any container holding these two children
      // can serve as root.
      return new IncludeDevAutocompleteButtonBinding(rootView, devAutocompleteFramelayout,
          devAutocompleteImagebutton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
