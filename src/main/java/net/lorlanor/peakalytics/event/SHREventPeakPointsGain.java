package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHREventPeakPointsSource;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * Snowplow-only record of points earned and the source they came from.
 */
public final class SHREventPeakPointsGain implements ISnowplowAnalyticsEvent {
    private int points;
    private SHREventPeakPointsSource source;

    /**
     * Peak Points Gain Event
     * @param points number of points for this gain event
     * @param source the source where the gain is from
     */
    public SHREventPeakPointsGain(int points, SHREventPeakPointsSource source) {
        super();
        this.points = points;
        this.source = source;
    }

    @Override
    public String getName() {
        return "pk_peakpoints_gain";
    }

    @Override
    public String getSnowplowName() {
        return "pk_peakpoints_gain";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> list = new HashMap<>();
        // This reads source.value. The constructor accepts a null source, but building the
        // properties then throws NullPointerException here.
        list.put("source", source.value);
        list.put("points", points);
        return list;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
