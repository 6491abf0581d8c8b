/*
 * Versioned format for a single workout game. The constructor registers SHRWorkoutGameDatatypeV1
 * as version 1, and both methods pass straight through to SHRVersionDatatype.
 */
package com.quamelio.peak.app.model.workout.datatype;

import com.quamelio.peak.app.model.datatype.SHRVersionDatatype;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.model.workout.SHRWorkoutGame;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.io.InputStream;
import java.io.OutputStream;

@Singleton
public class SHRWorkoutGameDatatype extends SHRVersionDatatype<SHRWorkoutGame> {
    /**
     * Version 1 is the only format this class registers.
     */
    @Inject
    public SHRWorkoutGameDatatype(SHRWorkoutGameDatatypeV1 versionOne) {
        addVersion(1, versionOne);
    }

    @Override // com.quamelio.peak.app.model.datatype.SHRVersionDatatype
    public SHRWorkoutGame readDatatype(InputStream inputStream) throws DatatypeException {
        return super.readDatatype(inputStream);
    }

    @Override // com.quamelio.peak.app.model.datatype.SHRVersionDatatype
    public void writeDatatype(SHRWorkoutGame workoutGame, OutputStream outputStream) throws DatatypeException {
        super.writeDatatype(workoutGame, outputStream);
    }
}
