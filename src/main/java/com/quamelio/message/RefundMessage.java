/*
 * Describes a refund as a PurchaseMessage built through the widest parent constructor, with the
 * store, web and durationDays inputs set to fixed values. JSON output leaves out only null fields.
 * accept is not overridden, so visitors receive it through PurchaseMessage's overload.
 */
package com.quamelio.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RefundMessage extends PurchaseMessage {
    /**
     * Empty body: the implicit super() leaves every field at its default for Jackson to fill.
     */
    public RefundMessage(){

    }

    public RefundMessage(String bbuid,
                         String productId,
                         long startTime,
                         long endTime,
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
                         String type,
                         String country,
                         String storeCountry,
                         String billingSource,
                         String transaction_id,
                         String adjustId,
                         List<String> tagsList,
                         String tagsString,
                         String firebaseAppInstanceId,
                         UserPropertiesMessage userPropertiesMessage){

        // Fixed values go in: durationDays 0, an empty source, empty screenTransactionId,
        // transactionTime, clientIp and userAgent, sessionTime -1 and renewalAge 0. Because this
        // class uses NON_NULL instead of the parent's NON_EMPTY, those empty strings are still
        // written to JSON.
        super(bbuid,productId, startTime, endTime, price, priceGross, priceCalculatedUSD, priceLocalCurrencyToCurrentActiveCurrency, currencyLocalCurrencyToCurrentActiveCurrency, currencyIsoCode, vendorId, advertisingId, androidId, appsflyerId, durationIsoCode, 0, type, "", country, storeCountry, billingSource, transaction_id, "", "", Long.valueOf(-1), "", "", adjustId, 0,tagsList, tagsString, firebaseAppInstanceId, userPropertiesMessage);

    }

}
