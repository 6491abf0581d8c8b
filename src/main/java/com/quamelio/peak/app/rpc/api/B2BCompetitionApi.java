/*
 * Retrofit endpoint that fetches the competition configuration with GET, sending the session
 * string as the query parameter "session".
 */
package com.quamelio.peak.app.rpc.api;

import com.quamelio.peak.app.model.b2b.competition.response.CompetitionResource;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface B2BCompetitionApi {
    @GET("competition")
    Call<CompetitionResource> retrieveB2BCompetitionConfig(@Query("session") String session);
}
