/*
 * Records a colouring share for the Snowplow sink, pairing the share channel with the shared
 * image.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

final public class SHReventColouringShareChannel implements ISnowplowAnalyticsEvent {

    private String channel;
    private String image;

    /**
     * Neither value is checked, so nulls pass through to the map as given.
     */
    public SHReventColouringShareChannel(String channel, String image) {
        this.channel = channel;
        this.image = image;
    }


    @Override
    public String getName() {
        return "pk_col_share";
    }

    @Override
    public String getSnowplowName() {
        return "pk_col_share";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // A new HashMap is built on each call with both keys always present; HashMap allows null
        // values, so a null image yields image=null.
        final Map<String, Object> properties = new HashMap<>();
        properties.put("image", image);
        properties.put("channel", channel);
        return properties;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
