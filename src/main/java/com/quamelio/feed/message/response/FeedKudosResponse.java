/*
 * Plain JSON item for one kudos entry on a card; only a null bbuid or publicName is dropped.
 */
package com.quamelio.feed.message.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class FeedKudosResponse {
	public String bbuid;
	public String publicName;
	public int avatarId;
	public boolean isNew;
}
