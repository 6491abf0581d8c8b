/*
 * Carries a trial as a PurchaseMessage subtype. Its constructors forward to the parent
 * constructors of the same shape, so the field mapping and JSON names come from PurchaseMessage.
 * It does not override accept, so visitors receive it through the PurchaseMessage overload.
 */
package com.quamelio.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

/**
 * Message send as the result of trial request to API
 */

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class TrialMessage extends PurchaseMessage {
    /**
     * Gives Jackson an empty object whose public fields it fills from JSON; unknown properties are
     * ignored.
     */
    public TrialMessage() {
        super();
    }

    /**
     * recurrence ends up in duration, timeUnit in type, store in source, vendorId in idfv and
     * advertisingId in idfa.
     */
    public TrialMessage(String bbuid, String productId, long startTime, long endTime, float price, String currencyIsoCode, String vendorId, String advertisingId, String androidId, int recurrence, String timeUnit, String store) {
        super(bbuid, productId, startTime, endTime, price, currencyIsoCode, vendorId, advertisingId, androidId, recurrence, timeUnit, store);
    }

    public TrialMessage(String bbuid, String productId, long startTime, long endTime, float price, String currencyIsoCode, String vendorId, String advertisingId, String androidId, String appsflyerId, int recurrence, String timeUnit, String store) {
        super(bbuid, productId, startTime, endTime, price, currencyIsoCode, vendorId, advertisingId, androidId, appsflyerId, recurrence, timeUnit, store);
    }

    /**
     * Adds country after appsflyerId, through the parent's fourteen-argument constructor.
     */
    public TrialMessage(String bbuid, String productId, long startTime, long endTime, float price, String currencyIsoCode, String vendorId, String advertisingId, String androidId, String appsflyerId, int recurrence, String timeUnit, String store, String country) {
        super(bbuid, productId, startTime, endTime, price, currencyIsoCode, vendorId, advertisingId, androidId, appsflyerId, recurrence, timeUnit, store, country);
    }

    /**
     * Takes no renewalAge and passes 0, so trials carry renewalAge 0. durationIsoCode becomes
     * duration and duration becomes durationDays, and tagsList must be non-null for the parent's
     * unmodifiable wrap.
     */
    public TrialMessage(String bbuid, String productId, long startTime, long endTime, float price, float priceGross, float priceCalculatedUSD, String priceLocalCurrencyToCurrentActiveCurrency, String currencyLocalCurrencyToCurrentActiveCurrency, String currencyIsoCode, String vendorId, String advertisingId, String androidId, String appsflyerId, int durationIsoCode, int duration, String type, String store, String country, String storeCountry, String billingSource, String transaction_id, String webTransactionId, String webEventSource, Long webTransactionTimestamp, String webIp, String webUserAgent, String adjustId,List<String> tagsList, String tagsString, String firebaseAppInstanceId, UserPropertiesMessage userPropertiesMessage) {
        super(bbuid,productId,startTime,endTime, price, priceGross, priceCalculatedUSD, priceLocalCurrencyToCurrentActiveCurrency, currencyLocalCurrencyToCurrentActiveCurrency, currencyIsoCode, vendorId, advertisingId, androidId, appsflyerId, durationIsoCode, duration, type, store, country, storeCountry, billingSource, transaction_id, webTransactionId, webEventSource, webTransactionTimestamp, webIp, webUserAgent, adjustId,0,tagsList, tagsString, firebaseAppInstanceId, userPropertiesMessage);
    }
}
