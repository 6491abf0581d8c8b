/*
 * Gender values, each carrying the suffix appended to a string resource name to select its
 * gendered variant.
 */
package com.quamelio.peak.common.games.utils;

public enum Gender {
    MALE("_m"),
    FEMALE("_f"),
    UNKNOWN("");

    public String suffix;

    private Gender( String suffix ) {
        this.suffix = suffix;
    }
}
