/*
 * Version 1 collection format for game records. It gives SHRGameRecordDatatypeV1 to the
 * CollectionsDatatype base as the element datatype.
 */
package com.quamelio.peak.app.model.gamescorecard.datatype;

import com.quamelio.peak.app.model.datatype.CollectionsDatatype;
import com.quamelio.peak.app.model.gamescorecard.gamerecord.SHRGameRecord;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRCollectionsGameRecordDatatypeV1 extends CollectionsDatatype<SHRGameRecord> {

    @Inject
    public SHRCollectionsGameRecordDatatypeV1(SHRGameRecordDatatypeV1 dt) {
        super(dt);
    }
}
