/*
 * Runs app startup as a chain of steps in LOADSTEP order (NONE, REMOTECONFIG, BILLING, END). Each
 * step is launched on the io dispatcher and reports back through resultFor, which advances to the
 * next step under the object lock. onStart must run before any step because it sets activity,
 * which the remote config step reads. registerWait and registerResume let a caller hold back the
 * start of a pass. handleLogout bumps passId so results from a pass still in flight are ignored.
 */
package com.quamelio.peak.app.model.startup

import android.app.Activity
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider
import com.quamelio.peak.app.model.forceupdate.SHRForceUpdateVariableProvider
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.domain.billing.usecase.StartUpBillingUseCase
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Singleton
class SHRSystemLoader @Inject constructor(
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val startUpBillingUseCase: StartUpBillingUseCase,
    private val forceUpdateProvider: SHRForceUpdateVariableProvider,
    private val dynamicScreenConfigProvider: AndroidDynamicScreenConfigProvider
) : ISystemLoader {
    private var callbackDone: (() -> Unit)? = null
    private var isLoadCompleted: Boolean = false
    private var isRegistered: Boolean = false
    /**
     * Maps each step to a function that receives a completion callback taking a success flag.
     */
    private val mapLoader = mutableMapOf<LOADSTEP, ((Boolean) -> Unit) -> Unit>()
    private var scope: CoroutineScope = CoroutineScope(Job())
    private var loadStep: LOADSTEP = LOADSTEP.NONE
    private var isFirstRun = true
    /**
     * Generation counter that execute captures and resultFor compares against.
     */
    private var passId = 0
    lateinit var activity: Activity

    init {
        mapLoader[LOADSTEP.NONE] = this::setupDone
        mapLoader[LOADSTEP.REMOTECONFIG] = this::setupRemoteConfig
        mapLoader[LOADSTEP.BILLING] = this::setupBilling
        mapLoader[LOADSTEP.END] = this::setupDone
    }

    /**
     * Resets to the never-started state, so the next onStart runs a full pass with no steps
     * skipped.
     */
    @Synchronized
    fun handleLogout() {
        passId++
        this.loadStep = LOADSTEP.NONE
        callbackDone = null
        isFirstRun = true
        isRegistered = false
        isLoadCompleted = false
    }

    @Synchronized
    fun registerWait() {
        isRegistered = true
    }

    @Synchronized
    fun registerResume() {
        if (isRegistered) {
            isRegistered = false
            // Starts the pass only if onStart already ran but was held back, which leaves the
            // loader still at NONE.
            if (!isFirstRun && loadStep == LOADSTEP.NONE) {
                moveNext()
            }
        }
    }

    @Synchronized
    fun onStart(activity: Activity, callback: (() -> Unit)? = null) {
        this.activity = activity
        // Only the first onStart after construction or logout can finish at once when loading has
        // already completed.
        if (isFirstRun) {
            isFirstRun = false
            if (isLoadCompleted) {
                callback?.invoke()
                return
            }
        }
        // A call made mid-pass only replaces the callback, so the running pass reports to the
        // newest caller.
        callbackDone = callback
        // A new pass begins only when the loader is idle at NONE or finished at END.
        if (loadStep == LOADSTEP.NONE || loadStep == LOADSTEP.END) {
            loadStep = LOADSTEP.NONE
            if (!isRegistered) {
                moveNext()
            }
        }
    }

    private fun moveNext() {
        if (loadStep != LOADSTEP.END) {
            loadStep = loadStep.next()
            execute(loadStep)
        }
    }

    @Synchronized
    private fun resultFor(generation: Int, success: Boolean) {
        if (generation == passId) {
            result(success)
        }
    }

    /**
     * Callers already hold the lock, either in resultFor or along an onStart or registerResume
     * path. A failed step throws IllegalStateException naming the current step.
     */
    private fun result(success: Boolean) {
        if (success) {
            moveNext()
        } else {
            throw IllegalStateException("Failed: $loadStep")
        }
    }

    private fun execute(loadStep: LOADSTEP) {
        PeakLog.debug(TAG, null, "[step] execute: $loadStep")
        if (loadStep == LOADSTEP.END) {
            isLoadCompleted = true
            PeakLog.debug(TAG, null, "[step]  ======================")
            callbackDone?.invoke()
            return
        }

        // On a later pass, REMOTECONFIG runs again. BILLING is completed at once without
        // launching, so the chain reaches END directly.
        if (isLoadCompleted && !loadStep.reload) {
            PeakLog.debug(TAG, null, "[step] skip: $loadStep")
            result(true)
            return
        }
        // Captured before launch so a result can be matched to the pass that started it.
        val generation = passId
        scope.launch(dispatcherProvider.io) {
            PeakLog.debug(TAG, null, "[step] invoke: $loadStep")
            mapLoader[loadStep]?.invoke { success -> resultFor(generation, success) }
        }
    }

    enum class LOADSTEP(val reload: Boolean) {
        NONE(false),
        REMOTECONFIG(true),
        BILLING(false),
        END(false)
    }

    private fun setupDone(callback: (Boolean) -> Unit) {
        PeakLog.debug(TAG, null, "[step] app: setupDone")
        callback.invoke(true)
    }

    private fun setupBilling(callback: (Boolean) -> Unit) {
        PeakLog.debug(TAG, null, "[step] app-7: setupBilling")
        startUpBillingUseCase.execute {
            callback.invoke(true)
        }
    }

    private fun setupRemoteConfig(callback: (Boolean) -> Unit) {
        PeakLog.debug(TAG, null, "[step] app-8: setupRemoteConfig")
        SHRFirebaseApp.getInstance().remoteConfig.apply {
            val configSettings = remoteConfigSettings {
                // An interval of 0 lets every fetch skip the Remote Config throttle.
                minimumFetchIntervalInSeconds = 0
            }
            setConfigSettingsAsync(configSettings)
            setDefaultsAsync(R.xml.remote_config_defaults)
        }
        SHRFirebaseApp.getInstance().tryFetchAndRun(true) {
            scope.launch(Dispatchers.IO) {
                dynamicScreenConfigProvider.loadCacheIntoMemory()
            }
            // If checkVersion returns false, the step finishes only when checkVersion invokes the
            // lambda it was given.
            val canContinue = forceUpdateProvider.checkVersion(activity, it, {
                callback.invoke(true)
            })
            if (canContinue) {
                callback.invoke(true)
            }
        }
    }

    // Returns the following constant, wrapping around to the first one after the last.
    private fun <T : Enum<*>> T.next(): T {
        val values = this.javaClass.enumConstants
        // Example: NONE has ordinal 0 and yields REMOTECONFIG. END wraps to NONE, but moveNext
        // never advances past END.
        return if (ordinal < values.size - 1) values[ordinal + 1] else values[0]
    }

    companion object {
        const val TAG = "SystemLoader"
    }
}
