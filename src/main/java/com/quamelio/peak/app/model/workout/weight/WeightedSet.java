package com.quamelio.peak.app.model.workout.weight;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * This is a class that keeps track of a Set of objects and their relative weightings. When an object is popped from the Set, it is
 * returned and removed from the Set. A random number is generated in order to choose which object to return. The odds of an object
 * getting chosen depend on the weight of that object relative to the weight of all objects in the Set.
 */
public class WeightedSet<T extends IWeight> {

    /**
     * HashSet iteration order decides which slice of 0..totalWeight each object covers. An object
     * equal to one already held is not stored twice.
     */
    private Set<T> weightsSet = new HashSet<>();
    /**
     * Sum of the weights of the objects stored so far. A successful pop subtracts the popped object's weight.
     */
    private int totalWeight = 0;
    private Random rand = new Random();

    public WeightedSet() {}

    /**
     * This constructor is useful in creating a WeightedSet out of a Collection
     */
    public WeightedSet(Collection<T> weights) {
        for (T obj : weights) {
            addWeightObject(obj);
        }
    }

    /**
     * Randomly selects, and returns and removes an object from this WeightedSet.
     */
    public T popRandomWeightObject() {

        if (this.weightsSet == null || this.weightsSet.isEmpty()) {
            return null;
        }

        // nextInt needs a positive bound, so with zero or negative total weight an arbitrary
        // element is removed instead.
        if (totalWeight <= 0) {
            T obj = (T)weightsSet.toArray()[0];
            weightsSet.remove(obj);
            return obj;
        }

        int randIdx = rand.nextInt(totalWeight);
        T objPopped = getWeightObject(randIdx);

        // Null only if the walk runs past every object. In that case nothing is removed and the
        // total is unchanged.
        if (objPopped != null) {
            // Redistribute weights
            totalWeight -= objPopped.getWeight();
            weightsSet.remove(objPopped);
        }

        return objPopped;

    }

    /**
     * Gets an object of type <T>, given an index from the set
     */
    private T getWeightObject(int idx) {
        // Subtracts weights in iteration order until idx falls below zero. For example, with
        // weights 2 then 3, idx 3 becomes 1 and then -2, so the second object is picked.
        for (T obj : weightsSet) {
            idx -= obj.getWeight();
            if (idx < 0) {
                return obj;
            }
        }
        return null;
    }

    /**
     * Add an object of type <T>
     */
    public void addWeightObject(T wObj) {
        if (weightsSet.add(wObj)) {
            totalWeight += wObj.getWeight();
        }
    }

    /**
     * This method will return total weight as that of remaining objects
     */
    private int redistributeWeight(List<? extends IWeight> remainingWeightObjects) {
        int remainingWeight = 0;
        for (IWeight obj : remainingWeightObjects) {
            remainingWeight += obj.getWeight();
        }

        return remainingWeight;
    }
}
