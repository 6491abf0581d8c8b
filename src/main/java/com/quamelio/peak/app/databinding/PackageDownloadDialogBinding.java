/*
 * Gives typed access to the package_download_dialog layout, whose LinearLayout root holds a title,
 * a description, a logo progress view and two buttons. The static inflate methods create the views
 * and funnel into bind, which resolves the five children by id. It either returns a fully
 * populated binding or throws, naming the first id it could not find.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.progress.SHRPeakLogoProgressView;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

/**
 * Holds no state beyond the root and the five views captured at bind time; the fields are final
 * and never reassigned.
 */
public final class PackageDownloadDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWithFont packageDownloadDialogDescTextview;

  @NonNull
  public final SHRPeakLogoProgressView packageDownloadDialogHeaderPeaklogoprogressview;

  @NonNull
  public final ButtonWithFont packageDownloadDialogMainButton;

  @NonNull
  public final ButtonWithFont packageDownloadDialogSecondaryButton;

  @NonNull
  public final TextViewWithFont packageDownloadDialogTitleTextview;

  /**
   * Private, so that bind is the only way in, which guarantees no field is null.
   */
  private PackageDownloadDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWithFont packageDownloadDialogDescTextview,
      @NonNull SHRPeakLogoProgressView packageDownloadDialogHeaderPeaklogoprogressview,
      @NonNull ButtonWithFont packageDownloadDialogMainButton,
      @NonNull ButtonWithFont packageDownloadDialogSecondaryButton,
      @NonNull TextViewWithFont packageDownloadDialogTitleTextview) {
    this.rootView = rootView;
    this.packageDownloadDialogDescTextview = packageDownloadDialogDescTextview;
    this.packageDownloadDialogHeaderPeaklogoprogressview = packageDownloadDialogHeaderPeaklogoprogressview;
    this.packageDownloadDialogMainButton = packageDownloadDialogMainButton;
    this.packageDownloadDialogSecondaryButton = packageDownloadDialogSecondaryButton;
    this.packageDownloadDialogTitleTextview = packageDownloadDialogTitleTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached view: parent is null and nothing is attached, so the caller decides
   * where the root goes.
   */
  @NonNull
  public static PackageDownloadDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageDownloadDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attaching, so the root is added through addView
    // below rather than by the inflater. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.package_download_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageDownloadDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run in field order: desc, progress view, main button, secondary button, title. If
    // only the secondary button is absent, id already equals its value when the break fires, and
    // that name appears in the exception.
    missingId: {
      id = R.id.package_download_dialog_desc_textview;
      TextViewWithFont packageDownloadDialogDescTextview = ViewBindings.findChildViewById(rootView, id);
      if (packageDownloadDialogDescTextview == null) {
        break missingId;
      }

      // findChildViewById returns the declared type, so a view of another class under this id
      // fails with ClassCastException rather than the missing-view error.
      id = R.id.package_download_dialog_header_peaklogoprogressview;
      SHRPeakLogoProgressView packageDownloadDialogHeaderPeaklogoprogressview = ViewBindings.findChildViewById(rootView, id);
      if (packageDownloadDialogHeaderPeaklogoprogressview == null) {
        break missingId;
      }

      id = R.id.package_download_dialog_main_button;
      ButtonWithFont packageDownloadDialogMainButton = ViewBindings.findChildViewById(rootView, id);
      if (packageDownloadDialogMainButton == null) {
        break missingId;
      }

      id = R.id.package_download_dialog_secondary_button;
      ButtonWithFont packageDownloadDialogSecondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (packageDownloadDialogSecondaryButton == null) {
        break missingId;
      }

      id = R.id.package_download_dialog_title_textview;
      TextViewWithFont packageDownloadDialogTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (packageDownloadDialogTitleTextview == null) {
        break missingId;
      }

      return new PackageDownloadDialogBinding((LinearLayout) rootView,
          packageDownloadDialogDescTextview, packageDownloadDialogHeaderPeaklogoprogressview,
          packageDownloadDialogMainButton, packageDownloadDialogSecondaryButton,
          packageDownloadDialogTitleTextview);
    }
    // Reached only through a break, with id still holding the value of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
