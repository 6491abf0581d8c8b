/*
 * Builds an event for swapping one game in a workout for another, reported through four contracts
 * under one event name. The constructor captures the workout, the game being replaced, its
 * replacement and two integer values. Each of the three property getters rebuilds the same map
 * from these. Only replacement_game is optional: it is omitted when null, while the other four
 * keys are always present, with the two ints autoboxed to Integer. Because the three getters
 * repeat identical logic, any change to keys or null handling must be made in all three to keep
 * the payloads aligned.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventWorkoutSwitchGame implements ISnowplowAnalyticsEvent,
            IApptimizeAnalyticsEvent,
            IFirebaseAnalyticsEvent,
            IAmplitudeAnalyticsEvent {
    private String workout;
    private String replaced_game;
    private String replacement_game;
    /**
     * This field and pro_user are passed through as plain ints; no range is checked here.
     */
    private int replacement_allowed;
    private int pro_user;
    public SHREventWorkoutSwitchGame(String workout, String replaced_game, String replacement_game, int replacement_allowed, int pro_user) {
        this.workout = workout;
        this.replaced_game = replaced_game;
        this.replacement_game = replacement_game;
        this.replacement_allowed = replacement_allowed;
        this.pro_user = pro_user;
    }
    @Override
    public String getAmplitudeName() { return "pk_workout_switch_game"; }
    @Override
    public Map<String, Object> getAmplitudeProperties() {
        Map<String, Object> mapped = new HashMap<>();
        // replaced_game and workout are put without null checks, so a null in either becomes a
        // null value rather than a missing key.
        mapped.put("replaced_game", replaced_game);
        mapped.put("workout", workout);
        mapped.put("replacement_allowed", replacement_allowed);
        mapped.put("pro_user", pro_user);
        // For example, a null replacement_game gives four entries, while replacement_game "g2"
        // gives five.
        if (replacement_game != null) {
            mapped.put("replacement_game", replacement_game);
        }
        return mapped;
    }
    @Override
    public String getApptimizeName() { return "pk_workout_switch_game"; }
    @Override
    public String getFirebaseName() { return "pk_workout_switch_game"; }
    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> mapped = new HashMap<>();
        mapped.put("replaced_game", replaced_game);
        mapped.put("workout", workout);
        mapped.put("replacement_allowed", replacement_allowed);
        mapped.put("pro_user", pro_user);
        // Follows the same optional-key rule as getAmplitudeProperties.
        if (replacement_game != null) {
            mapped.put("replacement_game", replacement_game);
        }
        return mapped;
    }
    @Override
    public String getName() { return "pk_workout_switch_game"; }
    @Override
    public String getSnowplowName() { return "pk_workout_switch_game"; }
    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> mapped = new HashMap<>();
        mapped.put("replaced_game", replaced_game);
        mapped.put("workout", workout);
        mapped.put("replacement_allowed", replacement_allowed);
        mapped.put("pro_user", pro_user);
        // Follows the same optional-key rule as the other two getters.
        if (replacement_game != null) {
            mapped.put("replacement_game", replacement_game);
        }
        return mapped;
    }

    @Override
    public String getVersion() { return "1-0-0"; }
}
