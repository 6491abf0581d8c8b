package com.applovin.mediation.ads;

// Stand-in for the AppLovin MAX SDK (the served versions 11.3.1-13.1.0 lack the 13.2 calls that the
// ads adapter makes): ads load at once and show as a plain dialog, answering the listener callbacks.
// Only the members that the project calls.

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxError;

/** One ad of the stand-in: unpaid, from the "StandIn" network. */
final class StandInAd implements MaxAd, MaxError {

    private static int served;

    private final String adUnitId;
    private final MaxAdFormat format;
    private final long latency;
    private final String creativeId;
    private final String message;

    StandInAd(String adUnitId, MaxAdFormat format, long latency, String message) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.latency = latency;
        this.creativeId = "standin-" + (++served);
        this.message = message;
    }

    @Override public String getAdUnitId() { return adUnitId; }
    @Override public MaxAdFormat getFormat() { return format; }
    @Override public double getRevenue() { return 0.0; }
    @Override public String getNetworkName() { return "StandIn"; }
    @Override public String getPlacement() { return null; }
    @Override public String getCreativeId() { return creativeId; }
    @Override public long getRequestLatencyMillis() { return latency; }
    @Override public String getDspName() { return null; }
    @Override public int getCode() { return -23; }
    @Override public String getMessage() { return message; }
}
