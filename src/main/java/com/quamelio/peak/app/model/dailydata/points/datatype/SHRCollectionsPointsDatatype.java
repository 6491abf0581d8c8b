/*
 * Versioned datatype for collections of points records: the constructor registers the injected V1
 * collection datatype as version 1, the only version added here.
 */
package com.quamelio.peak.app.model.dailydata.points.datatype;

import com.quamelio.peak.app.model.dailydata.points.SHRPoints;
import com.quamelio.peak.app.model.datatype.SHRVersionDatatype;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRCollectionsPointsDatatype extends SHRVersionDatatype<Collection<SHRPoints>> {

    @Inject
    public SHRCollectionsPointsDatatype(SHRCollectionsPointsDatatypeV1 datatype) {
        addVersion(1, datatype);
    }

}
