/*
 * Carries a family add-on purchase as a PurchaseMessage subtype. Each constructor fills the
 * inherited public fields, either by assigning them itself or by passing its arguments to a
 * PurchaseMessage constructor. accept hands the object to a MessageEnvelopVisitor. The Jackson
 * annotations make JSON reading ignore unknown properties and make writing leave out null and
 * empty values.
 */
package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class PurchaseFamilyAddOnMessage extends PurchaseMessage {
    /**
     * Leaves every field at its default, so Jackson can create the object and then set the public
     * fields from JSON.
     */
    public PurchaseFamilyAddOnMessage() {
        super();
    }

    /**
     * Runs after the implicit PurchaseMessage() call and assigns the same twelve fields as the
     * parent's twelve-argument constructor: recurrence lands in duration, timeUnit in type, store
     * in source, vendorId in idfv and advertisingId in idfa.
     */
    public PurchaseFamilyAddOnMessage(String bbuid, String productId, long startTime, long endTime, float price, String currencyIsoCode, String vendorId, String advertisingId, String androidId, int recurrence, String timeUnit, String store) {
        this.startTime = startTime;
        this.expireTime = endTime;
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

    public PurchaseFamilyAddOnMessage(String bbuid, String productId, long startTime, long endTime, float price, String currencyIsoCode, String vendorId, String advertisingId, String androidId, String appsflyerId, int recurrence, String timeUnit, String store) {
        super(bbuid, productId, startTime, endTime, price, currencyIsoCode, vendorId, advertisingId, androidId, appsflyerId, recurrence, timeUnit, store);
    }

    public PurchaseFamilyAddOnMessage(String bbuid, String productId, long startTime, long endTime, float price, float priceGross, float priceCalculatedUSD, String salePrice, String saleCurrency, String currencyIsoCode, String vendorId, String advertisingId, String androidId, String appsflyerId, int durationIsoCode, int duration, String type, String store, String country, String storeCountry, String billingSource, String transaction_id, String webTransactionId, String webEventSource, Long webTransactionTimestamp, String webIp, String webUserAgent, String adjustId, List<String> tagsList, String tagsString, String firebaseAppInstanceId, UserPropertiesMessage userPropertiesMessage) {
        // renewalAge is fixed at 0 here, and salePrice and saleCurrency go into the parent fields
        // of the same names. tagsList must be non-null because the parent wraps it with
        // Collections.unmodifiableList.
        super(bbuid,productId,startTime,endTime, price, priceGross, priceCalculatedUSD, salePrice, saleCurrency, currencyIsoCode, vendorId, advertisingId, androidId, appsflyerId, durationIsoCode, duration, type, store, country, storeCountry, billingSource, transaction_id, webTransactionId, webEventSource, webTransactionTimestamp, webIp, webUserAgent, adjustId, 0,tagsList, tagsString, firebaseAppInstanceId, userPropertiesMessage);
    }

    @Override
    public void accept(MessageEnvelopVisitor visitor) {
        // visit is resolved at compile time from this class's type, so a visitor can tell this
        // subtype apart from a plain PurchaseMessage.
        visitor.visit(this);
    }
}
