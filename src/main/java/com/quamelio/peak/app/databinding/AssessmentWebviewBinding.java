/*
 * Binds the assessment_webview layout to typed fields. inflate builds the view tree from the
 * layout resource, may add it to a parent, and hands the root to bind. bind looks up the blur
 * layout and the web view beneath that root and builds a holder whose fields never change
 * afterwards. The root FrameLayout is stored twice, as rootView and as assessmentWebviewLayout. A
 * missing child ends binding with a NullPointerException naming the first absent resource.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.blur.BlurLayout;

public final class AssessmentWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout assessmentWebviewLayout;

  @NonNull
  public final BlurLayout blurLayout;

  @NonNull
  public final WebView webView;

  private AssessmentWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout assessmentWebviewLayout, @NonNull BlurLayout blurLayout,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.assessmentWebviewLayout = assessmentWebviewLayout;
    this.blurLayout = blurLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssessmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AssessmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params while the
    // call still returns the layout's own root; attaching here would return the parent instead,
    // and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.assessment_webview, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssessmentWebviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // No lookup is done for this field: the cast makes it the same object as rootView, and a
      // root that is not a FrameLayout fails here with ClassCastException.
      FrameLayout assessmentWebviewLayout = (FrameLayout) rootView;

      id = R.id.blur_layout;
      BlurLayout blurLayout = ViewBindings.findChildViewById(rootView, id);
      if (blurLayout == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new AssessmentWebviewBinding((FrameLayout) rootView, assessmentWebviewLayout,
          blurLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
