/*
 * Version 1 binary layout of one workout: an object-stream header, then day id, finished, an
 * unused int, type and status, followed by the game list in the versioned game-list format.
 * Writing first refreshes status and finished on the workout itself, so saving can change the
 * object being saved. I/O errors become a DatatypeException that carries only the message.
 */
package com.quamelio.peak.app.model.workout.datatype;

import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.model.workout.SHRWorkout;
import com.quamelio.peak.app.model.workout.SHRWorkoutStatus;
import com.quamelio.peak.app.model.workout.SHRWorkoutType;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

@Singleton
public class SHRWorkoutDatatypeV1 implements Datatype<SHRWorkout> {
    /**
     * Field-injected, so it stays null unless the injector builds this object.
     */
    @Inject
    SHRCollectionsWorkoutGameDatatype workoutGamesDatatype;

    @Override // com.quamelio.peak.app.model.datatype.Datatype
    public SHRWorkout readDatatype(InputStream inputStream) throws DatatypeException {
        try {
            // Each record opens its own ObjectInputStream, which reads the stream header that the
            // writer's ObjectOutputStream put first.
            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
            SHRWorkout workout = new SHRWorkout();
            workout.dayId = objectInputStream.readInt();
            workout.finished = objectInputStream.readBoolean();
            // Unused field, always written as 0
            objectInputStream.readInt();
            workout.type = SHRWorkoutType.fromValue(objectInputStream.readInt());
            workout.status = SHRWorkoutStatus.fromValue(objectInputStream.readInt());
            // The games are read from the raw stream, after the header fields, and copied into an
            // ArrayList.
            workout.games = new ArrayList(this.workoutGamesDatatype.readDatatype(inputStream));
            return workout;
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }

    @Override // com.quamelio.peak.app.model.datatype.Datatype
    public void writeDatatype(SHRWorkout workout, OutputStream outputStream) throws DatatypeException {
        try {
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream);
            objectOutputStream.writeInt(workout.dayId);
            // refreshFinished may mark the workout Failed, so the status written below already
            // reflects that change.
            objectOutputStream.writeBoolean(workout.refreshFinished());
            objectOutputStream.writeInt(0);
            objectOutputStream.writeInt(workout.type.value);
            objectOutputStream.writeInt(workout.getStatus().value);
            // Pushes the buffered header fields to the raw stream before the games are written
            // straight to it; without this the game bytes could land ahead of them.
            objectOutputStream.flush();
            this.workoutGamesDatatype.writeDatatype(workout.games, outputStream);
        } catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }
}
