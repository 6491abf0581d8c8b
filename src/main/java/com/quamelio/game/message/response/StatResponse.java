/*
 * Holds scores as a list of GetGamesResponse items; unknown properties are skipped.
 */
package com.quamelio.game.message.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StatResponse extends Response {

	public List<GetGamesResponse> scores;
}
