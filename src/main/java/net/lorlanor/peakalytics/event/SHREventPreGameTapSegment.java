/*
 * Records a tap on a pre-game segment, identified by the game name and the segment index. It is
 * reported to Snowplow, Firebase and Apptimize under the one name "pk_pregame_segment_click".
 * Apptimize gets only the name. Firebase and Snowplow each build their own map with the same two
 * keys.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventPreGameTapSegment implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {
    private String game;
    private int index;

    /**
     * Pre Game Sequence Tap Event
     * @param game name of the game relative to the event
     * @param index index of the tapped segment
     */
    public SHREventPreGameTapSegment(String game, int index) {
        super();
        this.game = game;
        this.index = index;
    }

    @Override
    public String getApptimizeName() {
        return "pk_pregame_segment_click";
    }

    @Override
    public String getFirebaseName() {
        return "pk_pregame_segment_click";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        // Builds a new map on each call. For example, game "memory" and index 2 give {game=memory,
        // index=2}. The index is autoboxed and not range-checked.
        Map<String, Object> list = new HashMap<>();
        list.put("game", game);
        list.put("index", index);
        return list;
    }

    @Override
    public String getName() {
        return "pk_pregame_segment_click";
    }

    @Override
    public String getSnowplowName() {
        return "pk_pregame_segment_click";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // This map has the same contents as the Firebase map. The two are built independently, so
        // a key added to one method does not appear in the other.
        Map<String, Object> list = new HashMap<>();
        list.put("game", game);
        list.put("index", index);
        return list;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
