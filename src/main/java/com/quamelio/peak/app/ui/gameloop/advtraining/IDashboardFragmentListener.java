/*
 * Callback for a dashboard fragment to report a back button click.
 */
package com.quamelio.peak.app.ui.gameloop.advtraining;

public interface IDashboardFragmentListener {

    void onBackButtonClick();
}
