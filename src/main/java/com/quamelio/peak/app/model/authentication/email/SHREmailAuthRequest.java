/*
 * Collects email-login fields into a string map and turns that map into Retrofit calls against the
 * game server API. Each constructor builds its own API client with a Jackson converter and a
 * logging interceptor. It then fills the map with the keys its flow needs: email and password with
 * source, password with session, or old and new password for a reset. The endpoint getters all
 * read that same map, so which getters work depends on the constructor used. A failed login maps
 * to an SHREventError.
 */
package com.quamelio.peak.app.model.authentication.email;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quamelio.game.message.OperationResult;
import com.quamelio.peak.app.model.authentication.IAuthRequest;
import com.quamelio.peak.app.model.exception.login.SHRLoginException;
import com.quamelio.peak.app.rpc.api.GameServerApi;
import com.quamelio.peak.data.extensions.RetrofitBuilderKt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.lorlanor.peakalytics.enums.SHRLoginSource;
import net.lorlanor.peakalytics.event.SHREventError;
import net.lorlanor.peakalytics.event.type.IAnalyticsEvent;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Holds the information of an Email authentication request.
 */
public class SHREmailAuthRequest implements IAuthRequest {

    /**
     * Passed into the failure analytics event as its tag, together with the error context below.
     */
    private static final String TAG = "SHREmailAuthRequest";
    private static final String SHRErrorContextLoginEmailPassword = "LoginEmailPassword";

    /**
     * Keys under which values are stored in the parameters map that every endpoint getter reads.
     */
    private static final String PARAMETER_EMAIL = "email";
    private static final String PARAMETER_PASSWORD = "password";
    private static final String PARAMETER_NEWPASSWORD = "newPassword";
    private static final String PARAMETER_OLDPASSWORD = "oldPassword";
    private static final String PARAMETER_FORCEPASSWORDFLOW = "forcePasswordFlow";
    private static final String PARAMETER_SOURCE = "source";
    private static final String PARAMETER_SESSION = "session";
    private static final String PARAMETER_IS_PASSWORDLESS = "isPasswordless";

    private GameServerApi gameServerApi;

    /**
     * Filled only in the constructors; getRequestParameters hands out this same map, so changes
     * made through it reach later endpoint calls.
     */
    private HashMap<String, String> parameters;

    /**
     * Chains to the email/password/source constructor, then adds the passwordless flag and session
     * as text; for example, isPasswordless 1 is stored as the string "1".
     */
    public SHREmailAuthRequest(@NonNull Integer isPasswordless, @NonNull String session, @NonNull String email, @NonNull String password, @Nullable String source){
        this(email, password, source);
        this.parameters.put(PARAMETER_IS_PASSWORDLESS, String.valueOf(isPasswordless));
        this.parameters.put(PARAMETER_SESSION, session);
    }

    /**
     * Constructor
     * @param email  Email of the user which it is trying to log in or register.
     * @param password  Password for the user.
     * @param source  Source of the login interaction (null when not used).
     */
    public SHREmailAuthRequest(@NonNull String email, @NonNull String password, @Nullable String source) {

        // The client is built per request object, so each instance carries its own Retrofit setup
        // and logging interceptor.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://api.backend.example/sharper/")
                .addConverterFactory(JacksonConverterFactory.create());

        RetrofitBuilderKt.addLoggingInterceptor(retrofitBuilder);

        this.gameServerApi = retrofitBuilder.build().create(GameServerApi.class);

        this.parameters = new HashMap<>();

        this.parameters.put(PARAMETER_EMAIL,email);
        this.parameters.put(PARAMETER_PASSWORD,password);
        // A null source leaves the key absent rather than storing a null value.
        if( source != null ){
            this.parameters.put(PARAMETER_SOURCE, source);
        }
    }

    /**
     * Constructor
     * @param email  Email of the user which it is trying to log in or register.
     * @param password  Password for the user.
     * @param source  Source of the login interaction (not sent with this request).
     * @param session  Session of pre authentication request or null.
     */
    public SHREmailAuthRequest(@NonNull String email, @NonNull String password, @Nullable String source, @Nullable String session) {

        // Unlike the three-argument constructor, this one never stores source; only a non-null
        // session is added, and getRegisterWithOTPEndpoint needs that session to be present.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://api.backend.example/sharper/")
                .addConverterFactory(JacksonConverterFactory.create());

        RetrofitBuilderKt.addLoggingInterceptor(retrofitBuilder);

        this.gameServerApi = retrofitBuilder.build().create(GameServerApi.class);

        this.parameters = new HashMap<>();

        this.parameters.put(PARAMETER_EMAIL,email);
        this.parameters.put(PARAMETER_PASSWORD,password);

        if( session != null ){
            this.parameters.put(PARAMETER_SESSION, session);
        }
    }

    /**
     * Constructor
     * @param email Email of the user which it is trying to log in or register.
     * @param oldPassword temporary password for the user.
     * @param newPassword password for the user now.
     * @param forcePasswordFlow value telling whether to force the app to ask for a password.
     */
    public SHREmailAuthRequest(@NonNull String email, @NonNull String oldPassword, @NonNull String newPassword, @NonNull Integer forcePasswordFlow,String source ) {
        // Stores no plain password key, only the old and new passwords and the flag as text, so
        // both OTP getters throw NullPointerException for a request built this way.
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl("https://api.backend.example/sharper/")
                .addConverterFactory(JacksonConverterFactory.create());

        RetrofitBuilderKt.addLoggingInterceptor(retrofitBuilder);

        this.gameServerApi = retrofitBuilder.build().create(GameServerApi.class);

        this.parameters = new HashMap<>();

        this.parameters.put(PARAMETER_EMAIL,email);
        this.parameters.put(PARAMETER_OLDPASSWORD,oldPassword);
        this.parameters.put(PARAMETER_NEWPASSWORD,newPassword);
        this.parameters.put(PARAMETER_FORCEPASSWORDFLOW,String.valueOf(forcePasswordFlow));
        if( source != null ){
            this.parameters.put("source", source);
        }
    }

    @Override
    @NonNull
    public Call<OperationResult> getRegistrationEndpoint(){
        // Sends the whole map, whatever keys the chosen constructor put in it.
        return this.gameServerApi.registerRetryingNumberOfTimes(this.parameters);
    }

    @Override
    @NonNull
    public Call<OperationResult> getLoginEndpoint(){
        return this.gameServerApi.loginRetryingNumberOfTimes(this.parameters);
    }

    @Override
    @NonNull
    public Call<OperationResult> getLoginWithResetPasswordEndpoint() {
        return this.gameServerApi.loginEmailWithResetPassword(this.parameters);
    }

    @Override
    @Nullable
    public Call<OperationResult> getLoginWithOTPEndpoint() {
        // requireNonNull makes a missing email or password fail here with NullPointerException,
        // instead of passing null to the API.
        return this.gameServerApi.getLoginWithOTPEndpoint(Objects.requireNonNull(parameters.get(PARAMETER_EMAIL)),Objects.requireNonNull(parameters.get(PARAMETER_PASSWORD)));
    }

    @Override
    @Nullable
    public Call<OperationResult> getRegisterWithOTPEndpoint() {
        // Needs session, email and password; a session exists only after the isPasswordless
        // constructor or the session constructor given a non-null session.
        return this.gameServerApi.getRegisterWithOTPEndpoint(Objects.requireNonNull(parameters.get(PARAMETER_SESSION)),Objects.requireNonNull(parameters.get(PARAMETER_EMAIL)),Objects.requireNonNull(parameters.get(PARAMETER_PASSWORD)));
    }

    @Override
    @Nullable
    public Call<OperationResult> getAnonymousRegistrationEndpoint() {
        // Email requests offer no anonymous registration, so callers must handle null.
        return null;
    }


    @NonNull
    @Override
    public Map<String, String> getRequestParameters() {
        return parameters;
    }

    @Override
    @NonNull
    public SHRLoginSource getSource() {
        return SHRLoginSource.SHRLoginSourceEmail;
    }

    @Override
    @Nullable
    public List<IAnalyticsEvent> getSuccessAnalyticsEvents(boolean isNewUser) {
        // No success events are reported for email logins; callers get null, not an empty list.
        return null;
    }

    @Override
    @NonNull
    public IAnalyticsEvent getFailureAnalyticsEvent(@NonNull SHRLoginException exception) {
        // Built from the exception's message and the numeric code held in its code field.
        return new SHREventError(SHRErrorContextLoginEmailPassword, exception.getMessage(), TAG, exception.code.code);
    }
}
