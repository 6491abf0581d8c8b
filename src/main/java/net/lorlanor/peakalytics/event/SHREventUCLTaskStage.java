/*
 * Carries one stage string for a task-stage event. The string is copied unchanged from the
 * constructor into a new single-key property map each time properties are requested.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventUCLTaskStage implements ISnowplowAnalyticsEvent
{
    private String stage;
    
    public SHREventUCLTaskStage(String stage)
    {
        this.stage = stage;
    }

    @Override
    public String getName()
    {
        return "ucl_task_stage";
    }

    @Override
    public String getSnowplowName() {
        return "ucl_task_stage";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<String, Object>();
        // Any string, including null, is passed through as is. No check or mapping to allowed
        // stages happens here.
        map.put("stage", this.stage);
        return map;
    }
    
    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
