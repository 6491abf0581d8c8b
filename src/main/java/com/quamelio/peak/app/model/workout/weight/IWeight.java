package com.quamelio.peak.app.model.workout.weight;

/**
 * Something WeightedSet can pick. Its weight sets its odds relative to the others in the set.
 */
public interface IWeight {

    /**
     * Gets the weight for this IWeight object
     *
     * @return The weight of this object
     */
    public int getWeight();
}
