/*
 * Models the pk_daily_mission event for Snowplow, describing one mission by a game string, an
 * SHRDailyMissionType and an SHRDailyMissionStatus. The two enums are kept as objects and are
 * reduced to their value fields only when getSnowplowProperties builds its three-entry map.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRDailyMissionStatus;
import net.lorlanor.peakalytics.enums.SHRDailyMissionType;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventDailyMission  implements ISnowplowAnalyticsEvent {

    private String game;
    private SHRDailyMissionType type;
    private SHRDailyMissionStatus status;

    public SHREventDailyMission(String game, SHRDailyMissionType type, SHRDailyMissionStatus status) {
        this.game = game;
        this.type = type;
        this.status = status;
    }

    @Override
    public String getName() {
        return "pk_daily_mission";
    }

    @Override
    public String getSnowplowName() {
        return "pk_daily_mission";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> fields = new HashMap<>();
        fields.put("game", game);
        // type and status are dereferenced without null checks, so both must be non-null. game may
        // be null and is then stored as a null value.
        fields.put("type", type.value);
        fields.put("status", status.value);
        return fields;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
