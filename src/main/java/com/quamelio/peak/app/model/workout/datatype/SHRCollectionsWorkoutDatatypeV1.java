/*
 * Version 1 format for a list of workouts. CollectionsDatatype handles the list and
 * SHRWorkoutDatatypeV1 handles each element, used directly rather than through the versioned
 * SHRWorkoutDatatype. Both overrides only delegate to the superclass.
 */
package com.quamelio.peak.app.model.workout.datatype;

import com.quamelio.peak.app.model.datatype.CollectionsDatatype;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.model.workout.SHRWorkout;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;

@Singleton
public class SHRCollectionsWorkoutDatatypeV1 extends CollectionsDatatype<SHRWorkout> {
    /**
     * Receives the element format by injection and gives it to CollectionsDatatype, which applies
     * it to each workout.
     */
    @Inject
    public SHRCollectionsWorkoutDatatypeV1(SHRWorkoutDatatypeV1 workoutDatatype) {
        super(workoutDatatype);
    }

    @Override // com.quamelio.peak.app.model.datatype.CollectionsDatatype
    public Collection<SHRWorkout> readDatatype(InputStream inputStream) throws DatatypeException {
        return super.readDatatype(inputStream);
    }

    @Override // com.quamelio.peak.app.model.datatype.CollectionsDatatype
    public void writeDatatype(Collection<SHRWorkout> collection, OutputStream outputStream) throws DatatypeException {
        super.writeDatatype(collection, outputStream);
    }
}
