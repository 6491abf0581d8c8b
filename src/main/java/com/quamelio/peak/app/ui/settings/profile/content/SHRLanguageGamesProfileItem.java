/*
 * Switch row backed by the user's not-language-fluent flag. Toggling writes the flag through the
 * user service, saves, refreshes the row and notifies the game-filter listener.
 */
package com.quamelio.peak.app.ui.settings.profile.content;

import com.quamelio.peak.app.R;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.ui.settings.profile.adapter.IFilterPreferenceChangeListener;
import com.quamelio.peak.app.ui.settings.profile.adapter.IProfileItemListener;

public class SHRLanguageGamesProfileItem extends SHRBaseToggleableProfileItem {

    private IUserService userService;
    private IProfileItemListener profileItemListener;
    private IFilterPreferenceChangeListener filterChangeListener;

    public SHRLanguageGamesProfileItem(IUserService userService, IProfileItemListener profileItemListener, IFilterPreferenceChangeListener filterChangeListener) {
        super(R.drawable.icon_languagenon_active, R.drawable.icon_language_active);
        this.userService = userService;
        this.profileItemListener = profileItemListener;
        this.filterChangeListener = filterChangeListener;
    }

    @Override
    public int getTitleResId() {
        return R.string.account_preference_language_title;
    }

    @Override
    public int getSubtitleResId() {
        return R.string.account_preference_language_subtitle;
    }

    @Override
    public boolean isOn() {
        // The switch is on when the user is marked not fluent. A missing service or user reads as
        // off.
        return userService != null && userService.getUser() != null && userService.getUser().isNotLanguageFluent();
    }

    /**
     * The value maps straight to setNotLanguageFluent, so on means not fluent. Nothing happens
     * without a service or user.
     */
    @Override
    public void executeAction(boolean on) {
        if (userService != null && userService.getUser() != null) {
            userService.getUser().setNotLanguageFluent(on);
            // Saved before the refresh so the redrawn row reflects the new flag.
            userService.save();
            profileItemListener.refreshItem(this);
            // Fires after the refresh, only when the flag was actually written.
            filterChangeListener.onGameFilterChanged();
        }
    }
}
