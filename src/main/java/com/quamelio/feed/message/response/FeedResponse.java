/*
 * JSON reply holding either one card or a list of cards, chosen by which constructor is used.
 */
package com.quamelio.feed.message.response;

import com.quamelio.game.message.response.Response;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class FeedResponse extends Response {
	public FeedResponse() {}

	/**
	 * Sets only card, so with NON_NULL the output has a "card" key and no "cards" key.
	 */
	public FeedResponse(FeedCardResponse card) {
		this.card = card;
	}

	public FeedResponse(List<FeedCardResponse> cards) {
		this.cards = cards;
	}

	public FeedCardResponse card;
	public List<FeedCardResponse> cards;
}
