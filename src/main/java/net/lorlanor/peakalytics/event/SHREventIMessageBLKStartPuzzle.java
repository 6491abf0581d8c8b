/*
 * Builds the Snowplow event for starting a puzzle, pairing a puzzle id with its challenge id and a
 * role; all three are fixed in the constructor.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRMessageBLKRole;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventIMessageBLKStartPuzzle implements ISnowplowAnalyticsEvent {

    private String challenge_id;
    private String puzzle_id;
    private SHRMessageBLKRole role;

    public SHREventIMessageBLKStartPuzzle(String challenge_id, String puzzle_id, SHRMessageBLKRole role) {
        this.challenge_id = challenge_id;
        this.puzzle_id = puzzle_id;
        this.role = role;
    }

    @Override
    public String getName() {
        return "imess_blk_start_puzzle";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public String getSnowplowName() {
        return "imess_blk_start_puzzle";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        // The finish-puzzle event uses these same three keys plus completion_time; here role is
        // the only dereferenced field, so only a null role throws NullPointerException.
        map.put("role", role.value);
        map.put("challenge_id", challenge_id);
        map.put("puzzle_id", puzzle_id);
        return map;
    }
}
