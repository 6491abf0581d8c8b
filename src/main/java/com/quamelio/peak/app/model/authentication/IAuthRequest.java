package com.quamelio.peak.app.model.authentication;

import com.quamelio.game.message.OperationResult;

import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRLoginSource;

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
}
