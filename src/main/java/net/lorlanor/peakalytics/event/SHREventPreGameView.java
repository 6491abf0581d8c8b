/*
 * Records a view of a game's pre-game screen and where it was opened from. It is reported to
 * Snowplow, Firebase and Apptimize as "pk_view_pregame". The game string and the source enum are
 * stored by the constructor and read only when a property map is requested. Apptimize receives
 * only the name.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRGamePlaySource;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventPreGameView implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {
    private String game;
    private SHRGamePlaySource source;

    /**
     * Pre Game view Event
     * @param game name of the game relative to the event
     * @param source the source where the event is from
     */
    public SHREventPreGameView(String game, SHRGamePlaySource source) {
        super();
        this.game = game;
        this.source = source;
    }

    @Override
    public String getApptimizeName() {
        return "pk_view_pregame";
    }

    @Override
    public String getFirebaseName() {
        return "pk_view_pregame";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        // Stores source.value rather than the enum constant. A null source therefore throws
        // NullPointerException here, while a null game is simply kept as a null value.
        Map<String, Object> list = new HashMap<>();
        list.put("game", game);
        list.put("source", source.value);
        return list;
    }

    @Override
    public String getName() {
        return "pk_view_pregame";
    }

    @Override
    public String getSnowplowName() {
        return "pk_view_pregame";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // These are the same two entries as the Firebase map, built separately, so both platforms
        // get matching data.
        Map<String, Object> list = new HashMap<>();
        list.put("game", game);
        list.put("source", source.value);
        return list;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
