package com.google.android.ump;

// Stand-in for ConsentForm of Google's User Messaging Platform (ad consent SDK), not served: only
// the dismissal listener that UserMessagingPlatform.showPrivacyOptionsForm takes.

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
