/*
 * User format 3 runs the full format-2 read or write, then adds a third object stream section with
 * store country, currency code, a dirty flag and two server timestamps. Every format-3 field is
 * optional on read and falls back to null, false or 0 when the stream ends, while the writer
 * always emits all five.
 */
package com.quamelio.peak.app.model.user.datatype;

import com.quamelio.peak.app.model.datatype.DatatypeHelper;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionExpirationDateUseCase;
import com.quamelio.peak.domain.billing.purchase.usecase.IsActiveSubscriptionProUseCase;
import com.quamelio.peak.domain.user.model.User;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRUserDatatypeV3 extends SHRUserDatatypeV2 {

    @Inject
    public SHRUserDatatypeV3(SHRSessionDatatype sessionDatatype,
                             IsActiveSubscriptionProUseCase isActiveSubscriptionProUseCase,
                             GetActiveSubscriptionExpirationDateUseCase getActiveSubscriptionExpirationDateUseCase) {
        super(sessionDatatype, isActiveSubscriptionProUseCase, getActiveSubscriptionExpirationDateUseCase);
    }

    @Override
    public User readDatatype(InputStream istream) throws DatatypeException {

        try {
            // Consumes the format-1 and format-2 sections, each with its own stream header.
            User user = super.readDatatype(istream);
            // A third ObjectInputStream, matching the third ObjectOutputStream that the writer
            // opens.
            ObjectInputStream stream = new ObjectInputStream(istream);

            //v3 fields
            try {
                // Store country and currency code default to null when missing.
                user.setStoreCountry(DatatypeHelper.readUTFString(stream));
            } catch (EOFException e) {
                user.setStoreCountry(null);
            }
            try {
                user.setCurrencyCode(DatatypeHelper.readUTFString(stream));
            } catch (EOFException e) {
                user.setCurrencyCode(null);
            }
            try {
                // A missing dirty flag reads as false.
                user.setIsDirty(stream.readBoolean());
            } catch (EOFException e) {
                user.setIsDirty(false);
            }
            try {
                // Both server timestamps fall back to 0 when absent.
                user.setServerTimestamp(stream.readLong());
            } catch (EOFException e) {
                user.setServerTimestamp(0);
            }
            try {
                user.setServerTimestampSavedAt(stream.readLong());
            } catch (EOFException e) {
                user.setServerTimestampSavedAt(0);
            }
            // Returns with whatever the stream held, with defaults filling any field past its end.
            return user;
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }

    @Override
    public void writeDatatype(User object, OutputStream ostream) throws DatatypeException {

        try {
            // The format-2 writer emits its two sections first; this third section must follow so
            // that the reader's three headers line up.
            super.writeDatatype(object, ostream);

            ObjectOutputStream stream = new ObjectOutputStream(ostream);
            DatatypeHelper.writeUTFString(stream, object.getStoreCountry());
            DatatypeHelper.writeUTFString(stream, object.getCurrencyCode());
            stream.writeBoolean(object.getIsDirty());
            stream.writeLong(object.getServerTimestamp());
            stream.writeLong(object.getServerTimestampSavedAt());
            // Flushes so the five fields leave the wrapper's buffer and reach ostream.
            stream.flush();
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }

}
