package com.quamelio.peak.app.rpc.auditchange;

import android.content.Context;

import com.quamelio.peak.app.model.dao.SHRLocalFileDAO;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.rpc.auditchange.datatype.SHRCollectionsAuditChangeDatatype;
import com.quamelio.peak.common.util.log.PeakLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Responsible of queuing Audit Change into the system. 
 * If the SHR App is relaunch with queued AC, previous queued AC need to persist.
 */
@Singleton
public class SHRAuditChangeQueue extends SHRLocalFileDAO {
	
	private static String TAG = "SHRAuditChangeQueue";
	
	/**
	 * Guarded by the lock on this.
	 */
	private List<SHRAuditChange> queues = new ArrayList<SHRAuditChange>();
	
	private SHRCollectionsAuditChangeDatatype datatype;
	
	
	@Inject
	public SHRAuditChangeQueue(Context context, SHRCollectionsAuditChangeDatatype datatype) {
		// Uses the application context so the DAO does not hold a shorter-lived Context such as an
		// Activity.
		super("queueac", context.getApplicationContext());
		this.datatype = datatype;
		// Reloads changes archived by an earlier launch before the queue is used.
		unarchive();
	}
	
	public List<SHRAuditChange> getQueue(){
		List<SHRAuditChange> result = null;
		synchronized (this) {
			// Returns a copy, so callers can iterate it while other threads add or remove.
			result = new ArrayList<SHRAuditChange>(queues);
		}
		return result;
	}
	
	public void add(SHRAuditChange auditChange){
		synchronized (this) {
			queues.add(auditChange);
		}
	}

	
	/**
	 * Remove already consumed audit change from cache.
	 * this mean after ac timestamp >action time
	 * @param timeUpTo the timestamp up to which we want to release the queue
	 */
	public void remove(long timeUpTo){
		synchronized (this) {
			// Keeps only changes stamped after timeUpTo, and an equal stamp counts as consumed.
			// For example, timeUpTo 1000 drops 900 and 1000 and keeps 1001. The list is rebuilt
			// rather than edited during iteration.
			List<SHRAuditChange> tmpDeletion = new ArrayList<>();
			for (SHRAuditChange shrAuditChange : queues) {
				PeakLog.debug(TAG, null, "Timestamp  " + shrAuditChange.getTimestamp() + " timeup " + timeUpTo);
				if(shrAuditChange.getTimestamp()>timeUpTo){
					tmpDeletion.add(shrAuditChange);
				}
			}
			queues = tmpDeletion;
		}
	}
	
	public SHRAuditChange getAuditChangeAt(int index) {
		synchronized (this) {
			return queues.get(index);
		}
	}
	
	public void archive() {
		PeakLog.debug(TAG, null, "archive AC Queue");
		synchronized (this) {
			try {
				// If writing fails, the in-memory queue is kept.
				super.writeToFile(datatype,queues);
			} catch (DatatypeException e) {
				PeakLog.debug(TAG, null, e.getMessage());
			}
		}
	}

	public void unarchive() {
		PeakLog.debug(TAG, null, "unarchive AC Queue");
		synchronized (this) {
			// With no file nothing was archived, so the queue stays as it is.
			if(isFileExists()){
				try {
					Collection<SHRAuditChange> listQ = super.readFile(datatype);
					// Appends to what is already in memory. A read failure clears the whole queue.
					queues.addAll(listQ);
				} catch (DatatypeException e) {
					PeakLog.debug(TAG, e, e.toString());
					queues.clear();
				}
			}
		}
		
	}
	
	/**
	 * Clears memory only. The archive file keeps its content until the next archive().
	 */
	public void eraseAll() {
		synchronized (this) {
			queues.clear();
		}
	}
	
	public int size(){
		int size = 0;
		synchronized (this) {
			size = queues.size();
		}
		return size;
	}
	
	public boolean isEmpty(){
		boolean empty = false;
		synchronized (this) {
			empty = queues.isEmpty();
		}
		return empty;
	}

}
