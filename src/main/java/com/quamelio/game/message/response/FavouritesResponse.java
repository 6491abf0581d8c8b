/*
 * Reports favourites in one of two shapes, picked by constructor: a user's whole list, or one
 * game's flag and creation time. Boolean and Long are boxed, so whatever the chosen constructor
 * leaves null is omitted from the JSON.
 */
package com.quamelio.game.message.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FavouritesResponse extends Response {

	public String bbuid;
	public String gameId;
	public Boolean favourite;
	public Long creationTime;
	public List<String> favourites;

	/**
	 * Kept for Jackson, which needs a no-argument constructor to create the object before it fills
	 * the fields from JSON.
	 */
	@SuppressWarnings("unused")
	public FavouritesResponse() {
	}
	
	public FavouritesResponse(String bbuid, List<String> favourites) {
		this.bbuid = bbuid;
		this.favourites = favourites;
	}

	public FavouritesResponse(String bbuid, String gameId, Boolean favourite, Long creationTime) {
		this.bbuid = bbuid;
		this.gameId = gameId;
		this.favourite = favourite;
		this.creationTime = creationTime;
	}

	
}
