/*
 * Versioned User serializer that registers four formats, numbered 1 to 4, each an injected class;
 * V2 extends V1 and V3 extends V2.
 */
package com.quamelio.peak.app.model.user.datatype;

import com.quamelio.peak.app.model.datatype.SHRVersionDatatype;
import com.quamelio.peak.domain.user.model.User;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRUserDatatype extends SHRVersionDatatype<User> {

    @Inject
    public SHRUserDatatype(SHRUserDatatypeV1 shrUserDatatypeV1, SHRUserDatatypeV2 shrUserDatatypeV2,
                           SHRUserDatatypeV3 shrUserDatatypeV3, SHRUserDatatypeV4 shrUserDatatypeV4) {
        // Each version number is paired with the class of the same suffix.
        addVersion(1, shrUserDatatypeV1);
        addVersion(2, shrUserDatatypeV2);
        addVersion(3, shrUserDatatypeV3);
        addVersion(4, shrUserDatatypeV4);
    }

}
