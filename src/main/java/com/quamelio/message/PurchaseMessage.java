/*
 * Models a purchase event as public fields that Jackson reads and writes; bbuid is written as
 * "external_id" and productId as "product_id". A chain of constructors builds the object. The
 * twelve-argument one sets the core subscription fields, and each longer one calls the next
 * shorter one through this(...) before adding its own fields. In that way appsflyerId, then
 * country, then the billing, web and tag fields are layered on. Subclasses reuse these
 * constructors, and accept passes the object to a MessageEnvelopVisitor.
 */
package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;

/**
 * Message send as the result of purchase request to API
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class PurchaseMessage extends MessageEnvelop {
    /**
     * eventToken, isPaid, moduleId and time are set by none of the constructors here. They keep
     * their defaults until they are assigned or read from JSON.
     */
    public String eventToken;
    public boolean isPaid;
    public String moduleId;
    public String time;
    public float priceGross;
    public float priceGrossDollar;
    public String salePrice;
    public String saleCurrency;
    public int durationDays;
    public String billingSource;
    public String tid;
    public int renewalAge;
    public String storeCountry;
    public String screenTransactionId;
    public String transactionTime;
    public Long sessionTime;
    public String clientIp;
    public String userAgent;
    public String adjustId;
    /**
     * The widest constructor stores an unmodifiable view of the caller's list here. Later changes
     * to that list show through, and writes through this field throw
     * UnsupportedOperationException.
     */
    public List<String> tags;
    public String provider;
    public String firebaseAppInstanceId;
    public UserPropertiesMessage userPropertiesMessage;
    /**
     * Time whn the subscription started
     */
    public long startTime;

    /**
     * Time when the subscription will end
     */
    public long expireTime;

    /**
     * User who buy the subscription
     */
    @JsonProperty("external_id")
    public String bbuid;
    /**
     * Price of the subscription
     */
    public float price;

    /**
     * Product Id
     */
    @JsonProperty("product_id")
    public String productId;

    /**
     * ISO code of the currency for the price
     */
    public String currency;
    /**
     * IOS vendor id
     */
    public String idfv;

    /**
     * Android device's ANDROID_ID
     */
    public String androidId;

    /**
     * Period of the subscription
     */
    public int duration;

    /**
     * Time unit of the period
     */
    public String type;

    /**
     * Source of the subscription
     */
    public String source;

    /**
     * Advertiser identifier
     */
    public String idfa;

    /**
     * Appsflyer identifier
     */
    public String appsflyerId;

    public String country;

    /**
     * Leaves all fields at their defaults. Jackson uses it, and so do the subclasses' no-argument
     * constructors through super().
     */
    public PurchaseMessage() {
    }

    /**
     * Base of the constructor chain. It maps recurrence to duration, timeUnit to type, store to
     * source, vendorId to idfv and advertisingId to idfa; appsflyerId and country stay null.
     */
    public PurchaseMessage(
        String bbuid,
        String productId,
        long startTime,
        long expireTime,
        float price,
        String currencyIsoCode,
        String vendorId,
        String advertisingId,
        String androidId,
        int recurrence,
        String timeUnit,
        String store)
    {
        this.startTime = startTime;
        this.expireTime = expireTime;
        this.bbuid = bbuid;
        this.price = price;
        this.productId = productId;
        this.currency = currencyIsoCode;
        this.idfv = vendorId;
        this.androidId = androidId;
        this.duration = recurrence;
        this.type = timeUnit;
        this.source = store;
        this.idfa = advertisingId;
    }

    public PurchaseMessage(
        String bbuid,
        String productId,
        long startTime,
        long expireTime,
        float price,
        String currencyIsoCode,
        String vendorId,
        String advertisingId,
        String androidId,
        String appsflyerId,
        int recurrence,
        String timeUnit,
        String store)
    {
        // Delegates first, as Java requires of this(...), so the core fields are set before
        // appsflyerId is added on top.
        this(
            bbuid,
            productId,
            startTime,
            expireTime,
            price,
            currencyIsoCode,
            vendorId,
            advertisingId,
            androidId,
            recurrence,
            timeUnit,
            store);
        this.appsflyerId = appsflyerId;
    }

    public PurchaseMessage(
        String bbuid,
        String productId,
        long startTime,
        long expireTime,
        float price,
        String currencyIsoCode,
        String vendorId,
        String advertisingId,
        String androidId,
        String appsflyerId,
        int recurrence,
        String timeUnit,
        String store,
        String country)
    {
        // Builds on the appsflyerId constructor, then sets country.
        this(
            bbuid,
            productId,
            startTime,
            expireTime,
            price,
            currencyIsoCode,
            vendorId,
            advertisingId,
            androidId,
            appsflyerId,
            recurrence,
            timeUnit,
            store);
        this.country = country;
    }

    /**
     * Widest constructor, which takes two duration inputs. durationIsoCode travels down the chain
     * into duration, while duration is stored as durationDays. For example, durationIsoCode 1 with
     * duration 30 gives duration 1 and durationDays 30.
     */
    public PurchaseMessage(
        String bbuid,
        String productId,
        long startTime,
        long expireTime,
        float price,
        float priceGross,
        float priceCalculatedUSD,
        String priceLocalCurrencyToCurrentActiveCurrency,
        String currencyLocalCurrencyToCurrentActiveCurrency,
        String currencyIsoCode,
        String vendorId,
        String advertisingId,
        String androidId,
        String appsflyerId,
        int durationIsoCode,
        int duration,
        String type,
        String store,
        String country,
        String storeCountry,
        String billingSource,
        String transaction_id,
        String webTransactionId,
        String webEventSource,
        Long webTransactionTimestamp,
        String webIp,
        String webUserAgent,
        String adjustId,
        int renewalAge,
        List<String> tagsList,
        String tagsString,
        String firebaseAppInstanceId,
        UserPropertiesMessage userPropertiesMessage)
    {

        // durationIsoCode sits in the recurrence slot, so it is the value that ends up in
        // duration; store ends up in source.
        this(
            bbuid,
            productId,
            startTime,
            expireTime,
            price,
            currencyIsoCode,
            vendorId,
            advertisingId,
            androidId,
            appsflyerId,
            durationIsoCode,
            type,
            store,
            country);
        this.priceGross = priceGross;
        this.priceGrossDollar = priceCalculatedUSD;
        this.salePrice = priceLocalCurrencyToCurrentActiveCurrency;
        this.saleCurrency = currencyLocalCurrencyToCurrentActiveCurrency;
        this.durationDays = duration;
        this.billingSource = billingSource;
        // Several inputs are renamed on the way in: transaction_id becomes tid, webTransactionId
        // becomes screenTransactionId, webEventSource becomes transactionTime,
        // webTransactionTimestamp becomes sessionTime, webIp becomes clientIp and webUserAgent
        // becomes userAgent.
        this.tid = transaction_id;
        this.renewalAge = renewalAge;
        this.storeCountry = storeCountry;
        this.screenTransactionId = webTransactionId;
        this.transactionTime = webEventSource;
        this.sessionTime = webTransactionTimestamp;
        this.clientIp = webIp;
        this.userAgent = webUserAgent;
        this.adjustId = adjustId;
        // Collections.unmodifiableList throws NullPointerException on a null list, so tagsList
        // must not be null. Under NON_EMPTY an empty list produces no tags property in the JSON.
        this.tags = Collections.unmodifiableList(tagsList);
        // tagsString is stored in provider, not next to tags.
        this.provider = tagsString;
        this.firebaseAppInstanceId = firebaseAppInstanceId;
        this.userPropertiesMessage = userPropertiesMessage;
    }

    @Override
    public void accept(MessageEnvelopVisitor visitor) {
        // Resolves visit for the PurchaseMessage type; subclasses that do not override accept are
        // dispatched through this overload.
        visitor.visit(this);
    }
}
