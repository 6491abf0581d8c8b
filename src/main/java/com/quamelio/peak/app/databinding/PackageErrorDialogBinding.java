/*
 * Binds the package_error_dialog layout: a LinearLayout root with a header image, a title, a
 * message and one main button. inflate creates the tree and passes it to bind, which fetches the
 * four views by id and builds the binding only after all are found.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

/**
 * getRoot hands back the same LinearLayout that bind received, so callers show or attach that view
 * and reach the children through the public fields.
 */
public final class PackageErrorDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView packageErrorDialogHeaderImageview;

  @NonNull
  public final ButtonWithFont packageErrorDialogMainButton;

  @NonNull
  public final TextViewWithFont packageErrorDialogMessageTextview;

  @NonNull
  public final TextViewWithFont packageErrorDialogTitleTextview;

  private PackageErrorDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView packageErrorDialogHeaderImageview,
      @NonNull ButtonWithFont packageErrorDialogMainButton,
      @NonNull TextViewWithFont packageErrorDialogMessageTextview,
      @NonNull TextViewWithFont packageErrorDialogTitleTextview) {
    this.rootView = rootView;
    this.packageErrorDialogHeaderImageview = packageErrorDialogHeaderImageview;
    this.packageErrorDialogMainButton = packageErrorDialogMainButton;
    this.packageErrorDialogMessageTextview = packageErrorDialogMessageTextview;
    this.packageErrorDialogTitleTextview = packageErrorDialogTitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with no parent and no attach.
   */
  @NonNull
  public static PackageErrorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageErrorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached in every case. Attaching, when requested, happens on the next
    // lines through parent.addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.package_error_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageErrorDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks straight to the error code and skips the rest, so only the first
    // missing id in the order header image, main button, message, title is reported.
    missingId: {
      id = R.id.package_error_dialog_header_imageview;
      ImageView packageErrorDialogHeaderImageview = ViewBindings.findChildViewById(rootView, id);
      if (packageErrorDialogHeaderImageview == null) {
        break missingId;
      }

      id = R.id.package_error_dialog_main_button;
      ButtonWithFont packageErrorDialogMainButton = ViewBindings.findChildViewById(rootView, id);
      if (packageErrorDialogMainButton == null) {
        break missingId;
      }

      id = R.id.package_error_dialog_message_textview;
      TextViewWithFont packageErrorDialogMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (packageErrorDialogMessageTextview == null) {
        break missingId;
      }

      id = R.id.package_error_dialog_title_textview;
      TextViewWithFont packageErrorDialogTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (packageErrorDialogTitleTextview == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the root cast assumes the layout's top
      // element is a LinearLayout.
      return new PackageErrorDialogBinding((LinearLayout) rootView,
          packageErrorDialogHeaderImageview, packageErrorDialogMainButton,
          packageErrorDialogMessageTextview, packageErrorDialogTitleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The error is a NullPointerException whose message carries the full resource name from the
    // line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
