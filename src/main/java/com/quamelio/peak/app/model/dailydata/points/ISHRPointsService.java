/*
 * Contract for the daily points service: reading today's and recent daily points, adding points,
 * checking the daily target and rebuilding local history from server responses, while also
 * listening for daily-goal-achieved events.
 */
package com.quamelio.peak.app.model.dailydata.points;

import com.quamelio.game.message.response.PointsDailyResponse;
import com.quamelio.peak.app.flowcontroller.eventobserver.dailygoal.IDailyGoalAchievedListener;

import java.util.List;

public interface ISHRPointsService extends IDailyGoalAchievedListener {

    SHRPoints getCurrentPeakPoint();
    List<SHRPoints> getLastDailyPoints(int numDaysToRetrieve);
    void addPoints(int points);
    boolean isDailyTargetAchieved();
    void restorePoints(List<PointsDailyResponse> pointsDailies);
}
