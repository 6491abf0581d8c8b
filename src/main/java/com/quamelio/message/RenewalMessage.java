/*
 * Carries a subscription renewal as a PurchaseMessage subtype. Each of its four argument-taking
 * constructors forwards unchanged to the PurchaseMessage constructor with the same parameters. It
 * does not override accept, so a visitor receives it through PurchaseMessage's accept, whose visit
 * call resolves for the PurchaseMessage type.
 */
package com.quamelio.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class RenewalMessage extends PurchaseMessage {
    /**
     * Gives Jackson an empty object whose public fields it fills from JSON; unknown properties are
     * ignored.
     */
    public RenewalMessage() {
        super();
    }

    /**
     * Twelve-argument form: recurrence becomes duration, timeUnit becomes type and store becomes
     * source.
     */
    public RenewalMessage(String bbuid, String productId, long startTime, long endTime, float price, String currencyIsoCode, String vendorId, String advertisingId, String androidId, int recurrence, String timeUnit, String store) {
        super(bbuid, productId, startTime, endTime, price, currencyIsoCode, vendorId, advertisingId, androidId, recurrence, timeUnit, store);
    }

    /**
     * Same as the twelve-argument form, with appsflyerId set after the core fields.
     */
    public RenewalMessage(String bbuid, String productId, long startTime, long endTime, float price, String currencyIsoCode, String vendorId, String advertisingId, String androidId, String appsflyerId, int recurrence, String timeUnit, String store) {
        super(bbuid, productId, startTime, endTime, price, currencyIsoCode, vendorId, advertisingId, androidId, appsflyerId, recurrence, timeUnit, store);
    }

    /**
     * Adds country on top of appsflyerId.
     */
    public RenewalMessage(String bbuid, String productId, long startTime, long endTime, float price, String currencyIsoCode, String vendorId, String advertisingId, String androidId, String appsflyerId, int recurrence, String timeUnit, String store, String country) {
        super(bbuid, productId, startTime, endTime, price, currencyIsoCode, vendorId, advertisingId, androidId, appsflyerId, recurrence, timeUnit, store, country);
    }

    /**
     * Unlike the trial, kid, family add-on and module messages, this constructor passes renewalAge
     * through instead of fixing it at 0. durationIsoCode becomes duration and duration becomes
     * durationDays.
     */
    public RenewalMessage(String bbuid, String productId, long startTime, long endTime, float price, float priceGross, float priceCalculatedUSD, String priceLocalCurrencyToCurrentActiveCurrency, String currencyLocalCurrencyToCurrentActiveCurrency, String currencyIsoCode, String vendorId, String advertisingId, String androidId, String appsflyerId, int durationIsoCode, int duration, String type, String store, String country, String storeCountry, String billingSource, String transaction_id, String webTransactionId, String webEventSource, Long webTransactionTimestamp, String webIp, String webUserAgent, String adjustId, int renewalAge, List<String> tagsList, String tagsString, String firebaseAppInstanceId, UserPropertiesMessage userPropertiesMessage) {
        // tagsList must be non-null, since the parent wraps it with Collections.unmodifiableList.
        super(bbuid,productId,startTime,endTime, price, priceGross, priceCalculatedUSD, priceLocalCurrencyToCurrentActiveCurrency, currencyLocalCurrencyToCurrentActiveCurrency, currencyIsoCode, vendorId, advertisingId, androidId, appsflyerId, durationIsoCode, duration, type, store, country, storeCountry, billingSource, transaction_id, webTransactionId, webEventSource, webTransactionTimestamp, webIp, webUserAgent, adjustId, renewalAge,tagsList, tagsString, firebaseAppInstanceId, userPropertiesMessage);
    }

}
