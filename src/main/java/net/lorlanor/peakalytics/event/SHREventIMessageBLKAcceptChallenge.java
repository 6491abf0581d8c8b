/*
 * Records that a challenge was accepted, with the challenge id and the player's role, under
 * "imess_blk_accept_challenge" at version "1-0-0", through the Snowplow contract only. Unlike the
 * other events here, the name has no "pk_" prefix.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRMessageBLKRole;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventIMessageBLKAcceptChallenge implements
        ISnowplowAnalyticsEvent {

  private String challenge_id;
  private SHRMessageBLKRole role;

  /*
  challenge_id:  str - ID of challenge
  role:          Role in BLK game
   */
  public SHREventIMessageBLKAcceptChallenge(String challenge_id, SHRMessageBLKRole role) {
    this.challenge_id = challenge_id;
    this.role = role;
  }

  @Override
  public String getName() {
    return "imess_blk_accept_challenge";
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
    HashMap<String, Object> map = new HashMap<>();
    // The role goes out as its enum value field, and a null role throws NullPointerException when
    // this map is built. A null challenge_id is stored as null.
    map.put("role", role.value);
    map.put("challenge_id", challenge_id);
    return map;
  }
}
