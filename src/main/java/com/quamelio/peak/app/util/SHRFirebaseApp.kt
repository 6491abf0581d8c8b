/*
 * Sets up a Firebase app for the environment stored in a private preferences file and exposes its
 * Remote Config. Construction first writes a default environment name if none is stored. It then
 * builds a named Firebase app from a bundled JSON asset through buildOption, or falls back to the
 * default app and leaves firebaseApp null. tryFetchAndRun throttles fetchAndActivate: callbacks
 * queue while one fetch is in flight, and later calls get the last result until UPDATE_INTERVAL ms
 * pass. The companion keeps one instance, which getInstance, getRemoteConfigItems and
 * getCurrentAbTests need, so initInstance or onCreate with a context must run first.
 */
package com.quamelio.peak.app.util

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import com.badlogic.gdx.utils.TimeUtils
import com.quamelio.peak.app.BuildConfig
import com.quamelio.peak.app.model.devconsole.RemoteConfigItem
import com.quamelio.peak.common.util.log.PeakLog
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.ktx.initialize
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.gson.GsonBuilder

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SHRFirebaseApp @Inject constructor(private val context: Context) {
    /**
     * Holds whether the most recent fetchAndActivate succeeded, and is the value handed to
     * callbacks that arrive within the throttle window.
     */
    var isSuccessful = true

    /**
     * Assigned only when a named app is built from an asset; it stays null on the default-app
     * path, and remoteConfig uses that null to choose the default instance.
     */
    private var firebaseApp: FirebaseApp? = null

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this is ready
     * before init reads it. application casts context, so the injected context must be an
     * Application or this throws ClassCastException.
     */
    private val preferences: SharedPreferences = getSharedPrefs(application)

    val application: Application
        get() = context as Application

    init {

        //Set Default Environment
        if (preferences.getString(ENVIRONMENT_NAME, null) == null) {
            // The name is written only when absent, so a value saved by the setters below survives
            // restarts; apply persists it asynchronously.
            preferences.edit().putString(
                ENVIRONMENT_NAME,
                when (BuildConfig.STAGING) {
                    true -> STAGING
                    false -> QA
                }
            ).apply()
        }

        when {
            isQAEnvironment -> {
                //Get Firebase App File from QA
                val json = when (isQAEnvironment) {
                    true -> context.readJsonAsset("google-services-qa.json")
                    false -> context.readJsonAsset("google-services-prod.json")
                }
                val options = buildOption(json)
                if (options != null) {
                    firebaseApp = Firebase.initialize(application, options)
                }
            }
            // This branch needs both the staging build flag and the stored name staging; an empty
            // name written by the setters falls through to the default app.
            isStagingEnvironment() -> {
                //Get Firebase App File from Staging
                val json = context.readJsonAsset("google-services-staging.json")
                val options = buildOption(json)
                if (options != null) {
                    firebaseApp = Firebase.initialize(application, options)
                }
            }
            else -> {
                // Initialize the default Firebase App
                Firebase.initialize(application)
            }
        }
    }

    var isQAEnvironment: Boolean
        get() = false
        set(value) {
            preferences.edit().run {
                // Clearing writes an empty string instead of removing the key, so init does not
                // reapply the default; commit writes synchronously before returning.
                putString(ENVIRONMENT_NAME, if (value) QA else "")
                commit()
            }
        }

    fun isStagingEnvironment(): Boolean = BuildConfig.STAGING && preferences.getString(ENVIRONMENT_NAME, "") == STAGING

    /**
     * App selection reads the stored name only in init, so a change here picks the Firebase app
     * when the next instance is constructed.
     */
    fun setStagingEnvironment(value: Boolean) {
        preferences.edit().run {
            putString(ENVIRONMENT_NAME, if (value) STAGING else "")
            commit()
        }
    }

    /**
     * Resolved on every access: the named app's Remote Config when one was built, otherwise the
     * default app's.
     */
    val remoteConfig: FirebaseRemoteConfig
        get() = if (firebaseApp != null) {
            Firebase.remoteConfig(firebaseApp!!)
        } else {
            Firebase.remoteConfig
        }

    private var isFetching = false
    /**
     * Holds callbacks waiting on the in-flight fetch; the completion listener empties it.
     */
    private val callbackList = arrayListOf<((Boolean) -> Unit)?>()
    private var lastUpdateTime = 0L

    /**
     * A fetch is due before the first fetch, or once the current time passes lastUpdateTime. For
     * example, with lastUpdateTime 6000, a call at 5500 gives 500, which is not negative, so no
     * fetch runs; a call at 6001 gives -1 and triggers one.
     */
    private val isRequiredFetch: Boolean
        get() = (lastUpdateTime == 0L || (lastUpdateTime - TimeUtils.millis()) < 0L)

    /**
     * When a fetch is due and callbackInCompleted is false, the callback is not stored, so it is
     * not invoked for that call.
     */
    fun tryFetchAndRun(callbackInCompleted: Boolean = true, callback: ((Boolean) -> Unit)? = null) {
        if (isRequiredFetch) {
            // add callback to callback list
            callback?.let {
                if (callbackInCompleted) {
                    callbackList.add(it)
                }
            }
            // we always update one time if isFetching is false
            if (!isFetching) {
                // Set before the request so that calls made before completion only queue their
                // callbacks instead of starting a second fetch.
                isFetching = true
                PeakLog.debug(TAG, null, "tryFetchAndRun")
                remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        isSuccessful = true
                    } else {
                        isSuccessful = false
                    }
                    // lastUpdateTime is then set to completion time plus UPDATE_INTERVAL, for
                    // example 5000 + 1000 = 6000, after success and failure alike, so a failed
                    // fetch also waits out the interval.
                    isFetching = false
                    // update last update time as current time + update interval
                    lastUpdateTime = TimeUtils.millis() + UPDATE_INTERVAL
                    // notify all subscriber
                    callbackList.forEach {
                        it?.invoke(isSuccessful)
                    }
                    // Cleared after notifying, so each queued callback runs once.
                    callbackList.clear()
                }
            }
        } else {
            // Within the interval the callback runs at once with the cached result, even when
            // callbackInCompleted is false.
            callback?.invoke(isSuccessful)
        }
    }

    companion object {
        const val CLIENT_INFO = "client_info"
        const val PROJECT_INFO = "project_info"
        const val FIREBASE_MINIMUM_VERSION_REQUIRED = "0"
        const val FIREBASE_HOSTING_URL = "https://sample-hosting.example/emailSignIn?continueUrl=peak://emailSignIn"
        const val EXPERIMENTID_REMOTE_CONFIG_PREFIX = "android_experiment_config"
        const val PROJECT_ID = "project_id"
        const val APP_ID = "mobilesdk_app_id"
        const val CLIENT = "client"
        const val API_KEY = "api_key"
        const val CURRENT_KEY = "current_key"
        const val TAG = "SHRFirebaseApp"
        const val UPDATE_INTERVAL = 1000

        private const val PREFERENCES_NAME = "firebase"
        private const val ENVIRONMENT_NAME = "environment"
        private const val QA = "qa"
        private const val STAGING = "staging"

        /**
         * Assigned only by initInstance, and only while it is still null.
         */
        private var instance: SHRFirebaseApp? = null
        var firebaseAppInstanceId: String? = null
            private set

        fun initInstance(context: Context) {
            if (instance == null) {
                instance = SHRFirebaseApp(context)
            }
        }

        /**
         * Creates the instance if needed and fetches the Firebase Analytics app instance id.
         */
        fun onCreate(context: Context? = null) {
            if (instance == null && context != null) {
                initInstance(context)
            }

            context?.let {
                // The id arrives asynchronously, so firebaseAppInstanceId stays null until success
                // and is left unchanged when the id is null or the call fails.
                FirebaseAnalytics.getInstance(context).appInstanceId.addOnSuccessListener {
                    it?.let {
                        PeakLog.debug(TAG, message = "Firebase Instance ID found! = $it")
                        firebaseAppInstanceId = it
                    } ?: run {
                        PeakLog.error(TAG, message = "Firebase Instance ID is null")
                    }
                }.addOnFailureListener {
                    PeakLog.error(TAG, message = "Failed to get instance ID: $it")
                }
            }
        }

        fun getInstance(): SHRFirebaseApp {
            // Throws NullPointerException if no instance has been created yet.
            return instance!!
        }

        @JvmStatic
        fun getSharedPrefs(context: Context): SharedPreferences {
            return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        }

        fun getRemoteConfigItems(): List<RemoteConfigItem> {
            val remoteConfigItemList = mutableListOf<RemoteConfigItem>()
            getInstance().remoteConfig.all.forEach { (k, v) ->
                val remoteConfigItem = RemoteConfigItem().apply {
                    key = k
                    // Each value is serialized to a JSON string with a newly built Gson per entry.
                    value = GsonBuilder().create().toJson(v)
                }
                remoteConfigItemList.add(remoteConfigItem)
            }
            return remoteConfigItemList
        }

        fun getCurrentAbTests(): String {
            val remoteConfig = SHRFirebaseApp.getInstance().remoteConfig

            // For example, prefixed keys with values "exp_12", "exp_3" and "none" yield
            // "exp_12,exp_3". "none" and blank values are dropped, and the rest sort by their
            // first number, descending. A number too large for Int counts as 0.
            val currentExperimentIds = remoteConfig.all
                .keys
                .filter { it.startsWith(SHRFirebaseApp.EXPERIMENTID_REMOTE_CONFIG_PREFIX, ignoreCase = true) }
                .map { remoteConfig.getString(it).trim() }
                .filter { it.isNotEmpty() && !it.equals("none", true) }
                .sortedByDescending { experimentId ->
                    // first number found in the experiment id, zero if there is none
                    Regex("\\d+").find(experimentId)?.value?.toIntOrNull() ?: 0
                }
                .joinToString(",")
                .also {
                    PeakLog.debug(TAG, message = "getCurrentAbTestsUserProperty Combined Current Experiment IDs: $it")
                }
            return currentExperimentIds
        }

        @Throws(JSONException::class)
        fun JSONObject.toMapData(): Map<String, Any> {
            val map = mutableMapOf<String, Any>()
            val keysItr = this.keys()
            while (keysItr.hasNext()) {
                val key = keysItr.next()
                var value = this[key]

                if (value is JSONArray) {
                    value = value.toListData()
                } else if (value is JSONObject) {
                    value = value.toMapData()
                }
                map[key] = value
            }
            return map
        }

        @Throws(JSONException::class)
        fun JSONArray.toListData(): List<Any> {
            val list = mutableListOf<Any>()
            for (i in 0 until this.length()) {
                var value = this[i]
                if (value is JSONArray) {
                    value = value.toListData()
                } else if (value is JSONObject) {
                    value = value.toMapData()
                }
                list.add(value)
            }
            return list
        }

        @Throws(JSONException::class)
        fun Context.readJsonAsset(fileName: String): String {
            // assets.open throws IOException if the file is missing; the bytes read are decoded as
            // UTF-8.
            val stream = assets.open(fileName)
            val bytes = ByteArray(stream.available())
            stream.read(bytes)
            stream.close()
            return String(bytes, Charsets.UTF_8)
        }

        @JvmStatic
        fun buildOption(loaded: String): FirebaseOptions? {
            val jsonObj = JSONObject(loaded).toMapData()
            if (jsonObj.isNotEmpty()) {
                val projectInfo = jsonObj[PROJECT_INFO] as Map<*, *>
                val client = jsonObj[CLIENT] as List<Map<*, *>>
                val projectId = projectInfo[PROJECT_ID] as String?

                if (client.size > 0) {
                    val clientInfo = client[0]["client_info"] as Map<*, *>
                    val apiKey: List<Map<*, *>> = client[0]["api_key"] as List<Map<*, *>>
                    if (apiKey.size > 0) {
                        val applicationId = clientInfo[APP_ID] as String
                        val currentKey = apiKey[0]["current_key"] as String
                        return FirebaseOptions.Builder()
                            .setProjectId(projectId)
                            .setApplicationId(applicationId)
                            .setApiKey(currentKey)
                            .build()
                    }
                }
            }
            return null
        }
    }
}
