/*
 * Versioned format for a workout's game list, which SHRWorkoutDatatypeV1 writes right after each
 * workout's header fields. The constructor registers the V1 game-list format as version 1. Reading
 * and writing pass through to SHRVersionDatatype, and the read result is cast to Collection.
 */
package com.quamelio.peak.app.model.workout.datatype;

import com.quamelio.peak.app.model.datatype.SHRVersionDatatype;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.model.workout.SHRWorkoutGame;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;

@Singleton
public class SHRCollectionsWorkoutGameDatatype extends SHRVersionDatatype<Collection<SHRWorkoutGame>> {
    @Inject
    public SHRCollectionsWorkoutGameDatatype(SHRCollectionsWorkoutGameDatatypeV1 versionOne) {
        addVersion(1, versionOne);
    }

    /**
     * The cast is unchecked; the elements are whatever the registered version produced.
     */
    @Override // com.quamelio.peak.app.model.datatype.SHRVersionDatatype
    public Collection<SHRWorkoutGame> readDatatype(InputStream inputStream) throws DatatypeException {
        return (Collection) super.readDatatype(inputStream);
    }

    @Override // com.quamelio.peak.app.model.datatype.SHRVersionDatatype
    public void writeDatatype(Collection<SHRWorkoutGame> collection, OutputStream outputStream) throws DatatypeException {
        super.writeDatatype(collection, outputStream);
    }
}
