/*
 * Reports golden word counts to the Snowplow and Appboy sinks from the two ints passed to the
 * constructor. The Appboy name and map differ from the Snowplow ones: the name has no pk_ prefix,
 * and the map has a smaller property set.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

final public class SHRWHUXGameComplete implements ISnowplowAnalyticsEvent, IAppboyAnalyticsEvent {
    private int golden_words_found;
    private int golden_words_left;

    public SHRWHUXGameComplete(int golden_words_found, int golden_words_left) {
        this.golden_words_found = golden_words_found;
        this.golden_words_left = golden_words_left;
    }

    @Override
    public String getAppboyName() {
        return "whux_golden_word_found";
    }

    @Override
    public Map<String, String> getAppboyProperties() {
        // Only golden_words_found is sent here, as text, so 5 becomes "5"; golden_words_left is
        // not included in this map.
        final Map<String, String> properties = new HashMap<>();
        properties.put("golden_words_found", String.valueOf(golden_words_found));
        return properties;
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
        // Both counts go in as boxed Integers, so this map has two keys where the Appboy map has
        // one.
        final Map<String, Object> properties = new HashMap<>();
        properties.put("golden_words_found", golden_words_found);
        properties.put("golden_words_left", golden_words_left);
        return properties;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
