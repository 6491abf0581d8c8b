/*
 * Version 1 collection format for score cards. It gives GameScoreCardDatatypeV1 to the
 * CollectionsDatatype base as the element datatype.
 */
package com.quamelio.peak.app.model.gamescorecard.datatype;

import com.quamelio.peak.app.model.datatype.CollectionsDatatype;
import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCard;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRCollectionsGameScoreCardDatatypeV1 extends CollectionsDatatype<SHRGameScoreCard> {

    @Inject
    public SHRCollectionsGameScoreCardDatatypeV1(GameScoreCardDatatypeV1 dt) {
        super(dt);
    }
}
