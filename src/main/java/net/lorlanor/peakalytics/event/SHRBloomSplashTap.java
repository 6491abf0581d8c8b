package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRBloomSplashTapButton;
import net.lorlanor.peakalytics.enums.SHRBloomSplashViewSource;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * Turns a tap's button enum and an optional source enum into an ISnowplowAnalyticsEvent. Its
 * properties carry each enum's value field rather than the enum itself, and the source entry
 * appears only when a source was given.
 */
public final class SHRBloomSplashTap implements ISnowplowAnalyticsEvent {

    /**
     * {
     * "button": "button_type,
     * "source": "source" (optional)
     * }
     */

    private SHRBloomSplashTapButton button;
    /**
     * May be null, and when it is, the "source" key is left out of the property map entirely.
     */
    private SHRBloomSplashViewSource source;

    public SHRBloomSplashTap(SHRBloomSplashTapButton button, SHRBloomSplashViewSource source) {
        this.button = button;
        this.source = source;
    }

    @Override
    public String getName() {
        return "pk_bloom_splash_tap";
    }

    @Override
    public String getSnowplowName() {
        return "pk_bloom_splash_tap";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> props = new HashMap<>();

        // button must be non-null, because its value is read unconditionally here and a null
        // button throws NullPointerException.
        props.put("button", button.value);

        if (source != null) {
            props.put("source", source.value);
        }

        return props;
    }

    @Override
    public String getVersion() {
        return "2-0-0";
    }
}
