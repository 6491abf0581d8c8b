/*
 * Carries the variation string for an onboarding event. It is stored at construction and put into
 * a new single-key property map whenever getSnowplowProperties is called.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventUCLOnboard implements ISnowplowAnalyticsEvent
{
    private String variation;
    
    public SHREventUCLOnboard(String variation)
    {
        this.variation = variation;
    }

    @Override
    public String getName()
    {
        return "ucl_onboard";
    }

    @Override
    public String getSnowplowName() {
        return "ucl_onboard";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<String, Object>();
        // No null check is made, so a null variation still gives a "variation" entry with a null
        // value.
        map.put("variation", this.variation);
        return map;
    }
    
    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
