/*
 * Settings row that toggles sound through the shared sound manager. Its on state is read live from
 * the manager and not kept in this object, and each toggle writes the new state back, then asks
 * the listener to redraw this row.
 */
package com.quamelio.peak.app.ui.settings.profile.content;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.ui.settings.profile.adapter.IProfileItemListener;
import com.quamelio.peak.common.games.utils.sound.SHRSoundManager;

public class SHRSoundsProfileItem extends SHRBaseToggleableProfileItem {

    private SHRSoundManager soundManager;
    private IProfileItemListener profileItemListener;

    public SHRSoundsProfileItem(SHRSoundManager soundManager, IProfileItemListener profileItemListener) {
        super(R.drawable.icon_soundnon_active, R.drawable.icon_sound_active);
        this.soundManager = soundManager;
        this.profileItemListener = profileItemListener;
    }

    @Override
    public boolean isOn() {
        return soundManager.isSoundActivated();
    }

    @Override
    public void executeAction(boolean isOn) {
        soundManager.setSoundActivated(isOn);
        // The refresh comes after the write, so the redrawn row reads the updated value from isOn.
        profileItemListener.refreshItem(this);
    }

    @Override
    public int getSubtitleResId() {
        return 0;
    }

    @Override
    public int getTitleResId() {
        return R.string.account_sound;
    }
}
