/*
 * Builds the server requests for signing in or registering with a Google token. The constructor
 * creates a Retrofit client for GameServerApi and a parameter map holding the token, plus the
 * source and session when given. The registration and login getters both pass that one map to the
 * API to produce their calls, and the four other endpoint getters return null. The remaining
 * methods label the attempt as a Google login for analytics, with one connect event on success and
 * one error event on failure.
 */
package com.quamelio.peak.app.model.authentication.google;

import com.quamelio.game.message.OperationResult;
import com.quamelio.peak.app.model.authentication.IAuthRequest;
import com.quamelio.peak.app.model.exception.login.SHRLoginException;
import com.quamelio.peak.app.rpc.api.GameServerApi;
import com.quamelio.peak.data.extensions.RetrofitBuilderKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRExternalConnectSource;
import net.lorlanor.peakalytics.enums.SHRLoginSource;
import net.lorlanor.peakalytics.event.SHREventError;
import net.lorlanor.peakalytics.event.SHREventExternalConnect;
import net.lorlanor.peakalytics.event.type.IAnalyticsEvent;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class SHRGoogleAuthRequest implements IAuthRequest {

    private static final String TAG = SHRGoogleAuthRequest.class.getSimpleName();

    private static final String PARAMETER_TOKEN = "token";

    private static final String PARAMETER_SESSION = "session";

    private static final String PARAMETER_SOURCE = "source";

    private static final String SHRErrorContextLoginGoogle = "GooglePlus";

    private GameServerApi gameServerApi;

    private HashMap<String, String> parameters;

    /**
     * Delegates first so that the client and map exist, then adds the session. A HashMap accepts
     * null values, so a null session is stored under its key rather than skipped.
     */
    public SHRGoogleAuthRequest(String session, String token, String source) {
        this(token, source);

        parameters.put(PARAMETER_SESSION, session);
    }

    public SHRGoogleAuthRequest(String token, String source) {

        // Each instance builds its own Retrofit client, and the Jackson converter maps the
        // response bodies onto OperationResult.
        Retrofit.Builder restAdapterBuilder = new Retrofit.Builder()
                .baseUrl("https://api.trainer.example/v1/")
                .addConverterFactory(JacksonConverterFactory.create());

        // Runs on the builder before build(), so whatever it adds is part of the Retrofit instance
        // created below.
        RetrofitBuilderKt.addLoggingInterceptor(restAdapterBuilder);

        Retrofit retrofit = restAdapterBuilder.build();
        gameServerApi = retrofit.create(GameServerApi.class);

        parameters = new HashMap<>();
        parameters.put(PARAMETER_TOKEN, token);

        // A null source is left out, so the key is absent instead of mapped to null.
        if (source != null) {
            parameters.put(PARAMETER_SOURCE, source);
        }
    }

    @Override
    public Call<OperationResult> getRegistrationEndpoint() {
        // Each call gets the same live map, so any entry added to it later is sent too.
        return gameServerApi.registerWithGoogleRetryingNumberOfTimes(parameters);
    }

    @Override
    public Call<OperationResult> getLoginEndpoint() {
        return gameServerApi.loginWithGoogleRetryingNumberOfTimes(parameters);
    }

    /**
     * Null marks a flow this request does not offer, so callers must check for null before using
     * the result.
     */
    @Override
    public Call<OperationResult> getAnonymousRegistrationEndpoint() {
        return null;
    }

    @Override
    public Call<OperationResult> getLoginWithOTPEndpoint() {
        return null;
    }

    @Override
    public Call<OperationResult> getLoginWithResetPasswordEndpoint() {
        return null;
    }

    @Override
    public Call<OperationResult> getRegisterWithOTPEndpoint() {
        return null;
    }

    @Override
    public Map<String, String> getRequestParameters() {
        // Returns the internal map itself, not a copy, so changes a caller makes here reach later
        // endpoint calls.
        return parameters;
    }

    @Override
    public SHRLoginSource getSource() {
        return SHRLoginSource.SHRLoginSourceGooglePlus;
    }

    @Override
    public List<IAnalyticsEvent> getSuccessAnalyticsEvents(boolean isRegister) {
        // Gives a one-element list holding the same login connect event whatever isRegister is.
        List<IAnalyticsEvent> events = new ArrayList<>();

        events.add(new SHREventExternalConnect(SHRExternalConnectSource.SHRExternalConnectSourceLogin,
            "googleplus"));

        return events;
    }

    @Override
    public IAnalyticsEvent getFailureAnalyticsEvent(SHRLoginException exception) {
        // Combines the error context label, the exception message, this class's simple name as the
        // tag, and the numeric code from exception.code.code.
        return new SHREventError(SHRErrorContextLoginGoogle,
            exception.getMessage(),
            SHRGoogleAuthRequest.TAG,
            exception.code.code);
    }
}
