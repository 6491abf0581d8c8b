/*
 * Gives subclasses a day-indexed view over an SHRDailyDataDAO, filling days that have no stored
 * record with fresh objects from buildType. Subclasses supply buildType. getCurrentData lazily
 * creates today's record in the DAO, and save must be called to persist it.
 */
package com.quamelio.peak.app.model.dailydata;

import com.quamelio.peak.common.util.time.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class SHRDailyDataService<T extends SHRDailyData> {

    protected SHRDailyDataDAO<T> dao;

    public SHRDailyDataService(SHRDailyDataDAO<T> dao) {
        this.dao = dao;
    }

    abstract public T buildType();

    /**
     * The result is newest first: index i holds day todayId - i. For today 100 and nbDays 3,
     * placeholders for days 100, 99 and 98 are built. A stored record for day 99 gets idx 1 and
     * replaces its placeholder. Records dated after today or before day 98 fall outside 0..2 and
     * are skipped. Placeholders are never added to the DAO.
     */
    public List<T> getDatasForNbDays(int nbDays) {
        int todayId = TimeUtils.getTodayId();

        // get data from db
        List<T> datasFromDB = dao.getDataFromEnd(nbDays);
        List<T> datas = new ArrayList<>();
        for (int i = 0; i < nbDays; i++){
            T data = buildType();
            data.setDayId(todayId - i);
            datas.add(i, data);
        }

        // handle possible wrong data
        for(T data : datasFromDB) {
            int idx = todayId - data.getDayId();
            if(idx < nbDays && idx >= 0) // TODO If there are more than nbDays is datasFromDB, the old items won't be returned
                datas.set(idx, data);
        }
        return datas;
    }

    /**
     * Looks up today's record by linear scan. If it is absent, a new one is built and appended to
     * the DAO's list but not written to disk.
     */
    public T getCurrentData() {
        int todayId = TimeUtils.getTodayId();
        T data = dao.getDataForDay(todayId);
        if(data == null) {
            data = buildType();
            data.setDayId(todayId);
            dao.addData(data);
        }
        return data;
    }

    public int getDataSize() {
        return dao.getDataSize();
    }

    public void save() {
        dao.save();
    }

    /**
     * Unregisters from the default EventBus when the object is collected, matching subclasses that
     * register themselves in their constructors.
     */
    @Override
    protected void finalize() throws Throwable {
        EventBus.getDefault().unregister(this);
        super.finalize();
    }
}
