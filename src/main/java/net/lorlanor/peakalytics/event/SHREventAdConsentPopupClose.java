/*
 * Mirrors SHREventAdConsentPopup field for field and reports through the Amplitude event interface
 * only, differing solely in the "pk_ad_consent_popup_close" name it returns.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;

public final class SHREventAdConsentPopupClose implements IAmplitudeAnalyticsEvent {
    private String screen;
    private String placement;
    private String status;
    private String gamesource;

    /**
     * Stores all four arguments unchecked. Gamesource is the only one that the property map later
     * drops when null.
     */
    public SHREventAdConsentPopupClose(String screen,
                                       String placement,
                                       String status,
                                       String gamesource) {
        this.screen = screen;
        this.placement = placement;
        this.status = status;
        this.gamesource = gamesource;
    }

    @Override
    public String getName() {
        return "pk_ad_consent_popup_close";
    }

    @Override
    public String getVersion() {
        return "1-0-1";
    }

    @Override
    public String getAmplitudeName() {
        return "pk_ad_consent_popup_close";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("screen", screen);
        properties.put("placement", placement);
        if (gamesource != null) {
            properties.put("gamesource", gamesource);
        }
        properties.put("status", status);
        return properties;
    }
}
