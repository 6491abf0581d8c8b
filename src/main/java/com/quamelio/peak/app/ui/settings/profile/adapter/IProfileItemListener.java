package com.quamelio.peak.app.ui.settings.profile.adapter;

import com.quamelio.peak.app.ui.settings.profile.content.SHRBaseProfileItem;

/**
 * Contains methods needed in interacting with the profile item view.
 */
public interface IProfileItemListener {

    /**
     * Refresh an item at a specific position
     *  @param positionInList position of the item in the adapter
     **/
    void refreshItem(final int positionInList);

    /**
     * Toggle items pass themselves here right after saving, so their row redraws with the new
     * state.
     */
    void refreshItem(SHRBaseProfileItem baseProfileItem);
}
