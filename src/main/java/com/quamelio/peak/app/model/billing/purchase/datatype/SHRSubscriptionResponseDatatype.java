/*
 * Serialises a subscription as fixed fields in an object stream. When a SKU is present, it is
 * appended with the injected SKU datatype on the same underlying stream, and reading replays the
 * same order.
 */
package com.quamelio.peak.app.model.billing.purchase.datatype;

import com.quamelio.billing.message.response.SubscriptionResponse;
import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.ProvidesSingletonInScope;

/**
 * Stores a subscription as start time, end time, pro flag, status and status date, then whether a
 * SKU follows and the SKU itself.
 */
@Singleton
@ProvidesSingletonInScope
public class SHRSubscriptionResponseDatatype implements Datatype<SubscriptionResponse> {

    /**
     * Set by injection, and it must be in place before any subscription that has a SKU is read or
     * written.
     */
    @Inject
    public SHRSKUResponseDatatype skuResponseDatatype;

    @Override
    public SubscriptionResponse readDatatype(InputStream inputStream) throws DatatypeException {
        try {
            ObjectInputStream ois = new ObjectInputStream(inputStream);
            SubscriptionResponse subscription = new SubscriptionResponse();
            subscription.startTime = ois.readLong();
            subscription.endTime = ois.readLong();
            subscription.pro = ois.readBoolean();
            subscription.status = ois.readInt();
            subscription.statusdate = ois.readLong();
            // The flag written ahead of the SKU decides whether one follows. When it is false
            // nothing more is read, and sku keeps its default.
            if (ois.readBoolean()) {
                // The SKU is read from the raw stream because it was written there through its own
                // object stream, after the flushed header.
                subscription.sku = skuResponseDatatype.readDatatype(inputStream);
            }
            return subscription;
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }

    @Override
    public void writeDatatype(SubscriptionResponse subscription, OutputStream outputStream) throws DatatypeException {
        try {
            ObjectOutputStream oos = new ObjectOutputStream(outputStream);
            oos.writeLong(subscription.startTime);
            oos.writeLong(subscription.endTime);
            oos.writeBoolean(subscription.pro);
            oos.writeInt(subscription.status);
            oos.writeLong(subscription.statusdate);
            // For example, a subscription without a SKU writes two longs, a boolean, an int, a
            // long and then false, and stops there.
            oos.writeBoolean(subscription.sku != null);
            // The header goes to the raw stream before the SKU's own object stream.
            oos.flush();
            if (subscription.sku != null) {
                skuResponseDatatype.writeDatatype(subscription.sku, outputStream);
            }
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }
}
