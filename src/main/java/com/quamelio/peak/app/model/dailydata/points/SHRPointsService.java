/*
 * Tracks the user's daily points on top of the shared points DAO. Adding points updates today's
 * record, writes it to disk, raises a goal-achieved event the first time the target is crossed and
 * queues an audit change. restorePoints rebuilds local history from server responses but keeps any
 * day where local points are higher, and handleLogout wipes the data. The service registers itself
 * on the default EventBus at construction and receives its own goal event through
 * handleDailyGoalAchieved. acDatatype is filled by member injection after the constructor, so
 * addPoints needs a fully injected instance.
 */
package com.quamelio.peak.app.model.dailydata.points;

import com.quamelio.game.message.response.PointsDailyResponse;
import com.quamelio.peak.app.flowcontroller.event.dailygoal.OnDailyGoalAchievedEvent;
import com.quamelio.peak.app.model.dailydata.SHRDailyDataService;
import com.quamelio.peak.app.rpc.auditchange.SHRAuditChangeQueue;
import com.quamelio.peak.app.rpc.auditchange.SHRPeakPointsACV2;
import com.quamelio.peak.app.rpc.auditchange.datatype.SHRPeakPointsACV2Datatype;
import com.quamelio.peak.common.games.utils.view.Formatter;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.common.util.time.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SHRPointsService extends SHRDailyDataService<SHRPoints> implements ISHRPointsService {

    private static final String TAG = "SHRPointsService";

    /**
     * Default daily target assigned to today's record while its target is still 0.
     */
    public static final int kSHRDailyTargetCoach = 50000;
    //Audit change peak points
    @Inject
    SHRPeakPointsACV2Datatype acDatatype;
    private SHRAuditChangeQueue auditChangeQueue;

    /**
     * Snapshot of the achieved state taken at the start of addPoints, so the goal event fires only
     * on the change from not achieved to achieved.
     */
    private boolean wasDailyTargetAchieved;
    /**
     * Set by the first goal-achieved event and cleared only by handleLogout.
     */
    private boolean shouldDisplayTargetAchievedAnimation;

    @Inject
    public SHRPointsService(SHRPointsDAO pointsDAO, SHRAuditChangeQueue achangeQueue) {
        super(pointsDAO);
        this.auditChangeQueue = achangeQueue;
        // Registering here lets handleDailyGoalAchieved receive the event that this service itself
        // posts from addPoints.
        EventBus.getDefault().register(this);
    }

    @Override
    public SHRPoints buildType() {
        return new SHRPoints();
    }

    /**
     * Every call saves the whole points list, even when nothing changed. Both
     * isDailyTargetAchieved and addPoints go through here, so each of them writes the file.
     */
    public SHRPoints getCurrentPeakPoint() {
        SHRPoints currentPoints = getCurrentData();
        // Records stored with no target get kSHRDailyTargetCoach before being returned, including
        // ones that getCurrentData has just created.
        if(currentPoints.getTarget() == 0)
            currentPoints.setTarget(kSHRDailyTargetCoach);
        save();
        return currentPoints;
    }

    public List<SHRPoints> getLastDailyPoints(int numDaysToRetrieve) {
        return getDatasForNbDays(numDaysToRetrieve);
    }

    public void addPoints(int toBeAddedPoints) {
        // Reading the state before adding is what lets the later comparison detect a crossing.
        // With a target of 50000, going from 49990 to 50010 posts the event. A later add from
        // 50010 finds wasDailyTargetAchieved already true and posts nothing.
        wasDailyTargetAchieved = isDailyTargetAchieved();
        SHRPoints currentPoints = getCurrentPeakPoint();
        currentPoints.setValue(currentPoints.getValue() + toBeAddedPoints);
        // The new total is saved at once. The audit below is queued whether or not the target was
        // crossed.
        dao.save();

        if(!wasDailyTargetAchieved && isDailyTargetAchieved()) {
            EventBus.getDefault().post(new OnDailyGoalAchievedEvent());
        }

        // The audit records the points added by this call, not the day's total. It is stamped with
        // the current time, that time's short formatted date and today's target.
        SHRPeakPointsACV2 audit = new SHRPeakPointsACV2(acDatatype);
        long now = TimeUtils.currentTimeMillis();
        audit.setTimestamp(now);
        audit.setDate(Formatter.formatDateShort(audit.getTimestamp()));
        audit.setPts(toBeAddedPoints);
        audit.setTarget(currentPoints.getTarget());
        auditChangeQueue.add(audit);
    }

    public boolean isDailyTargetAchieved() {
        SHRPoints currentPoints = getCurrentPeakPoint();
        // A positive value is required as well as a value at or above target, so a zero total
        // never counts as achieved. getCurrentPeakPoint has already replaced a 0 target with the
        // default.
        return (currentPoints.getValue() > 0) && (currentPoints.getValue() >= currentPoints.getTarget());
    }

    @Override
    public void restorePoints(List<PointsDailyResponse> pointsDailies) {
        PeakLog.debug(TAG, null, "Will restore points");

        // A null or empty response list leaves local data untouched rather than clearing it.
        if(pointsDailies == null || pointsDailies.isEmpty()) {
            PeakLog.warning(TAG, new RuntimeException("Try to restore daily points but responses list was empty"), null);
            return;
        }

        PeakLog.debug(TAG, null, "Number or points received : " + pointsDailies.size());

        PeakLog.debug(TAG, null, "Saving local data: " + dao.getDataSize() + " elements");
        // Passing the current size makes getDatas return every local record. Copying is required
        // because that result is a view over the DAO's list, which removeAll clears next; without
        // the copy, the local values needed for the comparison would be lost.
        List<SHRPoints> dataSaved = new ArrayList<>(dao.getDatas(dao.getDataSize()));
        PeakLog.debug(TAG, null, "Saved " + dataSaved.size() + " local data points");

        // From here the DAO is rebuilt from the responses, and a local record is re-added only
        // where it beats the server. Local days the server did not send are dropped.
        dao.removeAll();

        for(PointsDailyResponse response : pointsDailies) {
            PeakLog.debug(TAG, null, "Point : " + response.value + " for day : " + response.dayId + " - target : " + response.target);
            SHRPoints point = new SHRPoints();
            point.setTarget(response.target);
            point.setDayId(response.dayId);
            point.setValue(response.value);

            // Check value
            if(response.dayId == TimeUtils.getTodayId() && response.value == 0) {
                // A zero value for today is only logged; the point is still stored below.
                PeakLog.warning(TAG, new RuntimeException("Received 0 as daily points for today from server"), null);
            }

            // dataSaved does not change inside the loop, so every response takes the same branch.
            if(dataSaved.isEmpty()) {
                // local data was empty, just add points
                dao.addData(point);
            } else {
                // directly compare with local data
                boolean foundDayId = false;
                for(SHRPoints localData : dataSaved) {
                    PeakLog.debug(TAG, null, "local point dayID: " + localData.getDayId() + " / remote point dayID: " + response.dayId);
                    if(localData.getDayId() == response.dayId) {
                        foundDayId = true;

                        // Ties go to the server record. When the local value is higher, the whole
                        // local record is kept, including its own target: for a day with server
                        // 300 and local 450, the local record with 450 is kept.
                        if (response.value < localData.getValue()) {
                            PeakLog.warning(TAG, new RuntimeException("Points from server for " + response.dayId + " were lower than local data: " + response.value + " vs " + localData.getValue()), null);
                            // saved data was higher, add this one
                            dao.addData(localData);
                        } else {
                            // points from server were higher or equal, forget saved data
                            PeakLog.debug(TAG, null, "Point : " + response.value + " for day : " + response.dayId + " - target : " + response.target);
                            dao.addData(point);
                        }
                        break;
                    }
                }

                // A day found locally has already been added in one of the branches above, so only
                // unmatched days are added here.
                if(!foundDayId){
                    // points not in saved data, add it
                    dao.addData(point);
                }
            }
        }
        PeakLog.debug(TAG, null, "Finished restoring " + dao.getDataSize() + " points");
        // addData trims past MAX_PTS as records are appended in server order. Only this save
        // writes the merged list to disk.
        dao.save();
    }

    /**
     * Clears memory and deletes the stored file so the next read starts from no points, then
     * resets both flags.
     */
    public void handleLogout() {
        PeakLog.debug("peak_logout", null, "SHRPointService");
        //Handles the logout and cleans the stored points data
        dao.removeAll();
        dao.deleteFile();

        wasDailyTargetAchieved = false;
        shouldDisplayTargetAchievedAnimation = false;
    }

    @Override
    protected void finalize() throws Throwable {
        EventBus.getDefault().unregister(this);
        super.finalize();
    }

    @Override
    @Subscribe
    public void handleDailyGoalAchieved(OnDailyGoalAchievedEvent event) {
        if(!shouldDisplayTargetAchievedAnimation) {
            shouldDisplayTargetAchievedAnimation = true;
        }
    }
}
