/*
 * Holds typed references to the views of the user management warning bottom sheet layout, so
 * callers skip repeated id lookups. Both inflate overloads build the layout and hand the root to
 * bind. bind finds the two text views and the image view by id and wraps them, with the root, in
 * one immutable object. The root ConstraintLayout is exposed twice, through getRoot() and through
 * warningBottomSheetConstraintLayout, and both refer to the same view instance.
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

public final class UserManagementWarningBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextViewWithFont usersManagementCheckTextview;

  @NonNull
  public final TextViewWithFont usersManagementMessageTextview;

  @NonNull
  public final ImageView usersManagementSheetImageview;

  @NonNull
  public final ConstraintLayout warningBottomSheetConstraintLayout;

  private UserManagementWarningBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextViewWithFont usersManagementCheckTextview,
      @NonNull TextViewWithFont usersManagementMessageTextview,
      @NonNull ImageView usersManagementSheetImageview,
      @NonNull ConstraintLayout warningBottomSheetConstraintLayout) {
    this.rootView = rootView;
    this.usersManagementCheckTextview = usersManagementCheckTextview;
    this.usersManagementMessageTextview = usersManagementMessageTextview;
    this.usersManagementSheetImageview = usersManagementSheetImageview;
    this.warningBottomSheetConstraintLayout = warningBottomSheetConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserManagementWarningBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserManagementWarningBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching stays
    // false here and is done by hand below, so parent must be non-null whenever attachToParent is
    // true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.user_management_warning_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserManagementWarningBottomSheetBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so a missing view can be named in the error.
    int id;
    // Each step stores its id before searching, so a break leaves id at the first view that was
    // not found. Ids after that one are never checked, so the order of these lookups decides which
    // id the error names.
    missingId: {
      id = R.id.users_management_check_textview;
      // findChildViewById is generic, so the cast to TextViewWithFont happens on assignment. A
      // view of another type under this id throws ClassCastException rather than returning null.
      TextViewWithFont usersManagementCheckTextview = ViewBindings.findChildViewById(rootView, id);
      if (usersManagementCheckTextview == null) {
        break missingId;
      }

      id = R.id.users_management_message_textview;
      TextViewWithFont usersManagementMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (usersManagementMessageTextview == null) {
        break missingId;
      }

      id = R.id.users_management_sheet_imageview;
      ImageView usersManagementSheetImageview = ViewBindings.findChildViewById(rootView, id);
      if (usersManagementSheetImageview == null) {
        break missingId;
      }

      // No lookup is needed for this field because it is the root itself. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any binding is built.
      ConstraintLayout warningBottomSheetConstraintLayout = (ConstraintLayout) rootView;

      return new UserManagementWarningBottomSheetBinding((ConstraintLayout) rootView,
          usersManagementCheckTextview, usersManagementMessageTextview,
          usersManagementSheetImageview, warningBottomSheetConstraintLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the layout id instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
