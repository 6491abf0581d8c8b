/*
 * A hint that names one row or column by index, together with the positions along that line that
 * are filled in the solution. A new hint defaults to row 0 with an empty set; hint() sets the line
 * but leaves the set empty until setCorrectIndexes is called.
 */
package com.quamelio.peak.games.pix.model;

import java.util.HashSet;
import java.util.Set;

public class PIXHint {

    private PIXHintLineType lineType = PIXHintLineType.PIXHintLineTypeRow;
    private int lineIndex = 0;
    private Set<Integer> correctIndexes;

    public PIXHint() {
        correctIndexes = new HashSet<>();
    }

    public static PIXHint hint(int index, PIXHintLineType type) {
        PIXHint result = new PIXHint();
        result.lineType = type;
        result.lineIndex = index;
        return result;
    }

    public int getLineIndex() {
        return lineIndex;
    }

    public PIXHintLineType getLineType() {
        return lineType;
    }

    public Set<Integer> getCorrectIndexes() {
        return correctIndexes;
    }

    /**
     * Stores the given set itself, replacing the empty set made by the constructor.
     */
    public void setCorrectIndexes(Set<Integer> indexes) {
        correctIndexes = indexes;
    }

    public enum PIXHintLineType {
        PIXHintLineTypeRow(0),
        PIXHintLineTypeColumn(1);

        public int id;

        PIXHintLineType(int id) {
            this.id = id;
        }

        /**
         * Finds a line type by id, 0 for row and 1 for column; any other id returns null.
         */
        public static PIXHintLineType getById(int searchByID) {
            for (PIXHintLineType tempType : values()) {
                if (tempType.id == searchByID) {
                    return tempType;
                }
            }
            return null;
        }
    }
}
