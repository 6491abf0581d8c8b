/*
 * Records that a user stopped a subscription's renewal. It reuses PurchaseMessage's fields and
 * adds two integer trial flags. The base constructor assigns the inherited fields directly; the
 * other two call it first and then add either appsflyerId or the trial flags, so no single
 * constructor sets both.
 */
package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

/**
 * Message send when the user stop the renewal of a subscription
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class StopRenewalMessage extends PurchaseMessage {

    /**
     * Plain ints, copied as given by the constructor that takes them, and left at 0 otherwise.
     */
    public int isTrial;
    public int isTrialProductId;

    public StopRenewalMessage() {
    }

    /**
     * Runs after the implicit PurchaseMessage() call and sets the same fields as the parent's
     * twelve-argument constructor, with each argument named after the field it fills.
     */
    public StopRenewalMessage(String bbuid, String productId, long startTime, long expireTime, float price, String currency, String idfv, String idfa, String androidId, int duration, String type, String source) {
        this.bbuid = bbuid;
        this.productId = productId;
        this.startTime = startTime;
        this.expireTime = expireTime;
        this.price = price;
        this.currency = currency;
        this.idfv = idfv;
        this.idfa = idfa;
        this.androidId = androidId;
        this.duration = duration;
        this.type = type;
        this.source = source;
    }

    /**
     * Delegates to the base constructor first, then sets appsflyerId.
     */
    public StopRenewalMessage(String bbuid, String productId, long startTime, long expireTime, float price, String currency, String idfv, String idfa, String androidId, int duration, String type, String source, String appsflyerId) {
        this(bbuid, productId, startTime, expireTime, price, currency, idfv, idfa, androidId, duration, type, source);
        this.appsflyerId = appsflyerId;
    }

    /**
     * Delegates to the base constructor first, then sets the two trial flags.
     */
    public StopRenewalMessage(String bbuid, String productId, long startTime, long expireTime, float price, String currency, String idfv, String idfa, String androidId, int duration, String type, String source, int isTrial, int isTrialProductId){
         this(bbuid, productId, startTime, expireTime, price, currency, idfv, idfa, androidId, duration, type, source);
        this.isTrial = isTrial;
        this.isTrialProductId = isTrialProductId;
    }

    @Override
    public void accept(MessageEnvelopVisitor visitor) {
        // Overriding accept makes the visit call resolve against StopRenewalMessage.
        visitor.visit(this);
    }
}
