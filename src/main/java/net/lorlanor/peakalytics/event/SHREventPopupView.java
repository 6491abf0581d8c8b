/*
 * Records a popup view with its source and action. Snowplow receives both values, while Apptimize
 * receives only the event name "pk_popup_view", since no Apptimize property method exists here.
 * Both enum arguments are stored as given and read only when the properties are built.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRPopupAction;
import net.lorlanor.peakalytics.enums.SHRPopupSource;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventPopupView implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent {
    private SHRPopupSource source;
    private SHRPopupAction action;

    /**
     * Popup View Event
     * @param source where the popup view is triggered from.
     * @param action action of the popup view
     */
    public SHREventPopupView(SHRPopupSource source, SHRPopupAction action) {
        super();
        this.source = source;
        this.action = action;
    }

    @Override
    public String getApptimizeName() {
        return "pk_popup_view";
    }

    @Override
    public String getName() {
        return "pk_popup_view";
    }

    @Override
    public String getSnowplowName() {
        return "pk_popup_view";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> list = new HashMap<>();
        // Puts each enum's value field rather than the enum itself. A null source or action given
        // to the constructor makes this call throw NullPointerException, not the constructor.
        list.put("action", action.value);
        list.put("source", source.value);
        return list;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
