/*
 * Reads and writes an SHRWorkoutACV2 as a fixed binary layout: an 8-byte timestamp written with
 * writeLong, then the date string through DatatypeHelper's UTF helpers. Both directions wrap the
 * caller's stream in an Object stream, so the order written here must be the order read back. Any
 * IOException comes out as a DatatypeException carrying its message. Each object that is read is
 * built around the lazily injected SHRWorkoutACV2Datatype.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.DatatypeHelper;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.rpc.auditchange.SHRWorkoutACV2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.Lazy;

@Singleton
public class SHRWorkoutACV2DatatypeV1 implements Datatype<SHRWorkoutACV2> {
    @Inject
    Lazy<SHRWorkoutACV2Datatype> acDatatype;

    @Override
    public SHRWorkoutACV2 readDatatype(InputStream byteArrayInputStream) throws DatatypeException {

        try {
            // The ObjectInputStream constructor reads the stream header that writeDatatype's
            // ObjectOutputStream emits. Input without that header fails here with an IOException.
            ObjectInputStream in = new ObjectInputStream(byteArrayInputStream);

            SHRWorkoutACV2 significantEvent = new SHRWorkoutACV2(acDatatype.get());

            // Timestamp
            significantEvent.setTimestamp(in.readLong());

            // Date
            String date = DatatypeHelper.readUTFString(in);
            significantEvent.setDate(date);

            return significantEvent;
        } catch (IOException e) {
            // For example, a stream that ends before all 8 timestamp bytes reaches the caller as
            // this exception.
            throw new DatatypeException(e.getMessage());
        }
    }

    @Override
    public void writeDatatype(SHRWorkoutACV2 object, OutputStream byteArrayOutputStream) throws DatatypeException {

        try {
            ObjectOutputStream out = new ObjectOutputStream(byteArrayOutputStream);

            // Timestamp
            out.writeLong(object.getTimestamp());

            // Date
            DatatypeHelper.writeUTFString(out, object.getDate());

            // Flushing pushes the buffered bytes into the caller's stream. The Object stream is
            // never closed, so the caller's stream stays open.
            out.flush();
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }
}
