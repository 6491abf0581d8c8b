/*
 * Turns the privacy policy dialog layout into typed references to its title, description, icon and
 * its agree, privacy and terms buttons, all held under a FrameLayout root. Both inflate overloads
 * end in bind, and bind can also be given a root that was inflated elsewhere. bind looks up the
 * six children in a fixed order and stops at the first one that is absent, so an instance exists
 * only when all six were found. Callers then reach the widgets through the public fields and the
 * container through getRoot.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class PrivacyPolicyDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ButtonWithFont privacyPolicyAgreeButton;

  @NonNull
  public final TextViewWithFont privacyPolicyDescTextview;

  @NonNull
  public final ImageView privacyPolicyIconImageview;

  @NonNull
  public final ButtonWithFont privacyPolicyPrivacyButton;

  @NonNull
  public final ButtonWithFont privacyPolicyTermsButton;

  @NonNull
  public final TextViewWithFont privacyPolicyTitleTextview;

  private PrivacyPolicyDialogBinding(@NonNull FrameLayout rootView,
      @NonNull ButtonWithFont privacyPolicyAgreeButton,
      @NonNull TextViewWithFont privacyPolicyDescTextview,
      @NonNull ImageView privacyPolicyIconImageview,
      @NonNull ButtonWithFont privacyPolicyPrivacyButton,
      @NonNull ButtonWithFont privacyPolicyTermsButton,
      @NonNull TextViewWithFont privacyPolicyTitleTextview) {
    this.rootView = rootView;
    this.privacyPolicyAgreeButton = privacyPolicyAgreeButton;
    this.privacyPolicyDescTextview = privacyPolicyDescTextview;
    this.privacyPolicyIconImageview = privacyPolicyIconImageview;
    this.privacyPolicyPrivacyButton = privacyPolicyPrivacyButton;
    this.privacyPolicyTermsButton = privacyPolicyTermsButton;
    this.privacyPolicyTitleTextview = privacyPolicyTitleTextview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout_ attributes on the root are not turned into layout params, and
    // nothing is attached, so the caller has to add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params that match
    // parent's type without adding the view yet; a true attachToParent needs a non-null parent
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.privacy_policy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its resource id into id before searching, so a break out of this labelled
    // block leaves id holding the first view that was not found, and the code after the block
    // reports it.
    missingId: {
      id = R.id.privacy_policy_agree_button;
      ButtonWithFont privacyPolicyAgreeButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyAgreeButton == null) {
        break missingId;
      }

      id = R.id.privacy_policy_desc_textview;
      TextViewWithFont privacyPolicyDescTextview = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyDescTextview == null) {
        break missingId;
      }

      id = R.id.privacy_policy_icon_imageview;
      ImageView privacyPolicyIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyIconImageview == null) {
        break missingId;
      }

      id = R.id.privacy_policy_privacy_button;
      ButtonWithFont privacyPolicyPrivacyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyPrivacyButton == null) {
        break missingId;
      }

      id = R.id.privacy_policy_terms_button;
      ButtonWithFont privacyPolicyTermsButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTermsButton == null) {
        break missingId;
      }

      id = R.id.privacy_policy_title_textview;
      TextViewWithFont privacyPolicyTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTitleTextview == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout; a root of any other type throws
      // ClassCastException here even when every child was found.
      return new PrivacyPolicyDialogBinding((FrameLayout) rootView, privacyPolicyAgreeButton,
          privacyPolicyDescTextview, privacyPolicyIconImageview, privacyPolicyPrivacyButton,
          privacyPolicyTermsButton, privacyPolicyTitleTextview);
    }
    // Example: if only privacy_policy_terms_button is absent, the first four lookups succeed, id
    // holds that button's id, and getResourceName yields a name in
    // package:id/privacy_policy_terms_button form that ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
