/*
 * Writes an advanced game's module record to a stream and reads it back. The id and data go
 * through DatatypeHelper as nullable strings, then the last update follows as a long, all inside
 * an object stream over the caller's stream.
 */
package com.quamelio.peak.app.model.advgame.datatype;

import com.quamelio.game.message.response.ModuleResponse;
import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.DatatypeHelper;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * The stored module data of an advanced game: its id, its data text and the time of its last
 * update, read back in the order they are written.
 */
public class SHRAdvGameDatatype implements Datatype<ModuleResponse> {

    @Override
    public ModuleResponse readDatatype(InputStream in) throws DatatypeException {
        try {
            // Creating the object stream reads a header, so the bytes must come from the object
            // stream that writeDatatype opens.
            ObjectInputStream objectInput = new ObjectInputStream(in);
            ModuleResponse module = new ModuleResponse();
            // Fields are read in the order writeDatatype writes them, and a changed order on
            // either side garbles every later field.
            module.id = DatatypeHelper.readUTFString(objectInput);
            module.data = DatatypeHelper.readUTFString(objectInput);
            module.last_update = objectInput.readLong();
            return module;
        } catch (IOException e) {
            // Any IOException, a truncated stream included, becomes a DatatypeException that
            // carries only its message.
            throw new DatatypeException(e.getMessage());
        }
    }

    @Override
    public void writeDatatype(ModuleResponse module, OutputStream out) throws DatatypeException {
        try {
            ObjectOutputStream objectOutput = new ObjectOutputStream(out);
            DatatypeHelper.writeUTFString(objectOutput, module.id);
            DatatypeHelper.writeUTFString(objectOutput, module.data);
            objectOutput.writeLong(module.last_update);
            // The flush pushes the buffered bytes to the caller's stream, which stays open
            // afterwards.
            objectOutput.flush();
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }
}
