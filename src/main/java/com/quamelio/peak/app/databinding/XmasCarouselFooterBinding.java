/*
 * Binds the xmas_carousel_footer layout, exposing its countdown text view and free badge text
 * view. inflate creates the tree from that layout and forwards the root to bind. bind looks the
 * two views up in order and builds the binding only if both are present. Otherwise it throws a
 * NullPointerException that names the ID it failed on.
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

public final class XmasCarouselFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewWithFont xmasCarouselFooterCountdownTextview;

  @NonNull
  public final TextViewWithFont xmasCarouselFooterFreeBadgeTextview;

  private XmasCarouselFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewWithFont xmasCarouselFooterCountdownTextview,
      @NonNull TextViewWithFont xmasCarouselFooterFreeBadgeTextview) {
    this.rootView = rootView;
    this.xmasCarouselFooterCountdownTextview = xmasCarouselFooterCountdownTextview;
    this.xmasCarouselFooterFreeBadgeTextview = xmasCarouselFooterFreeBadgeTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmasCarouselFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmasCarouselFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root. When attachToParent is
    // true, the root is added to the parent manually, and that parent must then be non-null.
    View root = inflater.inflate(R.layout.xmas_carousel_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmasCarouselFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order, countdown first and then badge. If both views are missing,
    // the countdown ID is the one reported, because the first break ends the search.
    missingId: {
      id = R.id.xmas_carousel_footer_countdown_textview;
      TextViewWithFont xmasCarouselFooterCountdownTextview = ViewBindings.findChildViewById(rootView, id);
      if (xmasCarouselFooterCountdownTextview == null) {
        break missingId;
      }

      id = R.id.xmas_carousel_footer_free_badge_textview;
      TextViewWithFont xmasCarouselFooterFreeBadgeTextview = ViewBindings.findChildViewById(rootView, id);
      if (xmasCarouselFooterFreeBadgeTextview == null) {
        break missingId;
      }

      // Cast to LinearLayout, because getRoot declares that type. Any other root type makes this
      // line throw.
      return new XmasCarouselFooterBinding((LinearLayout) rootView,
          xmasCarouselFooterCountdownTextview, xmasCarouselFooterFreeBadgeTextview);
    }
    // Reached only through a break, with id set to the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
