/*
 * Gives an activity a CoroutineScope on the main dispatcher whose Job is cancelled in onStop. The
 * job getter puts in a fresh Job once the old one is cancelled or completed, so coroutines
 * launched after the activity restarts still run.
 */
package com.quamelio.peak.app.ui.general.activity

import androidx.appcompat.app.AppCompatActivity

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

abstract class CoroutineScopeActivity: AppCompatActivity(), CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    private var _job: Job = Job()

    private val job: Job
        get() {
            if (_job.isCancelled || _job.isCompleted) {
                _job = Job()
            }
            return _job
        }

    override fun onStop() {
        super.onStop()
        job.cancel()
    }

}
