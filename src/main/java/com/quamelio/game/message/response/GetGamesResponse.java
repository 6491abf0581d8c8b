/*
 * Scores of one game or category: type names it, and scores holds one score card per entry. Each
 * card carries its dayId, integer fields att, pbs, bpi, score, rank and st, and two
 * GameRecordResponse lists, blscore and lscore.
 */
package com.quamelio.game.message.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetGamesResponse {

	/** A game identifier, or a category ("ca_..." or "BPI"). */
	public String type;
	public List<GameScoreCardResponse> scores;

	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class GameScoreCardResponse {
		public int dayId;
		public int att;
		public int pbs;
		public int bpi;
		public int score;
		public int rank;
		public int st;
		public List<GameRecordResponse> blscore;
		public List<GameRecordResponse> lscore;
	}
}
