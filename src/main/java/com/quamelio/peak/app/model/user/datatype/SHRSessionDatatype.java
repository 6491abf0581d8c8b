/*
 * Versioned Session serializer whose only registered format is version 1, handled by
 * SHRSessionDatatypeV1 through the SHRVersionDatatype base class.
 */
package com.quamelio.peak.app.model.user.datatype;

import com.quamelio.peak.app.model.datatype.SHRVersionDatatype;
import com.quamelio.peak.domain.session.Session;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRSessionDatatype extends SHRVersionDatatype<Session> {

    @Inject
    public SHRSessionDatatype(SHRSessionDatatypeV1 shrSessionDatatypeV1) {
        addVersion(1, shrSessionDatatypeV1);
    }

}
