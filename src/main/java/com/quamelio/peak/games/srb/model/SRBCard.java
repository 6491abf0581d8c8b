/*
 * Models a card by shape and colour ids from 1 to 4 and a rotation of 0 to 3 quarter turns. Static
 * factories build a random card, or a card that shares exactly one of shape and colour with a
 * given card, or a card that shares neither. Equality compares all three fields, and partialMatch
 * and noMatch classify one card against another.
 */
package com.quamelio.peak.games.srb.model;

import com.quamelio.peak.common.games.utils.random.SHRRandom;

import java.util.ArrayList;
import java.util.Locale;

public class SRBCard {

    private static final int MAX_SHAPE_ID = 4;
    private static final int MAX_COLOUR_ID = 4;
    private static final int MAX_ROTATION = 3;

    private int shape;
    private int colour;
    private int rotation;

    public SRBCard(int theShapeID, int theColourID, int theRotationID) {
        shape = theShapeID;
        colour = theColourID;
        rotation = theRotationID;
    }

    /**
     * Example: for shape 2 and colour 3, if matchShape is true, shape is drawn from {1,3,4} and
     * colour stays 3, so the result always satisfies partialMatch. Rotation is drawn
     * independently.
     */
    public static SRBCard getAPartialMatchingCard(SRBCard card, SHRRandom randomizer) {
        boolean matchShape = randomizer.nextBoolean();
        int matchOption2 = matchShape ? rndDifferentValue(randomizer, card.shape, 1, MAX_SHAPE_ID) : card.shape;
        int matchOption3 = !matchShape ? rndDifferentValue(randomizer, card.colour, 1, MAX_COLOUR_ID) : card.colour;
        int rotationID = randomizer.nextInt(MAX_ROTATION + 1);

        return new SRBCard(matchOption2, matchOption3, rotationID);
    }

    /**
     * Both shape and colour differ from the input, so noMatch holds whatever the rotation.
     */
    public static SRBCard getANonMatchingCard(SRBCard card, SHRRandom randomizer) {
        int shapeID = rndDifferentValue(randomizer, card.shape, 1, MAX_SHAPE_ID);
        int colorID = rndDifferentValue(randomizer, card.colour, 1, MAX_COLOUR_ID);
        int rotationID = randomizer.nextInt(MAX_ROTATION + 1);
        return new SRBCard(shapeID, colorID, rotationID);
    }

    public static SRBCard getRandomCard(SHRRandom randomizer) {
        // The +1 makes ids start at 1, matching the 1..MAX range that rndDifferentValue draws
        // from.
        int shapeID = randomizer.nextInt(MAX_SHAPE_ID) + 1;
        int colorID = randomizer.nextInt(MAX_COLOUR_ID) + 1;
        int rotationID = randomizer.nextInt(MAX_ROTATION + 1);
        return new SRBCard(shapeID, colorID, rotationID);
    }

    /**
     * Lists every value in the range except the excluded one and picks one of them. Example: value
     * 2 in 1..4 gives [1,3,4].
     */
    private static int rndDifferentValue(SHRRandom randomizer, int value, int minValue, int maxValue) {
        ArrayList<Integer> list = new ArrayList<Integer>();
        for (int i = minValue; i <= maxValue; i++) {
            if (i != value) {
                list.add(i);
            }
        }
        int index = randomizer.nextInt(list.size());
        return list.get(index);
    }

    public int getShape() {
        return shape;
    }

    public int getRotation() {
        return rotation;
    }

    public int getColour() {
        return  colour;
    }

    @Override
    public boolean equals(Object object) {

        if (!(object instanceof SRBCard))
            return false;

        SRBCard other = (SRBCard) object;

        return this.shape == other.shape && this.colour == other.colour && this.rotation == other.rotation;
    }

    public boolean partialMatch(SRBCard otherCard) {
        // Equality includes rotation, so a card with the same shape and colour but a different
        // rotation still counts as a partial match.
        return !equals(otherCard) && (this.colour == otherCard.colour || this.shape == otherCard.shape);
    }

    public boolean noMatch(SRBCard otherCard) {
        // True only when neither colour nor shape is shared.
        return !equals(otherCard) && !partialMatch(otherCard);
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "Shape = %d, colour = %d, rotation = %d", shape, colour,rotation);
    }
}
