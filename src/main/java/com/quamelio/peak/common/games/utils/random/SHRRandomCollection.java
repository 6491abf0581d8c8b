package com.quamelio.peak.common.games.utils.random;

import java.util.ArrayList;
import java.util.List;

/**
 * Random collection that returns the provided objects one at a time in a random order.
 * Once all the provided objects have been returned, a request will reset the list of objects
 *
 * @param <T> the type of object returned.
 */
public class SHRRandomCollection<T> {
    private SHRRandom rand = new SHRDefaultRandom();
    private List<T> remainingObjects;
    private List<T> allObjects;

    public SHRRandomCollection(List<T> allObjects) {
        this.allObjects = allObjects;
    }

    /**
     * Each object comes back once per cycle, and a new cycle starts once all have been returned.
     * An empty list makes nextInt(0) throw.
     */
    public T randomObject() {
        if (remainingObjects == null || remainingObjects.isEmpty()) {
            remainingObjects = new ArrayList<>(allObjects);
        }

        int randomIndex = rand.nextInt(remainingObjects.size());
        T returnedObject = remainingObjects.get(randomIndex);
        // Removing by value drops the first equal element, so each equal duplicate is still
        // returned once per cycle.
        remainingObjects.remove(returnedObject);

        return returnedObject;
    }
}
