/*
 * Records a reminder being set, for Snowplow, Apptimize, Firebase and Amplitude, all under the
 * name "pk_reminder_set". The constructor stores a source, seven per-day int values and a time
 * string. The Amplitude, Firebase and Snowplow getters each build the same nine-key map from these
 * fields, while Apptimize gets only the name.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRReminderSource;
import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventReminderSet
        implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent, IAmplitudeAnalyticsEvent {

    /**
     * Must be non-null whenever a property map is built, because each of the three getters reads
     * source.value.
     */
    private SHRReminderSource source;
    /**
     * There is one int per weekday, sun through sat, copied unchanged under the keys "sun" to
     * "sat"; no range is checked here.
     */
    private int sun;
    private int mon;
    private int tue;
    private int wed;
    private int thu;
    private int fri;
    private int sat;
    /**
     * The time string is passed through as-is, so a null becomes a null map value rather than a
     * missing key.
     */
    private String time;

    public SHREventReminderSet(SHRReminderSource source, int sun, int mon, int tue, int wed, int thu, int fri, int sat, String time) {
        this.source = source;
        this.sun = sun;
        this.mon = mon;
        this.tue = tue;
        this.wed = wed;
        this.thu = thu;
        this.fri = fri;
        this.sat = sat;
        this.time = time;
    }

    @Override
    public String getAmplitudeName() {
        return "pk_reminder_set";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        // A new HashMap is built on every call, so a caller editing the result changes neither
        // this event nor later calls. HashMap does not keep insertion order, so the order of the
        // puts has no effect.
        Map<String, Object> map = new HashMap<>();
        map.put("thu", thu);
        map.put("tue", tue);
        map.put("wed", wed);
        map.put("sat", sat);
        map.put("source", source.value);
        map.put("time", time);
        map.put("fri", fri);
        map.put("sun", sun);
        map.put("mon", mon);
        return map;
    }

    @Override
    public String getApptimizeName() {
        return "pk_reminder_set";
    }

    @Override
    public String getFirebaseName() {
        return "pk_reminder_set";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        // Same keys and values as the Amplitude map; a key added to one of the three getters has
        // to be added to the others to keep the backends in step.
        Map<String, Object> map = new HashMap<>();
        map.put("thu", thu);
        map.put("tue", tue);
        map.put("wed", wed);
        map.put("sat", sat);
        map.put("source", source.value);
        map.put("time", time);
        map.put("fri", fri);
        map.put("sun", sun);
        map.put("mon", mon);
        return map;
    }

    @Override
    public String getName() {
        return "pk_reminder_set";
    }

    @Override
    public String getSnowplowName() {
        return "pk_reminder_set";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("thu", thu);
        map.put("tue", tue);
        map.put("wed", wed);
        map.put("sat", sat);
        map.put("source", source.value);
        map.put("time", time);
        map.put("fri", fri);
        map.put("sun", sun);
        map.put("mon", mon);
        return map;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
