/*
 * Declares the callback fired when a game-filter preference changes.
 */
package com.quamelio.peak.app.ui.settings.profile.adapter;

public interface IFilterPreferenceChangeListener {

    void onGameFilterChanged();

}
