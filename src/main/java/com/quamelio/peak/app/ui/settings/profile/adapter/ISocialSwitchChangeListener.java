/*
 * Declares callbacks for starting a social connect flow and showing a user-details error.
 */
package com.quamelio.peak.app.ui.settings.profile.adapter;

import com.quamelio.peak.app.ui.settings.profile.content.SHRBaseProfileItem;

public interface ISocialSwitchChangeListener {
    void startFBConnectFlow(SHRBaseProfileItem shrBaseProfileItem);

    /**
     * All three arguments are ints, passed through as given.
     */
    void displayUserDetailsError(int errorTitle, int errorMessage, int errorMainButtonLabel);
}
