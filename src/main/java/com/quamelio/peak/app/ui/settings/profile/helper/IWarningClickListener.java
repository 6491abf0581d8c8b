/*
 * Receives taps on the warning sheet button, either to update age or to resolve.
 */
package com.quamelio.peak.app.ui.settings.profile.helper;

public interface IWarningClickListener {

    void onUpdateAgeClick();

    void onResolveClick();
}
