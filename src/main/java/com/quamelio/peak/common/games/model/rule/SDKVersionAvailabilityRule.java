/*
 * Availability rule keyed "sdkversionavailability" that asks the filter whether the current SDK
 * version string is allowed.
 */
package com.quamelio.peak.common.games.model.rule;

import com.quamelio.peak.common.games.model.rule.filter.SHRFilter;

import java.util.Collections;

/**
 * An availability rule concerning the Android version supported.
 */
public class SDKVersionAvailabilityRule extends SHRAvailabilityRule {
    private String currentSdkVersion;

    public SDKVersionAvailabilityRule(String currentSdkVersion) {
        super("sdkversionavailability");
        this.currentSdkVersion = currentSdkVersion;
    }

    @Override
    public boolean evaluate(SHRFilter filter) {
        // The default list holds only the current version. An allow filter with no whitelist
        // therefore passes it unless it is blacklisted.
        return filter.evaluate(currentSdkVersion, Collections.singletonList(currentSdkVersion));
    }
}
