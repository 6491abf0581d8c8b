/*
 * Per-stat percentiles: a list of CompareStat entries, each a name with an integer percentile.
 * Unknown keys are ignored at both levels.
 */
package com.quamelio.game.message.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CompareResponse extends Response {

	public List<CompareStat> stats;

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class CompareStat {
		public String name;
		public int percentile;
	}
}
