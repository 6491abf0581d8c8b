/*
 * Three movement kinds; UNIProblem.setupMovement picks one by weights at list positions 0, 1 and
 * 2.
 */
package com.quamelio.peak.games.uni.model;

public enum UNIMovementType {

    UNIMovementTypeStatic(0),
    UNIMovementTypeRotate(1),
    UNIMovementTypeOther(2);

    public final int value;

    private UNIMovementType(int value) {
        this.value = value;
    }
}
