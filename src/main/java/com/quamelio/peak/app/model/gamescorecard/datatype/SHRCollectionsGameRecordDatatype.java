/*
 * Singleton versioned datatype for collections of game records. Version 1 is its only registered
 * format, and SHRCollectionsGameRecordDatatypeV1 handles it.
 */
package com.quamelio.peak.app.model.gamescorecard.datatype;

import com.quamelio.peak.app.model.datatype.SHRVersionDatatype;
import com.quamelio.peak.app.model.gamescorecard.gamerecord.SHRGameRecord;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRCollectionsGameRecordDatatype extends SHRVersionDatatype<Collection<SHRGameRecord>> {

    @Inject
    public SHRCollectionsGameRecordDatatype(SHRCollectionsGameRecordDatatypeV1 dt) {
        addVersion(1, dt);
    }
}
