package com.quamelio.peak.app.model.authentication;

import com.quamelio.game.message.OperationResult;
import com.quamelio.peak.app.model.exception.login.SHRLoginException;

import java.util.List;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRLoginSource;
import net.lorlanor.peakalytics.event.type.IAnalyticsEvent;

import retrofit2.Call;

/**
 * Supplies the calls for one login or registration path. Implementations may return null for
 * endpoints they do not support.
 */
public interface IAuthRequest {
    Map<String, String> getRequestParameters();
    Call<OperationResult> getLoginEndpoint();
    Call<OperationResult> getLoginWithOTPEndpoint();
    Call<OperationResult> getRegisterWithOTPEndpoint();
    Call<OperationResult> getLoginWithResetPasswordEndpoint();
    Call<OperationResult> getRegistrationEndpoint();
    Call<OperationResult> getAnonymousRegistrationEndpoint();
    SHRLoginSource getSource();

    /** The analytics events of a successful request; a path without its own sends none. */
    default List<IAnalyticsEvent> getSuccessAnalyticsEvents(boolean isNewUser) {
        return null;
    }

    /** The analytics event of a failed request; a path without its own sends none. */
    default IAnalyticsEvent getFailureAnalyticsEvent(SHRLoginException exception) {
        return null;
    }
}
