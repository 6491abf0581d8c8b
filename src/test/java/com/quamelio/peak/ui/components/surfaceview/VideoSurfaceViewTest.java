package com.quamelio.peak.ui.components.surfaceview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoSurfaceViewTest {

    /** Before a video is set there is no player: looping is kept for the player to come, and nothing plays. */
    @Test
    public void loopingSetBeforeAVideoIsKeptAndNothingPlays() {
        VideoSurfaceView view = new VideoSurfaceView(RuntimeEnvironment.getApplication());

        view.setLooping(true);

        assertTrue(view.isLooping());
        assertFalse(view.isPlaying());
    }
}
