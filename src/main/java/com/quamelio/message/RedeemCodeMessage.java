package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Message sent when a redeem code is used
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class RedeemCodeMessage extends MessageEnvelop {
    /**
     * The timestamp of the redeem
     */
    public long timestamp;

    /**
     * UUID for the redeem code
     */
    public String code;

    /**
     * UUID of the redeemer user
     */
    public String bbuid;

    /**
     * redeem scenario
     */
    public int scenario;


    /**
     * Overridden so visit(this) resolves to the visitor's RedeemCodeMessage overload. A null or
     * empty code or bbuid is left out of the JSON.
     */
    @Override
    public void accept(MessageEnvelopVisitor visitor) {
        visitor.visit(this);
    }
}
