/*
 * Describes one step of an upsell flow: an action, a flow id, the upsell type and source, an
 * optional click detail and an optional SKU. The public constants group the string values for
 * actions, click types and upsell types. Each constant's value is identical to its own name.
 * getSnowplowProperties always writes four keys and adds click_detail and sku only when they are
 * non-null, so the map holds four, five or six entries.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventUpsellFlow implements ISnowplowAnalyticsEvent
{      
    /**
     * Action strings. The value of each is the literal text of its own constant name.
     */
    public static final String SHREventUpsellFlowActionViewUpsell = "SHREventUpsellFlowActionViewUpsell";
    public static final String SHREventUpsellFlowActionTransactionComplete = "SHREventUpsellFlowActionTransactionComplete";
    public static final String SHREventUpsellFlowActionClickUpsell = "SHREventUpsellFlowActionClickUpsell";

    /**
     * Click-type strings. They are declared apart from the actions, though both are plain Strings
     * and the constructor does not check which group a value comes from.
     */
    public static final String SHREventUpsellFlowClickTypePurchase = "SHREventUpsellFlowClickTypePurchase";
    public static final String SHREventUpsellFlowClickTypeDismiss = "SHREventUpsellFlowClickTypeDismiss";
    public static final String SHREventUpsellFlowClickTypeMorePlans = "SHREventUpsellFlowClickTypeMorePlans";
    public static final String SHREventUpsellFlowClickTypeWatchAd = "SHREventUpsellFlowClickTypeWatchAd";
    public static final String SHREventUpsellFlowClickTypeFinishWorkout = "SHREventUpsellFlowClickTypeFinishWorkout";
    
    /**
     * Upsell-type strings, with the same name-as-value pattern as the groups above.
     */
    public static final String SHREventUpsellFlowUpsellTypeUpsell = "SHREventUpsellFlowUpsellTypeUpsell";
    public static final String SHREventUpsellFlowUpsellTypePopup = "SHREventUpsellFlowUpsellTypePopup";

    /**
     * All six fields are private and are set only by the constructor. Nothing in the class checks
     * their values against the constant groups.
     */
    private String action;
    private String flow_id;
    private String upsell_type;
    private String upsell_source;
    private String click_detail;
    private String sku;
    
    /**
     * Arguments are stored in the order given. click_detail and sku may be null to mean "not
     * applicable", which getSnowplowProperties treats as leaving the key out.
     */
    public SHREventUpsellFlow(String action, String flow_id, String upsell_type, String upsell_source, String click_detail, String sku)
    {
        this.action = action;
        this.flow_id = flow_id;
        this.upsell_type = upsell_type;
        this.upsell_source = upsell_source;
        this.click_detail = click_detail;
        this.sku = sku;
    }

    @Override
    public String getName()
    {
        return "pk_upsell_flow";
    }

    @Override
    public String getSnowplowName() {
        return "pk_upsell_flow";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // upsell_source, upsell_type, flow_id and action are written even when null. For example,
        // a view action with a null click_detail and a null sku gives a map of exactly four keys.
        Map<String, Object> map = new HashMap<String,Object>();
        map.put("upsell_source", this.upsell_source);
        
        // A null click_detail drops the key entirely rather than storing a null value.
        if (this.click_detail != null) {
            map.put("click_detail", this.click_detail);
        }
        
        map.put("upsell_type", this.upsell_type);
        map.put("flow_id", this.flow_id);
        map.put("action", this.action);
        
        // The same rule holds for sku. Passing a SKU and a click detail raises the count to six
        // keys.
        if (this.sku != null) {
            map.put("sku", this.sku);
        }
        
        return map;
    }
    
    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
