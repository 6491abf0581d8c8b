/*
 * Version 1 format for a list of workout games. CollectionsDatatype handles the list and
 * SHRWorkoutGameDatatypeV1 handles each element, used directly rather than through the versioned
 * SHRWorkoutGameDatatype. Both overrides only delegate.
 */
package com.quamelio.peak.app.model.workout.datatype;

import com.quamelio.peak.app.model.datatype.CollectionsDatatype;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.model.workout.SHRWorkoutGame;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;

@Singleton
public class SHRCollectionsWorkoutGameDatatypeV1 extends CollectionsDatatype<SHRWorkoutGame> {
    /**
     * The element format is injected and handed to CollectionsDatatype, which applies it to each
     * game.
     */
    @Inject
    public SHRCollectionsWorkoutGameDatatypeV1(SHRWorkoutGameDatatypeV1 workoutGameDatatype) {
        super(workoutGameDatatype);
    }

    @Override // com.quamelio.peak.app.model.datatype.CollectionsDatatype
    public Collection<SHRWorkoutGame> readDatatype(InputStream inputStream) throws DatatypeException {
        return super.readDatatype(inputStream);
    }

    @Override // com.quamelio.peak.app.model.datatype.CollectionsDatatype
    public void writeDatatype(Collection<SHRWorkoutGame> collection, OutputStream outputStream) throws DatatypeException {
        super.writeDatatype(collection, outputStream);
    }
}
