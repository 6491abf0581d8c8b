/*
 * Turns a session audit change into a fixed sequence of primitives and back: start timestamp, end
 * timestamp, a presence flag, then the test variant only when the flag is true. readDatatype must
 * read exactly the fields that writeDatatype writes, in the same order. Each decoded session is
 * handed the versioned CBSessionACDatatype, reached through a lazy reference. I/O failures in
 * either direction are logged and rethrown as DatatypeException with the original message.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.rpc.auditchange.CBSessionAC;
import com.quamelio.peak.common.util.log.PeakLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.Lazy;

@Singleton
public class CBSessionACDatatypeV1 implements Datatype<CBSessionAC>
{
    private static final String TAG = "SHRSessionACDatatypeV1";

    /**
     * CBSessionACDatatype's constructor needs this class, so a plain field of that type would make
     * a construction cycle; the Lazy lookup waits until the first read.
     */
    @Inject
    Lazy<CBSessionACDatatype> acDatatype;

    @Override
    public CBSessionAC readDatatype(InputStream in) throws DatatypeException
    {
        try
        {
            // The ObjectInputStream constructor reads the stream header that writeDatatype's
            // ObjectOutputStream wrote, so each record needs its own new input stream here.
            ObjectInputStream objectInput = new ObjectInputStream(in);
            CBSessionAC session = new CBSessionAC(acDatatype.get());
            session.setTimestamp(objectInput.readLong());
            session.endTimestamp = objectInput.readLong();
            // A null variant is stored only as a false flag; for example, a null testVariant gives
            // 8 + 8 bytes of longs plus one boolean and no string.
            boolean hasVariant = objectInput.readBoolean();
            if(hasVariant)
            {
                session.testVariant = objectInput.readUTF();
            }
            return session;
        }
        catch (IOException e)
        {
            PeakLog.error(TAG, e, "error readDatatye " + e.toString() );
            throw new DatatypeException(e.getMessage());
        }
    }

    @Override
    public void writeDatatype(CBSessionAC session, OutputStream out) throws DatatypeException
    {
        try
        {
            // Each call starts a fresh object stream with its own header, which matches the single
            // ObjectInputStream opened per record in readDatatype.
            ObjectOutputStream objectOutput = new ObjectOutputStream(out);
            objectOutput.writeLong(session.getTimestamp());
            objectOutput.writeLong(session.endTimestamp);
            objectOutput.writeBoolean(session.testVariant != null);
            if(session.testVariant != null)
            {
                objectOutput.writeUTF(session.testVariant);
            }
            // The object stream holds primitives in a block buffer and is never closed here, so
            // without flush the bytes might never reach out.
            objectOutput.flush();
        }
        catch (IOException e)
        {
            PeakLog.error(TAG, e, "error writeDatatye " + e.toString() );
            throw new DatatypeException(e.getMessage());
        }
    }
}
