/*
 * Gives typed, final access to the seven named children of the brainmap_share_template_light_style
 * layout, so callers avoid repeated id lookups. Both inflate overloads create the view tree and
 * hand its root to bind. bind finds each child beneath that root and only then calls the private
 * constructor, so an instance never exists with a null field. bind casts the root to
 * RelativeLayout, and getRoot returns that same object.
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

public final class BrainmapShareTemplateLightStyleBinding implements ViewBinding {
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

  @NonNull
  public final RadarChartViewExport brainmapShareTemplateRadarchartview;

  @NonNull
  public final TextViewWithFont brainmapShareTemplateVsTextview;

  @NonNull
  public final ImageView brainmapShareTemplateYouAvatarImageview;

  /**
   * Private because bind is the only caller, and bind passes arguments only after every lookup has
   * returned a view.
   */
  private BrainmapShareTemplateLightStyleBinding(@NonNull RelativeLayout rootView,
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
  public static BrainmapShareTemplateLightStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrainmapShareTemplateLightStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Passing parent still lets the inflater build LayoutParams
    // of the parent's kind, and the attach happens separately below. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.brainmap_share_template_light_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookup runs after the optional attach, so a missing child throws when the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static BrainmapShareTemplateLightStyleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // A break leaves this block with id still holding the id that failed, and it skips the return.
    // The block ends in a return, so the throw below is reached only through a break.
    missingId: {
      id = R.id.brainmap_share_template_app_store_badge_imageview;
      // findChildViewById searches the views beneath rootView, not rootView itself. Its generic
      // result is cast to ImageView on assignment, so a view with this id but another class throws
      // ClassCastException instead of breaking.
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

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new BrainmapShareTemplateLightStyleBinding((RelativeLayout) rootView,
          brainmapShareTemplateAppStoreBadgeImageview, brainmapShareTemplateCompareAvatarImageview,
          brainmapShareTemplateDescTextview, brainmapShareTemplateDownloadMessageTextview,
          brainmapShareTemplateRadarchartview, brainmapShareTemplateVsTextview,
          brainmapShareTemplateYouAvatarImageview);
    }
    // Example: with the radar chart absent, id is R.id.brainmap_share_template_radarchartview, and
    // getResourceName turns it into the full name in package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
