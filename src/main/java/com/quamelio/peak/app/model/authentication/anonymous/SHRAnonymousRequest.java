/*
 * Serves the anonymous registration path: the constructor builds a Retrofit client with a Jackson
 * converter and the logging interceptor, creates the GameServerApi from it, and starts an empty
 * parameter map. Only getAnonymousRegistrationEndpoint returns a call, built from that map; the
 * other endpoints and getRequestParameters return null.
 */
package com.quamelio.peak.app.model.authentication.anonymous;

import com.quamelio.game.message.OperationResult;
import com.quamelio.peak.app.model.authentication.IAuthRequest;
import com.quamelio.peak.app.rpc.api.GameServerApi;
import com.quamelio.peak.data.extensions.RetrofitBuilderKt;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRLoginSource;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class SHRAnonymousRequest implements IAuthRequest {

    private static final String TAG = "SHRAnonymousRequest";
    private static final String SHRErrorContextAnonymousRequest = "AnonymousRequestError";

    private GameServerApi gameServerApi;
    private HashMap<String, String> parameters;

    public SHRAnonymousRequest() {

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.gameserver.example/sharper/")
                .addConverterFactory(JacksonConverterFactory.create());
        // The interceptor goes on the builder before build, since the built Retrofit uses the
        // configuration the builder had at that moment.
        RetrofitBuilderKt.addLoggingInterceptor(builder);
        Retrofit restAdapter = builder.build();
        gameServerApi = restAdapter.create(GameServerApi.class);
        parameters = new HashMap<>();
    }

    @Override
    public Map<String, String> getRequestParameters() {
        return null;
    }

    @Override
    public Call<OperationResult> getLoginEndpoint() {
        return null;
    }

    @Override
    public Call<OperationResult> getLoginWithOTPEndpoint() {
        return null;
    }

    @Override
    public Call<OperationResult> getRegisterWithOTPEndpoint() {
        return null;
    }

    @Override
    public Call<OperationResult> getLoginWithResetPasswordEndpoint() {
        return null;
    }

    @Override
    public Call<OperationResult> getRegistrationEndpoint() {
        return null;
    }

    @Override
    public Call<OperationResult> getAnonymousRegistrationEndpoint() {
        // Each call yields a fresh Retrofit Call, which can run only once; the map is never filled
        // here, so the request carries no parameters.
        return this.gameServerApi.registerAnonymousUser(this.parameters);
    }

    @Override
    public SHRLoginSource getSource() {
        return SHRLoginSource.SHRLoginSourceEmail;
    }
}
