/*
 * Callback contract for an authentication request: success delivers the user response with login
 * time, back-off tries and social source, and failure delivers a login exception, both with the
 * request.
 */
package com.quamelio.peak.app.flowcontroller.authentication.listener;

import com.quamelio.game.message.response.SharperUserResponse;
import com.quamelio.peak.app.model.authentication.IAuthRequest;
import com.quamelio.peak.app.model.exception.login.SHRLoginException;

public interface IAuthListener {
    void onAuthSuccess(SharperUserResponse response, IAuthRequest request, long loginTimeInMillis, int registerBackOffTries, String socialSource);
    void onAuthFailure(SHRLoginException exception, IAuthRequest request);
}
