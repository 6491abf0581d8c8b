/*
 * Turns a V2 session audit change into primitives and back. The layout is: timestamp, a date
 * string written through DatatypeHelper, end timestamp, a presence flag, and the test variant only
 * when the flag is true. readDatatype mirrors writeDatatype field for field, so adding, removing
 * or reordering a field in one method breaks records written by the other. Each decoded session
 * gets the versioned CBSessionACV2Datatype through a lazy lookup. I/O failures are logged and
 * rethrown as DatatypeException.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.DatatypeHelper;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.rpc.auditchange.CBSessionACV2;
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
public class CBSessionACV2DatatypeV1 implements Datatype<CBSessionACV2>
{
    private static final String TAG = "CBSessionACV2DatatypeV1";

    /**
     * A Lazy reference is used because CBSessionACV2Datatype is built with this class as its
     * constructor argument; a direct reference would make a construction cycle.
     */
    @Inject
    Lazy<CBSessionACV2Datatype> acDatatype;

    @Override
    public CBSessionACV2 readDatatype(InputStream in) throws DatatypeException
    {
        try
        {
            ObjectInputStream objectInput = new ObjectInputStream(in);
            CBSessionACV2 session = new CBSessionACV2(acDatatype.get());
            session.setTimestamp(objectInput.readLong());
            // The date goes through the DatatypeHelper string routine, not plain readUTF, so it
            // must stay paired with writeUTFString on the write side.
            session.setDate(DatatypeHelper.readUTFString(objectInput));
            session.endTimestamp = objectInput.readLong();
            // The flag is false when testVariant was null at write time, and then no string
            // follows.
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
    public void writeDatatype(CBSessionACV2 object, OutputStream out) throws DatatypeException
    {
        try
        {
            // Each write opens its own object stream with a header; readDatatype opens exactly one
            // ObjectInputStream per record to consume it.
            ObjectOutputStream objectOutput = new ObjectOutputStream(out);
            objectOutput.writeLong(object.getTimestamp());
            DatatypeHelper.writeUTFString(objectOutput, object.getDate());
            objectOutput.writeLong(object.endTimestamp);
            objectOutput.writeBoolean(object.testVariant != null);
            if(object.testVariant != null)
            {
                objectOutput.writeUTF(object.testVariant);
            }
            // Flushing pushes the buffered primitive data to out, since the object stream is left
            // open for the caller.
            objectOutput.flush();
        }
        catch (IOException e)
        {
            PeakLog.error(TAG, e, "error writeDatatye " + e.toString() );
            throw new DatatypeException(e.getMessage());
        }
    }
}
