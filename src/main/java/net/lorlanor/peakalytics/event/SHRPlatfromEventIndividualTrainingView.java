/*
 * Describes one event for viewing an individual training module. It is built once from a module id
 * and an optional SHRModuleSource, then read through the name and property getters of four event
 * interfaces. Both fields are set only in the constructor, so every getter sees the same values
 * and the getters can be called in any order. Each property getter builds a new HashMap on every
 * call, so a caller that changes a returned map does not affect the event or later calls.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRModuleSource;
import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHRPlatfromEventIndividualTrainingView
        implements
        ISnowplowAnalyticsEvent,
        IApptimizeAnalyticsEvent,
        IAppboyAnalyticsEvent,
        IFirebaseAnalyticsEvent {

    private String moduleID;
    private SHRModuleSource source;

    public SHRPlatfromEventIndividualTrainingView(String moduleID,
                                                  SHRModuleSource source) {
        this.moduleID = moduleID;
        this.source = source;
    }

    @Override
    public String getAppboyName() {
        // The Appboy name is "play_module", which differs from the single name that every other
        // name getter in this class returns.
        return "play_module";
    }

    @Override
    public Map<String, String> getAppboyProperties() {
        // The Appboy map is the only one typed Map<String, String> and holds just the module id.
        // Its key is "module_id", where the Firebase and Snowplow maps use "moduleID". A null
        // moduleID is still stored, since HashMap accepts null values.
        Map<String, String> m = new HashMap<>();

        m.put("module_id", moduleID);

        return m;
    }

    @Override
    public String getApptimizeName() {
        return "pk_platform_individual_training_view";
    }

    @Override
    public String getFirebaseName() {
        return "pk_platform_individual_training_view";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> m = new HashMap<>();

        // source may be null; the "source" key is then left out here and in the Snowplow map.
        // The Appboy map never reads it.
        if (source != null) {
            m.put("source", source.value);
        }
        m.put("moduleID", moduleID);

        return m;
    }

    @Override
    public String getName() {
        return "pk_platform_individual_training_view";
    }

    @Override
    public String getSnowplowName() {
        return "pk_platform_individual_training_view";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> m = new HashMap<>();

        // This builds the same two keys as the Firebase map, but in its own HashMap, so the two
        // returned maps never share state.
        if (source != null) {
            m.put("source", source.value);
        }
        m.put("moduleID", moduleID);

        return m;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
