/*
 * A new-high-score event that holds a game name, a score and a rank and is reported to Snowplow,
 * Apptimize and Firebase under pk_game_highscore. The Firebase and Snowplow getters each build an
 * identical three-entry map from the fields, with the two ints boxed to Integer.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventNewHighScore implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {
    private String game;
    private int score;
    private int rank;
    public SHREventNewHighScore(String game, int score, int rank) {
        this.game = game;
        this.score = score;
        this.rank = rank;
    }
    public String getApptimizeName() {
        return "pk_game_highscore";
    }
    public String getFirebaseName() {
        return "pk_game_highscore";
    }
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> props = new HashMap<>();
        // The order of these puts carries no meaning because HashMap does not keep insertion
        // order, and a null game is stored as a null value.
        props.put("score", this.score);
        props.put("game", this.game);
        props.put("rank", this.rank);
        return props;
    }
    public String getName() {
        return "pk_game_highscore";
    }
    public String getSnowplowName() {
        return "pk_game_highscore";
    }
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> props = new HashMap<>();
        props.put("score", this.score);
        props.put("game", this.game);
        props.put("rank", this.rank);
        return props;
    }
    public String getVersion() {
        return "1-0-1";
    }
}
