/*
 * Codec for workout changes, which carry no field data. Reading yields a new record bound to the
 * versioned datatype, and writing emits just the object stream header. IO errors become a
 * DatatypeException that carries only the message.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.rpc.auditchange.SHRWorkoutAC;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.Lazy;

@Singleton
public class SHRWorkoutACDatatypeV1 implements Datatype<SHRWorkoutAC> {

    /**
     * Lazy so the versioned datatype, whose constructor takes this codec, is only resolved when a
     * read happens.
     */
    @Inject
    Lazy<SHRWorkoutACDatatype> acDatatype;

    @Override
    public SHRWorkoutAC readDatatype(InputStream is) throws DatatypeException {

        ObjectInputStream ois;
        try {
            // This change has no fields; only the stream header is consumed.
            ois = new ObjectInputStream(is);
            // Even a fieldless record is given the versioned datatype, resolved from the lazy
            // handle.
            return new SHRWorkoutAC(acDatatype.get());
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }

    @Override
    public void writeDatatype(SHRWorkoutAC ac, OutputStream os) throws DatatypeException {

        ObjectOutputStream oos;
        try {
            // Writes only the stream header.
            oos = new ObjectOutputStream(os);
            // Without this flush the header bytes could stay buffered and never reach os.
            oos.flush();
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }
}
