/*
 * Versioned format for a single workout. The constructor registers SHRWorkoutDatatypeV1 as version
 * 1, and reading and writing go straight to SHRVersionDatatype with no cast.
 */
package com.quamelio.peak.app.model.workout.datatype;

import com.quamelio.peak.app.model.datatype.SHRVersionDatatype;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.model.workout.SHRWorkout;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.io.InputStream;
import java.io.OutputStream;

@Singleton
public class SHRWorkoutDatatype extends SHRVersionDatatype<SHRWorkout> {
    /**
     * Version 1 is the only format this class registers.
     */
    @Inject
    public SHRWorkoutDatatype(SHRWorkoutDatatypeV1 versionOne) {
        addVersion(1, versionOne);
    }

    @Override // com.quamelio.peak.app.model.datatype.SHRVersionDatatype
    public SHRWorkout readDatatype(InputStream inputStream) throws DatatypeException {
        return super.readDatatype(inputStream);
    }

    @Override // com.quamelio.peak.app.model.datatype.SHRVersionDatatype
    public void writeDatatype(SHRWorkout workout, OutputStream outputStream) throws DatatypeException {
        super.writeDatatype(workout, outputStream);
    }
}
