/*
 * A puzzle level made of a display title and a descriptor string that encodes the picture.
 * Equality and hashing use only the descriptor, so two levels with the same picture but different
 * titles count as equal. getKey turns the title into a prefixed lookup key.
 */
package com.quamelio.peak.games.pix.model;

public class PIXLevel {

    private static final String PIX_LEVEL_TITLE_PREFIX_KEY = "pix_title_";
    private static final String PIX_LEVEL_DESCRIPTION_KEY = "description";
    private static final String PIX_LEVEL_TITLE_KEY = "title";
    private String descriptor;
    private String title;


    public static PIXLevel getLevel(String title, String descriptor) {
        PIXLevel level = new PIXLevel();
        level.descriptor = descriptor;
        level.title = title;
        return level;
    }

    @Override
    public int hashCode() {
        return descriptor.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PIXLevel))return false;
        PIXLevel otherLevel = (PIXLevel)o;
        return (this.descriptor.equals(otherLevel.descriptor) || this.descriptor.equals(otherLevel.descriptor));
    }

    @Override
    public String toString() {
        return title + ", " + descriptor;
    }

    public String getDescriptor() {
        return this.descriptor;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Example: "Big Cat's Hat-Trick!" becomes "Big_Cat's_Hat_Trick!", then "Big_Cats_Hat_Trick",
     * then "big_cats_hat_trick", and finally "pix_title_big_cats_hat_trick".
     */
    public String getKey() {
        String key = title.replaceAll("[ -]","_");
        key = key.replaceAll("[!']","");
        key = key.toLowerCase();
        return PIX_LEVEL_TITLE_PREFIX_KEY + key;
    }

}
