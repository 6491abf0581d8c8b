/*
 * Reads and writes one game record as three Java primitives through object streams: an int score,
 * a long timestamp and a boolean competition flag. Each call wraps the caller's stream in a new
 * object stream and never closes it. A read therefore works only on bytes written by writeDatatype
 * in the same order.
 */
package com.quamelio.peak.app.model.gamescorecard.datatype;

import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.model.gamescorecard.gamerecord.SHRGameRecord;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import javax.inject.Singleton;

@Singleton
public class SHRGameRecordDatatypeV1 implements Datatype<SHRGameRecord> {

    @Override
    public SHRGameRecord readDatatype(InputStream stream) throws DatatypeException {
        try {
            SHRGameRecord record = new SHRGameRecord();

            // A new ObjectInputStream reads a stream header first, which matches the header
            // written by the new ObjectOutputStream in writeDatatype.
            ObjectInputStream objectStream = new ObjectInputStream(stream);
            // Field order must match writeDatatype exactly: score, then timestamp, then the
            // competition flag.
            record.setScore(objectStream.readInt());
            record.setTimestamp(objectStream.readLong());
            record.setFromCompetition(objectStream.readBoolean());

            return record;
        } catch (IOException e) {
            // The IOException becomes a DatatypeException that carries only its message.
            throw new DatatypeException(e.getMessage());
        }
    }

    @Override
    public void writeDatatype(SHRGameRecord object, OutputStream stream) throws DatatypeException {
        try {
            ObjectOutputStream objectStream = new ObjectOutputStream(stream);

            objectStream.writeInt(object.getScore());
            objectStream.writeLong(object.getTimestamp());
            objectStream.writeBoolean(object.isFromCompetition());

            // Flushing pushes the buffered primitives into the caller's stream. The stream is left
            // open for the caller.
            objectStream.flush();
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }
}
