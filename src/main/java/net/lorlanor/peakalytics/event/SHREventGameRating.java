/*
 * Builds the analytics payload for one game rating and gives the same six fields to three event
 * contracts, all under the name "pk_game_rating" at version "1-0-0". The constructor is the only
 * place the fields are set, and each properties method builds a fresh HashMap on every call, so a
 * caller may change a returned map without affecting later calls. The Snowplow and Amplitude maps
 * hold the two ints boxed as Integer. The Appboy map holds them as decimal strings, because that
 * contract is typed Map<String, String>. game_uuid is the only key dropped when null; any other
 * null value is still put under its key.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventGameRating implements
      ISnowplowAnalyticsEvent,
      IAppboyAnalyticsEvent,
      IAmplitudeAnalyticsEvent {

  /**
   * Each of the five constants holds a string equal to its own name. rating and origin arrive as
   * free strings, so nothing here checks that a passed value is one of these constants.
   */
  public static final String SHREventGameRatingDislike = "SHREventGameRatingDislike";
  public static final String SHREventGameRatingNone = "SHREventGameRatingNone";
  public static final String SHREventGameRatingOriginPregameScreen = "SHREventGameRatingOriginPregameScreen";
  public static final String SHREventGameRatingOriginPostgameScreen = "SHREventGameRatingOriginPostgameScreen";
  public static final String SHREventGameRatingLike = "SHREventGameRatingLike";

  private String rating;
  private String game_rated;
  private String game_uuid;
  private int current_rank;
  private String origin;
  private int last_game_score;

  /*
    rating:          String - Specifies the rating action the user took (like, dislike, none)
    game_rated:      String - Specifies which game is being rated
    game_uuid:       String - (Optional) Specifies the game UUID associated with the rating
    current_rank:    Int    - Specifies the user's rank during the time of the rating
    origin:          String - Specifies origin point of the rating decision (pregame, postgame)
    last_game_score: Int    - Specifies the user's score of the last game played
   */
  public SHREventGameRating(String rating, String game_rated, String game_uuid, int current_rank, String origin, int last_game_score) {
    this.rating = rating;
    this.game_rated = game_rated;
    this.game_uuid = game_uuid;
    this.current_rank = current_rank;
    this.origin = origin;
    this.last_game_score = last_game_score;
  }

  @Override
  public String getName() {
    // getSnowplowName, getAppboyName and getAmplitudeName all delegate here, so the three
    // contracts report this event under one shared key.
    return "pk_game_rating";
  }

  @Override
  public String getVersion() {
    return "1-0-0";
  }

  @Override
  public String getSnowplowName() {
    return getName();
  }

  @Override
  public Map<String, Object> getSnowplowProperties() {
    HashMap<String, Object> properties = new HashMap<>();
    properties.put("game_rated", game_rated);
    properties.put("origin", origin);
    properties.put("rating", rating);
    properties.put("last_game_score", last_game_score);
    properties.put("current_rank", current_rank);
    // A null game_uuid leaves the key out entirely instead of storing a null value. An empty but
    // non-null string is still sent.
    if (game_uuid != null) {
      properties.put("game_uuid", game_uuid);
    }
    return properties;
  }

  @Override
  public String getAppboyName() {
    return getName();
  }

  @Override
  public Map<String, String> getAppboyProperties() {
    HashMap<String, String> map = new HashMap<>();
    map.put("game_rated", game_rated);
    map.put("origin", origin);
    map.put("rating", rating);
    // String.valueOf gives the plain decimal form, so a last_game_score of 1250 and a current_rank
    // of 3 become "1250" and "3".
    map.put("last_game_score", String.valueOf(last_game_score));
    map.put("current_rank", String.valueOf(current_rank));
    if (game_uuid != null) {
      map.put("game_uuid", game_uuid);
    }

    return map;
  }

  @Override
  public String getAmplitudeName() {
    return getName();
  }

  @Override
  public Map<String, Object> getAmplitudeProperties() {
    HashMap<String, Object> map = new HashMap<>();
    map.put("game_rated", game_rated);
    map.put("origin", origin);
    map.put("rating", rating);
    map.put("last_game_score", last_game_score);
    map.put("current_rank", current_rank);
    // This null check repeats the ones in the other two properties methods; all three must change
    // together for the payloads to keep matching.
    if (game_uuid != null) {
      map.put("game_uuid", game_uuid);
    }
    return map;
  }
}
