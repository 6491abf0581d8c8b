/*
 * Puts SHRGamePlayedACV2DatatypeV1 under version number 1 in a versioned datatype for
 * SHRGamePlayedACV2 changes. It is built as a singleton by injection with that serializer.
 */
package com.quamelio.peak.app.rpc.auditchange.datatype;

import com.quamelio.peak.app.model.datatype.SHRVersionDatatype;
import com.quamelio.peak.app.rpc.auditchange.SHRGamePlayedACV2;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRGamePlayedACV2Datatype extends SHRVersionDatatype<SHRGamePlayedACV2>
{

    @Inject
    public SHRGamePlayedACV2Datatype(SHRGamePlayedACV2DatatypeV1 pacv2Datatype)
    {
        super();
        addVersion(1, pacv2Datatype);
    }

}
