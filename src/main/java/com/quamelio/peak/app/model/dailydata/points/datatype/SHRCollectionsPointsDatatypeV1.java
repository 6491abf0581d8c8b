/*
 * Version-1 datatype for collections of points records, built by handing the single-record V1
 * datatype to CollectionsDatatype as the element datatype.
 */
package com.quamelio.peak.app.model.dailydata.points.datatype;

import com.quamelio.peak.app.model.dailydata.points.SHRPoints;
import com.quamelio.peak.app.model.datatype.CollectionsDatatype;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRCollectionsPointsDatatypeV1 extends CollectionsDatatype<SHRPoints> {

    @Inject
    public SHRCollectionsPointsDatatypeV1(SHRPointsDatatypeV1 arrayDatatype) {
        super(arrayDatatype);
    }
}
