/*
 * Carries ratings in a JSON response, either as one Rating or as a list. Null fields are left out
 * of the output, and unknown input fields are ignored.
 */
package com.quamelio.rating.message.response;

import com.quamelio.game.message.response.Response;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RatingResponse extends Response {

    /**
     * Reading JSON needs a no-argument constructor, and both fields start out null here.
     */
    public RatingResponse() { }

    /**
     * Returns a response for ratings sent by a user
     */
    public RatingResponse(String bbuid, String gameId, int rating) {
        this.rating = new Rating(bbuid, gameId, rating);
    }

    /**
     * Returns a response for ratings for a user
     */
    public RatingResponse(List<Rating> ratings) {

        this.ratings = ratings;
    }

    public RatingResponse(Rating rating){
        this.rating = rating;
    }

    public List<Rating> ratings;

    public Rating rating;


    public static class Rating {

        public Rating(){}

        public Rating(String bbuid, String gameId, int rating) {

            this.bbuid = bbuid;
            this.gameId = gameId;
            this.rating = rating;
        }

        public String bbuid;

        public String gameId;

        /**
         * Because this is a primitive, it is never null and is always written, and it stays 0 when
         * the input omits it.
         */
        public int rating;
    }

}
