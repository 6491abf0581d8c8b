/*
 * Describes a pause during a tournament game. It is reported through the ISnowplowAnalyticsEvent,
 * IApptimizeAnalyticsEvent and IFirebaseAnalyticsEvent getters under one shared name. Its four
 * constructor values (game, rank, event_id, game_uuid) are copied into identical Firebase and
 * Snowplow maps.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventTournamentGamePause  implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {

    // FIELDS

    private String game;
    private int rank;
    private String event_id;
    private String game_uuid;

    // METHODS

    public SHREventTournamentGamePause( String game, int rank, String event_id, String game_uuid ) {
        this.game = game;
        this.rank = rank;
        this.event_id = event_id;
        this.game_uuid = game_uuid;
    }

    public String getApptimizeName(){
        return "pk_tournament_game_pause";
    }

    public String getFirebaseName(){
        return "pk_tournament_game_pause";
    }

    /**
     * Builds a new map with four keys. For example, rank 4 is stored as Integer 4, and null
     * strings remain as keys with null values.
     */
    public Map< String, Object > getFirebaseProperties(){
        Map< String, Object > map = new HashMap< String, Object >();
        map.put("game", game);
        map.put("event_id", event_id);
        map.put("game_uuid", game_uuid);
        map.put("rank", rank);
        return map;
    }

    public String getName(){
        return "pk_tournament_game_pause";
    }

    public String getSnowplowName(){
        return "pk_tournament_game_pause";
    }

    /**
     * Holds the same content as the Firebase map but is a separate instance, so changes to one do
     * not reach the other.
     */
    public Map< String, Object > getSnowplowProperties(){
        Map< String, Object > map = new HashMap< String, Object >();
        map.put("game", game);
        map.put("event_id", event_id);
        map.put("game_uuid", game_uuid);
        map.put("rank", rank);
        return map;
    }

    public String getVersion(){
        return "1-0-0";
    }

}
