/*
 * Reads and writes one PPI record as two ints, day id then value, inside Java object-stream
 * framing. Both methods must keep this field order, and any IOException becomes a
 * DatatypeException holding only its message.
 */
package com.quamelio.peak.app.model.dailydata.ppi.datatype;

import com.quamelio.peak.app.model.dailydata.ppi.SHRPPI;
import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRPPIDatatypeV1 implements Datatype<SHRPPI> {

    @Inject
    public SHRPPIDatatypeV1() {
    }

    @Override
    public SHRPPI readDatatype(InputStream inputStream) throws DatatypeException {
        try {
            SHRPPI object;
            // Constructing the ObjectInputStream reads the header that writeDatatype's
            // ObjectOutputStream writes, so a stream not written that way fails here.
            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
            object = new SHRPPI();
            object.setDayId(objectInputStream.readInt());
            // A stream that ends before the second int raises EOFException, which is caught as an
            // IOException.
            object.setValue(objectInputStream.readInt());
            return object;
        } catch (IOException ex) {
            throw new DatatypeException(ex.getMessage());
        }
    }

    @Override
    public void writeDatatype(SHRPPI object, OutputStream outputStream) throws DatatypeException {
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream);
            objectOutputStream.writeInt(object.getDayId());
            objectOutputStream.writeInt(object.getValue());
            objectOutputStream.flush();
        } catch (IOException ex) {
            throw new DatatypeException(ex.getMessage());
        }
    }
}
