/*
 * Holds the header text, subtitle text and ViewPager2 of the locked-stat preview layout. Unlike a
 * standalone layout, its views are inflated straight into a caller-supplied parent. The parent
 * then serves as the binding's root, and bind searches it for the three IDs. bind fails on the
 * first missing ID, reporting it by resource name.
 */
package com.quamelio.peak.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class IncludeLockedStatPreviewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root may be whatever container the views were bound under,
   * including the parent passed to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextViewWithFont lockedStatHeaderTextview;

  @NonNull
  public final ViewPager2 lockedStatPreviewViewpager;

  @NonNull
  public final TextViewWithFont lockedStatSubtitleTextview;

  private IncludeLockedStatPreviewBinding(@NonNull View rootView,
      @NonNull TextViewWithFont lockedStatHeaderTextview,
      @NonNull ViewPager2 lockedStatPreviewViewpager,
      @NonNull TextViewWithFont lockedStatSubtitleTextview) {
    this.rootView = rootView;
    this.lockedStatHeaderTextview = lockedStatHeaderTextview;
    this.lockedStatPreviewViewpager = lockedStatPreviewViewpager;
    this.lockedStatSubtitleTextview = lockedStatSubtitleTextview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLockedStatPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time despite the @NonNull annotation, so a null parent fails here with the
    // message "parent" instead of inside LayoutInflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent.
    inflater.inflate(R.layout.include_locked_stat_preview, parent);
    // parent, not the inflated result, is bound, so getRoot on the returned binding gives back the
    // caller's own container.
    return bind(parent);
  }

  @NonNull
  public static IncludeLockedStatPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header is checked first, then the pager, then the subtitle. The first absent one in
      // that order is the ID reported.
      id = R.id.locked_stat_header_textview;
      TextViewWithFont lockedStatHeaderTextview = ViewBindings.findChildViewById(rootView, id);
      if (lockedStatHeaderTextview == null) {
        break missingId;
      }

      id = R.id.locked_stat_preview_viewpager;
      ViewPager2 lockedStatPreviewViewpager = ViewBindings.findChildViewById(rootView, id);
      if (lockedStatPreviewViewpager == null) {
        break missingId;
      }

      id = R.id.locked_stat_subtitle_textview;
      TextViewWithFont lockedStatSubtitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (lockedStatSubtitleTextview == null) {
        break missingId;
      }

      return new IncludeLockedStatPreviewBinding(rootView, lockedStatHeaderTextview,
          lockedStatPreviewViewpager, lockedStatSubtitleTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
