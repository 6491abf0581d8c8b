/*
 * Callback for a host that handles the welcome-to-Pro dialog's main button.
 */
package com.quamelio.peak.app.ui.referral.dialog;

public interface IWelcomeProDialogListener {
    public void clickedWelcomeToProDialogMainButton();
}
