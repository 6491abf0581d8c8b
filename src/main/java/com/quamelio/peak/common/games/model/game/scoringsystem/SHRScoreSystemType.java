/*
 * A value object that wraps one string naming a score system kind, which can be put into a parcel
 * through its constructor.
 */
package com.quamelio.peak.common.games.model.game.scoringsystem;

import org.parceler.Parcel;
import org.parceler.ParcelConstructor;

@Parcel
public class SHRScoreSystemType {

    public final String value;
    @ParcelConstructor
    SHRScoreSystemType(String value) {
        this.value = value;
    }

    /**
     * Builds a new instance on every call, so equal values never share one object.
     */
    public static SHRScoreSystemType getScoreSystemType (String value, boolean enabled) {
        return new SHRScoreSystemType(value);
    }

}
