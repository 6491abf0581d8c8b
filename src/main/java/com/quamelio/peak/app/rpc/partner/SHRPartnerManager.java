/*
 * Holds the user service handed in by Toothpick and a Retrofit client for GameServerApi. The
 * client is built once in the constructor with a fixed base URL and Jackson to convert bodies.
 * Both fields are public, so callers use them directly.
 */
package com.quamelio.peak.app.rpc.partner;

import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.rpc.api.GameServerApi;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

@Singleton
public class SHRPartnerManager {


    public IUserService userService;
    public GameServerApi gameServerApi;



    @Inject
    public SHRPartnerManager(IUserService sUserService) {
        userService = sUserService;


        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.backend.example/app/")
                .addConverterFactory(JacksonConverterFactory.create())
                .build();
        gameServerApi = retrofit.create(GameServerApi.class);

    }


}
