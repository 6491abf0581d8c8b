/*
 * One recorded score with its timestamp, as used in score-card lists.
 */
package com.quamelio.game.message.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GameRecordResponse extends Object {

	public int score;
	public long timestamp;
}
