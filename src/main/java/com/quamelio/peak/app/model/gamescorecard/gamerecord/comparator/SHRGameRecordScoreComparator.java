/*
 * Orders game records by score and breaks exact ties by timestamp in the same direction. Null
 * records always go after non-null ones. Descending, the default, puts the highest score first
 * and, among equal scores, the newest timestamp first. Any other Order value, null included, gives
 * the ascending reverse.
 */
package com.quamelio.peak.app.model.gamescorecard.gamerecord.comparator;

import com.quamelio.peak.app.model.gamescorecard.gamerecord.SHRGameRecord;
import com.quamelio.peak.app.util.order.Order;

import java.util.Comparator;

/**
 * Compares 2 {@link SHRGameRecord} according to their scores or their timestamps
 */
public class SHRGameRecordScoreComparator implements Comparator<SHRGameRecord> {

    /**
     * Represents the order of the comparator
     */
    private Order order;

    public SHRGameRecordScoreComparator(Order order) {
        this.order = order;
    }

    public SHRGameRecordScoreComparator() {
        this(Order.DESCENDING);
    }

    @Override
    public int compare(SHRGameRecord gameRecord1, SHRGameRecord gameRecord2) {
        // A null first record returns 1 and a null second record returns -1, so nulls sort to the
        // end whichever order is set.
        if (gameRecord1 == null) {
            return 1;
        }
        if (gameRecord2 == null) {
            return -1;
        }

        // Only an exact score tie falls through to the timestamp comparison.
        if (gameRecord2.getScore() - gameRecord1.getScore() == 0) {
            return orderByTimestamp(gameRecord1, gameRecord2);
        }

        return orderByScore(gameRecord1, gameRecord2);
    }

    /**
     * Compares 2 SHRGameRecord by timestamp
     *
     * @param gameRecord1
     * @param gameRecord2
     */
    private int orderByTimestamp(SHRGameRecord gameRecord1, SHRGameRecord gameRecord2) {
        long timestamp1;
        long timestamp2;

        // Swapping the operands for descending makes the larger timestamp sort first.
        if (order == Order.DESCENDING) {
            timestamp1 = gameRecord2.getTimestamp();
            timestamp2 = gameRecord1.getTimestamp();
        } else {
            timestamp1 = gameRecord1.getTimestamp();
            timestamp2 = gameRecord2.getTimestamp();
        }

        return Long.compare(timestamp1, timestamp2);
    }

    /**
     * Compares 2 SHRGameRecord by score
     *
     * @param gameRecord1
     * @param gameRecord2
     */
    private int orderByScore(SHRGameRecord gameRecord1, SHRGameRecord gameRecord2) {
        if (order == Order.DESCENDING) {
            // The sign of the difference picks the order. With scores 50 and 80, descending gives
            // 80 - 50 = 30, so the 80 record sorts first; ascending gives -30, so the 50 record
            // sorts first.
            return gameRecord2.getScore() - gameRecord1.getScore();
        }
        return gameRecord1.getScore() - gameRecord2.getScore();
    }
}
