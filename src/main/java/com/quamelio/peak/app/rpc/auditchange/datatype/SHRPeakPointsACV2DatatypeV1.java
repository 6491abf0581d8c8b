/*
 * Converts a timestamped peak points change to and from a long timestamp, a date string, pts and
 * target, inside an object stream. This layout differs from the first peak points codec, so
 * neither codec can read the other's bytes: reading this layout with that codec would take the
 * first four bytes of the timestamp as pts. IO errors become a DatatypeException carrying only the
 * message.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.DatatypeHelper;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.rpc.auditchange.SHRPeakPointsACV2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.Lazy;

@Singleton
public class SHRPeakPointsACV2DatatypeV1 implements Datatype<SHRPeakPointsACV2> {

    /**
     * Lazy to break the cycle with the versioned datatype, which takes this codec as a constructor
     * argument.
     */
    @Inject
    Lazy<SHRPeakPointsACV2Datatype> acDatatype;

    @Override
    public SHRPeakPointsACV2 readDatatype(InputStream is) throws DatatypeException {

        ObjectInputStream ois;
        try {
            // Reads the object stream header written by writeDatatype; a stream missing it fails
            // before any field is read.
            ois = new ObjectInputStream(is);
            SHRPeakPointsACV2 ac = new SHRPeakPointsACV2(acDatatype.get());
            // The order must match writeDatatype: timestamp, date, pts, target.
            ac.setTimestamp(ois.readLong());
            ac.setDate(DatatypeHelper.readUTFString(ois));
            ac.setPts(ois.readInt());
            ac.setTarget(ois.readInt());
            return ac;
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }

    @Override
    public void writeDatatype(SHRPeakPointsACV2 ac, OutputStream os) throws DatatypeException {

        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(os);
            oos.writeLong(ac.getTimestamp());
            DatatypeHelper.writeUTFString(oos, ac.getDate());
            oos.writeInt(ac.getPts());
            oos.writeInt(ac.getTarget());
            // Flushes to os but leaves both streams open for the caller.
            oos.flush();
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }
}
