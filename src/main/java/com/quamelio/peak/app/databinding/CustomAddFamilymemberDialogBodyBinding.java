package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

/**
 * A view binding class for the layout file {@code custom_add_familymember_dialog_body.xml}.
 *
 * <p>Using this ViewBinding eliminates the need to manually look up views by ID.
 */
public final class CustomAddFamilymemberDialogBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addFamilymemberNeutralButton;

  @NonNull
  public final Button addFamilymemberPositiveButton;

  @NonNull
  public final EditText memberEmailAddressEdittext;

  @NonNull
  public final TextView memberEmailErrorTextview;

  private CustomAddFamilymemberDialogBodyBinding(@NonNull LinearLayout rootView,
      @NonNull Button addFamilymemberNeutralButton, @NonNull Button addFamilymemberPositiveButton,
      @NonNull EditText memberEmailAddressEdittext, @NonNull TextView memberEmailErrorTextview) {
    this.rootView = rootView;
    this.addFamilymemberNeutralButton = addFamilymemberNeutralButton;
    this.addFamilymemberPositiveButton = addFamilymemberPositiveButton;
    this.memberEmailAddressEdittext = memberEmailAddressEdittext;
    this.memberEmailErrorTextview = memberEmailErrorTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource.
   */
  @NonNull
  public static CustomAddFamilymemberDialogBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from. The layout_*
    // attributes on the root of the XML are dropped until the view is added to a parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new view hierarchy from the specified xml resource. Throws
   * {@link NullPointerException} if {@code attachToParent} is {@code true} and
   * {@code parent} is {@code null}.
   */
  @NonNull
  public static CustomAddFamilymemberDialogBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_add_familymember_dialog_body, parent, false);
    if (attachToParent) {
      // The root is added with whatever layout params the inflater built from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code rootView} to a new instance of {@link CustomAddFamilymemberDialogBodyBinding}.
   *
   * @throws NullPointerException if {@code rootView} is {@code null} or a required view is missing.
   */
  @NonNull
  public static CustomAddFamilymemberDialogBodyBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The four lookups run in field order. Reordering them changes which ID is reported when more
    // than one view is missing.
    missingId: {
      id = R.id.add_familymember_neutral_button;
      Button addFamilymemberNeutralButton = ViewBindings.findChildViewById(rootView, id);
      if (addFamilymemberNeutralButton == null) {
        break missingId;
      }

      id = R.id.add_familymember_positive_button;
      Button addFamilymemberPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (addFamilymemberPositiveButton == null) {
        break missingId;
      }

      id = R.id.member_email_address_edittext;
      // This view must be an EditText. A view of another class under this ID throws
      // ClassCastException at this assignment.
      EditText memberEmailAddressEdittext = ViewBindings.findChildViewById(rootView, id);
      if (memberEmailAddressEdittext == null) {
        break missingId;
      }

      id = R.id.member_email_error_textview;
      TextView memberEmailErrorTextview = ViewBindings.findChildViewById(rootView, id);
      if (memberEmailErrorTextview == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeeded, so every argument to the
      // constructor is non-null.
      return new CustomAddFamilymemberDialogBodyBinding((LinearLayout) rootView,
          addFamilymemberNeutralButton, addFamilymemberPositiveButton, memberEmailAddressEdittext,
          memberEmailErrorTextview);
    }
    // Here id is the ID of the lookup that returned null. getResourceName gives its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
