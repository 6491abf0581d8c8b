/*
 * Orders game records by timestamp alone: newest first by default (DESCENDING), and oldest first
 * for any other Order value. Null records go after every non-null record in either order.
 */
package com.quamelio.peak.app.model.gamescorecard.gamerecord.comparator;

import com.quamelio.peak.app.model.gamescorecard.gamerecord.SHRGameRecord;
import com.quamelio.peak.app.util.order.Order;

import java.util.Comparator;

/**
 * Compares 2 {@link SHRGameRecord} by their timestamp
 */
public class SHRGameRecordTimestampComparator implements Comparator<SHRGameRecord> {

    /**
     * Represents the order of the comparator
     */
    private Order order;

    public SHRGameRecordTimestampComparator(Order order) {
        this.order = order;
    }

    public SHRGameRecordTimestampComparator() {
        this(Order.DESCENDING);
    }

    @Override
    public int compare(SHRGameRecord lhs, SHRGameRecord rhs) {
        if (lhs == null) {
            return 1;
        }
        if (rhs == null) {
            return -1;
        }
        // Swapping the operands reverses Long.compare's result, so with timestamps 100 and 200 the
        // 200 record sorts first.
        if (order == Order.DESCENDING) {
            return Long.compare(rhs.getTimestamp(), lhs.getTimestamp());
        }
        return Long.compare(lhs.getTimestamp(), rhs.getTimestamp());
    }
}
