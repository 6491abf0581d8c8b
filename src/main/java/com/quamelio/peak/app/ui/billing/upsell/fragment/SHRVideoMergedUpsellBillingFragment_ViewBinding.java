/*
 * Binds the video fragment's videoView field to the view with ID pro_badge_video_view when
 * constructed, and unbind() sets that field back to null; unbind() may succeed only once per
 * binding.
 */
package com.quamelio.peak.app.ui.billing.upsell.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.surfaceview.VideoSurfaceView;

public class SHRVideoMergedUpsellBillingFragment_ViewBinding implements Unbinder {
    private SHRVideoMergedUpsellBillingFragment target;

    public SHRVideoMergedUpsellBillingFragment_ViewBinding(SHRVideoMergedUpsellBillingFragment target, View source) {
        this.target = target;

        // Fails if the layout lacks that ID or the view is not a VideoSurfaceView; the quoted text
        // names the field in the error.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.pro_badge_video_view, "field 'videoView'", VideoSurfaceView.class);
    }

  @Override
  public void unbind() {
    SHRVideoMergedUpsellBillingFragment target = this.target;
    // Nulling target first makes a second unbind() reach this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.videoView = null;
  }
}
