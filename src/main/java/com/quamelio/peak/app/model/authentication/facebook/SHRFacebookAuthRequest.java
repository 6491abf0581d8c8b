/*
 * Wraps a Facebook token in a string map and turns it into Retrofit calls for Facebook
 * registration or login on the game server API. The constructor builds its own API client with a
 * Jackson converter and a logging interceptor. It also keeps the granted permissions, which are
 * read only when building success analytics. Only the registration and login getters return calls;
 * the password, OTP and anonymous getters return null. A success yields an external-connect event
 * and a Facebook-connect event, and a failure yields an SHREventError.
 */
package com.quamelio.peak.app.model.authentication.facebook;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quamelio.game.message.OperationResult;
import com.quamelio.peak.app.model.authentication.IAuthRequest;
import com.quamelio.peak.app.model.exception.login.SHRLoginException;
import com.quamelio.peak.app.rpc.api.GameServerApi;
import com.quamelio.peak.data.extensions.RetrofitBuilderKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.lorlanor.peakalytics.enums.SHRExternalConnectSource;
import net.lorlanor.peakalytics.enums.SHRFacebookConnectSource;
import net.lorlanor.peakalytics.enums.SHRLoginSource;
import net.lorlanor.peakalytics.event.SHREventError;
import net.lorlanor.peakalytics.event.SHREventExternalConnect;
import net.lorlanor.peakalytics.event.SHREventFacebookConnect;
import net.lorlanor.peakalytics.event.type.IAnalyticsEvent;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Holds the information of an Facebook authentication request.
 */
public class SHRFacebookAuthRequest implements IAuthRequest {

    private static final String TAG = "SHRFacebookAuthRequest";
    private static final String SHRErrorContextLoginFacebook = "LoginFacebook";

    private static final String PARAMETER_TOKEN = "fbToken";
    private static final String PARAMETER_SOURCE = "source";
    private static final String PARAMETER_SESSION = "session";

    /**
     * Kept only to check whether "user_friends" was granted when the success events are built.
     */
    private Set<String> permissions;
    private GameServerApi gameServerApi;

    private HashMap<String, String> parameters;

    /**
     * Chains to the token constructor, then adds the session, a key that constructor never sets.
     */
    public SHRFacebookAuthRequest(@NonNull String session, @NonNull String token, @NonNull Set<String> permissions, @Nullable String source) {
        this(token,permissions,source);
        this.parameters.put(PARAMETER_SESSION,session);
    }
    /**
     * Constructor
     * @param token  Facebook token of the user which it is trying to log in or register.
     * @param permissions  Permissions that the user has provided to the Facebook connect request.
     * @param source  Source of the login interaction (null when not used).
     */
    public SHRFacebookAuthRequest(@NonNull String token, @NonNull Set<String> permissions, @Nullable String source) {

        // Each request object gets its own client, with the same base URL and converter as the
        // email request.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://api.backend.example/sharper/")
                .addConverterFactory(JacksonConverterFactory.create());

        RetrofitBuilderKt.addLoggingInterceptor(retrofitBuilder);

        this.gameServerApi = retrofitBuilder.build().create(GameServerApi.class);

        this.parameters = new HashMap<>();
        this.permissions = permissions;

        this.parameters.put(PARAMETER_TOKEN,token);
        // A null source leaves the key out of the map rather than storing null.
        if( source != null ){
            this.parameters.put(PARAMETER_SOURCE, source);
        }
    }

    @Override
    @NonNull
    public Call<OperationResult> getRegistrationEndpoint(){
        // Sends the map holding the token, plus source and session when they were given.
        return this.gameServerApi.registerWithFBRetryingNumberOfTimes(this.parameters);
    }

    @Override
    @NonNull
    public Call<OperationResult> getLoginEndpoint(){
        return this.gameServerApi.loginWithFBRetryingNumberOfTimes(this.parameters);
    }

    @Override
    @Nullable
    public Call<OperationResult> getLoginWithResetPasswordEndpoint() {
        // Facebook requests have no password, OTP or anonymous flows, so these getters return null
        // and callers must check for it.
        return null;
    }

    @Override
    @Nullable
    public Call<OperationResult> getLoginWithOTPEndpoint() {
        return null;
    }

    @Override
    @Nullable
    public Call<OperationResult> getRegisterWithOTPEndpoint() {
        return null;
    }

    @Override
    @Nullable
    public Call<OperationResult> getAnonymousRegistrationEndpoint() {
        return null;
    }

    @NonNull
    @Override
    public Map<String, String> getRequestParameters() {
        // Returns the live map, so edits made through it reach later endpoint calls.
        return parameters;
    }

    @Override
    @NonNull
    public SHRLoginSource getSource() {
        return SHRLoginSource.SHRLoginSourceFacebook;
    }

    @Override
    @Nullable
    public List<IAnalyticsEvent> getSuccessAnalyticsEvents(boolean isNewUser) {
        // The order is fixed: the external-connect event comes first, then the Facebook-connect
        // event.
        List<IAnalyticsEvent> events = new ArrayList<IAnalyticsEvent>();
        events.add(new SHREventExternalConnect(SHRExternalConnectSource.SHRExternalConnectSourceLogin, "facebook"));
        // Both flags are ints: a new user who granted {"email","user_friends"} gives 1 and 1, and
        // a returning user without "user_friends" gives 0 and 0.
        events.add(new SHREventFacebookConnect(SHRFacebookConnectSource.SHRFacebookConnectSourceLogin, isNewUser ? 1 : 0, permissions.contains("user_friends") ? 1 : 0));
        return events;
    }

    @Override
    @NonNull
    public IAnalyticsEvent getFailureAnalyticsEvent(@NonNull SHRLoginException exception) {
        // Same shape as the email failure event, but with the Facebook error context and this
        // class's tag.
        return new SHREventError(SHRErrorContextLoginFacebook, exception.getMessage(), TAG, exception.code.code);
    }
}
