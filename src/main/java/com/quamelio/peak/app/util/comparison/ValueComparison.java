package com.quamelio.peak.app.util.comparison;

/**
 * Represents if a value is UP, DOWN or EQUAL to another value
 */
public enum ValueComparison {
    /**
     * Direction of a value relative to the one it is compared with.
     */
    UP, DOWN, EQUAL
}
