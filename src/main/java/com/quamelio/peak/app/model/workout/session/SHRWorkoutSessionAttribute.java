/*
 * Session attribute flags, each tied to its own power-of-two bit so a set fits in one int; encode
 * ORs the members' bits together and decode tests each bit back.
 */
package com.quamelio.peak.app.model.workout.session;

import java.util.EnumSet;

public enum SHRWorkoutSessionAttribute {

    ENFORCE_ORDER(2), NOT_INTERRUPTIBLE(4), SUBSCRIPTION_NEEDED(8), BYPASS_SUMMARY(16), EDITABLE(32), SUMMARY_DISABLED(64);

    public static final EnumSet<SHRWorkoutSessionAttribute> ALL_ATTRIBUTES = EnumSet.allOf(SHRWorkoutSessionAttribute.class);

    public final int value;

    SHRWorkoutSessionAttribute(int value) {
        this.value = value;
    }

    /**
     * A null set encodes to 0.
     */
    public static int encode(EnumSet<SHRWorkoutSessionAttribute> flagSet) {
        int value = 0;
        if (flagSet != null) {
            for (SHRWorkoutSessionAttribute f : flagSet) {
                value |= f.value;
            }
        }
        return value;
    }

    /**
     * Bits that match no attribute, such as 1, are ignored. Example: 40 decodes to
     * SUBSCRIPTION_NEEDED and EDITABLE, since 40 = 8 + 32.
     */
    public static EnumSet<SHRWorkoutSessionAttribute> decode(int bitfield) {
        EnumSet<SHRWorkoutSessionAttribute> set = EnumSet.noneOf(SHRWorkoutSessionAttribute.class);
        for (SHRWorkoutSessionAttribute f : SHRWorkoutSessionAttribute.values()) {
            if ((bitfield & f.value) == f.value) {
                set.add(f);
            }
        }
        return set;
    }
}
