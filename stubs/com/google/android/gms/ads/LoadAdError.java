package com.google.android.gms.ads;

// Stand-in for the Google Mobile Ads SDK (an ads service, not rebuilt): only the type that
// SHRAdController.onFailedToLoad takes. No ad of this SDK is ever loaded here.

/** Why an ad failed to load. */
public class LoadAdError {
}
