/*
 * Carries a kid purchase as a PurchaseMessage subtype. Every constructor forwards unchanged to the
 * PurchaseMessage constructor of the same shape, so all field mapping lives in the parent, and
 * accept routes the object to a MessageEnvelopVisitor.
 */
package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class PurchaseKidMessage extends PurchaseMessage {
    /**
     * Jackson needs this to build an empty object and fill its public fields from JSON; unknown
     * JSON properties are ignored on read.
     */
    public PurchaseKidMessage() {
        super();
    }

    /**
     * Uses the parent's argument order: recurrence ends up in duration, timeUnit in type and store
     * in source.
     */
    public PurchaseKidMessage(String bbuid, String productId, long startTime, long endTime, float price, String currencyIsoCode, String vendorId, String advertisingId, String androidId, int recurrence, String timeUnit, String store) {
        super(bbuid, productId, startTime, endTime, price, currencyIsoCode, vendorId, advertisingId, androidId, recurrence, timeUnit, store);
    }

    public PurchaseKidMessage(String bbuid, String productId, long startTime, long endTime, float price, String currencyIsoCode, String vendorId, String advertisingId, String androidId, String appsflyerId, int recurrence, String timeUnit, String store) {
        super(bbuid, productId, startTime, endTime, price, currencyIsoCode, vendorId, advertisingId, androidId, appsflyerId, recurrence, timeUnit, store);
    }

    /**
     * Forwards every argument except renewalAge, which is always 0 for this message.
     * durationIsoCode becomes duration and duration becomes durationDays, and tagsList must not be
     * null.
     */
    public PurchaseKidMessage(String bbuid, String productId, long startTime, long endTime, float price, float priceGross,float priceCalculatedUSD, String priceLocalCurrencyToCurrentActiveCurrency, String currencyLocalCurrencyToCurrentActiveCurrency, String currencyIsoCode, String vendorId, String advertisingId, String androidId, String appsflyerId, int durationIsoCode, int duration, String type, String store, String country, String storeCountry, String billingSource, String transaction_id, String webTransactionId, String webEventSource, Long webTransactionTimestamp, String webIp, String webUserAgent, String adjustId, List<String> tagsList, String tagsString, String firebaseAppInstanceId, UserPropertiesMessage userPropertiesMessage) {
        super(bbuid,productId,startTime,endTime, price, priceGross, priceCalculatedUSD, priceLocalCurrencyToCurrentActiveCurrency, currencyLocalCurrencyToCurrentActiveCurrency, currencyIsoCode, vendorId, advertisingId, androidId, appsflyerId, durationIsoCode, duration, type, store, country, storeCountry, billingSource, transaction_id, webTransactionId, webEventSource, webTransactionTimestamp, webIp, webUserAgent, adjustId, 0,tagsList, tagsString, firebaseAppInstanceId, userPropertiesMessage);
    }

    @Override
    public void accept(MessageEnvelopVisitor visitor) {
        // Overriding accept makes the visit call resolve against PurchaseKidMessage rather than
        // PurchaseMessage.
        visitor.visit(this);
    }
}
