/*
 * Turns a game-played audit change into a fixed layout and back. The layout is: typeId string,
 * nscore and score ints, data string, then bpi, rank, stat and tmz ints. Both strings go through
 * DatatypeHelper, and every int takes four bytes. readDatatype must follow the exact order of
 * writeDatatype. No timestamp is stored in this layout. Unlike the session serializers, I/O
 * failures are rethrown as DatatypeException without logging.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.DatatypeHelper;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.rpc.auditchange.SHRGamePlayedAC;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.Lazy;

@Singleton
public class SHRGamePlayedACDatatypeV1 implements Datatype<SHRGamePlayedAC>
{

    /**
     * A Lazy reference is used because SHRGamePlayedACDatatype is constructed with this class; a
     * direct reference would make a construction cycle.
     */
    @Inject
    Lazy<SHRGamePlayedACDatatype> acDatatype;

    @Override
    public SHRGamePlayedAC readDatatype(InputStream in) throws DatatypeException
    {
        try
        {
            // One object input stream per record consumes the header written by the
            // ObjectOutputStream that writeDatatype creates.
            ObjectInputStream objectInput = new ObjectInputStream(in);
            SHRGamePlayedAC pac = new SHRGamePlayedAC(acDatatype.get());
            pac.setTypeId(DatatypeHelper.readUTFString(objectInput));
            pac.setNscore(objectInput.readInt());
            pac.setScore(objectInput.readInt());
            pac.setData(DatatypeHelper.readUTFString(objectInput));
            pac.setBpi(objectInput.readInt());
            pac.setRank(objectInput.readInt());
            pac.setStat(objectInput.readInt());
            pac.setTmz(objectInput.readInt());
            return pac;
        }
        catch (IOException e)
        {
            throw new DatatypeException(e.getMessage());
        }
    }

    @Override
    public void writeDatatype(SHRGamePlayedAC pac, OutputStream out) throws DatatypeException
    {
        try
        {
            ObjectOutputStream objectOutput = new ObjectOutputStream(out);
            DatatypeHelper.writeUTFString(objectOutput, pac.getTypeId());
            objectOutput.writeInt(pac.getNscore());
            objectOutput.writeInt(pac.getScore());
            DatatypeHelper.writeUTFString(objectOutput, pac.getData());
            objectOutput.writeInt(pac.getBpi());
            objectOutput.writeInt(pac.getRank());
            objectOutput.writeInt(pac.getStat());
            objectOutput.writeInt(pac.getTmz());
            // Flushing sends the buffered ints and strings to out, since the object stream is
            // never closed here.
            objectOutput.flush();
        }
        catch (IOException e)
        {
            throw new DatatypeException(e.getMessage());
        }
    }
}
