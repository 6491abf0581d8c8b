/*
 * Full-screen intro screen whose single start button plays a touch sound and then leaves the
 * screen through the normal back behaviour.
 */
package com.quamelio.peak.games.wiz.dashboard.view.intro;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.quamelio.peak.common.games.utils.sound.SHRSoundManager;
import com.quamelio.peak.games.wiz.R;

import roboguice.activity.RoboActivity;

public class WIZIntroViewActivity extends RoboActivity implements View.OnClickListener {

    private SHRSoundManager soundManager;

    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.soundManager = new SHRSoundManager(this);

        // Feature 1 hides the title and flag 1024 is FLAG_FULLSCREEN. The feature request has to
        // come before setContentView, which is why this order is kept.
        this.requestWindowFeature(1);
        this.getWindow().setFlags(1024, 1024);
        this.setContentView(R.layout.wiz_intro_view_activity);

        ((Button) findViewById(R.id.start_adventure_button)).setOnClickListener(this);
    }

    public void onClick(final View view) {
        if (view.getId() == R.id.start_adventure_button) {
            // The sound is loaded on each tap before it plays, and leaving through onBackPressed
            // closes this activity.
            soundManager.initialiseMediaPlayer(this, R.raw.wiz_button_touch);
            soundManager.playAppSound();
            this.onBackPressed();
        }
    }

}
