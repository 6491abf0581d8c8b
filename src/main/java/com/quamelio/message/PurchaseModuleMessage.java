/*
 * Carries a module purchase. Each constructor forwards to a PurchaseMessage constructor with -1 in
 * place of the recurrence (the widest one also puts -1 in place of both durations), then stores
 * the module id in this class's own moduleId field. fromCalendar is a standalone static helper
 * that turns a Calendar into an ISO-8601 style timestamp with a colon in the zone offset.
 */
package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class PurchaseModuleMessage extends PurchaseMessage {
    /**
     * Hides the moduleId inherited from PurchaseMessage. The constructors here write this field,
     * and the inherited one keeps its default.
     */
    public String moduleId;

    public PurchaseModuleMessage() {
        super();
    }

    /**
     * Has no recurrence parameter: -1 is passed in its place, so duration is -1 for messages built
     * this way. moduleId is assigned after the parent constructor returns.
     */
    public PurchaseModuleMessage(
        String bbuid,
        String productId,
        long startTime,
        long endTime,
        float price,
        String currencyIsoCode,
        String vendorId,
        String advertisingId,
        String androidId,
        String moduleId,
        String timeUnit,
        String store)
    {
        super(
            bbuid,
            productId,
            startTime,
            endTime,
            price,
            currencyIsoCode,
            vendorId,
            advertisingId,
            androidId,
            -1,
            timeUnit,
            store);
        this.moduleId = moduleId;
    }

    public PurchaseModuleMessage(
        String bbuid,
        String productId,
        long startTime,
        long endTime,
        float price,
        String currencyIsoCode,
        String vendorId,
        String advertisingId,
        String androidId,
        String appsflyerId,
        String moduleId,
        String timeUnit,
        String store)
    {
        super(
            bbuid,
            productId,
            startTime,
            endTime,
            price,
            currencyIsoCode,
            vendorId,
            advertisingId,
            androidId,
            appsflyerId,
            -1,
            timeUnit,
            store);
        this.moduleId = moduleId;
    }

    /**
     * Same as the shorter forms plus country, which reaches the parent's fourteen-argument
     * constructor.
     */
    public PurchaseModuleMessage(
        String bbuid,
        String productId,
        long startTime,
        long endTime,
        float price,
        String currencyIsoCode,
        String vendorId,
        String advertisingId,
        String androidId,
        String appsflyerId,
        String moduleId,
        String timeUnit,
        String store,
        String country)
    {
        super(
            bbuid,
            productId,
            startTime,
            endTime,
            price,
            currencyIsoCode,
            vendorId,
            advertisingId,
            androidId,
            appsflyerId,
            -1,
            timeUnit,
            store,
            country);
        this.moduleId = moduleId;
    }

    public PurchaseModuleMessage(
        String bbuid,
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
        String moduleId,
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
        List<String> tagsList,
        String tagsString,
        String firebaseAppInstanceId,
        UserPropertiesMessage userPropertiesMessage)
    {
        // The two -1 values land in duration and durationDays, and renewalAge is fixed at 0.
        // tagsList must be non-null because the parent wraps it with Collections.unmodifiableList.
        super(
            bbuid,
            productId,
            startTime,
            endTime,
            price,
            priceGross,
            priceCalculatedUSD,
            priceLocalCurrencyToCurrentActiveCurrency,
            currencyLocalCurrencyToCurrentActiveCurrency,
            currencyIsoCode,
            vendorId,
            advertisingId,
            androidId,
            appsflyerId,
            -1,
            -1,
            type,
            store,
            country,
            storeCountry,
            billingSource,
            transaction_id,
            webTransactionId,
            webEventSource,
            webTransactionTimestamp,
            webIp,
            webUserAgent,
            adjustId,
            0,
            tagsList,
            tagsString,
            firebaseAppInstanceId,
            userPropertiesMessage);
        this.moduleId = moduleId;
    }

    /**
     * Formats only the calendar's instant. SimpleDateFormat applies the JVM default time zone, so
     * the printed offset is that default zone's, not the calendar's. A new formatter is made on
     * every call, so no instance is shared between threads.
     */
    public static String fromCalendar(final Calendar calendar) {
        Date date = calendar.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        String formatted = formatter.format(date);
        // With a four-digit year the formatted text is 24 characters long, and the zone appears as
        // +HHMM starting at index 19. Cutting at index 22 and inserting a colon turns an ending of
        // "+0530" into "+05:30".
        return formatted.substring(0, 22) + ":" + formatted.substring(22);
    }

    @Override
    public void accept(MessageEnvelopVisitor visitor) {
        // Overriding accept lets the visit call resolve against PurchaseModuleMessage.
        visitor.visit(this);
    }
}
