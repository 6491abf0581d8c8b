/*
 * Shows a merged upsell screen with a benefits list and a looping video badge; it has no countdown
 * or promotion handling. onViewCreated binds the benefits list before calling super so the base
 * class can fill it, then configures the injected video view.
 */
package com.quamelio.peak.app.ui.billing.upsell;

import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quamelio.peak.app.R;
import com.quamelio.peak.ui.components.surfaceview.VideoSurfaceView;

import roboguice.inject.InjectView;

/**
 * Merged upsell fragment with a looping video badge
 */
public class SHRVideoMergedUpsellBillingFragment extends SHRBaseMergedUpsellBillingFragment {

    @InjectView(R.id.video_pro_badge_surfaceview)
    private VideoSurfaceView videoView;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_merged_upsell_billing, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        benefitsList = (RecyclerView) view.findViewById(R.id.video_merged_upsell_billing_screen_recyclerview);
        super.onViewCreated(view, savedInstanceState);

        // CENTER_CROP fills the video view, cropping the video's edges as needed.
        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
        // only reload the video when the source or the scale type changes
        if (videoView.videoResId != R.raw.upsell_video || videoView.scaleType != scaleType) {
            videoView.videoResId = R.raw.upsell_video;
            videoView.scaleType = scaleType;
            videoView.reloadVideo();
        }
        // Looping and auto start are set on every onViewCreated, whether or not the video was
        // reloaded.
        videoView.setLooping(true);
        videoView.setAutoStart(true);
    }

}
