/*
 * Records a failed resource download for Snowplow, Apptimize and Firebase, all named
 * "pk_resource_download_failure". The constructor stores id, version and an error string. Firebase
 * and Snowplow each receive a new three-key map of these, while Apptimize gets only the name.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventResourceDownloadFailure
        implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {

    private String id;
    private String version;
    /**
     * The error text is passed through as given. None of the three fields is checked, so null
     * values go into the maps as nulls.
     */
    private String error;

    public SHREventResourceDownloadFailure(String id, String version, String error) {
        this.id = id;
        this.version = version;
        this.error = error;
    }

    @Override
    public String getApptimizeName() {
        return "pk_resource_download_failure";
    }

    @Override
    public String getFirebaseName() {
        return "pk_resource_download_failure";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("error", error);
        map.put("version", version);
        return map;
    }

    @Override
    public String getName() {
        return "pk_resource_download_failure";
    }

    @Override
    public String getSnowplowName() {
        return "pk_resource_download_failure";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("error", error);
        map.put("version", version);
        return map;
    }

    /**
     * This event reports "1-0-1", while the cancel, start and success download events report
     * "1-0-0".
     */
    @Override
    public String getVersion() {
        return "1-0-1";
    }
}
