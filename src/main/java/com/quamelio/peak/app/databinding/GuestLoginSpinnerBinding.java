/*
 * Gives typed access to a ConstraintLayout that holds a font edit text, a material TextInputLayout
 * and a spinner. Inflate builds the tree from one layout resource and passes it to bind. Bind
 * takes the root itself as one field and looks up the other three children by id, in a fixed
 * order. Any missing child fails at bind time with its resource name.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.EditTextWithFont;
import com.google.android.material.textfield.TextInputLayout;

public final class GuestLoginSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout guestLoginSpinnerLayout;

  /**
   * Found by its own id as a separate child, not read from the TextInputLayout.
   */
  @NonNull
  public final EditTextWithFont guestLoginSpinnerLayoutEditText;

  @NonNull
  public final TextInputLayout guestLoginSpinnerLayoutInputLayout;

  /**
   * An AppCompat spinner looked up by id like the other children; it must be present for bind to
   * succeed.
   */
  @NonNull
  public final AppCompatSpinner guestLoginSpinnerLayoutSpinner;

  private GuestLoginSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout guestLoginSpinnerLayout,
      @NonNull EditTextWithFont guestLoginSpinnerLayoutEditText,
      @NonNull TextInputLayout guestLoginSpinnerLayoutInputLayout,
      @NonNull AppCompatSpinner guestLoginSpinnerLayoutSpinner) {
    this.rootView = rootView;
    this.guestLoginSpinnerLayout = guestLoginSpinnerLayout;
    this.guestLoginSpinnerLayoutEditText = guestLoginSpinnerLayoutEditText;
    this.guestLoginSpinnerLayoutInputLayout = guestLoginSpinnerLayoutInputLayout;
    this.guestLoginSpinnerLayoutSpinner = guestLoginSpinnerLayoutSpinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuestLoginSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuestLoginSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the ConstraintLayout root, which bind casts twice; attaching
    // below requires a non-null parent.
    View root = inflater.inflate(R.layout.guest_login_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuestLoginSpinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as this field, with no lookup, so it can never cause the
      // missing-view path; findChildViewById only searches beneath rootView, so it could not
      // return the root anyway.
      ConstraintLayout guestLoginSpinnerLayout = (ConstraintLayout) rootView;

      // The lookups then run edit text, input layout, spinner; the first null stops the search and
      // leaves that view's id in id.
      id = R.id.guest_login_spinner_layout_edit_text;
      EditTextWithFont guestLoginSpinnerLayoutEditText = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginSpinnerLayoutEditText == null) {
        break missingId;
      }

      id = R.id.guest_login_spinner_layout_input_layout;
      TextInputLayout guestLoginSpinnerLayoutInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginSpinnerLayoutInputLayout == null) {
        break missingId;
      }

      id = R.id.guest_login_spinner_layout_spinner;
      AppCompatSpinner guestLoginSpinnerLayoutSpinner = ViewBindings.findChildViewById(rootView, id);
      if (guestLoginSpinnerLayoutSpinner == null) {
        break missingId;
      }

      // The same root is passed twice, once as the root and once as the layout field; it is
      // reached only when all three lookups succeeded.
      return new GuestLoginSpinnerBinding((ConstraintLayout) rootView, guestLoginSpinnerLayout,
          guestLoginSpinnerLayoutEditText, guestLoginSpinnerLayoutInputLayout,
          guestLoginSpinnerLayoutSpinner);
    }
    // Reports the missing child by its resource name, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
