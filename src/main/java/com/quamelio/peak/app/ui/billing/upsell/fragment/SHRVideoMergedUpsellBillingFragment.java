/*
 * Sets up the merged upsell billing screen with a video header. It inflates its own layout and
 * points the inherited recyclerView at that layout's list. After the base class's onViewCreated
 * runs, it configures the bound video view to play the upsell clip looped, auto-started and scaled
 * with CENTER_INSIDE.
 */
package com.quamelio.peak.app.ui.billing.upsell.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.surfaceview.VideoSurfaceView;

public class SHRVideoMergedUpsellBillingFragment extends SHRBaseMergedUpsellBillingFragment {
    @BindView
    VideoSurfaceView videoView;

    @Override
    protected final void findRecyclerView(View view) {
        // Assigns the inherited recyclerView field from this layout; the ID must name a
        // RecyclerView or the cast throws ClassCastException.
        this.recyclerView = (RecyclerView) view.findViewById(R.id.video_merged_upsell_billing_screen_recyclerview);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_video_merged_upsell_billing, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // videoView must already be bound when super.onViewCreated returns, otherwise reading its
        // fields below throws a NullPointerException.
        VideoSurfaceView videoView = this.videoView;
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
        // Only reload the video when the resource or scale type changes
        if (videoView.videoResId != R.raw.upsell_video || videoView.scaleType != scaleType) {
            videoView.videoResId = R.raw.upsell_video;
            videoView.scaleType = scaleType;
            videoView.setupVideo();
        }
        // Looping and auto-start are applied on every call, whether or not the setup above ran.
        this.videoView.setLooping(true);
        this.videoView.setAutoStart(true);
    }
}
