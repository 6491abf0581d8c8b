/*
 * Binds bottom_banner, a CardView root holding a container, an image, a title, a body text, main
 * and secondary call-to-action texts and a guideline. inflate creates the tree from the layout
 * resource and passes its root to bind, which resolves seven children by id in a fixed order. It
 * then returns a holder whose fields never change afterwards. The root is exposed both through
 * getRoot and as bottomBanner, which are the same object. If any child is absent, binding stops at
 * that child and throws a NullPointerException carrying its resource name.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class BottomBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView bottomBanner;

  @NonNull
  public final ConstraintLayout bottomBannerContainer;

  @NonNull
  public final ImageView bottomBannerImageview;

  @NonNull
  public final TextViewWithFont bottomBannerMainCta;

  @NonNull
  public final TextViewWithFont bottomBannerSecondaryCta;

  @NonNull
  public final TextViewWithFont bottomBannerTextview;

  @NonNull
  public final TextViewWithFont bottomBannerTitle;

  @NonNull
  public final Guideline topGuideline;

  private BottomBannerBinding(@NonNull CardView rootView, @NonNull CardView bottomBanner,
      @NonNull ConstraintLayout bottomBannerContainer, @NonNull ImageView bottomBannerImageview,
      @NonNull TextViewWithFont bottomBannerMainCta,
      @NonNull TextViewWithFont bottomBannerSecondaryCta,
      @NonNull TextViewWithFont bottomBannerTextview, @NonNull TextViewWithFont bottomBannerTitle,
      @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.bottomBanner = bottomBanner;
    this.bottomBannerContainer = bottomBannerContainer;
    this.bottomBannerImageview = bottomBannerImageview;
    this.bottomBannerMainCta = bottomBannerMainCta;
    this.bottomBannerSecondaryCta = bottomBannerSecondaryCta;
    this.bottomBannerTextview = bottomBannerTextview;
    this.bottomBannerTitle = bottomBannerTitle;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; bind needs the inflated root
    // itself, not the parent, as its result.
    View root = inflater.inflate(R.layout.bottom_banner, parent, false);
    // Passing true with a null parent fails with a NullPointerException at addView, before any
    // binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBannerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // No lookup is done for the root's own field: the cast makes it the same view as rootView,
      // and a root that is not a CardView fails here with ClassCastException.
      CardView bottomBanner = (CardView) rootView;

      // findChildViewById searches only the root's descendants and never the root itself, so this
      // id must be on a child.
      id = R.id.bottom_banner_container;
      ConstraintLayout bottomBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerContainer == null) {
        break missingId;
      }

      id = R.id.bottom_banner_imageview;
      ImageView bottomBannerImageview = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerImageview == null) {
        break missingId;
      }

      id = R.id.bottom_banner_main_cta;
      TextViewWithFont bottomBannerMainCta = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerMainCta == null) {
        break missingId;
      }

      id = R.id.bottom_banner_secondary_cta;
      TextViewWithFont bottomBannerSecondaryCta = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerSecondaryCta == null) {
        break missingId;
      }

      id = R.id.bottom_banner_textview;
      TextViewWithFont bottomBannerTextview = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerTextview == null) {
        break missingId;
      }

      id = R.id.bottom_banner_title;
      TextViewWithFont bottomBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerTitle == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      return new BottomBannerBinding((CardView) rootView, bottomBanner, bottomBannerContainer,
          bottomBannerImageview, bottomBannerMainCta, bottomBannerSecondaryCta,
          bottomBannerTextview, bottomBannerTitle, topGuideline);
    }
    // Reached only by a break, so id here names the first missing child. For example, with both
    // the title and the guideline absent, the title is checked first and is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
