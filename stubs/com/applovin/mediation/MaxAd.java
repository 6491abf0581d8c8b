package com.applovin.mediation;

// Stand-in for the AppLovin MAX SDK (the served versions 11.3.1-13.1.0 lack the 13.2 calls that the
// ads adapter makes): ads load at once and show as a plain dialog, answering the listener callbacks.
// Only the members that the project calls.

public interface MaxAd {
    String getAdUnitId();
    MaxAdFormat getFormat();
    double getRevenue();
    String getNetworkName();
    String getPlacement();
    String getCreativeId();
    long getRequestLatencyMillis();
    String getDspName();
}
