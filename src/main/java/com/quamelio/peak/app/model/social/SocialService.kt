/*
 * Keeps the user's Facebook-based social state: it switches the social flag locally and on the
 * server, checks the Facebook link and friends permission, builds avatar URLs and starts the SDK
 * login. Friends and their best scores sit in two in-memory caches. The best-score load also adds
 * the friends it learns about to the friends cache. When that load sees a friend without a first
 * name, it sets a flag that sends the next friend-list load to the Graph API instead of memory.
 * Collaborators are field-injected after construction, so these methods rely on injection having
 * finished.
 */
package com.quamelio.peak.app.model.social

import events.SocialOffEvent
import events.SocialOnEvent
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.quamelio.game.message.response.PeakFriendResponse
import com.quamelio.game.message.response.SharperUserResponse
import com.quamelio.peak.app.model.analytics.service.SHRAnalyticsService
import com.quamelio.peak.app.model.user.details.SHRUserDetails
import com.quamelio.peak.app.rpc.SHRSessionManager
import com.quamelio.peak.app.rpc.social.SHRSocialRequestManager
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.GraphRequest
import com.facebook.internal.ImageRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import cache.BestScoresCache
import cache.FriendsCache
import callbacks.BestScoresCallback
import callbacks.BestScoresListener
import callbacks.FriendsCallback
import callbacks.SocialLoginListener
import javax.inject.Inject
import javax.inject.Singleton
import k40.n0_2
import kotlinx.coroutines.withContext
import util.PriceFormatter
import users.User
import pregame.PregameSocialModule
import sociallogin.FacebookLoginCallback
import socialrpc.FriendsScoresCallback
import toothpick.Lazy
import toothpick.ProvidesSingletonInScope
import userservice.UserService
import analytics.AnalyticsService
import listeners.UserDetailsListener
import screens.ScreenDetails

@Singleton
@ProvidesSingletonInScope
class SocialService @Inject constructor(private val context: Context) {
    /**
     * FRIENDS_PERMISSIONS adds user_friends, the permission that hasFriendsPermission looks for on
     * the current token.
     */
    companion object {
        @JvmField
        val DEFAULT_PERMISSIONS = arrayOf("public_profile", "email")
        @JvmField
        val FRIENDS_PERMISSIONS = arrayOf("public_profile", "email", "user_friends")
    }

    @Inject
    lateinit var userService: Lazy<UserService>
    @Inject
    lateinit var sessionManager: Lazy<SHRSessionManager>
    @Inject
    lateinit var requestManager: SHRSocialRequestManager
    @Inject
    lateinit var analyticsService: Lazy<AnalyticsService>
    private val challengesByGame: MutableMap<String, MutableList<SHRSocialChallenge>>? = HashMap()
    private var loginManager: LoginManager? = null
    private var callbackManager: CallbackManager? = null
    var friendsCache: FriendsCache? = FriendsCache()
    private var bestScoresCache: BestScoresCache? = BestScoresCache()
    /**
     * Set by a successful best-score load when a friend lacks a first name; while true,
     * loadFacebookFriends skips the memory cache.
     */
    private var friendsDataIncomplete = false

    /**
     * Does nothing without a user; otherwise it tracks the on/off event, saves the flag on the
     * local user, then sends it to the server.
     */
    fun setSocialEnabled(enabled: Boolean, source: Int, onUserDetails: UserDetailsListener, tag: String) {
        val user: User? = userService.get().user
        user?.let {
            if (!enabled)
                (analyticsService.get() as SHRAnalyticsService).trackEvent(SocialOffEvent())
            else
                (analyticsService.get() as SHRAnalyticsService).trackEvent(SocialOnEvent(source))
            it.social = enabled
            userService.get().save()
            saveSocialDetails(enabled, onUserDetails, tag)
        }
    }
    /**
     * The listener and tag go unchanged to the session manager, which reports the update result.
     */
    fun saveSocialDetails(enabled: Boolean, onUserDetails: UserDetailsListener, tag: String?) {
        val details: SHRUserDetails = userService.get().userDetails
        details.social = enabled
        sessionManager.get().updateUserDetails(details, onUserDetails, tag)
    }

    fun isSocialEnabled(): Boolean {
        val user: User? = userService.get().user
        // No user counts as social being off.
        return user?.social ?: false
    }

    /**
     * Both the friends permission and the user's social flag are required.
     */
    val isFacebookFriendsReady: Boolean
        get() = hasFriendsPermission() && isSocialEnabled()

    fun loadFacebookFriends(callback: FriendsCallback, tag: String?) {
        val cache = friendsCache
        // Memory is used when the cache is null, in which case the callback gets null, or when it
        // holds a non-empty unexpired list, and only if friendsDataIncomplete is false. For
        // example, a cache holding an empty list always triggers a fetch.
        if ((cache == null || (!cache.friends.isNullOrEmpty() && !cache.isExpired())) && !friendsDataIncomplete) {
            PriceFormatter.t("SHRSocialService", null, "Getting FB friends from memory", arrayOf<Any>(), 2)
            callback.onFriendsLoaded(cache?.friends)
        } else {
            PriceFormatter.t("SHRSocialService", null, "FB friends not cached", arrayOf<Any>(), 2)
            // The Graph callback turns a null array into an empty list rather than skipping the
            // callback.
            val request = GraphRequest.newMyFriendsRequest(AccessToken.getCurrentAccessToken())
            { friendsJson, _ ->
                val friends = ArrayList<SHRFriend>()
                if (friendsJson != null) {
                    for (index in 0 until friendsJson.length()) {
                        // Entries that are not JSON objects are skipped.
                        val friendJson = friendsJson.optJSONObject(index) ?: continue
                        val friend = SHRFriend()
                        friend.fbID = friendJson.optString("id")
                        friend.name = friendJson.optString("name")
                        friend.firstname = friendJson.optString("first_name")
                        friends.add(friend)
                    }
                }
                // This replaces the cached list wholesale, so friends earlier added by the
                // best-score load are not kept.
                friendsCache?.friends = friends
                callback.onFriendsLoaded(friends)
            }
            val parameters = Bundle()
            parameters.putString("fields", "id,name,first_name")
            parameters.putString("limit", "5000")
            request.parameters = parameters
            request.executeAsync()
        }
    }


    /**
     * Uses a fixed 200 by 200 size.
     */
    fun getAvatarUrl(fbUid: String): String? {
        return buildAvatarUrl(fbUid, 200, 200)
    }

    /**
     * Any exception while building the URI is logged and turned into null; the token is null when
     * no one is logged in.
     */
    fun buildAvatarUrl(fbUid: String, width: Int, height: Int): String? =
        runCatching {
            ImageRequest.getProfilePictureUri(
                    fbUid, width, height, AccessToken.getCurrentAccessToken()?.token).toString()
        }.getOrElse {
            PriceFormatter.y("SHRSocialService", it, "Couldn't construct facebook avatar url")
            null
        }


    /**
     * Unknown game ids give an empty list.
     */
    fun getChallengesForGame(gameId: String): List<SHRSocialChallenge> {
        return challengesByGame?.get(gameId) ?: emptyList()
    }

    /**
     * A Facebook user gets a Graph picture URL, a user without a photo link gets null, and
     * otherwise SHRGetPhotoLinkCommand runs inside withContext on n0_2.c and its result is
     * returned.
     */
    suspend fun getUserAvatarURL(width: Int, height: Int): String? {
        val user: User = userService.get().user
        return if (user.isFacebookUser())
            buildAvatarUrl(user.fbUid, width, height)
        else if (user.photoLink == null || user.photoLink.isEmpty())
            null
        else {
            return withContext(n0_2.c) {
                SHRGetPhotoLinkCommand().invoke()
            }
        }
    }

    fun hasCachedFriends(): Boolean {
        // True when a cache exists and either requireNonEmpty is false or the list is non-empty.
        // For example, requireNonEmpty true with an empty list gives false.
        return if (friendsCache == null) false else !friendsCache!!.requireNonEmpty || friendsCache!!.friends != null && !friendsCache!!.friends.isEmpty()
    }

    val isFacebookLinked: Boolean
        get() {
            val user: User? = userService.get().user
            return user?.isFacebookUser() ?: false
        }

    fun hasFriendsPermission(): Boolean {
        // False when the account is not linked, there is no current token, or user_friends was not
        // granted.
        return isFacebookLinked && AccessToken.getCurrentAccessToken()?.permissions?.contains("user_friends") ?: false
    }


    /**
     * Without a callback, the default one casts the activity to SocialLoginListener and
     * UserDetailsListener, so the activity must implement both. Each call creates a new
     * CallbackManager and registers the callback on it.
     */
    fun loginToFacebook(activity: FragmentActivity, screen: ScreenDetails?,
                        callback: FacebookCallback<LoginResult>?, vararg permissions: String) {
        // If callback is provided use it, otherwise use default
        val fbCallback = callback ?: FacebookLoginCallback(this,
                                                          activity as SocialLoginListener,
                                                          activity,
                                                          screen,
                                                          activity as UserDetailsListener)
        callbackManager = CallbackManager.Factory.create()
        loginManager = LoginManager.getInstance()
        loginManager?.registerCallback(callbackManager, fbCallback)
        // Logging out first makes the login request this call's permission set rather than reuse
        // the previous session.
        loginManager?.logOut()
        loginManager?.logInWithReadPermissions(activity, listOf(*permissions))
    }


    fun loadFriendsBestScores(listener: BestScoresListener?) {
        // If friends are not ready, the else branch marks the module as finished and shows an
        // empty state only when it has no friends.
        if (isFacebookFriendsReady) {

            //Retrieve best scores from cache
            if (bestScoresCache != null && bestScoresCache!!.bestScores != null && !bestScoresCache!!.bestScores.isNullOrEmpty() && !bestScoresCache!!.isExpired()) {
                PriceFormatter.t("SHRSocialService", null, "Friends best scores already loaded, calling listener", arrayOf<Any>(), 2)
                // The listener is cast to PregameSocialModule, so any other listener type throws
                // here.
                listener?.let { (it as PregameSocialModule).moduleListener.onModuleLoaded(it, "SHRPregameSocialModule") }

            } else { //call API to retrieve social friends and best scores
                PriceFormatter.t("SHRSocialService", null, "Friends best scores not loaded or outdated, will call API", arrayOf<Any>(), 2)

                val bestScoresCallback = object : BestScoresCallback {
                            // Failure finishes the module's loading state and shows the empty
                            // state only if it has no friends.
                            override fun onFailure() {
                                listener?.let {
                                    val module = it as PregameSocialModule
                                    module.finishedLoading = true
                                    module.showEmptyState = module.friends.isEmpty()
                                    module.refresh()
                                }
                            }

                            override fun onSuccess(userResponses: List<PeakFriendResponse>) {
                                PriceFormatter.t("SHRSocialService", null, "Retrieved friends best scores", arrayOf<Any>(), 2)

                                val scores = HashMap<String, Map<String, Int>>()

                                userResponses.forEach { peakFriendNonNull ->
                                        val friendFromScoreResponse = peakFriendNonNull as SharperUserResponse

                                        val friend = SHRFriend()
                                        // String concatenation turns a null part into the text
                                        // "null", so name is never null and only a missing first
                                        // name sets friendsDataIncomplete below.
                                        friend.name = friendFromScoreResponse.firstname + " " + friendFromScoreResponse.lastname
                                        friend.firstname = friendFromScoreResponse.firstname
                                        friend.bbuid = friendFromScoreResponse.id
                                        friend.fbID = friendFromScoreResponse.fbUid
                                        friendsCache?.let { cache ->
                                            if (cache.friends == null) {
                                                cache.friends = ArrayList<SHRFriend>()
                                            }
                                            // Friends are matched by bbuid, so a friend already in
                                            // the cache is not added again.
                                            if (cache.friends.find { it.bbuid == friend.bbuid } == null) {
                                                cache.friends.add(friend)
                                            }
                                        }

                                        if (friend.firstname == null || friend.name == null) {
                                            friendsDataIncomplete = true
                                        }

                                        if (friendFromScoreResponse.scores != null) {
                                            val gameScores: MutableMap<String, Int> = HashMap<String, Int>()
                                            for (gameScore in friendFromScoreResponse.scores) {
                                                if (gameScore.scores != null && gameScore.scores.isNotEmpty()) {
                                                    // Only the first score of each game type is kept,
                                                    // keyed by type. For example, a type with scores
                                                    // [120, 90] stores 120. A later entry with the same
                                                    // type overwrites it.
                                                    gameScores.put(gameScore.type, gameScore.scores[0].score)
                                                }
                                            }
                                            // Friends with no score list get no entry; a null id
                                            // throws here.
                                            scores.put(friendFromScoreResponse.id!!, gameScores)
                                        }
                                }

                                // Replaces the cached scores and marks the update time, so the
                                // expiry check starts again.
                                bestScoresCache?.let { cache-> cache.bestScores = scores; cache.markUpdated() }

                                listener?.let { (it as PregameSocialModule).moduleListener.onModuleLoaded(it, "SHRPregameSocialModule") }
                            }
                        }
                // Without a user token, no request is sent and failure is reported at once.
                if (requestManager.userService.get().user != null
                        && requestManager.userService.get().user.credentials != null
                        && requestManager.userService.get().user.credentials.token != null) {
                    // The request runs asynchronously; FriendsScoresCallback wraps the request
                    // manager and hands the outcome to bestScoresCallback.
                    requestManager.api.getFriendsScores(requestManager.userService.get().user.credentials.token)
                            .enqueue(FriendsScoresCallback(requestManager, bestScoresCallback))
                } else {
                    bestScoresCallback.onFailure()
                }
            }
        } else {
            listener?.let {
                val module = it as PregameSocialModule
                module.finishedLoading = true
                module.showEmptyState = module.friends.isEmpty()
                module.refresh()
            }
        }
    }

}
