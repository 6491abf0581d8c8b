package com.applovin.communicator;

// Stand-in for the AppLovin MAX SDK (the served versions 11.3.1-13.1.0 lack the 13.2 calls that the
// ads adapter makes): ads load at once and show as a plain dialog, answering the listener callbacks.
// Only the members that the project calls.

import android.os.Bundle;

public class AppLovinCommunicatorMessage {

    private final Bundle messageData;
    private final String topic;

    public AppLovinCommunicatorMessage(Bundle messageData, String topic) {
        this.messageData = messageData;
        this.topic = topic;
    }

    public Bundle getMessageData() { return messageData; }

    public String getTopic() { return topic; }
}
