/*
 * Watches for networks becoming available and, on each one, asks the helper from SHRFTUEController
 * to request an anonymous user. initService must run first: it fetches the system
 * ConnectivityManager and registers the callback, and finalize later reads both fields to
 * unregister.
 */
package com.quamelio.peak.app.model.notification.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

import com.quamelio.peak.app.flowcontroller.SHRFTUEController;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRConnectivityController {

    private final SHRFTUEController ftueController;
    private ConnectivityManager.NetworkCallback networkCallback;
    private ConnectivityManager connectivityManager;

    @Inject
    public SHRConnectivityController(SHRFTUEController ftueController) {
        this.ftueController = ftueController;
    }

    public void initService(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // No capabilities or transports are added, so the request uses the builder's defaults.
        NetworkRequest request = new NetworkRequest.Builder()
            .build();

        // Add a listener that gets called when a network becomes available
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                // onAvailable fires once per network that becomes available, so two networks
                // connecting means two anonymous-user requests.
                reactToNetworkStatusChange();
            }
        };

        connectivityManager.registerNetworkCallback(request, networkCallback);
    }

    private void reactToNetworkStatusChange() {
        if (ftueController != null) {
            ftueController.provideFtueHelper().requestAnonymousUser(ftueController);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // networkCallback is null if initService never ran, and then nothing is unregistered.
        if (networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
        super.finalize();
    }
}
