/*
 * Wraps the game server's HTTP endpoints for the signed-in user. Each public method builds a
 * string form map, usually holding the user's session token and a Jackson-serialized request,
 * turns it into a Retrofit call and enqueues it, so the result arrives later through a listener or
 * callback. The callbacks decide success from the HTTP status together with the body's payload
 * type or meta code. Successful replies are merged into the injected user, statistics, score card,
 * suggestion and audit-change services. Every request is stored in one shared field, so
 * cancelAllRequests reaches only the latest one.
 */
package com.quamelio.peak.app.rpc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.quamelio.game.message.OperationResult;
import com.quamelio.game.message.response.ModuleResponse;
import com.quamelio.game.message.response.SharperUserResponse;
import com.quamelio.peak.app.flowcontroller.OnUserDetails;
import com.quamelio.peak.app.model.abtesting.GuestLoginUtils;
import com.quamelio.peak.app.model.advgame.IAdvGameUpdateModuleDataResponse;
import com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService;
import com.quamelio.peak.app.model.language.LocaleContextWrapper;
import com.quamelio.peak.app.model.statistic.IStatisticsService;
import com.quamelio.peak.app.model.user.details.SHRUserDetails;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.app.model.workout.weight.SHRSuggestionRepository;
import com.quamelio.peak.app.rpc.api.GameServerApi;
import com.quamelio.peak.app.rpc.auditchange.SHRAuditChangeQueue;
import com.quamelio.peak.app.rpc.auditchange.listener.IAuditChangeQueueListener;
import com.quamelio.peak.app.rpc.message.request.PostGameRequest;
import com.quamelio.peak.app.rpc.message.request.PostModuleRequest;
import com.quamelio.peak.app.ui.login.dialog.ForgotPasswordCallback;
import com.quamelio.peak.app.ui.settings.profile.delete.account.DeleteAccountHelper;
import com.quamelio.peak.common.android.util.analytics.PeakEventLoggerForUA;
import com.quamelio.peak.common.android.util.location.LocationUtils;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.data.extensions.RetrofitBuilderKt;
import com.quamelio.peak.domain.analytics.service.IAnalyticsService;
import com.quamelio.peak.domain.user.model.User;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.lorlanor.peakalytics.enums.SHRGuestLoginUserDetailsSource;
import net.lorlanor.peakalytics.event.SHREventFTUECompleted;
import net.lorlanor.peakalytics.event.SHREventUserDetails;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

import toothpick.Lazy;

/**
 * Marked singleton, so the root scope hands out one shared instance, and the call field and the
 * injected services are shared by every caller.
 */
@Singleton
public class SHRSessionManager {
    private final static String TAG = "SHRSessionManager";
    /**
     * Injected fields are assigned only after the constructor returns, so they are null inside the
     * constructor and must not be used there.
     */
    @Inject
    IStatisticsService statisticsService;
    @Inject
    SHRAuditChangeQueue acQueue;
    @Inject
    IUserService userService;
    /**
     * Lazy wrappers resolve the service on the first get(), so the score card and analytics
     * services are obtained only when a reply or event first needs them.
     */
    @Inject
    Lazy<ISHRGameScoreCardService> gameScoreCardService;
    @Inject
    Lazy<IAnalyticsService> analyticsService;
    @Inject
    SHRSuggestionRepository suggestionRepository;
    private Context context;
    private GameServerApi gameServerApi;
    /**
     * Holds only the most recently enqueued request: each request method overwrites it, so
     * cancelAllRequests can no longer reach a request started before the latest one.
     */
    private Call<OperationResult> call;

    @Inject
    public SHRSessionManager(Context context) {
        // Keeps the application context, wrapped by LocaleContextWrapper, so the long-lived
        // singleton holds no reference to the caller's activity or service.
        this.context = LocaleContextWrapper.wrap(context.getApplicationContext());
        // One Retrofit client is built at construction, and the Jackson converter turns each JSON
        // reply into the OperationResult the callbacks read.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.gameserver.example/app/")
                .addConverterFactory(JacksonConverterFactory.create());
        // Must run before build(), because the built Retrofit instance can no longer be changed.
        RetrofitBuilderKt.addLoggingInterceptor(builder);
        Retrofit retrofit = builder.build();
        // create returns a proxy whose methods each build a Call for one endpoint; nothing is sent
        // until the call is enqueued.
        gameServerApi = retrofit.create(GameServerApi.class);
    }

    /**
     * Returns true only when an active network exists and its capabilities include both internet
     * access and validation. A missing ConnectivityManager, no active network or no capabilities
     * all give false. The result is a snapshot and does not track later changes.
     */
    public boolean checkInternetConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) return false;

        Network network = connectivityManager.getActiveNetwork();
        if (network == null) return false;

        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
        // VALIDATED is required as well, so a network the system has not confirmed can reach the
        // internet, such as one behind a captive portal, counts as offline.
        return capabilities != null &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    /**
     * Update user details on the server.
     *
     * @param userDetails         : user details to be saved on server
     * @param userDetailsListener : callback object
     * @param updateParameter     : value passed back to the callback on success
     */
    public void updateUser(SHRUserDetails userDetails,
                           final OnUserDetails userDetailsListener, final String updateParameter) {

        // if user is null it should not attempt without a session
        if (userService == null || userService.getUser() == null || userService.getUser().getSession() == null) {
            // 5: no user or session available
            userDetailsListener.onUserDetailsFailed(5);
            return;
        }

        // Both values are strings: the details go as JSON text under request, next to the raw
        // session token.
        HashMap<String, String> params = new HashMap<String, String>();
        try {
            params.put("request", new ObjectMapper().writeValueAsString(userDetails));
            params.put("session", userService.getUser().getSession().getSession());
        } catch (IOException e) {
            e.printStackTrace();
        }

        call = gameServerApi.updateUser(params);
        // enqueue returns at once and runs the request in the background; on Android, Retrofit
        // delivers onResponse and onFailure on the main thread.
        call.enqueue(new Callback<OperationResult>() {
            @Override
            public void onResponse(Call<OperationResult> call, Response<OperationResult> response) {
                PeakLog.debug(TAG, null, "UserDetails - Response - with code : " + response.code() + " - class : " + response.getClass());

                OperationResult operationResult = response.body();
                // All three conditions are needed: a 2xx status, a parsed body and a
                // SharperUserResponse payload.
                if (response.isSuccessful() && operationResult != null && operationResult.response instanceof SharperUserResponse) {

                    SharperUserResponse userDetails = (SharperUserResponse) operationResult.response;

                    // finish dirty
                    userService.setDirty(false);
                    // The user is read back after the merge, so the analytics event below carries
                    // the merged values.
                    userService.mergeUser(userDetails);

                    User user = userService.getUser();
                    String doB = null;
                    if (user.getDoB() != null) {
                        // The birth date uses a fixed pattern and the English locale, so its
                        // digits and separators do not change with the device locale; a null date
                        // leaves doB null in the event.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                        doB = sdf.format(user.getDoB());
                    }
                    analyticsService.get().sendEvent(new SHREventUserDetails(doB,
                            user.getFirstName(),
                            user.getGender(),
                            user.getLastName(),
                            user.getEducation(),
                            user.getProfession(),
                            user.getFbUid(),
                            LocationUtils.getDefaultLocale().getCountry(),
                            LocationUtils.getDefaultLocale().getLanguage(),
                            user.getReferralCode(),
                            user.getEmail(),
                            GuestLoginUtils.getGuestLoginUserDetailsSource(context)));
                    // The source is reset only after the event has read it, so each stored source
                    // value is reported with one successful update, and later updates send Unknown
                    // until it is set again.
                    GuestLoginUtils.saveGuestLoginUserDetailsSource(context,
                            SHRGuestLoginUserDetailsSource.SHRGuestLoginUserDetailsSourceUnknown);

                    userDetailsListener.onUserDetailsSuccess(userDetails, updateParameter);
                } else {
                    // The HTTP code is passed through, so a 2xx code here means the body was
                    // missing or held another payload type, e.g. a 200 carrying a ModuleResponse
                    // calls onUserDetailsFailed(200).
                    userDetailsListener.onUserDetailsFailed(response.code());
                }
            }

            @Override
            public void onFailure(retrofit2.Call<OperationResult> call, Throwable t) {
                // 4: request failed
                userDetailsListener.onUserDetailsFailed(4);
            }
        });
    }

    /**
     * Sends only the email address and no session, so it can run while signed out; callback may be
     * null, and then the outcome is only logged.
     */
    public void forgotPassword(final String emailAddress, final ForgotPasswordCallback callback) {

        HashMap<String, String> stringParams = new HashMap<>();

        stringParams.put("email", emailAddress);

        call = gameServerApi.forgotPassword(stringParams);
        call.enqueue(new Callback<OperationResult>() {
            @Override
            public void onResponse(Call<OperationResult> call, Response<OperationResult> response) {
                PeakLog.debug(TAG, null, "Resetting password - response code: " + response.code());

                // errorBody is non-null only for non-2xx replies, which is why it is read only in
                // the failure branch.
                ResponseBody responseBody = response.errorBody();
                if (!response.isSuccessful()) {
                    if (responseBody != null) {
                        try {
                            // string() consumes the body and can throw IOException, which is
                            // logged and does not stop the callback from running.
                            PeakLog.warning(TAG, null, "Retrofit Response: " + responseBody.string());
                        } catch (IOException e) {
                            PeakLog.warning(TAG, e, "Forgot password: responseBody.string()");
                        }
                    }
                    if (callback != null) {
                        callback.onFailure(response.message(), response.code());
                    }
                    return;
                }

                OperationResult operationResult = response.body();
                // A 2xx reply with no body calls neither callback method.
                if (callback != null && operationResult != null) {
                    // The meta code decides the outcome: 0 means success, and any other value is
                    // passed as the status, e.g. a 200 reply with meta code 3 calls
                    // onFailure(message, 3). A missing meta response falls back to the HTTP code.
                    if (operationResult.metaResponse == null) {
                        callback.onFailure(response.message(), response.code());
                    } else if (operationResult.metaResponse.code == 0) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure(response.message(), operationResult.metaResponse.code);
                    }
                }
            }

            @Override
            public void onFailure(Call<OperationResult> call, Throwable t) {
                PeakLog.warning(TAG, t, "Forgot password operation failed");
                if (callback != null) {
                    callback.onFailure(t.getMessage(), t.hashCode());
                }
            }
        });
    }

    public void postQueueAC(IAuditChangeQueueListener listener) {
        // Uses service id 0, which is sent as the field value "0".
        postQueueAC(0, listener);
    }

    /**
     * Uploads the audit-change queue as one request, with serviceId sent as the field parameter.
     * On success it applies the server's reply to the local stores and updates the queue from the
     * server's last save time before it notifies the listener.
     */
    public void postQueueAC(final int serviceId, final IAuditChangeQueueListener listener) {
        PeakLog.debug(TAG, null, "Start postQueueAC");

        if (userService.getUser() == null || userService.getUser().getSession() == null) {
            // 5: no user or session available
            listener.onAuditChangeQueueFailed(5);
            return;
        }

        PostGameRequest postGameRequest = new PostGameRequest(acQueue.getQueue());
        ObjectMapper mapper = new ObjectMapper();
        try {
            // The request is serialized twice, once for the debug log and again for the parameter
            // map.
            PeakLog.debug(TAG, null, "Queue: " + mapper.writeValueAsString(postGameRequest));

            HashMap<String, String> postAuditChangeParams = new HashMap<>();
            postAuditChangeParams.put("request", mapper.writeValueAsString(postGameRequest));
            postAuditChangeParams.put("session", userService.getUser().getSession().getSession());
            postAuditChangeParams.put("field", String.valueOf(serviceId));

            call = gameServerApi.postQueueAC(postAuditChangeParams);
            call.enqueue(new Callback<OperationResult>() {
                @Override
                public void onResponse(Call<OperationResult> call, Response<OperationResult> response) {
                    PeakLog.debug(TAG, null, response.toString());

                    OperationResult operationResult = response.body();
                    // Same success rule as updateUser: 2xx, a parsed body and a
                    // SharperUserResponse payload.
                    if (operationResult != null && response.isSuccessful() && operationResult.response instanceof SharperUserResponse) {

                        PeakLog.debug(TAG, null, response.toString());
                        SharperUserResponse userResponse = (SharperUserResponse) operationResult.response;

                        // Each section of the reply is applied only when it is present and
                        // non-empty, so an empty list from the server leaves the local categories,
                        // score cards or suggestions as they were rather than clearing them.
                        if (userResponse.categories != null && !userResponse.categories.isEmpty()) {
                            PeakLog.debug(TAG, null, "Overwriting categories PBS with server data");
                            statisticsService.setCategoriesPBS(userResponse.categories);
                        }

                        if (userResponse.scores != null && !userResponse.scores.isEmpty()) {
                            PeakLog.debug(TAG, null, "Overwriting scorecards PBS with server data");
                            // get() resolves the lazy score card service here, on the first
                            // successful upload that carries scores.
                            gameScoreCardService.get().mergeScoreCard(userResponse.scores);
                        }

                        if (userResponse.suggestedWorkout != null && userResponse.suggestedWorkout.suggestedGames != null && !userResponse.suggestedWorkout.suggestedGames.isEmpty()) {
                            suggestionRepository.setSuggestedGameResponses(userResponse.suggestedWorkout.suggestedGames);
                        }

                        PeakLog.debug(TAG, null, " Points " + userResponse.points);
                        // The queue is updated with the server's lastSaveTime and archived before
                        // the listener runs, so the listener already sees the updated queue.
                        acQueue.remove(userResponse.lastSaveTime);
                        acQueue.archive();

                        listener.onAuditChangeQueueSuccess(userResponse);
                    } else {

                        // The error body is read only when present. A read failure is logged as an
                        // error and still falls through, so the HTTP code is reported.
                        if (response.errorBody() == null) {
                            PeakLog.warning(TAG, null, "Failed to retrieve response from server { message: %s }", response.toString());
                        } else {
                            try {
                                PeakLog.warning(TAG, null, "Failed to retrieve response from server { message: %s body: %s }", response.toString(), response.errorBody().string());
                            } catch (IOException e) {
                                PeakLog.error(TAG, e, "Failed to read error body of the response: %s", response.toString());
                            }
                        }
                        listener.onAuditChangeQueueFailed(response.code());
                    }
                }

                @Override
                public void onFailure(Call<OperationResult> call, Throwable t) {
                    // The message is only logged; the listener always receives 4, whatever the
                    // throwable was.
                    String errorMsg = "";
                    if (t != null) {
                        errorMsg = "Error: " + t.getMessage();
                        PeakLog.debug(TAG, null, errorMsg);
                    }
                    // 4: request failed
                    listener.onAuditChangeQueueFailed(4);
                }
            });
        } catch (IOException e) {
            // When serialization fails nothing is sent and the listener receives no callback; only
            // this log entry records it.
            PeakLog.error(TAG, e, e.toString());
        }
    }

    /**
     * Posts one module's data, with its id given both as the path argument and inside the
     * serialized request together with last_update. Requires a user with a session, because the
     * token is read directly from userService.
     */
    public void postAdvGameData(ModuleResponse moduleResponse, final IAdvGameUpdateModuleDataResponse updateModuleDataResponse) {
        PostModuleRequest postModuleRequest = new PostModuleRequest(moduleResponse.id, moduleResponse.data, moduleResponse.last_update);
        ObjectMapper mapper = new ObjectMapper();

        HashMap<String, String> postAdvDataParams = new HashMap<>();
        try {
            postAdvDataParams.put("session", userService.getUser().getSession().getSession());
            postAdvDataParams.put("request", mapper.writeValueAsString(postModuleRequest));
        } catch (IOException e) {
            e.printStackTrace();
        }
        call = gameServerApi.postAdvGameData(moduleResponse.id, postAdvDataParams);
        call.enqueue(new Callback<OperationResult>() {
            @Override
            public void onResponse(Call<OperationResult> call, Response<OperationResult> response) {
                OperationResult operationResult = response.body();
                // Only a ModuleResponse payload reaches the success method. Any other response,
                // successful or not, is reported as a failure.
                if (response.isSuccessful() && operationResult != null && operationResult.response instanceof ModuleResponse) {
                    ModuleResponse moduleResponse = (ModuleResponse) operationResult.response;
                    updateModuleDataResponse.onModuleUpdateDataSucceeded(moduleResponse);
                } else {
                    updateModuleDataResponse.onModuleUpdateDataFailed();
                }
            }

            @Override
            public void onFailure(Call<OperationResult> call, Throwable t) {
                // Called when the request itself fails; error statuses are handled in onResponse.
                updateModuleDataResponse.onModuleUpdateDataFailed();
            }
        });
    }

    /**
     * Cancels only the request held in call, i.e. the one started most recently by any method
     * here, while earlier in-flight requests keep running. A cancelled Retrofit call reports to
     * its onFailure.
     */
    public void cancelAllRequests() {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * To delete a Sharper user account from the server.
     *
     * @param listener : callback
     */
    public void deleteAccount(DeleteAccountHelper.AccountDeletionListener listener) {

        // if user is null it should not attempt without a session
        if (userService.getUser() == null || userService.getUser().getSession() == null) {
            // The missing-session case reports status 0 with TAG as the last argument, the same
            // shape as the transport-failure path below.
            listener.accountDeletionFailure("Delete account error", 0, TAG);
            return;
        }

        // Here the session token is passed as its own argument instead of inside a form map.
        call = gameServerApi.deleteAccount("2", userService.getUser().getSession().getSession());
        call.enqueue(new Callback<OperationResult>() {
            @Override
            public void onResponse(Call<OperationResult> call, Response<OperationResult> response) {
                OperationResult operationResult = response.body();
                // Deletion counts as done only for a 2xx reply whose meta code is 0; an HTTP error
                // or a nonzero meta code goes to the failure branch.
                if (response.isSuccessful() && operationResult != null && operationResult.metaResponse != null && operationResult.metaResponse.code == 0) {
                    PeakLog.debug(TAG, null, "In delete account request response");
                    listener.accountDeletionSuccess();
                } else {
                    String errorBodyString = "";
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody != null) {
                        try {
                            errorBodyString = errorBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    PeakLog.debug(TAG, null, "Delete account error: " + errorBodyString);
                    // statusCode stays 0 unless a meta response was parsed, e.g. a 200 reply with
                    // meta code 7 reports 7, while a 500 reply without a parsed body reports 0
                    // rather than 500.
                    int statusCode = 0;
                    if (operationResult != null && operationResult.metaResponse != null) {
                        statusCode = operationResult.metaResponse.code;
                    }
                    listener.accountDeletionFailure(errorBodyString, statusCode, TAG);
                }
            }

            @Override
            public void onFailure(Call<OperationResult> call, Throwable t) {
                String errorMsg = "";
                if (t != null) {
                    errorMsg = t.toString();
                    PeakLog.error(TAG, t, "Error while deleting account: " + t.toString());
                }
                // errorMsg stays empty when no throwable is given, and the status is always 0 on
                // this path.
                listener.accountDeletionFailure(errorMsg, 0, TAG);
            }
        });
    }

    /**
     * Update the user source on the server.
     *
     * @param source   : new source value
     * @param listener : callback
     */
    public void updateUserSource(int source, OnUserSourceUpdateListener listener) {
        // listener may be null here; each callback below checks for that first.
        if (userService == null || userService.getUser() == null || userService.getUser().getSession() == null) {
            // 5: no user or session available
            if (listener != null)
                listener.onUserSourceUpdateFailed(5);
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("session", userService.getUser().getSession().getSession());
        params.put("source", String.valueOf(source));

        call = gameServerApi.updateUserSource(params);
        call.enqueue(new Callback<OperationResult>() {
            @Override
            public void onResponse(Call<OperationResult> call, Response<OperationResult> response) {
                OperationResult operationResult = response.body();
                // The local user is changed only after the server confirms with meta code 0, and
                // the change is then persisted with save().
                if (response.isSuccessful() && operationResult != null && operationResult.metaResponse != null && operationResult.metaResponse.code == 0) {
                    // update local user
                    User user = userService.getUser();
                    user.setUserSource(source);
                    // 8: Anagenix source
                    if (source != 8) {
                        // Any source other than 8 clears the Anagenix flag, while setting source 8
                        // leaves the flag as it was rather than setting it to true.
                        user.setAnagenixUser(false);
                    }
                    userService.save();

                    // success
                    if (listener != null)
                        listener.onUserSourceUpdateSuccess();
                } else {
                    // error
                    if (listener != null)
                        listener.onUserSourceUpdateFailed(response.code());
                }
            }

            @Override
            public void onFailure(Call<OperationResult> call, Throwable t) {
                // error: request failed
                if (listener != null)
                    listener.onUserSourceUpdateFailed(4);
            }
        });
    }

    /**
     * Marks FTUE as completed locally, reports it to analytics and sends it to the server. It
     * returns early when the flag is already set or the user has no session.
     */
    public void sendFTUECompleted() {
        User user = userService.getUser();
        boolean isCompletedFTUE = user.isFTUECompleted();
        if (isCompletedFTUE) {
            return;
        }
        if (user.getSession() == null) {
            return;
        }

        IAnalyticsService analytics = analyticsService.get();
        // The flag is set before the request is sent, so a second call returns early even while
        // the first request is in flight or after it has failed.
        user.setFTUECompleted(true);
        PeakEventLoggerForUA.INSTANCE.logTutorial();
        SHREventFTUECompleted event = new SHREventFTUECompleted();
        analytics.sendEvent(event);
        // The analytics event and the custom attribute are sent at once, before and apart from the
        // server reply.
        analytics.setCustomAttribute("completed_ftue", true);

        HashMap<String, String> requestParams = new HashMap<>();
        // The session was checked above, before the flag was set.
        requestParams.put("session", user.getSession().getSession());
        requestParams.put("isFTUECompleted", "true");
        call = gameServerApi.sendFTUECompleted(requestParams);
        call.enqueue(new Callback<OperationResult>() {
            @Override
            public void onResponse(Call<OperationResult> call, Response<OperationResult> response) {
                PeakLog.debug(TAG, null, "Send FTUE completed - response code: " + response.code());

                ResponseBody responseBody = response.errorBody();
                // The server's answer only changes the log output; the local flag and the
                // analytics calls above stay as they are either way.
                if (response.isSuccessful()) {
                    PeakLog.debug(TAG, null, "isFTUECompleted flag has successfully stored.");
                } else {
                    try {
                        PeakLog.debug(TAG, null, "Failed to store isFTUECompleted flag on server.");
                        if (responseBody != null) {
                            PeakLog.error(TAG, null, "Retrofit Response: " + responseBody.string());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<OperationResult> call, Throwable t) {
                // Transport failures are only logged, and nothing here reports them to a caller.
                PeakLog.debug(TAG, null, "Failed to store isFTUECompleted flag on server.");
            }
        });
    }

    /**
     * Callback for updateUserSource: a failure carries 5 when no session exists, 4 when the
     * request itself fails, and otherwise the HTTP code of the reply, which can be a 2xx when the
     * meta code was nonzero.
     */
    public interface OnUserSourceUpdateListener {
        void onUserSourceUpdateSuccess();

        void onUserSourceUpdateFailed(int statusCode);
    }
}
