/*
 * Binds the circle_tooltip_dialog_layout layout, a RelativeLayout holding a LinearLayout, a
 * CircleOverlayView and three TextViewWithFont texts, to typed final fields. The inflate overloads
 * inflate the layout and pass its root to bind, and bind can also wrap a root inflated elsewhere.
 * bind looks up the five children in a fixed order and either returns a binding holding all of
 * them or throws a NullPointerException naming the first id not found, so no field of a returned
 * binding is null.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.tooltip.history.CircleOverlayView;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class CircleTooltipDialogLayoutBinding implements ViewBinding {
  /**
   * The layout's root, cast from the bound view only once every child has been found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backgroundLinearLayout;

  @NonNull
  public final CircleOverlayView circleOverlayLinearLayout;

  @NonNull
  public final TextViewWithFont newFeatureSubtitleTextView;

  @NonNull
  public final TextViewWithFont newFeatureSuggestionTextView;

  @NonNull
  public final TextViewWithFont newFeatureTitleTextView;

  private CircleTooltipDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout backgroundLinearLayout,
      @NonNull CircleOverlayView circleOverlayLinearLayout,
      @NonNull TextViewWithFont newFeatureSubtitleTextView,
      @NonNull TextViewWithFont newFeatureSuggestionTextView,
      @NonNull TextViewWithFont newFeatureTitleTextView) {
    this.rootView = rootView;
    this.backgroundLinearLayout = backgroundLinearLayout;
    this.circleOverlayLinearLayout = circleOverlayLinearLayout;
    this.newFeatureSubtitleTextView = newFeatureSubtitleTextView;
    this.newFeatureSuggestionTextView = newFeatureSuggestionTextView;
    this.newFeatureTitleTextView = newFeatureTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleTooltipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout params; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleTooltipDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the RelativeLayout root; addView attaches it on request and
    // throws if parent is null.
    View root = inflater.inflate(R.layout.circle_tooltip_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleTooltipDialogLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so a break leaves it on the first missing child; with the
    // title and subtitle both absent, the subtitle is reported because it is checked first.
    missingId: {
      id = R.id.background_linearLayout;
      LinearLayout backgroundLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLinearLayout == null) {
        break missingId;
      }

      id = R.id.circle_overlay_linearLayout;
      CircleOverlayView circleOverlayLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleOverlayLinearLayout == null) {
        break missingId;
      }

      id = R.id.new_feature_subtitle_textView;
      TextViewWithFont newFeatureSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (newFeatureSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.new_feature_suggestion_textView;
      TextViewWithFont newFeatureSuggestionTextView = ViewBindings.findChildViewById(rootView, id);
      if (newFeatureSuggestionTextView == null) {
        break missingId;
      }

      id = R.id.new_feature_title_textView;
      TextViewWithFont newFeatureTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (newFeatureTitleTextView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here instead of the
      // missing-view error.
      return new CircleTooltipDialogLayoutBinding((RelativeLayout) rootView,
          backgroundLinearLayout, circleOverlayLinearLayout, newFeatureSubtitleTextView,
          newFeatureSuggestionTextView, newFeatureTitleTextView);
    }
    // Only a break reaches this line; the message carries the id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
