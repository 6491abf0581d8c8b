/*
 * Records the start of a game play and feeds five analytics contracts from one set of fields.
 * Snowplow, Firebase and Amplitude each get the same keys under "pk_game_start" at version
 * "1-0-2", built by three matching blocks that must be edited together. Appboy gets a different
 * event name and a single key. Apptimize receives only the name. Every properties call builds a
 * new HashMap.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRGamePlaySource;
import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventGameStart implements
        ISnowplowAnalyticsEvent,
        IApptimizeAnalyticsEvent,
        IAppboyAnalyticsEvent,
        IFirebaseAnalyticsEvent,
        IAmplitudeAnalyticsEvent {

  private String game;
  private String game_uuid;
  private int rank;
  private SHRGamePlaySource source;
  private int play_credit;

  /*
  game:        str - The game being played
  game_uuid:   str - (Optional) The unique ID associated with the game play
  rank:        int - The user's rank at the time of playing
  source:      The source of the game play
  play_credit: int - The play credit of the game play
   */
  public SHREventGameStart(String game, int rank, SHRGamePlaySource source, String game_uuid, int play_credit) {
    // Arguments arrive in the order game, rank, source, game_uuid, play_credit, which differs from
    // the order listed above. game and game_uuid are both String, so swapping them still compiles.
    this.game = game;
    this.rank = rank;
    this.source = source;
    this.game_uuid = game_uuid;
    this.play_credit = play_credit;
  }

  @Override
  public String getName() {
    return "pk_game_start";
  }

  @Override
  public String getVersion() {
    return "1-0-2";
  }

  @Override
  public String getSnowplowName() {
    return getName();
  }

  @Override
  public Map<String, Object> getSnowplowProperties() {
    HashMap<String, Object> map = new HashMap<>();
    map.put("game", game);
    map.put("rank", rank);
    // Reading source.value throws NullPointerException when source is null, and the same read
    // appears in the Firebase and Amplitude maps.
    map.put("source", source.value);
    map.put("play_credit", play_credit);
    // A null game_uuid omits the key; every other key is always present.
    if (game_uuid != null) {
      map.put("game_uuid", game_uuid);
    }
    return map;
  }

  @Override
  public Map<String, Object> getFirebaseProperties() {
    HashMap<String, Object> map = new HashMap<>();
    map.put("game", game);
    map.put("rank", rank);
    map.put("source", source.value);
    map.put("play_credit", play_credit);
    if (game_uuid != null) {
      map.put("game_uuid", game_uuid);
    }
    return map;
  }

  @Override
  public String getFirebaseName() {
    return getName();
  }

  @Override
  public String getApptimizeName() {
    return getName();
  }

  @Override
  public String getAppboyName() {
    // This name differs from getName, so Appboy records "play_game" while the other contracts
    // record "pk_game_start".
    return "play_game";
  }

  @Override
  public Map<String, String> getAppboyProperties() {
    HashMap<String, String> map = new HashMap<>();
    // The game is sent under "game_id" here, not "game", and rank, source, play_credit and
    // game_uuid are not sent to this contract.
    map.put("game_id", game);
    return map;
  }

  @Override
  public String getAmplitudeName() {
    return getName();
  }

  @Override
  public Map<String, Object> getAmplitudeProperties() {
    HashMap<String, Object> map = new HashMap<>();
    map.put("game", game);
    map.put("rank", rank);
    map.put("source", source.value);
    map.put("play_credit", play_credit);
    if (game_uuid != null) {
      map.put("game_uuid", game_uuid);
    }
    return map;
  }
}
