/*
 * Callback pair for reporting an outcome: success, or failure with text and a color int.
 */
package com.quamelio.peak.app.ui.login.dialog;

public interface ForgotPasswordCallback {

    void onSuccess();
    void onFailure(String text, int color);

}
