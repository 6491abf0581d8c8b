/*
 * Writes and reads an audit change of any concrete type by putting a small header in front of the
 * type-specific bytes. The header holds the change's timestamp and the class name of its datatype.
 * On write, the header is flushed, then the change's own datatype writes to the same raw output
 * stream. On read, the class name is resolved to an instance through the application scope, which
 * decodes the rest. The timestamp from the header is then set on the result.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import android.content.Context;

import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.rpc.auditchange.SHRAuditChange;
import com.quamelio.peak.common.util.log.PeakLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.Toothpick;

@Singleton
public class SHRAuditChangeDatatype<T extends SHRAuditChange> implements Datatype<T>
{

    private static final String TAG = "SHRAuditChange";

    /**
     * The application context is used to open the scope that type-specific datatypes are looked up
     * in during reads.
     */
    private Context context;

    @Inject
    SHRAuditChangeDatatype(Context context)
    {
        this.context = context;
    }

    @Override
    public T readDatatype(InputStream in) throws DatatypeException
    {
        try
        {
            ObjectInputStream objectInput = new ObjectInputStream(in);

            long timestamp = objectInput.readLong();
            // This name is whatever class getDatatype() returned at write time, so renaming or
            // moving a datatype class makes older records fail to resolve.
            String className = objectInput.readUTF();

            PeakLog.debug(TAG, null, className);
            // The concrete change is read by the datatype whose class name was written before it
            Datatype<T> myDatatype = (Datatype<T>) Toothpick.openScope(context.getApplicationContext()).getInstance(Class.forName(className));
            T object = myDatatype.readDatatype(in);
            // The header timestamp is applied last, so it replaces any timestamp that the
            // type-specific datatype set while decoding.
            object.setTimestamp(timestamp);
            return object;
        }
        catch (IOException | ClassNotFoundException e)
        {
            // ClassNotFoundException from an unknown stored name ends up here too; unlike the
            // write path, this path does not log before rethrowing.
            throw new DatatypeException(e.getMessage());
        }
    }

    @Override
    public void writeDatatype(T object, OutputStream out) throws DatatypeException
    {
        try
        {
            PeakLog.debug(TAG, null, object.toString() );
            ObjectOutputStream objectOutput = new ObjectOutputStream(out);
            objectOutput.writeLong(object.getTimestamp());
            PeakLog.debug(TAG, null, object.getDatatype().getClass().getName() );
            // The concrete datatype's class name, not the change's own class, is written, because
            // readDatatype resolves that name as a Datatype instance.
            objectOutput.writeUTF(object.getDatatype().getClass().getName());
            // The flush must come before the delegate writes to out; otherwise buffered header
            // bytes could land after the type-specific data.
            objectOutput.flush();
            // The delegate receives the raw out, not objectOutput, so it opens its own object
            // stream with a fresh header that its reader expects.
            object.getDatatype().writeDatatype(object, out);
        }
        catch (IOException e)
        {
            PeakLog.error(TAG, e, e.toString());
            throw new DatatypeException(e.getMessage());
        }
    }

}
