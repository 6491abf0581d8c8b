/*
 * Binds the rank description layout, a LinearLayout, to two text views: one for the rank's
 * description and one for its name. inflate creates the view tree and calls bind, which looks up
 * the description first and the name second. Both must be present; the first one missing ends bind
 * with a NullPointerException naming its id, so a binding never holds a null field.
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
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class RankDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWithFont rankDescriptionRankDescTextview;

  @NonNull
  public final TextViewWithFont rankDescriptionRankNameTextview;

  private RankDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWithFont rankDescriptionRankDescTextview,
      @NonNull TextViewWithFont rankDescriptionRankNameTextview) {
    this.rootView = rootView;
    this.rankDescriptionRankDescTextview = rankDescriptionRankDescTextview;
    this.rankDescriptionRankNameTextview = rankDescriptionRankNameTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rank_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankDescriptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The description is looked up before the name, so when both are absent the error names the
      // description id.
      id = R.id.rank_description_rank_desc_textview;
      TextViewWithFont rankDescriptionRankDescTextview = ViewBindings.findChildViewById(rootView, id);
      if (rankDescriptionRankDescTextview == null) {
        break missingId;
      }

      // This step runs only after the description was found; reaching the return below means both
      // lookups succeeded.
      id = R.id.rank_description_rank_name_textview;
      TextViewWithFont rankDescriptionRankNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (rankDescriptionRankNameTextview == null) {
        break missingId;
      }

      return new RankDescriptionBinding((LinearLayout) rootView, rankDescriptionRankDescTextview,
          rankDescriptionRankNameTextview);
    }
    // Example: with only rank_description_rank_name_textview missing, id was overwritten by the
    // second step, so the message names the name view rather than the description view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
