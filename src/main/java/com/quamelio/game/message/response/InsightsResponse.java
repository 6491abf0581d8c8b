/*
 * Insight entries, each with a timestamp, a long score, a rank and a list of metrics. A metric is
 * a float value with a code and an mu string. Unknown keys are ignored in every nested type.
 */
package com.quamelio.game.message.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InsightsResponse extends Response {

	public List<InsightResponse> insights;

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class InsightResponse {
		public long timestamp;
		public long score;
		public int rank;
		public List<MetricsResponse> metrics;
	}

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class MetricsResponse {
		public float value;
		public String code;
		public String mu;
	}
}
