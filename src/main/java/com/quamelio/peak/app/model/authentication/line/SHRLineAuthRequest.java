/*
 * Builds the server requests for signing in or registering with a LINE token. The constructor sets
 * up a Retrofit-backed GameServerApi and one parameter map with the token, adding the source and
 * session only when supplied. The registration and login getters wrap that shared map in
 * LINE-specific API calls, and the remaining four endpoint getters return null. getSource and the
 * analytics methods tag the result as a LINE login, with a connect event on success and an error
 * event on failure.
 */
package com.quamelio.peak.app.model.authentication.line;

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

public class SHRLineAuthRequest implements IAuthRequest {

    private static final String TAG = SHRLineAuthRequest.class.getSimpleName();

    private static final String PARAMETER_TOKEN = "token";

    private static final String PARAMETER_SESSION = "session";

    private static final String PARAMETER_SOURCE = "source";

    private static final String SHRErrorContextLoginLine = "Line";

    private GameServerApi gameServerApi;

    private HashMap<String, String> parameters;

    /**
     * Calls the two-argument constructor first so the map exists. The session is then stored even
     * when null.
     */
    public SHRLineAuthRequest(String session, String token, String source) {
        this(token, source);

        parameters.put(PARAMETER_SESSION, session);
    }

    public SHRLineAuthRequest(String token, String source) {

        // Builds a separate Retrofit client per request, and the Jackson converter deserializes
        // replies into OperationResult.
        Retrofit.Builder restAdapterBuilder = new Retrofit.Builder()
                .baseUrl("https://api.trainer.example/v1/")
                .addConverterFactory(JacksonConverterFactory.create());

        // Has to run before build(), because the Retrofit object takes its settings from the
        // builder at that point.
        RetrofitBuilderKt.addLoggingInterceptor(restAdapterBuilder);

        Retrofit retrofit = restAdapterBuilder.build();
        gameServerApi = retrofit.create(GameServerApi.class);

        parameters = new HashMap<>();
        parameters.put(PARAMETER_TOKEN, token);

        // Leaves the source key out entirely when no source is given.
        if (source != null) {
            parameters.put(PARAMETER_SOURCE, source);
        }
    }

    @Override
    public Call<OperationResult> getRegistrationEndpoint() {
        // Both this call and the login call read the same mutable map, so edits made through
        // getRequestParameters carry through.
        return gameServerApi.registerWithLineRetryingNumberOfTimes(parameters);
    }

    @Override
    public Call<OperationResult> getLoginEndpoint() {
        return gameServerApi.loginWithLineRetryingNumberOfTimes(parameters);
    }

    /**
     * Null means this auth type has no such flow, and callers have to check for it.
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
        // Hands out the live map rather than a copy.
        return parameters;
    }

    @Override
    public SHRLoginSource getSource() {
        return SHRLoginSource.SHRLoginSourceLine;
    }

    @Override
    public List<IAnalyticsEvent> getSuccessAnalyticsEvents(boolean isRegister) {
        // Produces one login connect event labelled "line", the same for registration and login.
        List<IAnalyticsEvent> events = new ArrayList<>();

        events.add(new SHREventExternalConnect(SHRExternalConnectSource.SHRExternalConnectSourceLogin,
            "line"));

        return events;
    }

    @Override
    public IAnalyticsEvent getFailureAnalyticsEvent(SHRLoginException exception) {
        // The error event carries the "Line" context, the exception message, the class simple name
        // and the code value held in exception.code.code.
        return new SHREventError(SHRErrorContextLoginLine,
            exception.getMessage(),
            SHRLineAuthRequest.TAG,
            exception.code.code);
    }
}
