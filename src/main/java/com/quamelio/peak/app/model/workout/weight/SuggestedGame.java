package com.quamelio.peak.app.model.workout.weight;

/**
 * A game that the server suggests for the workout, with its weight in the random draw.
 */
public class SuggestedGame implements IWeight {

    private String gameId;
    private int weight;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    @Override
    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
