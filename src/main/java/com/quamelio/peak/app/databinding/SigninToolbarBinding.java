/*
 * Binds the signin_toolbar layout: inflate loads it, and bind checks that its title view is
 * present before keeping the RelativeLayout root and that TextViewWithFont in final fields. A
 * missing title makes bind throw a NullPointerException carrying the view's resource name.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class SigninToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewWithFont signinToolbarTitleTextview;

  private SigninToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewWithFont signinToolbarTitleTextview) {
    this.rootView = rootView;
    this.signinToolbarTitleTextview = signinToolbarTitleTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigninToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflated root takes its layout parameters from it. The root is
   * attached only through addView when attachToParent is true, and that requires parent to be
   * non-null.
   */
  @NonNull
  public static SigninToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.signin_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigninToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // id is set before the lookup so that, after the break, getResourceName can turn it into the
      // readable name used in the exception message.
      id = R.id.signin_toolbar_title_textview;
      TextViewWithFont signinToolbarTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (signinToolbarTitleTextview == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new SigninToolbarBinding((RelativeLayout) rootView, signinToolbarTitleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
