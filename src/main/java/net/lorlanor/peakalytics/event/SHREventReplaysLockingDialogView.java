/*
 * Records the replays locking dialog being shown, for Snowplow and Firebase under
 * "pk_replays_locking_dialog_view". The constructor takes a billing source and a gamesource
 * string. Both properties getters build a fresh map with "source" set to the enum's value and
 * "gamesource" copied as given.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRBillingSource;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventReplaysLockingDialogView
        implements ISnowplowAnalyticsEvent, IFirebaseAnalyticsEvent {

    private SHRBillingSource source;
    /**
     * Passed through unchanged; a null is stored as a null value under "gamesource", not left out.
     */
    private String gamesource;

    public SHREventReplaysLockingDialogView(SHRBillingSource source, String gamesource) {
        this.source = source;
        this.gamesource = gamesource;
    }

    @Override
    public String getFirebaseName() {
        return "pk_replays_locking_dialog_view";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        // source must be non-null here because source.value is read; gamesource has no such
        // requirement.
        Map<String, Object> map = new HashMap<>();
        map.put("source", source.value);
        map.put("gamesource", gamesource);
        return map;
    }

    @Override
    public String getName() {
        return "pk_replays_locking_dialog_view";
    }

    @Override
    public String getSnowplowName() {
        return "pk_replays_locking_dialog_view";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("source", source.value);
        map.put("gamesource", gamesource);
        return map;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
