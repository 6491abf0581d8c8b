/*
 * Singleton versioned datatype for collections of score cards, used by SHRGameScoreCardDAO to read
 * and write its file. Version 1 is the only registered format.
 */
package com.quamelio.peak.app.model.gamescorecard.datatype;

import com.quamelio.peak.app.model.datatype.SHRVersionDatatype;
import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCard;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRCollectionsGameScoreCardDatatype extends SHRVersionDatatype<Collection<SHRGameScoreCard>> {

    @Inject
    public SHRCollectionsGameScoreCardDatatype(SHRCollectionsGameScoreCardDatatypeV1 dt) {
        addVersion(1, dt);
    }
}
