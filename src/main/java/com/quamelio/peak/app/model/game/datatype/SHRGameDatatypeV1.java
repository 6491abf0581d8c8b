/*
 * Reads and writes a game as nothing more than its identifier string, carried through Java object
 * streams. writeDatatype writes the identifier in modified UTF form, and readDatatype reads it
 * back and asks the SHRGameFactory for the matching game. The factory is taken out of its Lazy
 * once, when the constructor runs.
 */
package com.quamelio.peak.app.model.game.datatype;

import com.quamelio.peak.app.model.datatype.SHRVersionDatatype;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.common.games.model.game.SHRBaseGame;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.Lazy;

@Singleton
public class SHRGameDatatypeV1 extends SHRVersionDatatype<SHRBaseGame> {

    private SHRGameFactory gameFactory;

    @Inject
    public SHRGameDatatypeV1(Lazy<SHRGameFactory> gameFactory) {
        this.gameFactory = gameFactory.get();
    }

    @Override
    public SHRGame readDatatype(InputStream inputStream) throws DatatypeException {
        ObjectInputStream objectInputStream = null;

        try {
            // The ObjectInputStream constructor reads the stream header that ObjectOutputStream
            // writes, so input here must come from writeDatatype.
            objectInputStream = new ObjectInputStream(inputStream);

            String identifier = objectInputStream.readUTF();

            return gameFactory.gameForIdentifier(identifier);

        } catch (IOException e) {
            // Any read failure, including a short or foreign stream, becomes a DatatypeException
            // that carries only the message.
            throw new DatatypeException(e.getMessage());
        }
    }

    @Override
    public void writeDatatype(SHRBaseGame game, OutputStream outputStream) throws DatatypeException {
        ObjectOutputStream objectOutputStream = null;

        try {
            objectOutputStream = new ObjectOutputStream(outputStream);

            objectOutputStream.writeUTF(game.getIdentifier());
            // flush pushes the header and identifier through to outputStream; neither stream is
            // closed here, so the caller keeps ownership of it.
            objectOutputStream.flush();
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }

}
