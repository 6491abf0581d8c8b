/*
 * Carries the int upgrade value of an update-app alert as the single property of one analytics
 * event. A new map is built on each call.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventUpdateAppAlert implements ISnowplowAnalyticsEvent
{
    private int upgrade;
    
    public SHREventUpdateAppAlert(int upgrade)
    {
        this.upgrade = upgrade;
    }

    @Override
    public String getName()
    {
        return "pk_update_app_alert";
    }

    @Override
    public String getSnowplowName() {
        return "pk_update_app_alert";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("upgrade", this.upgrade);
        return map;
    }
    
    @Override
    public String getVersion() {
        // The version string here is "2-0-0", unlike the "1-0-0" of the neighbouring events, so it
        // must be kept in step with the property shape above.
        return "2-0-0";
    }
}
