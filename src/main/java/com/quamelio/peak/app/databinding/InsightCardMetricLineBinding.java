/*
 * Binds the insight_card_metric_line layout: a LinearLayout root with an icon image and two text
 * views, one named for a label and one for a value. Both inflate overloads inflate the layout and
 * pass the root to bind. bind looks up the three children in order and throws a
 * NullPointerException naming the first missing id. The root is cast to LinearLayout only after
 * all three are found.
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
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class InsightCardMetricLineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView insightCardMetricIconImageview;

  @NonNull
  public final TextViewWithFont insightCardMetricLabelTextview;

  @NonNull
  public final TextViewWithFont insightCardMetricValueTextview;

  /**
   * Private and reached only from bind, so each reference it stores has already passed bind's null
   * checks.
   */
  private InsightCardMetricLineBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView insightCardMetricIconImageview,
      @NonNull TextViewWithFont insightCardMetricLabelTextview,
      @NonNull TextViewWithFont insightCardMetricValueTextview) {
    this.rootView = rootView;
    this.insightCardMetricIconImageview = insightCardMetricIconImageview;
    this.insightCardMetricLabelTextview = insightCardMetricLabelTextview;
    this.insightCardMetricValueTextview = insightCardMetricValueTextview;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightCardMetricLineBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent form: the root is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightCardMetricLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is not null, it is used here only to build layout params. Attaching is left to
    // addView so that the inflater returns this layout's root for bind.
    View root = inflater.inflate(R.layout.insight_card_metric_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightCardMetricLineBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.insight_card_metric_icon_imageview;
      ImageView insightCardMetricIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (insightCardMetricIconImageview == null) {
        break missingId;
      }

      id = R.id.insight_card_metric_label_textview;
      TextViewWithFont insightCardMetricLabelTextview = ViewBindings.findChildViewById(rootView, id);
      if (insightCardMetricLabelTextview == null) {
        break missingId;
      }

      id = R.id.insight_card_metric_value_textview;
      TextViewWithFont insightCardMetricValueTextview = ViewBindings.findChildViewById(rootView, id);
      if (insightCardMetricValueTextview == null) {
        break missingId;
      }

      return new InsightCardMetricLineBinding((LinearLayout) rootView,
          insightCardMetricIconImageview, insightCardMetricLabelTextview,
          insightCardMetricValueTextview);
    }
    // For example, with the icon and label present but the value text view missing, id is
    // R.id.insight_card_metric_value_textview and the message ends in
    // id/insight_card_metric_value_textview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
