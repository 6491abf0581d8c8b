package com.quamelio.peak.app.ui.tooltip.history;

/**
 * Single-method callback, so it can be supplied as a lambda.
 */
public interface OnNewFeatureDialogDismissListener {
    /**
     * Called after the new feature dialog has been dismissed.
     */
    void toggleMenuAfterDismiss();
}
