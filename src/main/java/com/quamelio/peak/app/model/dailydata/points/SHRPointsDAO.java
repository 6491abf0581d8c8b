/*
 * Points-specific DAO that stores SHRPoints records under the data name pointsdao through
 * SHRCollectionsPointsDatatype. It is marked @Singleton so injection hands out one shared instance
 * and one shared in-memory list.
 */
package com.quamelio.peak.app.model.dailydata.points;

import android.content.Context;

import com.quamelio.peak.app.model.dailydata.SHRDailyDataDAO;
import com.quamelio.peak.app.model.dailydata.points.datatype.SHRCollectionsPointsDatatype;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRPointsDAO extends SHRDailyDataDAO<SHRPoints>
{
    @Inject
    public SHRPointsDAO(Context context, SHRCollectionsPointsDatatype pointsDatatype)
    {
        super(context, "pointsdao", pointsDatatype);
    }
}
