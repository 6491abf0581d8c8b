package com.applovin.communicator;

// Stand-in for the AppLovin MAX SDK (the served versions 11.3.1-13.1.0 lack the 13.2 calls that the
// ads adapter makes): ads load at once and show as a plain dialog, answering the listener callbacks.
// Only the members that the project calls.

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Hands each published message to the subscribers of its topic. */
public class AppLovinCommunicator {

    private static final AppLovinCommunicator instance = new AppLovinCommunicator();

    private final List<Object[]> subscriptions = new ArrayList<>();

    public static AppLovinCommunicator getInstance() { return instance; }

    public static AppLovinCommunicator getInstance(Context context) { return instance; }

    public synchronized void subscribe(AppLovinCommunicatorSubscriber subscriber, String topic) {
        subscriptions.add(new Object[]{subscriber, topic});
    }

    public void publish(AppLovinCommunicatorMessage message) {
        List<Object[]> copy;
        synchronized (this) {
            copy = new ArrayList<>(subscriptions);
        }
        for (Object[] s : copy) {
            if (s[1].equals(message.getTopic())) ((AppLovinCommunicatorSubscriber) s[0]).onMessageReceived(message);
        }
    }
}
