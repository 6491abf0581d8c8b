/*
 * Holds a user's attributes as a key-value map that serializes as one "attributes" object, and
 * builds such a message from a purchase envelope. getUserAttributeMessageFromPurchase copies the
 * PurchaseMessage's user id, expiry and source into the map, with the expiry formatted by the
 * inherited UTC formatter, and sets the trial flag from getRevenueType. The static key constants
 * are the map keys that callers share.
 */
package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.util.HashMap;
import java.util.Map;

/**
 * Jackson applies this root name only when the mapper has root-value wrapping turned on.
 */
@JsonRootName(value="attributes")
public class UserAttributeMessage extends MessageEnvelop {

	public static enum RevenueType {
		
		TRIAL("free_trial_started"), FIRST_PURCHASE("first_purchase"), MODULE("module_purchase"), RENEWAL("renewal");
		
		final String name;
		
		public String getName() {
			return name;
		}
		
		private RevenueType(String value) {
			name = value;
		}
	}

    /**
     * Adding a key that is already present replaces its value, and the getter hands out this same
     * map, so a caller's changes appear in the output.
     */
    private Map<String, Object> attributes = new HashMap<>();
    
    public Map<String, Object> getAttributes() {
        return attributes;
    }

    /**
     * The Long is unboxed, so a null time throws NullPointerException; a time of 0 ms becomes
     * 1970-01-01T00:00:00 with a zero offset.
     */
    public void addAttributeAsDate(String key, Long time) {
        attributes.put(key, fromTimestamp(time));
    }
    
    public void addAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public static String EXTERNAL_ID_KEY = "external_id";
    public static String PREMIUM_KEY = "user_is_premium";
    public static String MODULE_ID = "module_id";
    public static String IS_IN_TRIAL = "is_in_trial";
    public static String SOURCE_KEY = "source";
    public static String TIME = "time";
    public static String NAME = "name";
    public static String EXPIRATION_DATE_KEY = "expiration_date";
	public static String TRAINING_END_TIME = "trainigEndTime";
    public static String TRAINING_PLAN = "trainingPlan";
    public static String TRAINING_TYPE = "trainingType";
    public static String PLATFORM_TYPE = "platform_type";

    /**
     * The visitor has no UserAttributeMessage overload, so this call resolves to
     * visit(MessageEnvelop).
     */
    @Override
    public void accept(MessageEnvelopVisitor v) {
        v.visit(this);
    }
    
    public static UserAttributeMessage getUserAttributeMessageFromPurchase(MessageEnvelop e) {
        UserAttributeMessage message = new UserAttributeMessage();
        // Throws ClassCastException when e is not a PurchaseMessage.
        PurchaseMessage pm = (PurchaseMessage) e;
        message.addAttribute(EXTERNAL_ID_KEY, pm.bbuid);
        message.addAttribute(PREMIUM_KEY, true);
        message.addAttributeAsDate(EXPIRATION_DATE_KEY, pm.expireTime);
        message.addAttribute(SOURCE_KEY, ((PurchaseMessage)e).source);
        
		// IS_IN_TRIAL is true only when the envelope's exact class is TrialMessage.
		switch (getRevenueType(e)) {
		case TRIAL:
	        message.addAttribute(IS_IN_TRIAL, true);
			break;
		default:
	        message.addAttribute(IS_IN_TRIAL, false);
			break;
		}

        return message;
    }
    
    public static RevenueType getRevenueType(MessageEnvelop message) {
        // Compares exact classes, so a subclass of TrialMessage does not match; any other
        // envelope, whether a plain PurchaseMessage or a RefundMessage, falls through to
        // FIRST_PURCHASE, and a null message throws NullPointerException.
        if (message.getClass() ==  TrialMessage.class)
            return RevenueType.TRIAL;
        else if (message.getClass() ==  RenewalMessage.class)
            return RevenueType.RENEWAL;
        else if (message.getClass() ==  PurchaseModuleMessage.class)
        	return RevenueType.MODULE;
        else
            return RevenueType.FIRST_PURCHASE;
    }
    
}
