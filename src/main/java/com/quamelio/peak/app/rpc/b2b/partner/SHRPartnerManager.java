/*
 * Asks the game server to refresh the user's partner and reports the result to a
 * PartnerRefreshCallback. The constructor creates a Retrofit client with a Jackson converter and
 * stores its GameServerApi proxy. refreshPartner uses that proxy for one blocking call
 * authenticated by the session token. The callback then gets onSuccess with the PartnerResponse,
 * or onFailure with an integer code.
 */
package com.quamelio.peak.app.rpc.b2b.partner;

import android.util.Log;

import com.quamelio.game.message.OperationResult;
import com.quamelio.game.message.response.PartnerResponse;
import com.quamelio.peak.app.model.user.UserModel;
import com.quamelio.peak.app.model.user.UserSession;
import com.quamelio.peak.app.rpc.api.GameServerApi;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

@Singleton
public class SHRPartnerManager {

    public GameServerApi api;

    @Inject
    public SHRPartnerManager() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/sharper/")
                .addConverterFactory(JacksonConverterFactory.create())
                .build();
        api = retrofit.create(GameServerApi.class);
    }

    public void refreshPartner(UserModel user, final PartnerRefreshCallback callback) {
        UserSession session = user.getSession();
        // Without a session nothing is sent and the callback is not called; only a debug line is
        // logged.
        if(session != null) {
            String userSession = session.getToken();
            try {
                // execute() blocks the calling thread. Response is used raw, so body() is cast to
                // OperationResult below. If execute() returns null, no callback is called.
                Response response = api.refreshPartner(userSession).execute();
                if (response != null) {
                    OperationResult operationResult = (OperationResult) response.body();
                    // The instanceof test guards the cast on the next line; a reply carrying any
                    // other response type is treated as a failure.
                    if (operationResult != null && response.isSuccessful()
                            && operationResult.response instanceof PartnerResponse
                            && operationResult.metaResponse.code == 0) {
                        PartnerResponse partnerResponse = (PartnerResponse) operationResult.response;
                        Log.d(" SHRPartnerManager","Response - with code : "
                                + response.code() + " - class : " + response.getClass());
                        Crashlytics.log(Log.DEBUG, " SHRPartnerManager",
                                "Partner with name: " + partnerResponse.name + " refreshed");
                        // An id is required for success; a PartnerResponse without one is reported
                        // with the HTTP status, so a 200 reply missing the id gives
                        // onFailure(200).
                        if (partnerResponse.id != null) {
                            callback.onSuccess(partnerResponse);
                        } else {
                            Crashlytics.log(Log.ERROR, " SHRPartnerManager", "Error while refreshing Partner");
                            callback.onFailure(response.code());
                        }
                    } else {
                        Crashlytics.log(Log.ERROR, " SHRPartnerManager", "Error while refreshing Partner");
                        callback.onFailure(response.code());
                    }
                }
            } catch (IOException e) {
                Crashlytics.log(Log.ERROR, " SHRPartnerManager", "Partner refresh request error");
                // A network error has no HTTP status, so the fixed value 500123 is passed instead
                // of response.code().
                callback.onFailure(500123);
            }
        } else {
            Log.d(" SHRPartnerManager","Response fail session not found");
        }
    }
}
