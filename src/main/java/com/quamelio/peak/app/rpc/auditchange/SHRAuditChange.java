package com.quamelio.peak.app.rpc.auditchange;

import com.quamelio.peak.app.model.datatype.Datatype;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Abstract class representing an audit change.
 */
public abstract class SHRAuditChange {

	/**
	 * Stays 0 unless setTimestamp is called. SHRAuditChangeQueue.remove compares against it.
	 */
	protected long timestamp;

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	/**
	 * Written as "class" holding the simple name, e.g. "SHRGamePlayedAC", so renaming a subclass
	 * changes what is sent.
	 */
	@JsonProperty("class")
	public String getClazz() {
		return this.getClass().getSimpleName();
	}

	/**
	 * Return the datatype associated with the audit change.
	 * 
	 * @return the datatype associated with the audit change
	 */
	@JsonIgnore
	public abstract <T extends Datatype<SHRAuditChange>> T getDatatype();
	
}
