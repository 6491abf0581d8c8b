package com.google.android.ump;

// Stand-in for UserMessagingPlatform of Google's User Messaging Platform (ad consent SDK), not
// served: there is no consent service here, so no privacy options form is shown and the dismissal
// callback runs at once with no error. Only the members that the app calls.

import android.app.Activity;

public final class UserMessagingPlatform {

    private UserMessagingPlatform() {
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(null);
    }
}
