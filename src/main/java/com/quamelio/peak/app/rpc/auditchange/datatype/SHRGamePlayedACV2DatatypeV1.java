/*
 * Converts a game-played change to and from its version 1 byte layout, using Java object streams
 * as a container for primitive values and strings. readDatatype rebuilds the record around the
 * versioned datatype taken from the lazy field, and writeDatatype emits the same fields in the
 * same order. Any IOException is rethrown as a DatatypeException that keeps only the message.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.DatatypeHelper;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.rpc.auditchange.SHRGamePlayedACV2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.Lazy;

@Singleton
public class SHRGamePlayedACV2DatatypeV1 implements Datatype<SHRGamePlayedACV2> {

    /**
     * Lazy because the versioned datatype takes this codec in its constructor; resolving it only
     * on the first read avoids a construction cycle between the two singletons.
     */
    @Inject
    Lazy<SHRGamePlayedACV2Datatype> acDatatype;

    @Override
    public SHRGamePlayedACV2 readDatatype(InputStream is) throws DatatypeException {
        ObjectInputStream ois;
        try {
            // The constructor reads and checks the object stream header that writeDatatype writes,
            // so a stream without that header fails here before any field is read.
            ois = new ObjectInputStream(is);
            SHRGamePlayedACV2 ac = new SHRGamePlayedACV2(acDatatype.get());
            // The order must match writeDatatype exactly: long, date, type id, nscore, score,
            // data, then bpi, rank, stat and tmz. Changing one side alone misaligns every field
            // after it.
            ac.setTimestamp(ois.readLong());
            ac.setDate(DatatypeHelper.readUTFString(ois));
            ac.setTypeId(DatatypeHelper.readUTFString(ois));
            ac.setNscore(ois.readInt());
            ac.setScore(ois.readInt());
            ac.setData(DatatypeHelper.readUTFString(ois));
            ac.setBpi(ois.readInt());
            ac.setRank(ois.readInt());
            ac.setStat(ois.readInt());
            ac.setTmz(ois.readInt());
            return ac;
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }

    @Override
    public void writeDatatype(SHRGamePlayedACV2 ac, OutputStream os) throws DatatypeException {
        ObjectOutputStream oos;
        try {
            oos = new ObjectOutputStream(os);
            oos.writeLong(ac.getTimestamp());
            DatatypeHelper.writeUTFString(oos, ac.getDate());
            DatatypeHelper.writeUTFString(oos, ac.getTypeId());
            oos.writeInt(ac.getNscore());
            oos.writeInt(ac.getScore());
            DatatypeHelper.writeUTFString(oos, ac.getData());
            oos.writeInt(ac.getBpi());
            oos.writeInt(ac.getRank());
            oos.writeInt(ac.getStat());
            oos.writeInt(ac.getTmz());
            // Pushes buffered bytes through to os; the object stream is not closed, so os stays
            // open for the caller.
            oos.flush();
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }
}
