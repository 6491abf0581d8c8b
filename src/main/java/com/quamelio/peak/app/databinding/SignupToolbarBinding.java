/*
 * Binds signup_toolbar, holding its RelativeLayout root and the one TextViewWithFont title inside
 * it. Both inflate overloads end in bind, which throws a NullPointerException with the title's
 * resource name when that view is absent.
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

public final class SignupToolbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewWithFont signupToolbarTitleTextview;

  private SignupToolbarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewWithFont signupToolbarTitleTextview) {
    this.rootView = rootView;
    this.signupToolbarTitleTextview = signupToolbarTitleTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to build the root's layout parameters and never attaches it
   * itself. addView below does that when asked, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static SignupToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.signup_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // The labeled block is left with id set only when the title is missing; otherwise the return
    // inside it skips the exception code below.
    missingId: {
      id = R.id.signup_toolbar_title_textview;
      TextViewWithFont signupToolbarTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (signupToolbarTitleTextview == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a RelativeLayout.
      return new SignupToolbarBinding((RelativeLayout) rootView, signupToolbarTitleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
