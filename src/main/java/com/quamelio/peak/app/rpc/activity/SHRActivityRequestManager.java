/*
 * Requests the signed-in user's activity from the game server API. The constructor builds the
 * Retrofit GameServerApi, and userService is set afterwards by field injection. fetchUserActivity
 * therefore depends on injection having run first. The request is enqueued, and its result is
 * delivered through an ActivityRetrofitCallback that wraps the caller's callback.
 */
package com.quamelio.peak.app.rpc.activity;

import com.quamelio.peak.app.rpc.api.GameServerApi;

import lib.shared.app.core.controller.activity.ActivityCallback;
import lib.shared.app.core.model.user.service.UserService;
import lib.shared.app.core.network.activity.ActivityRetrofitCallback;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public class SHRActivityRequestManager {


    public GameServerApi gameServerApi;
    @Inject public UserService userService;

    public SHRActivityRequestManager() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.service.example/game/")
                .addConverterFactory(JacksonConverterFactory.create())
                .build();
        gameServerApi = retrofit.create(GameServerApi.class);
    }

    public void fetchUserActivity(final ActivityCallback activityCallback, String lastAcknowledgedDate) {

        // If the user, its session or the token is missing, the method reports onError and sends
        // no request.
        if (userService.getUser() == null || userService.getUser().getSession() == null || userService.getUser().getSession().getToken() == null) {
            activityCallback.onError();
        } else {
            gameServerApi.getUserActivity(userService.getUser().getSession().getToken())
                    .enqueue(new ActivityRetrofitCallback(this, activityCallback));
        }
    }

}
