/*
 * Converts a peak points change to and from two ints, pts and then target, written inside an
 * object stream. The reader creates the record around the versioned datatype from the lazy field.
 * Any IOException becomes a DatatypeException that carries only the message.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.rpc.auditchange.SHRPeakPointsAC;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.Lazy;

@Singleton
public class SHRPeakPointsACDatatypeV1 implements Datatype<SHRPeakPointsAC> {

    /**
     * Lazy because the versioned datatype needs this codec to be constructed; fetching it only on
     * read breaks the cycle.
     */
    @Inject
    Lazy<SHRPeakPointsACDatatype> acDatatype;

    @Override
    public SHRPeakPointsAC readDatatype(InputStream is) throws DatatypeException {

        ObjectInputStream ois;
        try {
            // Consumes the stream header that writeDatatype produces.
            ois = new ObjectInputStream(is);
            SHRPeakPointsAC ac = new SHRPeakPointsAC(acDatatype.get());
            // The order must match writeDatatype: pts first, then target.
            ac.setPts(ois.readInt());
            ac.setTarget(ois.readInt());
            return ac;
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }

    @Override
    public void writeDatatype(SHRPeakPointsAC ac, OutputStream os) throws DatatypeException {

        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(os);
            oos.writeInt(ac.getPts());
            oos.writeInt(ac.getTarget());
            // Flushes buffered data to os without closing it.
            oos.flush();
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }
}
