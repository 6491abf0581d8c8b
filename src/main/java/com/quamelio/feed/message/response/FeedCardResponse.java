/*
 * Plain JSON item for one feed card, with its owner's profile data and lists of achievements and
 * kudos; null lists are left out.
 */
package com.quamelio.feed.message.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class FeedCardResponse {
	public String id;
	public String bbuid;
	public String publicName;
	public int avatarId;
	public long creationTime;
	public String lang;
	public String platform;
	public boolean isPro;
	public List<FeedAchievementResponse> achievements;
	public List<FeedKudosResponse> kudos;
}
