/*
 * Versioned format for the whole list of saved workouts, which SHRWorkoutDAO reads and writes. The
 * constructor registers the V1 collection format under version 1. Both methods pass straight
 * through to SHRVersionDatatype, and the read result is cast to Collection.
 */
package com.quamelio.peak.app.model.workout.datatype;

import com.quamelio.peak.app.model.datatype.SHRVersionDatatype;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.model.workout.SHRWorkout;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;

@Singleton
public class SHRCollectionsWorkoutDatatype extends SHRVersionDatatype<Collection<SHRWorkout>> {
    @Inject
    public SHRCollectionsWorkoutDatatype(SHRCollectionsWorkoutDatatypeV1 versionOne) {
        addVersion(1, versionOne);
    }

    /**
     * The cast is unchecked; the elements are whatever the registered version produced.
     */
    @Override // com.quamelio.peak.app.model.datatype.SHRVersionDatatype
    public Collection<SHRWorkout> readDatatype(InputStream inputStream) throws DatatypeException {
        return (Collection) super.readDatatype(inputStream);
    }

    @Override // com.quamelio.peak.app.model.datatype.SHRVersionDatatype
    public void writeDatatype(Collection<SHRWorkout> collection, OutputStream outputStream) throws DatatypeException {
        super.writeDatatype(collection, outputStream);
    }
}
