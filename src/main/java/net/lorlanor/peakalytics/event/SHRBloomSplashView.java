/*
 * Wraps a source enum into an ISnowplowAnalyticsEvent whose single property is that enum's value
 * field, reported under a fixed name.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRBloomSplashViewSource;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHRBloomSplashView implements ISnowplowAnalyticsEvent {

    /**
     * {
     * "source": "source"
     * }
     */

    private SHRBloomSplashViewSource source;

    public SHRBloomSplashView(SHRBloomSplashViewSource source) {
        this.source = source;
    }

    @Override
    public String getName() {
        return "pk_bloom_splash_view";
    }

    @Override
    public String getSnowplowName() {
        return "pk_bloom_splash_view";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> props = new HashMap<>();
        // Unlike SHRBloomSplashTap, source is required here: a null source throws
        // NullPointerException when its value is read.
        props.put("source", source.value);
        return props;
    }

    @Override
    public String getVersion() {
        return "2-0-0";
    }
}
