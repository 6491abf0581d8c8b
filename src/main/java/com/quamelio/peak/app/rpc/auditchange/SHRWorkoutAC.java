package com.quamelio.peak.app.rpc.auditchange;

import com.quamelio.peak.app.rpc.auditchange.datatype.SHRWorkoutACDatatype;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * Workout audit change with no fields of its own, so its JSON carries only the inherited timestamp
 * and class name.
 */
public class SHRWorkoutAC extends SHRAuditChange {

	@JsonIgnore
	private SHRWorkoutACDatatype acDatatype;

	// ------------------------------------------------------------------------

	public SHRWorkoutAC(SHRWorkoutACDatatype acDatatype) {
		this.acDatatype = acDatatype;
		// Unlike the other audit changes here, this one stamps the current time at construction,
		// so SHRAuditChangeQueue.remove keeps it only when that time is later than the cutoff.
		setTimestamp(TimeUtils.currentTimeMillis());
	}

	// ------------------------------------------------------------------------
	// Audit Change Implementations
	// ------------------------------------------------------------------------

	@Override
	@JsonIgnore
	public SHRWorkoutACDatatype getDatatype() {
		return acDatatype;
	}

}
