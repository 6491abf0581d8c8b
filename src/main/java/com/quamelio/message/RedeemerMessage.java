package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Message sent when a gift/promo code is used
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class RedeemerMessage extends MessageEnvelop {
    /**
     * These are key names, not names of fields in this class; the fields below are serialized
     * under their own names.
     */
    public static String REDEEMER_TYPE = "redeemerType";
    /**
     * Names the parameter whose countdown endRedeem carries, as the endRedeem comment describes.
     */
    public static String REDEEMER_END_TIME = "redeemEndTime";
    /**
     * The timestamp when the code has been used
     */
    public long timestamp;

    /**
     * Primary identifier in the database
     */
    public String code;

    /**
     * The user unique identification
     */
    public String bbuid;

    /**
     * The user unique identification of the referal that has sent this code
     */
    public String referalBBUid;
    /**
     * The productId associated with the code
     */
    public String productId;

    /**
     * Is the user already premium when redeeming the code
     */
    public boolean user_is_premium;

    /**
     * The countdown time for the referred code parameter redeemEndTime
     */
    public long endRedeem;

    /**
     * Has this user been referred
     */
    public boolean hasBeenRefer;

    /**
     * Overridden so visit(this) resolves to the visitor's RedeemerMessage overload.
     */
    @Override
    public void accept(MessageEnvelopVisitor visitor) {
        visitor.visit(this);
    }
}
