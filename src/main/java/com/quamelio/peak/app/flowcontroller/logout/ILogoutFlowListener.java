/*
 * Four callbacks for the logout flow: error dialog closed, network required, cancelled, and
 * confirmed.
 */
package com.quamelio.peak.app.flowcontroller.logout;

public interface ILogoutFlowListener {

    void onLogoutErrorDialogClosed();

    void needNetworkToLogout();

    void cancelledLogout();

    void confirmedLogout();
}
