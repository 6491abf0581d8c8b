/*
 * On successful authentication, merges the returned user and scores through the FTUE helper. When
 * the response's isNew field is 1, it also logs a first login or registration event and saves an
 * unknown guest-login registration source. Authentication failures are ignored.
 */
package com.quamelio.peak.app.flowcontroller.authentication.listener;

import android.content.Context;

import com.quamelio.game.message.response.SharperUserResponse;
import com.quamelio.peak.app.model.abtesting.GuestLoginUtils;
import com.quamelio.peak.app.model.authentication.IAuthRequest;
import com.quamelio.peak.app.model.exception.login.SHRLoginException;
import com.quamelio.peak.app.model.ftue.helper.SHRFTUEHelper;
import com.quamelio.peak.common.android.util.analytics.PeakEventLoggerForUA;

import net.lorlanor.peakalytics.enums.SHRGuestLoginRegistrationSource;

/**
 * Authentication listener that merges the authenticated user and scores.
 */
public class SHRDevAuthListener implements IAuthListener {

    protected Context context;
    protected SHRFTUEHelper ftueHelper;

    /**
     * Both references are stored as given. onAuthSuccess dereferences the helper, so it must not
     * be null.
     */
    public SHRDevAuthListener(Context con, SHRFTUEHelper ftue) {
        context = con;
        ftueHelper = ftue;
    }

    @Override
    public void onAuthSuccess(SharperUserResponse response, IAuthRequest request,
                              long duration, int timeOut, String reason) {
        // Merging runs for every success before the isNew check, so existing users are merged too.
        ftueHelper.mergeUserAndScores(response);
        // Only exactly 1 takes this path; a value of 0, for example, skips the event and the saved
        // source.
        if (response.isNew == 1) {
            PeakEventLoggerForUA.INSTANCE.logFirstLoginOrRegistration();
            GuestLoginUtils.saveGuestLoginRegistrationSource(context, SHRGuestLoginRegistrationSource.SHRGuestLoginSourceUnknown);
        }
    }

    @Override
    public void onAuthFailure(SHRLoginException response, IAuthRequest request) {
    }
}
