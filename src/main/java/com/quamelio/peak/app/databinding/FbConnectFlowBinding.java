/*
 * Binds the fb_connect_flow layout, whose views are inflated straight into a caller-supplied
 * parent instead of under a root of their own. The single inflate overload attaches the inflated
 * views to parent and then binds parent itself, so getRoot returns that parent. bind looks up one
 * ButtonWithFont and four TextViewWithFont children and throws on the first one missing.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.ButtonWithFont;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class FbConnectFlowBinding implements ViewBinding {
  /**
   * A plain View because the root is whatever container the caller passed; no cast is applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ButtonWithFont fbConnectButton;

  @NonNull
  public final TextViewWithFont fbConnectDescTextview;

  @NonNull
  public final TextViewWithFont fbConnectDisclaimerTextview;

  @NonNull
  public final TextViewWithFont fbConnectSubtitleTextview;

  @NonNull
  public final TextViewWithFont fbConnectTitleTextview;

  private FbConnectFlowBinding(@NonNull View rootView, @NonNull ButtonWithFont fbConnectButton,
      @NonNull TextViewWithFont fbConnectDescTextview,
      @NonNull TextViewWithFont fbConnectDisclaimerTextview,
      @NonNull TextViewWithFont fbConnectSubtitleTextview,
      @NonNull TextViewWithFont fbConnectTitleTextview) {
    this.rootView = rootView;
    this.fbConnectButton = fbConnectButton;
    this.fbConnectDescTextview = fbConnectDescTextview;
    this.fbConnectDisclaimerTextview = fbConnectDisclaimerTextview;
    this.fbConnectSubtitleTextview = fbConnectSubtitleTextview;
    this.fbConnectTitleTextview = fbConnectTitleTextview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Parent is required because the inflated views are added to it and it becomes the binding's
   * root.
   */
  @NonNull
  public static FbConnectFlowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a message naming parent before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches to parent, so its return value is not needed; bind then
    // searches parent for the children.
    inflater.inflate(R.layout.fb_connect_flow, parent);
    return bind(parent);
  }

  /**
   * Accepts any view that already holds the five children beneath it, such as a parent filled by
   * an earlier inflate.
   */
  @NonNull
  public static FbConnectFlowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.fb_connect_button;
      ButtonWithFont fbConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (fbConnectButton == null) {
        break missingId;
      }

      id = R.id.fb_connect_desc_textview;
      TextViewWithFont fbConnectDescTextview = ViewBindings.findChildViewById(rootView, id);
      if (fbConnectDescTextview == null) {
        break missingId;
      }

      id = R.id.fb_connect_disclaimer_textview;
      TextViewWithFont fbConnectDisclaimerTextview = ViewBindings.findChildViewById(rootView, id);
      if (fbConnectDisclaimerTextview == null) {
        break missingId;
      }

      id = R.id.fb_connect_subtitle_textview;
      TextViewWithFont fbConnectSubtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (fbConnectSubtitleTextview == null) {
        break missingId;
      }

      id = R.id.fb_connect_title_textview;
      TextViewWithFont fbConnectTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (fbConnectTitleTextview == null) {
        break missingId;
      }

      // rootView is stored as given, so the binding's root is the container the views were found
      // under.
      return new FbConnectFlowBinding(rootView, fbConnectButton, fbConnectDescTextview,
          fbConnectDisclaimerTextview, fbConnectSubtitleTextview, fbConnectTitleTextview);
    }
    // getResourceName turns the failing id into its readable resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
