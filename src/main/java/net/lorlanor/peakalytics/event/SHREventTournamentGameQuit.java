/*
 * Describes quitting a tournament game. It is reported through the ISnowplowAnalyticsEvent,
 * IApptimizeAnalyticsEvent and IFirebaseAnalyticsEvent getters under one shared name. The four
 * values captured at construction fill identical Firebase and Snowplow maps with the keys game,
 * event_id, game_uuid and rank.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventTournamentGameQuit implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {

    // FIELDS

    private String game;
    private String event_id;
    private int rank;
    private String game_uuid;

    // METHODS

    public SHREventTournamentGameQuit( String game, String event_id, int rank, String game_uuid ) {
        this.game = game;
        this.event_id = event_id;
        this.rank = rank;
        this.game_uuid = game_uuid;
    }

    public String getApptimizeName(){
        return "pk_tournament_game_quit";
    }

    public String getFirebaseName(){
        return "pk_tournament_game_quit";
    }

    /**
     * Builds a fresh map on each call. The int rank is autoboxed, and null strings are stored as
     * null values rather than left out.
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
        return "pk_tournament_game_quit";
    }

    public String getSnowplowName(){
        return "pk_tournament_game_quit";
    }

    /**
     * Has the same keys and values as getFirebaseProperties but is a separate map instance.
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
