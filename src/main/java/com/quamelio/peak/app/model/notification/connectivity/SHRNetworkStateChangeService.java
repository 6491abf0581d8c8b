/*
 * Job service that registers a NetworkChangeCallback with the system ConnectivityManager when the
 * job starts and unregisters it when the job stops. Both objects are kept in fields, so onStopJob
 * removes the same callback that onStartJob added.
 */
package com.quamelio.peak.app.model.notification.connectivity;

import android.net.ConnectivityManager;
import android.net.NetworkRequest;

import com.quamelio.peak.app.model.alerts.connectivity.NetworkChangeCallback;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

/**
 * Job that listens for network changes while it is running.
 */

public class SHRNetworkStateChangeService extends JobService {

    public ConnectivityManager connectivityManager;
    public ConnectivityManager.NetworkCallback networkCallback;

    @Override
    public boolean onStartJob(JobParameters job) {

        connectivityManager = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);

        // Add Network Change Callback
        connectivityManager.registerNetworkCallback(
                new NetworkRequest.Builder().build(),
                networkCallback = new NetworkChangeCallback(this)
        );

        // True keeps the job active after this method returns, so the callback stays registered
        // until onStopJob.
        return true;
    }


    @Override
    public boolean onStopJob(JobParameters job) {

        if (networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }

        return true;
    }


}
