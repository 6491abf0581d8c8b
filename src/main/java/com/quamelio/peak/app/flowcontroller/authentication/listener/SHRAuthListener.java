/*
 * Handles authentication callbacks by doing nothing on success and writing each non-null login
 * exception to PeakLog under the AuthListener tag.
 */
package com.quamelio.peak.app.flowcontroller.authentication.listener;

import com.quamelio.game.message.response.SharperUserResponse;
import com.quamelio.peak.app.model.authentication.IAuthRequest;
import com.quamelio.peak.app.model.exception.login.SHRLoginException;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.domain.analytics.service.IAnalyticsService;

/**
 * Default authentication listener.
 */
public class SHRAuthListener implements IAuthListener {

    /**
     * Distinct failure codes numbered 1 to 5, one per failure kind.
     */
    public final static int ERROR_EMAIL_NOT_FOUND = 1;
    public final static int ERROR_INVALID_EMAIL_PASSWORD = 2;
    public final static int ERROR_SERVER = 3;
    public final static int ERROR_NETWORK = 4;
    public final static int ERROR_SESSION_NOT_FOUND = 5;
    private static final String TAG = "AuthListener";

    /**
     * Protected so subclasses can reach it. It stays null when the no-argument constructor is
     * used.
     */
    protected IAnalyticsService analyticsService;

    public SHRAuthListener() {
    }

    public SHRAuthListener(IAnalyticsService analyticsService) {
        this.analyticsService = analyticsService;
    }

    /**
     * Success needs no default handling, so every argument is ignored.
     */
    @Override
    public void onAuthSuccess(SharperUserResponse response, IAuthRequest request,
                              long duration, int timeOut, String reason) {
    }

    @Override
    public void onAuthFailure(SHRLoginException e, IAuthRequest request) {
        // A null exception is skipped, and the request argument is never examined.
        if (e != null) {
            PeakLog.error(TAG, e, null);
        }
    }

}
