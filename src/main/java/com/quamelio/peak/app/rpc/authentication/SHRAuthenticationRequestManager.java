/*
 * Runs user registration requests taken from a RegistrationCalls bundle and reports each outcome
 * to a RegistrationCallback. The first and second calls are enqueued asynchronously, and a
 * RegistrationRetrofitCallback handles their result. The third call runs synchronously on the
 * calling thread. Each path records a start time so that the elapsed request time can reach the
 * callback.
 */
package com.quamelio.peak.app.rpc.authentication;

import android.util.Log;

import com.quamelio.game.message.OperationResult;
import com.quamelio.game.message.response.SharperUserResponse;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.crashlytics.android.Crashlytics;

import lib.shared.app.core.controller.account.registration.RegistrationCallback;
import lib.shared.app.core.model.registration.RegistrationCalls;
import lib.shared.app.core.model.auth.result.AuthenticationResult;
import lib.shared.app.core.network.authentication.RegistrationRetrofitCallback;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Response;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public class SHRAuthenticationRequestManager {

    @Inject
    public SHRAuthenticationRequestManager() {
    }

    /**
     * Blocks until the response arrives, so it must not be called on the Android main thread,
     * where network access is refused.
     */
    public final void executeRegistration(RegistrationCalls registrationCalls, final Call<OperationResult> pendingCall, RegistrationCallback callback, final String logTag) {
        long startTime = TimeUtils.currentTimeMillis();
        try {
            // Cloning leaves the passed Call unused, so that object can still be executed later,
            // since a Retrofit Call runs only once.
            Response<OperationResult> response = pendingCall.clone().execute();
            OperationResult result = response.body();

            // Success needs all four conditions: a non-null body, a 2xx status, a
            // SharperUserResponse payload and a meta response with code 0. Anything else, for
            // example a 200 carrying code 1, is reported as ERROR_CREATING_USER.
            if (result != null && response.isSuccessful() && result.response instanceof SharperUserResponse && result.metaResponse != null &&
                    result.metaResponse.code == 0) {
                Crashlytics.log(Log.DEBUG, "AuthenticationManager", "Anonymously registered");
                callback.onRegistrationSuccess(((SharperUserResponse) response.body().response), registrationCalls, TimeUtils.currentTimeMillis() - startTime, 1, logTag);
            } else {
                Crashlytics.log(Log.ERROR, logTag, "Anonymous Registration request error");
                callback.onRegistrationFailure(new AuthenticationResult(AuthenticationResult.Reason.ERROR_CREATING_USER), registrationCalls);
            }

        } catch (IOException e) {
            // Network failures reach the same ERROR_CREATING_USER result as a rejected response,
            // after the exception is recorded in Crashlytics.
            Crashlytics.log(Log.ERROR, logTag, "Anonymous Registration request error");
            Crashlytics.logException(e);
            callback.onRegistrationFailure(new AuthenticationResult(AuthenticationResult.Reason.ERROR_CREATING_USER), registrationCalls);
        }
    }

    /**
     * Returns at once; startTime travels with the Retrofit callback, so elapsed time is measured
     * from enqueue to response.
     */
    public final void enqueueRegistration(RegistrationCalls registrationCalls, final Call<OperationResult> pendingCall, RegistrationCallback callback, final String logTag) {
        long startTime = TimeUtils.currentTimeMillis();
        pendingCall.enqueue(new RegistrationRetrofitCallback(this, callback, registrationCalls, startTime, logTag));

    }

    public void registerWithSecondCall(RegistrationCalls registrationCalls, RegistrationCallback callback, final String logTag) {
        enqueueRegistration(registrationCalls, registrationCalls.getSecondCall(), callback, logTag);
    }

    public void registerWithFirstCall(RegistrationCalls registrationCalls, RegistrationCallback callback, final String logTag) {
        enqueueRegistration(registrationCalls, registrationCalls.getFirstCall(), callback, logTag);
    }

    public void registerWithThirdCall(RegistrationCalls registrationCalls, RegistrationCallback callback, final String logTag) {
        executeRegistration(registrationCalls, registrationCalls.getThirdCall(), callback, logTag);
    }

}
