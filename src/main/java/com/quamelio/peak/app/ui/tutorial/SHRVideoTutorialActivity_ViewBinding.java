package com.quamelio.peak.app.ui.tutorial;

import android.view.View;
import android.widget.VideoView;

import com.quamelio.peak.app.R;

import binding.internal.ButterKnifeUtils;

public class SHRVideoTutorialActivity_ViewBinding extends SHRBaseGameTutorialActivity_ViewBinding {
    /**
     * This hides the base targetActivity. The inherited unbind() leaves this field and
     * tutorialVideoView set.
     */
    public SHRVideoTutorialActivity targetActivity;

    public SHRVideoTutorialActivity_ViewBinding(SHRVideoTutorialActivity videoTutorialActivity, View view) {
        super(videoTutorialActivity, view);
        this.targetActivity = videoTutorialActivity;
        // Despite the surfaceview id, the view is requested as a VideoView.
        videoTutorialActivity.tutorialVideoView = ButterKnifeUtils.findRequiredViewAsType(view, R.id.tutorial_surfaceview, "field 'tutorialVideoView'", VideoView.class);
    }
}
