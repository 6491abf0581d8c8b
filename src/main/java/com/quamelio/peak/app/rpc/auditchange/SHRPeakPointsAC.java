/*
 * Audit change carrying two integers, pts and target, read by Jackson through their getters along
 * with the inherited timestamp and class name. The constructor stores only the datatype, which
 * stays out of JSON, so pts, target and timestamp are 0 until set.
 */
package com.quamelio.peak.app.rpc.auditchange;

import com.quamelio.peak.app.rpc.auditchange.datatype.SHRPeakPointsACDatatype;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class SHRPeakPointsAC extends SHRAuditChange {

	@JsonIgnore
	private SHRPeakPointsACDatatype acDatatype;
	
	private int pts;
	
	private int target;
	
	// ------------------------------------------------------------------------

	public SHRPeakPointsAC(SHRPeakPointsACDatatype acDatatype) {
		this.acDatatype = acDatatype;
	}

	// ------------------------------------------------------------------------
	// Audit Change Implementations
	// ------------------------------------------------------------------------
	
	@Override
	@JsonIgnore
	public SHRPeakPointsACDatatype getDatatype() {
		return acDatatype;
	}

	public int getPts() {
		return pts;
	}

	/**
	 * Plain setter with no range check, so negative or zero points are stored as given.
	 */
	public void setPts(int pts) {
		this.pts = pts;
	}

	public int getTarget() {
		return target;
	}

	public void setTarget(int target) {
		this.target = target;
	}
	
}
