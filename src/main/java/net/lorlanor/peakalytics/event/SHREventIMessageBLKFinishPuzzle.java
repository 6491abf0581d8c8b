/*
 * Reports a finished puzzle within a challenge to Snowplow, carrying challenge and puzzle ids, a
 * completion time and a role, all fixed at construction and copied into a new map on each
 * getSnowplowProperties call.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRMessageBLKRole;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventIMessageBLKFinishPuzzle implements ISnowplowAnalyticsEvent {

    private String challenge_id;
    private String puzzle_id;
    private double completion_time;
    private SHRMessageBLKRole role;

    public SHREventIMessageBLKFinishPuzzle(String challenge_id, String puzzle_id, double completion_time, SHRMessageBLKRole role) {
        this.challenge_id = challenge_id;
        this.puzzle_id = puzzle_id;
        this.completion_time = completion_time;
        this.role = role;
    }

    @Override
    public String getName() {
        return "imess_blk_finish_puzzle";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public String getSnowplowName() {
        return "imess_blk_finish_puzzle";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        // The primitive double is autoboxed to Double, whatever unit the caller used; a null role
        // throws NullPointerException on the next line, while null ids are stored as null values.
        map.put("completion_time", completion_time);
        map.put("role", role.value);
        map.put("challenge_id", challenge_id);
        map.put("puzzle_id", puzzle_id);
        return map;
    }
}
