/*
 * Binds the insight_card_header layout, whose RelativeLayout root carries an icon image and three
 * text views. The inflate overloads inflate the layout and hand the root to bind. bind resolves
 * the children by id and throws a NullPointerException naming the first id it cannot find. The
 * root is exposed twice, through getRoot and through insightCardHeaderRelativelayout, and both are
 * the same object.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class InsightCardHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView insightCardHeaderIconImageview;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is always identical to
   * getRoot().
   */
  @NonNull
  public final RelativeLayout insightCardHeaderRelativelayout;

  @NonNull
  public final TextViewWithFont insightCardPositionTextview;

  @NonNull
  public final TextViewWithFont insightCardScoreTextview;

  @NonNull
  public final TextViewWithFont insightCardTimeTextview;

  private InsightCardHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView insightCardHeaderIconImageview,
      @NonNull RelativeLayout insightCardHeaderRelativelayout,
      @NonNull TextViewWithFont insightCardPositionTextview,
      @NonNull TextViewWithFont insightCardScoreTextview,
      @NonNull TextViewWithFont insightCardTimeTextview) {
    this.rootView = rootView;
    this.insightCardHeaderIconImageview = insightCardHeaderIconImageview;
    this.insightCardHeaderRelativelayout = insightCardHeaderRelativelayout;
    this.insightCardPositionTextview = insightCardPositionTextview;
    this.insightCardScoreTextview = insightCardScoreTextview;
    this.insightCardTimeTextview = insightCardTimeTextview;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InsightCardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InsightCardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while still
    // returning the header root, which bind needs. Attaching, when asked, is done by addView.
    View root = inflater.inflate(R.layout.insight_card_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InsightCardHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.insight_card_header_icon_imageview;
      ImageView insightCardHeaderIconImageview = ViewBindings.findChildViewById(rootView, id);
      if (insightCardHeaderIconImageview == null) {
        break missingId;
      }

      // The root view itself is this relative layout, so no lookup is made and id keeps the icon's
      // value. A root that is not a RelativeLayout throws ClassCastException here, after the icon
      // lookup but before the text lookups.
      RelativeLayout insightCardHeaderRelativelayout = (RelativeLayout) rootView;

      id = R.id.insight_card_position_textview;
      TextViewWithFont insightCardPositionTextview = ViewBindings.findChildViewById(rootView, id);
      if (insightCardPositionTextview == null) {
        break missingId;
      }

      id = R.id.insight_card_score_textview;
      TextViewWithFont insightCardScoreTextview = ViewBindings.findChildViewById(rootView, id);
      if (insightCardScoreTextview == null) {
        break missingId;
      }

      id = R.id.insight_card_time_textview;
      TextViewWithFont insightCardTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (insightCardTimeTextview == null) {
        break missingId;
      }

      return new InsightCardHeaderBinding((RelativeLayout) rootView, insightCardHeaderIconImageview,
          insightCardHeaderRelativelayout, insightCardPositionTextview, insightCardScoreTextview,
          insightCardTimeTextview);
    }
    // Example: if the score text view is missing, id is R.id.insight_card_score_textview and the
    // time text view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
