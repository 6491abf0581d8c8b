/*
 * Models the pk_experiment event, recording an experiment name and the variation assigned to it.
 * The same name goes to Snowplow, Apptimize, Appboy, Firebase and getName. Snowplow, Appboy and
 * Firebase each get a new map with experiment and variation keys, while Apptimize is given only
 * the name.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventExperiment  implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IAppboyAnalyticsEvent, IFirebaseAnalyticsEvent {

    private String experiment;
    private String variation;

    public SHREventExperiment(String experiment, String variation) {
        this.experiment = experiment;
        this.variation = variation;
    }

    @Override
    public String getAppboyName() {
        return "pk_experiment";
    }

    @Override
    public Map<String, String> getAppboyProperties() {
        // Appboy's map is typed Map<String, String>, which fits because both fields are already
        // Strings; an int or enum field would need converting first.
        Map<String, String> fields = new HashMap<>();
        fields.put("experiment", experiment);
        fields.put("variation", variation);
        return fields;
    }

    @Override
    public String getApptimizeName() {
        return "pk_experiment";
    }

    @Override
    public String getFirebaseName() {
        return "pk_experiment";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> fields = new HashMap<>();
        fields.put("experiment", experiment);
        fields.put("variation", variation);
        return fields;
    }

    @Override
    public String getName() {
        return "pk_experiment";
    }

    @Override
    public String getSnowplowName() {
        return "pk_experiment";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Example: new SHREventExperiment("x", "b") returns {experiment=x, variation=b} here and
        // from the Appboy and Firebase getters.
        Map<String, Object> fields = new HashMap<>();
        fields.put("experiment", experiment);
        fields.put("variation", variation);
        return fields;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
