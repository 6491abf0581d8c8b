/*
 * Version 1 binary layout of one workout game: an object-stream header and the slot int, then the
 * game itself, written by SHRGameDatatype straight onto the underlying stream. Reading follows the
 * same order and casts the game result to SHRGame. I/O errors become a DatatypeException that
 * carries only the message.
 */
package com.quamelio.peak.app.model.workout.datatype;

import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.model.game.datatype.SHRGameDatatype;
import com.quamelio.peak.app.model.workout.SHRWorkoutGame;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

@Singleton
public class SHRWorkoutGameDatatypeV1 implements Datatype<SHRWorkoutGame> {
    /**
     * Field-injected; holds the format used for the nested game.
     */
    @Inject
    SHRGameDatatype gameDatatype;

    @Override // com.quamelio.peak.app.model.datatype.Datatype
    public SHRWorkoutGame readDatatype(InputStream inputStream) throws DatatypeException {
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
            SHRWorkoutGame workoutGame = new SHRWorkoutGame();
            workoutGame.slot = objectInputStream.readInt();
            // Reads the game from the raw stream, not from the object stream, to match the writer.
            workoutGame.game = (SHRGame) this.gameDatatype.readDatatype(inputStream);
            return workoutGame;
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }

    @Override // com.quamelio.peak.app.model.datatype.Datatype
    public void writeDatatype(SHRWorkoutGame workoutGame, OutputStream outputStream) throws DatatypeException {
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream);
            objectOutputStream.writeInt(workoutGame.slot);
            // Without this flush the slot could still sit in the object stream's buffer when the
            // game bytes go to the raw stream, which would reverse their order.
            objectOutputStream.flush();
            this.gameDatatype.writeDatatype(workoutGame.game, outputStream);
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }
}
