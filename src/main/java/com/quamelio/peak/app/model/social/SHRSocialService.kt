/*
 * Links the signed-in user to Facebook for social features: logging in with read permissions,
 * fetching friends, loading friends' best scores, turning them into challenge lists per game,
 * showing profile pictures and saving the sharing setting. Each login registers a new callback
 * manager, and onActivityResult forwards results to it, so that forwarding does nothing until a
 * login call has run. The friends cache, best-scores cache and challenge map live in memory; they
 * are created in init and replaced on logout. The graph and score callbacks receive this service
 * so they can act on it.
 */
package com.quamelio.peak.app.model.social

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.quamelio.peak.app.R
import com.quamelio.peak.app.rpc.SHRSessionManager
import com.quamelio.peak.app.rpc.social.SHRSocialRequestManager
import com.quamelio.peak.common.games.model.game.SHRGame
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.GraphRequest
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.linecorp.linesdk.LineProfile

import app.shared.core.base.callbacks.UserDetailsCallback
import app.shared.core.base.callbacks.logout.LogoutAware
import app.shared.core.base.callbacks.logout.LogoutEvent
import app.shared.core.base.domain.social.BestScoresCallback
import app.shared.core.base.domain.social.ChallengeComparator
import app.shared.core.base.domain.social.FriendsGraphCallback
import app.shared.core.base.domain.social.LineProfileLoader
import app.shared.core.base.domain.social.LoginResultCallback
import app.shared.core.base.domain.social.cache.BestScoresCache
import app.shared.core.base.domain.social.cache.FriendsCache
import app.shared.core.base.domain.social.listener.BestScoresListener
import app.shared.core.base.domain.social.listener.FriendsListener
import app.shared.core.base.domain.social.listener.LoginListener
import app.shared.core.base.domain.user.UserModel
import app.shared.core.base.domain.user.service.UserService
import app.shared.core.base.domain.analytics.service.AnalyticsService
import e.w.a.D

import kotlinx.coroutines.withContext

import tracking.schema.model.enums.LoginConfig
import tracking.schema.model.enums.LoginSource
import tracking.schema.model.events.ShareDisabledEvent
import tracking.schema.model.events.ShareEnabledEvent

import p.b.a.e_2
import p.b.a.o_2

import i.a.X

import java.util.Arrays

import toothpick.Lazy
import toothpick.ProvidesSingletonInScope

import javax.inject.Inject
import javax.inject.Singleton

@ProvidesSingletonInScope
@Singleton
class SHRSocialService @Inject constructor() : LogoutAware {

    @Inject
    lateinit var userService: Lazy<UserService>

    @Inject
    lateinit var sessionManager: Lazy<SHRSessionManager>

    @Inject
    lateinit var requestManager: SHRSocialRequestManager

    @Inject
    lateinit var analyticsService: Lazy<AnalyticsService>

    /**
     * Both stay null until registerLoginCallback runs.
     */
    private var loginManager: LoginManager? = null
    private var callbackManager: CallbackManager? = null
    private var friendsCache: FriendsCache? = null
    /**
     * When true, loadFriends requests friends from the network even if the cache is loaded and
     * current.
     */
    private var friendsCacheStale: Boolean = false
    private var bestScoresCache: BestScoresCache? = null
    /**
     * Keyed by game identifier; each value is the sorted list built by buildChallenges.
     */
    private var challengesByGame: MutableMap<String, List<SHRSocialChallenge>>? = null

    /**
     * hasAccessToken is checked before hasFriendsPermission, whose !! would throw when there is no
     * current token.
     */
    val isFullyConnected: Boolean
        get() = isFacebookConnected && hasAccessToken() && hasFriendsPermission() && hasSharingEnabled

    init {
        // Running this first means the three caches are never null after construction.
        resetCaches()
        e_2.b().b(this)
    }

    @Throws(Throwable::class)
    protected fun finalize() {
        e_2.b().c(this)
    }

    /**
     * True when the cache is not pending, or is pending but already loaded; a null cache makes
     * both tests false.
     */
    fun hasValidFriendsCache(): Boolean = (
            friendsCache?.isPending() == false
                    || friendsCache?.isPending() == true
                    && friendsCache?.isLoaded() == true
            )

    //region Event Handlers
    @o_2
    override fun handleLogout(event: LogoutEvent) {
        Log.d("peak_logout", "SHRSocialService")
        resetCaches()
    }
    //endregion

    val isFacebookConnected: Boolean
        get() {
            val currentUser: UserModel? = userService.get().user
            return currentUser?.isFacebookConnected() ?: false
        }

    val hasSharingEnabled: Boolean
        get() {
            val currentUser: UserModel? = userService.get().user
            return ((currentUser?.isSharingEnabled()) ?: false)
        }

    fun hasAccessToken(): Boolean = AccessToken.getCurrentAccessToken() != null

    fun hasFriendsPermission(): Boolean {
        val currentAccessToken = AccessToken.getCurrentAccessToken()
        // This needs a current access token, so callers check hasAccessToken first, as
        // isFullyConnected does.
        return currentAccessToken!!.permissions.contains("user_friends")
    }

    fun resetCaches() {
        friendsCache = FriendsCache()
        bestScoresCache = BestScoresCache()
        challengesByGame = HashMap()
    }

    fun loginWithFragment(fragment: Fragment,
                          config: LoginConfig?,
                          callback: FacebookCallback<LoginResult>?,
                          vararg permissions: String) {
        // When no callback is passed, the fragment itself must implement LoginListener and
        // UserDetailsCallback, or the casts throw ClassCastException.
        val config1 = callback
                ?: createLoginCallback(fragment.activity, fragment as LoginListener, fragment as UserDetailsCallback, config)
        registerLoginCallback(config1)

        // The current Facebook session is logged out before the login starts, so every login
        // begins with no session.
        loginManager?.logOut()
        loginManager?.logInWithReadPermissions(fragment, Arrays.asList(*permissions))
    }

    fun loginWithActivity(activity: FragmentActivity,
                          config: LoginConfig?,
                          callback: FacebookCallback<LoginResult>?,
                          vararg permissions: String) {
        val config1 = callback
                ?: createLoginCallback(activity, activity as LoginListener, activity as UserDetailsCallback, config)
        registerLoginCallback(config1)

        loginManager?.logOut()
        loginManager?.logInWithReadPermissions(activity, Arrays.asList(*permissions))
    }

    fun registerLoginCallback(callback: FacebookCallback<LoginResult>) {
        // A new CallbackManager replaces the previous one each time, so only the latest login's
        // results reach a callback through onActivityResult.
        callbackManager = CallbackManager.Factory.create()
        loginManager = LoginManager.getInstance()
        loginManager?.registerCallback(callbackManager, callback)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager?.onActivityResult(requestCode, resultCode, data)
    }

    fun createLoginCallback(activity: FragmentActivity?,
                            loginListener: LoginListener,
                            userDetailsCallback: UserDetailsCallback,
                            config: LoginConfig?): FacebookCallback<LoginResult> =
            LoginResultCallback(this, loginListener, activity, config, userDetailsCallback)

    /**
     * Does nothing when no user is loaded; otherwise it tracks the change, saves the user, then
     * sends the new value to the server without a Facebook token.
     */
    fun updateSharingPreference(newSharingValue: Boolean,
                                loginSource: LoginSource?,
                                userDetails: UserDetailsCallback,
                                tag: String) {
        val user = userService.get().user

        if (user != null) {
            if (!newSharingValue) {
                analyticsService.get().trackEvent(ShareDisabledEvent())
            } else {
                analyticsService.get().trackEvent(ShareEnabledEvent(loginSource))
            }
            user.sharingEnabled = newSharingValue
            userService.get().saveUser()
            updateUserDetails(null, newSharingValue, userDetails, tag)
        }

    }

    fun updateUserDetails(fbToken: String?, social: Boolean, onUserDetails: UserDetailsCallback, tag: String) {
        val details = userService.get().userDetails

        // A null or empty token leaves the stored fbtoken unchanged, which lets
        // updateSharingPreference send only the social flag.
        if (!(fbToken.isNullOrEmpty())) {
            details.fbtoken = fbToken
        }

        details.social = social
        sessionManager.get().updateUserDetails(details, onUserDetails, tag)
    }

    fun loadFriends(listener: FriendsListener, tag: String) {
        // If the cache is null, both cache tests are false, so unless friendsCacheStale is set the
        // listener receives null friends and no request is made.
        if (friendsCache?.isLoaded() == false || friendsCache?.isOutdated() == true || friendsCacheStale) {
            Log.d("SHRSocialService", "FB friends not cached")
            requestFriends(listener, tag)
        } else {
            Log.d("SHRSocialService", "Getting FB friends from memory")
            listener.onFriendsLoaded(friendsCache?.friends)
        }
    }

    fun requestFriends(listener: FriendsListener?, tag: String?) {
        val callback = FriendsGraphCallback(this, listener, tag)
        val friendsRequest = GraphRequest.newMyFriendsRequest(AccessToken.getCurrentAccessToken(), callback)
        val parameters = Bundle()
        parameters.putString("fields", "id,name,first_name")
        // Asks for up to 5000 friends per response, with only id, name and first name for each.
        parameters.putString("limit", "5000")
        friendsRequest.parameters = parameters
        friendsRequest.executeAsync()
    }

    fun loadBestScores(bestScoresListener: BestScoresListener?) {
        // Without a full connection, the listener is told scores are unavailable and no request is
        // made; a null listener is skipped in every branch.
        if (isFullyConnected) {
            if (bestScoresCache?.isLoaded() == true && bestScoresCache?.isOutdated() != true) {
                Log.d("SHRSocialService", "Friends best scores already loaded, calling listener")
                bestScoresListener?.onScoresLoaded()
            } else {
                Log.d("SHRSocialService", "Friends best scores not loaded or outdated, will call API")
                val callback = BestScoresCallback(this, bestScoresListener)
                // BestScoresCallback receives this service and the listener and handles the
                // response.
                requestManager.loadFriendsScores(callback)
            }
        } else {
            bestScoresListener?.onScoresUnavailable()
        }
    }

    fun getBestScore(friendId: String?, gameToPlay: String?): Int {
        Log.d("SHRSocialService", "Getting best score for: " + friendId + " for game: " + gameToPlay)

        var bestScore = 0

        // The result stays 0 when the friend id is null or empty, when the friend has no cached
        // scores, or when there is no score for the given game.
        if (!friendId.isNullOrEmpty() && bestScoresCache?.bestScores?.containsKey(friendId) == true) {
            val diffResults: Map<String, Int>? = if (bestScoresCache != null && bestScoresCache?.bestScores != null) bestScoresCache?.bestScores!![friendId] else null

            if (diffResults != null && diffResults[gameToPlay] != null) {
                bestScore = diffResults[gameToPlay]!!
            }
        }

        return bestScore
    }

    fun loadUserPicture(target: ImageView) {
        if (isFacebookConnected) {
            // isFacebookConnected is false when there is no user, so a user is present here unless
            // it changes between the two reads.
            val fbUid = userService.get().user!!.fbUid

            loadFacebookPicture(fbUid, target)
        } else {
            target.setImageResource(R.drawable.menu_default_avatar_unisex)
        }
    }

    fun loadFacebookPicture(fbUid: String, target: ImageView) {
        D.a().a(buildPictureUrl(fbUid)).a(target)
    }

    @JvmOverloads
    fun buildPictureUrl(fbUid: String, width: Int = 200, height: Int = 200): String {
        return "https://graph.facebook.com/$fbUid/picture?width=$width&height=$height"
    }

    fun getChallengesForGame(gameId: String): List<SHRSocialChallenge> = challengesByGame?.get(gameId) ?: listOf()

    suspend fun loadLineProfilePicture(context: Context, target: SimpleDraweeView) {
        // The profile may be null; the picture is set only when its URL is not null.
        val lineProfile: LineProfile? = withContext(X.b(), LineProfileLoader(context, null))
        lineProfile?.pictureUrl.let {
            if (it != null) {
                target.imageURI = it
            }
        }
    }

    fun buildChallenges(game: SHRGame, friends: List<SHRFriend>?): List<SHRSocialChallenge> {
        // Null friends give an empty list, and each friend is scored by bbuid; a friend with no
        // cached score still gets a challenge with score 0, and only a cached negative score drops
        // a friend.
        val friendChallenges = if (friends != null) friends.mapNotNull { friend ->
            val bestScore = getBestScore(friend.bbuid, game.identifier)
            if (bestScore >= 0) SHRSocialChallenge(friend, bestScore) else null
        }.sortedWith(ChallengeComparator()) else listOf()

        // The list is stored under the game identifier and then read back, so the result matches
        // what getChallengesForGame returns later.
        challengesByGame?.put(game.identifier, friendChallenges)
        return getChallengesForGame(game.identifier)
    }

    // Intentionally empty.
    fun initialize() {}

    companion object {
        val basicPermissions = arrayOf("public_profile", "email", "user_birthday")

        /**
         * Adds user_friends to the basic set; that is the permission hasFriendsPermission looks
         * for.
         */
        val friendsPermissions = arrayOf("public_profile", "email", "user_birthday", "user_friends")
    }
}
