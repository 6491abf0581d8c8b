package com.quamelio.message;

/**
 * Message send as the result of subscription change request to API
 */
public class SubscriptionChangeMessage extends PurchaseMessage {
    /**
     * Has only the no-arg constructor, so all fields are set directly. With no accept override,
     * visitors receive it as a PurchaseMessage.
     */
    public String newPayerDescription;
    public String oldPayerDescription;

}
