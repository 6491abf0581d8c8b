/*
 * Plain JSON item for one achievement on a feed card; null strings are dropped, numeric fields
 * always written.
 */
package com.quamelio.feed.message.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class FeedAchievementResponse {
	public String gameId;
	public int type;
	public String tier;
	public String value;
	public long creationTime;
}
