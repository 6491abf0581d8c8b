/*
 * Reports a view of a billing upsell page, identified by an enum, to Snowplow and Firebase with
 * the same single "page" property, and to Apptimize by name only. The enum is held from
 * construction and read through its value field each time a property map is built.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRBillingUpsellPage;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventViewBillingUpsellPage implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent
{
    /**
     * Must be non-null when either property method runs, since both read page.value with no null
     * check and would throw a NullPointerException otherwise.
     */
    private SHRBillingUpsellPage page;
    
    public SHREventViewBillingUpsellPage(SHRBillingUpsellPage page) 
    {
        this.page = page;
    }
    
    @Override
    public String getName()
    {
        return "pk_view_billing_upsell_page";
    }

    @Override
    public String getApptimizeName()
    {
        return "pk_view_billing_upsell_page";
    }
    
    @Override
    public String getSnowplowName() {
        return "pk_view_billing_upsell_page";
    }

    /**
     * A new one-entry map on every call, holding the enum's value field rather than the enum
     * constant.
     */
    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", this.page.value);
        return map;
    }
    
    @Override
    public String getFirebaseName()
    {
        return "pk_view_billing_upsell_page";
    }
    
    /**
     * Identical content to the Snowplow map, built as a separate instance.
     */
    @Override
    public Map<String, Object> getFirebaseProperties()
    {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", this.page.value);
        return map;
    }
    
    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
