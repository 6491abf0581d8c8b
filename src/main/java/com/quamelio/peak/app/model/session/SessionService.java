/*
 * Tracks one app usage session across nested start and stop calls and, on the last stop, queues it
 * as an audit-change record. startSession creates the session only on its first call and counts
 * calls. stopSession uncounts and reports only when the count has dropped to zero and over a
 * minute has passed since the start. Reporting clears the session, so the next start opens a new
 * one.
 */
package com.quamelio.peak.app.model.session;

import android.content.Context;
import android.os.Build;

import com.quamelio.peak.app.rpc.auditchange.CBSessionACV2;
import com.quamelio.peak.app.rpc.auditchange.SHRAuditChangeQueue;
import com.quamelio.peak.app.rpc.auditchange.datatype.CBSessionACV2Datatype;
import com.quamelio.peak.common.games.utils.view.Formatter;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.common.util.time.TimeUtils;

import toothpick.Scope;
import toothpick.Toothpick;

public class SessionService {
  private static final String TAG = "SessionService";
  public static SessionService INSTANCE = new SessionService();
  private Session session = null;
  public static final long MININUTES_MILLISECONDES = 60000L;

    private SessionService() {
        //do nothing
    }

    /**
     * Number of open startSession calls not yet matched by stopSession.
     */
    int nbCall;

    public void startSession(){
        if(session == null){
            session = new Session();
            session.startTime = TimeUtils.currentTimeMillis();
        }
        nbCall++;
        PeakLog.debug(TAG, null, "NBCALL "+nbCall);
    }
    public void stopSession(Context context){
        PeakLog.debug(TAG, null, "NBCALL STOP "+nbCall);
        nbCall--;
      // A stop at count zero before one minute (for example 45000 ms after start) sends nothing
      // and keeps the session, so its original start time carries over to later calls.
      if(session != null && nbCall <= 0 && TimeUtils.currentTimeMillis() - session.startTime > MININUTES_MILLISECONDES){
          PeakLog.debug(TAG, null, "SEND SESSION");
          session.endTime = TimeUtils.currentTimeMillis();
          Scope scope = Toothpick.openScope(context.getApplicationContext());
          CBSessionACV2 sessionACV2 = new CBSessionACV2(scope.getInstance(CBSessionACV2Datatype.class));
          sessionACV2.setTimestamp(session.startTime);
          sessionACV2.setDate(Formatter.formatDateShort(sessionACV2.getTimestamp()));
          sessionACV2.endTimestamp = session.endTime;
          sessionACV2.model = Build.MODEL;
          sessionACV2.systemVersion = String.valueOf(Build.VERSION.SDK_INT);
          sessionACV2.systemName = "Android";
          sessionACV2.testVariant = session.testVariant;
          scope.getInstance(SHRAuditChangeQueue.class).add(sessionACV2);
          // Cleared only after queueing, so later stops with no new start find nothing to send.
          session = null;
      }
    }
}
