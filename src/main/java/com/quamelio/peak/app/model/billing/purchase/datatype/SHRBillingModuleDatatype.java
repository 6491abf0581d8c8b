/*
 * Binary reader and writer for one BillingModuleResponse. It writes the name, then the nested
 * subscription only when it is present, and delegates the subscription to the injected
 * subscription datatype. Each call wraps the raw stream in a new object stream. Those wrappers
 * write and expect a stream header, so the read order must mirror the write order exactly.
 */
package com.quamelio.peak.app.model.billing.purchase.datatype;

import com.quamelio.billing.message.response.BillingModuleResponse;
import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.DatatypeHelper;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public class SHRBillingModuleDatatype implements Datatype<BillingModuleResponse> {

    @Inject
    public SHRSubscriptionResponseDatatype subscriptionResponseDatatype;

    @Override
    public BillingModuleResponse readDatatype(InputStream inputStream) throws DatatypeException {
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
            BillingModuleResponse billingModuleResponse = new BillingModuleResponse();
            // The name must be read first because writeDatatype writes it first.
            billingModuleResponse.name = DatatypeHelper.readUTFString(objectInputStream);
            try {
                billingModuleResponse.subscription = subscriptionResponseDatatype.readDatatype(objectInputStream);
            } catch (DatatypeException e) {
                billingModuleResponse.subscription = null;
            }
            return billingModuleResponse;
        } catch (IOException ioe) {
            // An IOException while opening the stream or reading the name fails the whole record.
            throw new DatatypeException(ioe.getMessage());
        }
    }

    @Override
    public void writeDatatype(BillingModuleResponse data, OutputStream outputStream) throws DatatypeException {
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream);
            DatatypeHelper.writeUTFString(objectOutputStream, data.name);
            // Flushes the header and name before the nested writer uses the same object stream.
            objectOutputStream.flush();
            // A null subscription writes nothing more, so the record ends right after the name.
            if (data.subscription != null) {
                subscriptionResponseDatatype.writeDatatype(data.subscription, objectOutputStream);
            }
        } catch (IOException ioe) {
            throw new DatatypeException(ioe.getMessage());
        }
    }
}
