/*
 * Versioned datatype for games whose only registered format is version 1, handled by the injected
 * SHRGameDatatypeV1 singleton.
 */
package com.quamelio.peak.app.model.game.datatype;

import com.quamelio.peak.app.model.datatype.SHRVersionDatatype;
import com.quamelio.peak.common.games.model.game.SHRBaseGame;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRGameDatatype extends SHRVersionDatatype<SHRBaseGame> {

    @Inject
    public SHRGameDatatype(SHRGameDatatypeV1 v1) {
        addVersion(1, v1);
    }

}
