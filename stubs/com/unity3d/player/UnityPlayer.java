package com.unity3d.player;

// Stand-in for the Unity player (not served): the Unity engine is not rebuilt. Unity's player
// activity sets currentActivity when it starts; the host that plays Unity's part sets it here.
// Only the member that the project calls.

import android.app.Activity;

public class UnityPlayer {

    public static Activity currentActivity;
}
