/*
 * Lists suggested games, each a game id with an int weight; a missing weight reads as 0, and
 * unknown properties are skipped.
 */
package com.quamelio.game.message.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SuggestedWorkoutResponse extends Object {

	public List<SuggestedGameResponse> suggestedGames;

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class SuggestedGameResponse {
		public String gameId;
		public int weight;
	}
}
