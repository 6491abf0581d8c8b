/*
 * A PBS history graph range-selection event that holds two ints, range and allowed, and is sent to
 * Snowplow and Apptimize. Apptimize receives only the shared name, while the Snowplow map carries
 * both values.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventPBSHistorySelection implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent {
    private int range;
    private int allowed;
    public SHREventPBSHistorySelection(int range, int allowed) {
        this.range = range;
        this.allowed = allowed;
    }
    public String getApptimizeName() {
        return "pk_pbs_history_graph_range_selection";
    }
    public String getName() {
        return "pk_pbs_history_graph_range_selection";
    }
    public String getSnowplowName() {
        return "pk_pbs_history_graph_range_selection";
    }
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> props = new HashMap<>();
        // Both values are boxed without checks, so a range of 30 with allowed 7 gives a map
        // holding Integer 30 and Integer 7 under those keys.
        props.put("allowed", this.allowed);
        props.put("range", this.range);
        return props;
    }
    public String getVersion() {
        return "1-0-0";
    }
}
