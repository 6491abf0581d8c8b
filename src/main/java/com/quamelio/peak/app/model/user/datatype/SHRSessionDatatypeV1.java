/*
 * Session format 1 stores the whole Session as one UTF string. Each read or write goes through an
 * object stream wrapped around the caller's stream on every call.
 */
package com.quamelio.peak.app.model.user.datatype;

import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.DatatypeHelper;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.domain.session.Session;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import javax.inject.Singleton;

@Singleton
public class SHRSessionDatatypeV1 implements Datatype<Session> {

    @Override
    public Session readDatatype(InputStream istream) throws DatatypeException {

        try {
            // Constructing the ObjectInputStream consumes the header that the matching writer's
            // ObjectOutputStream emitted, so reads and writes must pair one to one.
            ObjectInputStream stream = new ObjectInputStream(istream);

            String session = DatatypeHelper.readUTFString(stream);

            // When the helper returns null, no Session is built and the method falls through to
            // return null.
            if (session != null) {
                return new Session(session);
            }
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
        return null;
    }

    @Override
    public void writeDatatype(Session object, OutputStream ostream) throws DatatypeException {
        try {
            ObjectOutputStream stream = new ObjectOutputStream(ostream);

            if (object != null) {
                DatatypeHelper.writeUTFString(stream, object.getSession());
            } else {
                // A null Session is passed on as a null string rather than skipped.
                DatatypeHelper.writeUTFString(stream, null);
            }
            // Flushes the wrapper's buffer into ostream; the wrapper is never closed, so without
            // this the string could stay buffered.
            stream.flush();
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }

}
