package com.quamelio.peak.games.wpr.model;

/**
 * Two words that belong together. A pair equals another with the same two words in either order,
 * as the player may pick them either way round.
 */
public class WPRWordPair {

    private final String first;
    private final String second;

    public WPRWordPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof WPRWordPair)) {
            return false;
        }
        WPRWordPair other = (WPRWordPair) obj;
        return (first.equals(other.first) && second.equals(other.second))
                || (first.equals(other.second) && second.equals(other.first));
    }

    @Override
    public int hashCode() {
        return first.hashCode() + second.hashCode();
    }

    @Override
    public String toString() {
        return first + "/" + second;
    }
}
