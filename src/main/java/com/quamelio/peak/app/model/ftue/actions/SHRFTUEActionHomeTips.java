/*
 * First-time-user action of type HOME that always reports it should be shown and does nothing when
 * started.
 */
package com.quamelio.peak.app.model.ftue.actions;

import android.app.Activity;
import android.content.Context;

import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher;
import com.quamelio.peak.app.model.ftue.engine.FtueActionType;
import com.quamelio.peak.app.model.onboarding.SHROnboardingController;
import com.quamelio.peak.app.model.user.service.IUserService;

public class SHRFTUEActionHomeTips extends SHRFTUEBaseAction {

    private SHROnboardingController onboardingController;

    public SHRFTUEActionHomeTips(Context context, IUserService userService, SHROnboardingController onboardingController, IABTestingDispatcher abTestingDispatcher) {
        // This constructor takes the onboarding controller before the dispatcher but passes the
        // dispatcher to the parent in a different position. Callers must follow this class's own
        // order.
        super(context, userService, abTestingDispatcher, FtueActionType.HOME);
        this.onboardingController = onboardingController;
    }

    @Override
    public boolean shouldShow() {
        return true;
    }


    @Override
    public void startAction(Activity activity) {

    }
}
