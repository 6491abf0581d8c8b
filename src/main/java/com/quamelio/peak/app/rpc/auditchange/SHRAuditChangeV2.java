package com.quamelio.peak.app.rpc.auditchange;

/**
 * Second form of an audit change: the timestamp of SHRAuditChange plus the day it happened, as the
 * short date text that the V2 datatypes read and write after the timestamp.
 */
public abstract class SHRAuditChangeV2 extends SHRAuditChange {

	protected String date;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
