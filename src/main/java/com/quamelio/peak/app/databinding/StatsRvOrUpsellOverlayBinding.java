/*
 * Wraps the stats overlay layout, a ConstraintLayout holding a blocking view, a title and two
 * call-to-action buttons, in a holder with one typed field per view. Callers either inflate the
 * layout, which then runs bind on the new root, or pass an existing root to bind. bind resolves
 * each child by resource id and builds the holder only when all of them exist; otherwise it
 * throws. The root appears twice, through getRoot and as statsRvOrUpsellOverlayRoot, and both
 * refer to the same object.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;

public final class StatsRvOrUpsellOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View statsRvOrUpsellOverlayBlockView;

  @NonNull
  public final ConstraintLayout statsRvOrUpsellOverlayRoot;

  @NonNull
  public final Button wsOverlayAdsCta;

  @NonNull
  public final TextView wsOverlayTitle;

  @NonNull
  public final Button wsOverlayUpsellCta;

  private StatsRvOrUpsellOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull View statsRvOrUpsellOverlayBlockView,
      @NonNull ConstraintLayout statsRvOrUpsellOverlayRoot, @NonNull Button wsOverlayAdsCta,
      @NonNull TextView wsOverlayTitle, @NonNull Button wsOverlayUpsellCta) {
    this.rootView = rootView;
    this.statsRvOrUpsellOverlayBlockView = statsRvOrUpsellOverlayBlockView;
    this.statsRvOrUpsellOverlayRoot = statsRvOrUpsellOverlayRoot;
    this.wsOverlayAdsCta = wsOverlayAdsCta;
    this.wsOverlayTitle = wsOverlayTitle;
    this.wsOverlayUpsellCta = wsOverlayUpsellCta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsRvOrUpsellOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsRvOrUpsellOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root rather than the parent.
    // parent still supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.stats_rv_or_upsell_overlay, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView on a null parent
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsRvOrUpsellOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this labeled block leaves id naming
    // the missing view for the error below. The order of the lookups decides which id is reported
    // when several are absent.
    missingId: {
      id = R.id.stats_rv_or_upsell_overlay_block_view;
      View statsRvOrUpsellOverlayBlockView = ViewBindings.findChildViewById(rootView, id);
      if (statsRvOrUpsellOverlayBlockView == null) {
        break missingId;
      }

      // The overlay root is the root view itself, so it is cast instead of looked up. A root of
      // any other type throws ClassCastException here.
      ConstraintLayout statsRvOrUpsellOverlayRoot = (ConstraintLayout) rootView;

      id = R.id.ws_overlay_ads_cta;
      Button wsOverlayAdsCta = ViewBindings.findChildViewById(rootView, id);
      if (wsOverlayAdsCta == null) {
        break missingId;
      }

      id = R.id.ws_overlay_title;
      TextView wsOverlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (wsOverlayTitle == null) {
        break missingId;
      }

      id = R.id.ws_overlay_upsell_cta;
      Button wsOverlayUpsellCta = ViewBindings.findChildViewById(rootView, id);
      if (wsOverlayUpsellCta == null) {
        break missingId;
      }

      return new StatsRvOrUpsellOverlayBinding((ConstraintLayout) rootView,
          statsRvOrUpsellOverlayBlockView, statsRvOrUpsellOverlayRoot, wsOverlayAdsCta,
          wsOverlayTitle, wsOverlayUpsellCta);
    }
    // This is reached only by a break. getResourceName turns the numeric id into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
