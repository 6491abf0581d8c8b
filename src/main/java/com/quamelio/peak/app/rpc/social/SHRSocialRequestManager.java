/*
 * Builds a Retrofit client for the game server API against a fixed base URL with a Jackson
 * converter. The user service is not passed in but filled in later by field injection.
 */
package com.quamelio.peak.app.rpc.social;

import retrofit2.Retrofit;

import com.quamelio.peak.app.rpc.api.GameServerApi;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.converter.jackson.JacksonConverterFactory;

import com.quamelio.peak.app.model.user.service.IUserService;

import toothpick.Lazy;

@Singleton
public class SHRSocialRequestManager {

    public GameServerApi sharperApi;

    @Inject
    public SHRSocialRequestManager() {
        sharperApi = new Retrofit.Builder().baseUrl("https://api.app-backend.example/sharper/").addConverterFactory(JacksonConverterFactory.create()).build().create(GameServerApi.class);
    }

    /**
     * The member injector sets this after the constructor returns, so it is still null inside the
     * constructor. Lazy defers resolving the service until its first get().
     */
    @Inject
    public Lazy<IUserService> userService;
}
