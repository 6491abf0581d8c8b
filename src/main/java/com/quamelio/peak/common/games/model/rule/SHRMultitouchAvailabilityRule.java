/*
 * Availability rule keyed "multitouchavailability" that asks the filter whether the device's
 * multitouch support string is among the allowed features.
 */
package com.quamelio.peak.common.games.model.rule;

import com.quamelio.peak.common.games.model.rule.filter.SHRFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * An availability rule concerning the device multitouch support.
 */
public class SHRMultitouchAvailabilityRule extends SHRAvailabilityRule {
    private String deviceMultitouchSupport;
    private List<String> existingMultitouchFeatures = new ArrayList<>();


    public SHRMultitouchAvailabilityRule(String deviceMultitouchSupport, List<String> existingMultitouchFeatures) {
        super("multitouchavailability");
        // The features are copied into this rule's own list, so later changes to the caller's list
        // do not affect evaluation. A null argument throws here.
        this.existingMultitouchFeatures.addAll(existingMultitouchFeatures);
        this.deviceMultitouchSupport = deviceMultitouchSupport;
    }

    @Override
    public boolean evaluate(SHRFilter filter) {
        return filter.evaluate(deviceMultitouchSupport, existingMultitouchFeatures);
    }
}
