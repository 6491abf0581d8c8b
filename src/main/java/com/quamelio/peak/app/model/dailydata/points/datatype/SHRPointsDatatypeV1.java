/*
 * Reads and writes one points record as three ints in the order day id, value, target, inside Java
 * object-stream framing. readDatatype must read the fields in exactly the order writeDatatype
 * writes them, or values land in the wrong fields. Any IOException is rethrown as a
 * DatatypeException holding only its message.
 */
package com.quamelio.peak.app.model.dailydata.points.datatype;

import com.quamelio.peak.app.model.dailydata.points.SHRPoints;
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
public class SHRPointsDatatypeV1 implements Datatype<SHRPoints> {

    @Inject
    public SHRPointsDatatypeV1() {
    }

    @Override
    public SHRPoints readDatatype(InputStream inputStream) throws DatatypeException {
        try {
            SHRPoints object;
            // Constructing the ObjectInputStream reads and checks the header that writeDatatype's
            // ObjectOutputStream writes for each record.
            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
            object = new SHRPoints();
            object.setDayId(objectInputStream.readInt());
            object.setValue(objectInputStream.readInt());
            object.setTarget(objectInputStream.readInt());
            return object;
        } catch (IOException ex) {
            throw new DatatypeException(ex.getMessage());
        }
    }

    @Override
    public void writeDatatype(SHRPoints object, OutputStream outputStream) throws DatatypeException {
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream);
            objectOutputStream.writeInt(object.getDayId());
            objectOutputStream.writeInt(object.getValue());
            objectOutputStream.writeInt(object.getTarget());
            // Flushing pushes the buffered ints to the caller's stream, which is left open.
            objectOutputStream.flush();
        } catch (IOException ex) {
            throw new DatatypeException(ex.getMessage());
        }
    }
}
