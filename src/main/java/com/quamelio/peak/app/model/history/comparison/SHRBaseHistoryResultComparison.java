/*
 * Pairs a history result with a reference result of the same kind. The subclasses here compute
 * getDifference by subtracting the reference's value from the result's, so a positive number means
 * the result is higher.
 */
package com.quamelio.peak.app.model.history.comparison;

import com.quamelio.peak.app.model.history.result.SHRBaseHistoryResult;

public abstract class SHRBaseHistoryResultComparison<T extends SHRBaseHistoryResult> {
    protected T result;
    protected T referenceResult;

    public SHRBaseHistoryResultComparison(T result, T referenceResult) {
        this.result = result;
        this.referenceResult = referenceResult;
    }

    public T getResult() {
        return result;
    }

    public T getReferenceResult() {
        return referenceResult;
    }

    public abstract int getDifference();
}
