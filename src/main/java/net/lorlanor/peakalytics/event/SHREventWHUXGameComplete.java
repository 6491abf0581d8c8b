/*
 * Builds an analytics event from four int counters and sends it to Snowplow and Appboy. Both
 * destinations receive the golden_word_found name rather than one matching the class name.
 * Snowplow gets all four values as Integers. Appboy gets only golden_words_found, rendered as a
 * string.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventWHUXGameComplete implements ISnowplowAnalyticsEvent, IAppboyAnalyticsEvent {

    private int golden_words_found;
    private int golden_words_left;
    /**
     * Stored as an int like the others, so whatever encoding the caller uses for success passes
     * through unchanged.
     */
    private int success;
    private int difficulty;

    public SHREventWHUXGameComplete(int golden_words_found, int golden_words_left, int success, int difficulty) {
        this.golden_words_found = golden_words_found;
        this.golden_words_left = golden_words_left;
        this.success = success;
        this.difficulty = difficulty;
    }

    @Override
    public String getName() {
        return "pk_whux_golden_word_found";
    }

    @Override
    public String getSnowplowName() {
        return "pk_whux_golden_word_found";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Four Integer entries; for example, found 2, left 1, success 1, difficulty 3 yields four
        // keys with those boxed values.
        Map<String, Object> properties = new HashMap<>();
        properties.put("difficulty", difficulty);
        properties.put("golden_words_found", golden_words_found);
        properties.put("success", success);
        properties.put("golden_words_left", golden_words_left);
        return properties;
    }

    @Override
    public String getVersion() {
        // Version "1-1-0", unlike the "1-0-0" of most sibling events.
        return "1-1-0";
    }

    @Override
    public String getAppboyName() {
        // No "pk_" prefix here, in contrast to the Snowplow name.
        return "whux_golden_word_found";
    }

    @Override
    public Map<String, String> getAppboyProperties() {
        // Only one counter is forwarded to Appboy; with golden_words_found 2 the map is
        // {golden_words_found="2"}.
        Map<String, String> properties = new HashMap<>();
        properties.put("golden_words_found", String.valueOf(golden_words_found));
        return properties;
    }



}
