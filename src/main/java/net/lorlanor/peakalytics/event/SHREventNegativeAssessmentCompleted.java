/*
 * A Snowplow-only marker event for a completed negative assessment. It has no constructor
 * arguments or fields, and its property getter returns null.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventNegativeAssessmentCompleted implements ISnowplowAnalyticsEvent {

    public String getName() {
        return "pk_negative_assessment_completed";
    }

    public String getSnowplowName() {
        return "pk_negative_assessment_completed";
    }

    public Map<String, Object> getSnowplowProperties() {
        return null;
    }

    public String getVersion() {
        return "1-0-0";
    }
}
