/*
 * Fetches the B2B competition configuration for a user over HTTP and reports the outcome through a
 * CompetitionConfigCallback. The constructor builds one Retrofit client with a Jackson converter
 * and keeps its B2BCompetitionApi proxy in api. loadCompetitionConfig uses that proxy for one
 * blocking request authenticated by the session token. It then calls either onSuccess or
 * onFailure, unless an exception other than IOException escapes.
 */
package com.quamelio.peak.app.rpc.b2b.competition;

import android.util.Log;

import com.quamelio.peak.app.model.b2b.competition.callback.CompetitionConfigCallback;
import com.quamelio.peak.app.model.b2b.competition.response.CompetitionResource;
import com.quamelio.peak.app.model.user.UserModel;
import com.quamelio.peak.app.rpc.api.B2BCompetitionApi;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

import toothpick.ProvidesSingletonInScope;

@ProvidesSingletonInScope
@Singleton
public class SHRB2BCompetitionManager {

    public B2BCompetitionApi api;

    @Inject
    public SHRB2BCompetitionManager() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://competition.service.example/")
                .addConverterFactory(JacksonConverterFactory.create())
                .build();

        api = retrofit.create(B2BCompetitionApi.class);
    }

    public final void loadCompetitionConfig(UserModel user, CompetitionConfigCallback callback) {
        String userSession = user.getSession().getToken();

        try {
            // execute() runs the request on the calling thread and blocks until a response arrives
            // or an IOException is thrown, so this method must not be called on the main thread.
            Response<CompetitionResource> response = api.retrieveB2BCompetitionConfig(userSession).execute();

            if (response != null) {
                CompetitionResource competitionMetaResponse = response.body();

                // Success needs a body, a meta code of 0 and a 2xx status; every other combination
                // falls through to onFailure at the end.
                if (competitionMetaResponse != null && competitionMetaResponse.getMetaResponse().getCode() == 0
                        && response.isSuccessful()) {
                    CompetitionResource.CompetitionResponse competitionResponse = competitionMetaResponse.getResponse();

                    // A response without an id counts as a failure; the return stops onFailure
                    // from also running after onSuccess.
                    if (competitionResponse.getId() != null) {
                        callback.onSuccess(competitionResponse);
                        return;
                    }
                }
            }
        } catch (IOException e) {
            // Only IOException is caught; it is logged and then reported through the same
            // onFailure call as the other failed cases.
            Crashlytics.log(Log.ERROR, "SHRB2BCompetitionManager", "B2B Competition: configuration request error");
        }

        callback.onFailure();
    }
}
