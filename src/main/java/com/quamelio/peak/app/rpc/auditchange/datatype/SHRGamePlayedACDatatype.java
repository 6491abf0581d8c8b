/*
 * Puts the game-played serializer SHRGamePlayedACDatatypeV1 under version number 1 in a versioned
 * datatype. That serializer gives this singleton to each change it decodes.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import com.quamelio.peak.app.model.datatype.SHRVersionDatatype;
import com.quamelio.peak.app.rpc.auditchange.SHRGamePlayedAC;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRGamePlayedACDatatype extends SHRVersionDatatype<SHRGamePlayedAC>
{

    @Inject
    public SHRGamePlayedACDatatype(SHRGamePlayedACDatatypeV1 pacDatatypeV1)
    {
        super();
        addVersion(1, pacDatatypeV1);
    }

}
