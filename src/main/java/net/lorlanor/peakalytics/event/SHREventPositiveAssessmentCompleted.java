/*
 * Marks a completed positive assessment for Snowplow. There are no fields, so the property getter
 * returns null and the name "pk_positive_assessment_completed" is the only payload.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventPositiveAssessmentCompleted implements ISnowplowAnalyticsEvent {

    public SHREventPositiveAssessmentCompleted() {
        // empty constructor
    }

    @Override
    public String getName() {
        return "pk_positive_assessment_completed";
    }

    @Override
    public String getSnowplowName() {
        return "pk_positive_assessment_completed";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Returns null rather than an empty map because the event has no properties.
        return null;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
