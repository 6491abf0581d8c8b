/*
 * Describes one finished tournament game and serves the same data to four analytics interfaces
 * under one fixed name. Seven fields, set only in the constructor, are copied into three
 * separately built maps with the same keys; the Apptimize side needs only the name. Numbers stay
 * boxed Integers in the Firebase and Snowplow maps but become text in the Appboy map. event_id
 * alone is optional, and its key is left out of all three maps when it is null.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHRTournamentGameComplete
        implements
        ISnowplowAnalyticsEvent,
        IApptimizeAnalyticsEvent,
        IAppboyAnalyticsEvent,
        IFirebaseAnalyticsEvent {

    private String game;
    private int rank;
    private int attempt;
    private int start_difficulty;
    private int score;
    private String game_uuid;
    private String event_id;

    public SHRTournamentGameComplete(String game,
                                     int rank,
                                     int attempt,
                                     int start_difficulty,
                                     int score,
                                     String game_uuid,
                                     String event_id) {
        this.game = game;
        this.rank = rank;
        this.attempt = attempt;
        this.start_difficulty = start_difficulty;
        this.score = score;
        this.game_uuid = game_uuid;
        this.event_id = event_id;
    }

    @Override
    public String getAppboyName() {
        return "pk_tournament_game_complete";
    }

    @Override
    public Map<String, String> getAppboyProperties() {
        Map<String, String> m = new HashMap<>();

        // Each int goes through String.valueOf because the Appboy map holds only Strings, so a
        // score of 1250 is stored as "1250" and a rank of 3 as "3".
        m.put("score", String.valueOf(score));
        m.put("game", game);
        // event_id is the only field tested for null; game and game_uuid are stored even when
        // null.
        if(event_id != null) {
            m.put("event_id", event_id);
        }
        m.put("game_uuid", game_uuid);
        m.put("start_difficulty", String.valueOf(start_difficulty));
        m.put("rank", String.valueOf(rank));
        m.put("attempt", String.valueOf(attempt));

        return m;
    }

    @Override
    public String getApptimizeName() {
        return "pk_tournament_game_complete";
    }

    @Override
    public String getFirebaseName() {
        return "pk_tournament_game_complete";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> m = new HashMap<>();

        // These are the same keys as the Appboy map, but score, start_difficulty, rank and attempt
        // keep their int values, boxed to Integer.
        m.put("score", score);
        m.put("game", game);
        if(event_id != null) {
            m.put("event_id", event_id);
        }
        m.put("game_uuid", game_uuid);
        m.put("start_difficulty", start_difficulty);
        m.put("rank", rank);
        m.put("attempt", attempt);

        return m;
    }

    @Override
    public String getName() {
        return "pk_tournament_game_complete";
    }

    @Override
    public String getSnowplowName() {
        return "pk_tournament_game_complete";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> m = new HashMap<>();

        // This mirrors the Firebase map key for key. The three maps are built independently, so a
        // key added to one does not appear in the others unless it is added there too.
        m.put("score", score);
        m.put("game", game);
        if(event_id != null) {
            m.put("event_id", event_id);
        }
        m.put("game_uuid", game_uuid);
        m.put("start_difficulty", start_difficulty);
        m.put("rank", rank);
        m.put("attempt", attempt);

        return m;
    }

    @Override
    public String getVersion() {
        return "1-0-1";
    }
}
