package com.quamelio.peak.games.bab.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The analytics of one BAB answer: why a word was refused, or no_error.
 */
public class BABAnalytics {

	private static final String ERROR_CAUSE_KEY = "error_cause";
	private BABErrorCause errorCause = BABErrorCause.NOERROR;

	public void setErrorCause(BABErrorCause errorCause) {
		this.errorCause = errorCause;
	}

	public Map<String, Object> toMap() {
		Map<String, Object> analyticsDictionary = new HashMap<String, Object>();
		analyticsDictionary.put(ERROR_CAUSE_KEY, errorCause.getCode());
		return analyticsDictionary;
	}
}
