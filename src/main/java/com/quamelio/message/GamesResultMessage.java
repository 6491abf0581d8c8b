/*
 * Envelope returning a user's game results as a two-level tree: each game name holds a list of
 * score cards, and each card holds a score, a rank, pbs and a day id; accept passes this object to
 * the visitor's overload for this type.
 */
package com.quamelio.message;

import com.quamelio.message.envelop.MessageEnvelop;
import com.quamelio.message.envelop.MessageEnvelopVisitor;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * GamesResultMessage
 */
@JsonInclude(JsonInclude.Include.NON_EMPTY)
public class GamesResultMessage extends MessageEnvelop {
    public String bbuid;
    public List<GameScoreResponse> gameScores;


    @Override
    public void accept(MessageEnvelopVisitor visitor) {
        visitor.visit(this);
    }

    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    public static class GameScoreResponse {
        public String name;
        public List<ScoreCardResponse> scores;

        @JsonInclude(JsonInclude.Include.NON_EMPTY)
        public static class ScoreCardResponse {
            /**
             * The JSON keys are short: score is written as sc and dayId as di, while rank and pbs
             * keep their own names.
             */
            @JsonProperty("sc")
            public int score;

            @JsonProperty("rank")
            public int rank;

            @JsonProperty("pbs")
            public int pbs;

            @JsonProperty("di")
            public int dayId;

        }
    }
}
