package com.quamelio.peak.app.ui.tutorial;

import android.view.View;

public class SHRVideoTutorialActivity_ViewBinding extends SHRBaseGameTutorialActivity_ViewBinding {
    /**
     * This hides the base targetActivity. The inherited unbind() leaves this field set. The
     * activity finds its VideoView itself.
     */
    public SHRVideoTutorialActivity targetActivity;

    public SHRVideoTutorialActivity_ViewBinding(SHRVideoTutorialActivity videoTutorialActivity, View view) {
        super(videoTutorialActivity, view);
        this.targetActivity = videoTutorialActivity;
    }
}
