package com.quamelio.peak.app.util.order;

/**
 * Represents a order values possibilities
 */
public enum Order {
    /**
     * Sort direction choices for ordered values.
     */
    DESCENDING, ASCENDING
}
