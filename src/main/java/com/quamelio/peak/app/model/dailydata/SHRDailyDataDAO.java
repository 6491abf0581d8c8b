/*
 * Keeps an in-memory list of per-day records backed by a local file through SHRLocalFileDAO and a
 * versioned datatype that serialises the whole collection. The constructor loads the file once and
 * sorts the records oldest day first. Later reads return slices of that list, and addData appends
 * and trims it. Nothing reaches disk until save is called. addData and save synchronise on the
 * DAO; the read methods and removeAll do not.
 */
package com.quamelio.peak.app.model.dailydata;

import android.content.Context;

import com.quamelio.peak.app.model.dao.SHRLocalFileDAO;
import com.quamelio.peak.app.model.datatype.SHRVersionDatatype;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.common.util.log.PeakLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class SHRDailyDataDAO<T extends SHRDailyData> extends SHRLocalFileDAO {

    public static final String TAG = "SHRDailyDataDAO";
    /**
     * Trim threshold used by addData: an entry is dropped only once the list already holds more
     * than this many.
     */
    public static final int MAX_PTS = 31;

    private List<T> datas;
    private SHRVersionDatatype<Collection<T>> datatype;

    public SHRDailyDataDAO(Context context, String dataName, SHRVersionDatatype<Collection<T>> datatype) {
        super(dataName, context);
        datas = new ArrayList<>();
        this.datatype = datatype;
        load();
    }

    private void load() {
        if(isFileExists()){
            try {
                // The datatype reads back a Collection, and the cast assumes it is a List. On a
                // DatatypeException the message is logged and the list stays empty, so a missing
                // file and an unreadable file both start from no data.
                List<T> storedDatas = (List<T>) readFile(datatype);
                this.datas = storedDatas;

                // sort by day, more recent last
                Collections.sort(datas, (lhs, rhs) -> lhs.getDayId() - rhs.getDayId());
            } catch (DatatypeException e) {
                PeakLog.debug(TAG, null, e.getMessage());
            }
        }
    }

    public T getDataForDay(int dayId) {
        for(T data : datas) {
            if(data.getDayId() == dayId)
                return data;
        }
        return null;
    }

    /**
     * Returns a subList view backed by the live list. When nbDaysToRetrieve is at least the size,
     * end is the size and start is 0, so the whole list comes back. With 10 entries and 3
     * requested, start 7 exceeds end 3, so an error is logged, start is reset to 0, and the first
     * three entries are returned.
     */
    public List<T> getDatas(int nbDaysToRetrieve) {
        int endIdx = Math.min(datas.size(), nbDaysToRetrieve);
        int startIdx = datas.size() - endIdx;

        if (startIdx > endIdx) {
            RuntimeException throwable = new RuntimeException(
                "Wrong parameters for subList, start: " + startIdx + " / end: " + endIdx + " / dataSize: " + datas.size());
            startIdx = 0;
            PeakLog.error(TAG, throwable, null);
        }
        return datas.subList(startIdx, endIdx);
    }

    /**
     * Returns the last nbDaysToRetrieve entries as a view over the live list, or a new empty list.
     * With 5 entries and 3 requested, start is 2 and indices 2 to 4 come back. Requesting 8 clamps
     * start to 0 and returns all 5. Requesting 0 or fewer makes start at least 5, so the empty
     * list is returned.
     */
    public List<T> getDataFromEnd(int nbDaysToRetrieve) {

        if(datas != null) {
            int dataCount = datas.size();
            if (dataCount > 0) {

                int startIdx = dataCount - nbDaysToRetrieve;
                if (startIdx < 0)
                    startIdx = 0;

                if (startIdx < dataCount) {
                    return datas.subList(startIdx, dataCount);
                }
            }
        }

        return new ArrayList<>();
    }

    public int getDataSize() {
        return datas.size();
    }

    public void addData(T data) {
        synchronized (this) {
            // With 32 entries held, the first entry (the oldest after loading) is removed before
            // appending, so the list stays at 32. The new record is always appended at the end
            // without re-sorting.
            if (datas.size() > MAX_PTS)
                datas.remove(0);
            datas.add(data);
        }
    }

    public void removeAll() {
        datas.clear();
    }

    /**
     * Writes the whole current list through the datatype. A DatatypeException is logged and not
     * rethrown, so callers cannot tell a failed write from a successful one.
     */
    public void save() {
        synchronized (this) {
            try {
                writeToFile(datatype, datas);
            } catch (DatatypeException e) {
                PeakLog.error(TAG, e, e.getMessage());
            }
        }
    }
}
