/*
 * Contract for the service that owns the current User. It covers premium status, the referral
 * code, workout counters, preference access, persistence through save and a dirty flag, and
 * merging a server user response. It also exposes the user's gender and age group and a display
 * choice for pro-only games.
 */
package com.quamelio.peak.app.model.user.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.quamelio.billing.message.response.UserModuleBillingResponse;
import com.quamelio.game.message.response.SharperUserResponse;
import com.quamelio.peak.app.model.statistic.comparaison.SHRAgeGroup;
import com.quamelio.peak.app.model.user.details.SHRUserDetails;
import com.quamelio.peak.common.games.utils.Gender;
import com.quamelio.peak.domain.user.model.User;

public interface IUserService {

    User getUser();

    boolean getPremium();

    void setPremium(boolean premium);

    void upgradeToPremium(UserModuleBillingResponse info);

    void setReferralCode(String referralCode);

    /**
     * Takes a Context from the caller rather than holding one, so each call needs a valid Context.
     */
    SharedPreferences getUserPreferences(Context context);

    /**
     * Add the info about the number of workout done by the user to his profile
     */
    void addWorkoutDone();

    void save();

    void setDirty(boolean dirty);

    void updateNbFixedWorkoutSeen(int nbFixedWorkOut);

    SHRUserDetails buildUserDetailsRequest();

    void mergeUser(SharperUserResponse createSessionResponse);

    /**
     * Marked deprecated, so new callers should not depend on it.
     */
    @Deprecated
    int getDaysSinceRegistration();

    Gender getUserGender();

    SHRAgeGroup getUserAgeGroup();

    boolean shouldDisplayProOnlyGamesSeparately();

}
