/*
 * Wires PreviewCardFragment's image and text view fields to views found in an inflated card
 * layout, and clears them again on unbind.
 */
package com.quamelio.peak.app.ui.insights.advancedinsights.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;

public class PreviewCardFragment_ViewBinding implements Unbinder {
  private PreviewCardFragment target;

  public PreviewCardFragment_ViewBinding(PreviewCardFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so every card layout
    // given to PreviewCardFragment needs both ids.
    target.previewImageView = Utils.findRequiredViewAsType(source, R.id.cardview_stat_preview_imageview, "field 'previewImageView'", ImageView.class);
    target.descTextView = Utils.findRequiredViewAsType(source, R.id.cardview_stat_preview_textview, "field 'descTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    PreviewCardFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewImageView = null;
    target.descTextView = null;
  }
}
