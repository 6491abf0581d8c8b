/*
 * Audit change describing one played game: a type id, several integer results and a data string.
 * These are exposed through getters and setters so Jackson serializes them with the inherited
 * timestamp and class name. The data field can be filled two ways: setData stores the string as
 * given, while setRawData runs raw text through Util.zipData and then stores the bytes as Base64
 * text from Util.encodedBase64Data. The datatype passed in is excluded from JSON and only returned
 * by getDatatype.
 */
package com.quamelio.peak.app.rpc.auditchange;

import com.quamelio.peak.app.Util;
import com.quamelio.peak.app.rpc.auditchange.datatype.SHRGamePlayedACDatatype;
import com.quamelio.peak.common.util.log.PeakLog;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.IOException;

public class SHRGamePlayedAC extends SHRAuditChange {

	private static final String TAG = "SHRGamePlayed";

	@JsonIgnore
	private SHRGamePlayedACDatatype acDatatype;

	// game typeid response
	private String typeId;
	private int nscore;
	private int score;
	private String data;
	private int bpi;
	private int rank;
	private int stat;
	private int tmz;

	// ------------------------------------------------------------------------

	public SHRGamePlayedAC(SHRGamePlayedACDatatype acDatatype) {
		this.acDatatype = acDatatype;
	}

	// ------------------------------------------------------------------------
	// Getter and Setter
	// ------------------------------------------------------------------------

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String gameType) {
		this.typeId = gameType;
	}

	public int getNscore() {
		return nscore;
	}

	public void setNscore(int nscore) {
		this.nscore = nscore;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}
	
	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	
	/**
	 * JsonIgnore keeps this setter out of Jackson's property mapping, so on deserialization only
	 * setData fills data, with the stored string taken as is.
	 */
	@JsonIgnore
	public void setRawData(String data) {
		byte[] b;
		try {
			b = Util.zipData(data);
			this.data = Util.encodedBase64Data(b);
			PeakLog.debug(TAG, null, "Compress " + this.data);
			
		} catch (IOException e) {
			PeakLog.error(TAG, e, "Issue while compressiong data " + e.toString() + " Ignoring msg");
		}
	}

	public int getBpi() {
		return bpi;
	}

	public void setBpi(int bpi) {
		this.bpi = bpi;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		// Each integer field stays 0 unless its setter is called, and a 0 is serialized like any
		// other value.
		this.rank = rank;
	}

	public int getStat() {
		return stat;
	}

	public void setStat(int stat) {
		this.stat = stat;
	}

	public int getTmz() {
		return tmz;
	}

	public void setTmz(int remoteTimeStamp) {
		this.tmz = remoteTimeStamp;
	}

	// ------------------------------------------------------------------------
	// Audit Change Implementations
	// ------------------------------------------------------------------------

	@Override
	@JsonIgnore
	public SHRGamePlayedACDatatype getDatatype() {
		return acDatatype;
	}

}
