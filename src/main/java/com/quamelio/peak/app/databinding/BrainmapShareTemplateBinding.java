/*
 * Binds brainmap_share_template to a holder for its RelativeLayout root and seven children: three
 * ImageViews, three TextViewWithFont views and a RadarChartViewExport. inflate builds the tree
 * from the layout resource and passes the root to bind, which looks up each child by id in field
 * order. bind returns the holder only when all seven are present; otherwise it throws a
 * NullPointerException naming the first absent one. The fields are final, so a binding keeps
 * pointing at the views of the tree it was built from.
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
import com.quamelio.peak.ui.components.chart.radar.export.RadarChartViewExport;
import com.quamelio.peak.ui.components.typeface.view.TextViewWithFont;

public final class BrainmapShareTemplateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView brainmapShareTemplateAppStoreBadgeImageview;

  @NonNull
  public final ImageView brainmapShareTemplateCompareAvatarImageview;

  @NonNull
  public final TextViewWithFont brainmapShareTemplateDescTextview;

  @NonNull
  public final TextViewWithFont brainmapShareTemplateDownloadMessageTextview;

  /**
   * Held with its concrete RadarChartViewExport type, so callers can use that class's own methods
   * without a cast; a view with this id of another class would fail with ClassCastException during
   * bind.
   */
  @NonNull
  public final RadarChartViewExport brainmapShareTemplateRadarchartview;

  @NonNull
  public final TextViewWithFont brainmapShareTemplateVsTextview;

  @NonNull
  public final ImageView brainmapShareTemplateYouAvatarImageview;

  private BrainmapShareTemplateBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView brainmapShareTemplateAppStoreBadgeImageview,
      @NonNull ImageView brainmapShareTemplateCompareAvatarImageview,
      @NonNull TextViewWithFont brainmapShareTemplateDescTextview,
      @NonNull TextViewWithFont brainmapShareTemplateDownloadMessageTextview,
      @NonNull RadarChartViewExport brainmapShareTemplateRadarchartview,
      @NonNull TextViewWithFont brainmapShareTemplateVsTextview,
      @NonNull ImageView brainmapShareTemplateYouAvatarImageview) {
    this.rootView = rootView;
    this.brainmapShareTemplateAppStoreBadgeImageview = brainmapShareTemplateAppStoreBadgeImageview;
    this.brainmapShareTemplateCompareAvatarImageview = brainmapShareTemplateCompareAvatarImageview;
    this.brainmapShareTemplateDescTextview = brainmapShareTemplateDescTextview;
    this.brainmapShareTemplateDownloadMessageTextview = brainmapShareTemplateDownloadMessageTextview;
    this.brainmapShareTemplateRadarchartview = brainmapShareTemplateRadarchartview;
    this.brainmapShareTemplateVsTextview = brainmapShareTemplateVsTextview;
    this.brainmapShareTemplateYouAvatarImageview = brainmapShareTemplateYouAvatarImageview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrainmapShareTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the result is a detached tree, the same as the
    // three-argument form gives with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrainmapShareTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the template root itself; a true
    // attachToRoot would return the parent, and bind's cast to RelativeLayout could then fail.
    View root = inflater.inflate(R.layout.brainmap_share_template, parent, false);
    // Attaching requires a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrainmapShareTemplateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // The labelled block lets every failed lookup share one exit: break jumps past the constructor
    // call to the code that reports id.
    missingId: {
      id = R.id.brainmap_share_template_app_store_badge_imageview;
      ImageView brainmapShareTemplateAppStoreBadgeImageview = ViewBindings.findChildViewById(rootView, id);
      if (brainmapShareTemplateAppStoreBadgeImageview == null) {
        break missingId;
      }

      id = R.id.brainmap_share_template_compare_avatar_imageview;
      ImageView brainmapShareTemplateCompareAvatarImageview = ViewBindings.findChildViewById(rootView, id);
      if (brainmapShareTemplateCompareAvatarImageview == null) {
        break missingId;
      }

      id = R.id.brainmap_share_template_desc_textview;
      TextViewWithFont brainmapShareTemplateDescTextview = ViewBindings.findChildViewById(rootView, id);
      if (brainmapShareTemplateDescTextview == null) {
        break missingId;
      }

      id = R.id.brainmap_share_template_download_message_textview;
      TextViewWithFont brainmapShareTemplateDownloadMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (brainmapShareTemplateDownloadMessageTextview == null) {
        break missingId;
      }

      // findChildViewById searches below the root only, so this chart must sit inside the template
      // rather than be the root.
      id = R.id.brainmap_share_template_radarchartview;
      RadarChartViewExport brainmapShareTemplateRadarchartview = ViewBindings.findChildViewById(rootView, id);
      if (brainmapShareTemplateRadarchartview == null) {
        break missingId;
      }

      id = R.id.brainmap_share_template_vs_textview;
      TextViewWithFont brainmapShareTemplateVsTextview = ViewBindings.findChildViewById(rootView, id);
      if (brainmapShareTemplateVsTextview == null) {
        break missingId;
      }

      id = R.id.brainmap_share_template_you_avatar_imageview;
      ImageView brainmapShareTemplateYouAvatarImageview = ViewBindings.findChildViewById(rootView, id);
      if (brainmapShareTemplateYouAvatarImageview == null) {
        break missingId;
      }

      return new BrainmapShareTemplateBinding((RelativeLayout) rootView,
          brainmapShareTemplateAppStoreBadgeImageview, brainmapShareTemplateCompareAvatarImageview,
          brainmapShareTemplateDescTextview, brainmapShareTemplateDownloadMessageTextview,
          brainmapShareTemplateRadarchartview, brainmapShareTemplateVsTextview,
          brainmapShareTemplateYouAvatarImageview);
    }
    // Only reached via break, with id set by the last lookup tried. For example, when the
    // description text view is the first absent child, its resource name ends the message even if
    // later children are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
