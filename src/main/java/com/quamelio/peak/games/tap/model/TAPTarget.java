/*
 * Describes one target of the tap game as four card attributes (card colour, shape colour, shape
 * type and shape rotation), where TAPNone in an attribute means that attribute is not checked. The
 * constructors draw the attributes that the chosen format type calls for from weighted ratio
 * arrays, and fill every other attribute with TAPNone, so no attribute is null after construction.
 * generateNewTarget builds targets from a TAPProblem's ratios and redraws to avoid repeating the
 * current target or overusing one format. matches tests a card against the target, and toString
 * and buildTargetString turn it into plain and localized text.
 */
package com.quamelio.peak.games.tap.model;

import android.content.Context;

import com.quamelio.peak.common.games.utils.Gender;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.games.tap.R;
import com.quamelio.peak.games.tap.asset.TAPAssetManager;
import com.quamelio.peak.games.tap.model.card.TAPCard;
import com.quamelio.peak.games.tap.model.enums.TAPColourType;
import com.quamelio.peak.games.tap.model.enums.TAPRotationType;
import com.quamelio.peak.games.tap.model.enums.TAPShapeType;
import com.quamelio.peak.games.tap.model.enums.TAPTargetFormatType;

public class TAPTarget {

    private static final String TAP_PREFIX = "tap_";
    /**
     * Resource keys are built from the prefix, giving tap_card, tap_card_format, tap_on and
     * tap_shape_format; attribute words are looked up as TAP_PREFIX plus the enum's name.
     */
    private static final String TAP_CARD_KEY = TAP_PREFIX + "card";
    private static final String TAP_CARD_FORMAT_KEY = TAP_CARD_KEY + "_format";
    private static final String TAP_ON_KEY = TAP_PREFIX + "on";
    private static final String TAP_SHAPE_FORMAT_KEY = TAP_PREFIX + "shape_format";
    private static final String TAP_FEM_SUFFIX = "_f";
    private static final String TAP_MASC_SUFFIX = "_m";

    /**
     * Each attribute stays TAPNone when the format does not use it, and a TAPNone attribute
     * accepts any card value in matches.
     */
    private TAPShapeType shapeType;
    private TAPColourType cardColour;
    private TAPColourType shapeColour;
    private TAPRotationType shapeRotation;
    /**
     * Read by generateNewTarget for its format-repeat check; equals ignores it, so targets of
     * different formats with the same attributes are equal.
     */
    private TAPTargetFormatType formatType;
    /**
     * Set by callers through setActivated; here only the getter reads it, and equals ignores it.
     */
    private boolean activated;

    public TAPTarget(int formatTypeId, int[] cardColourRatio, int[] shapeColourRatio, int[] shapesRatio,
                     int[] shapeRotationRatio) {
        // Uses the fixed format whose id is formatTypeId; if getById yields null, the main
        // constructor throws AssertionError.
        this(TAPTargetFormatType.getById(formatTypeId), cardColourRatio, shapeColourRatio, shapesRatio, shapeRotationRatio);
    }

    public TAPTarget(int[] formatTypeRatio, int[] cardColourRatio, int[] shapeColourRatio, int[] shapesRatio,
                     int[] shapeRotationRatio) {
        // Draws the format itself from the weighted formatTypeRatio before the attributes are
        // drawn.
        this(TAPTargetFormatType.generateType(formatTypeRatio), cardColourRatio, shapeColourRatio,
                shapesRatio, shapeRotationRatio);
    }

    public TAPTarget(TAPTargetFormatType formatType, int[] cardColourRatio, int[] shapeColourRatio, int[] shapesRatio,
                                int[] shapeRotationRatio) {
        // A null format is rejected with AssertionError, which is an Error rather than an
        // Exception, so catch blocks for Exception do not stop it.
        if (formatType == null) {
            throw new AssertionError("Target format ID does not match with any format type");
        }
        // Each case draws only the attributes named in the format, and shapes come from
        // generateNonNoneType so a shape format never draws TAPNone. For example
        // TAPShape_ShapeColour draws a shape type and a shape colour and leaves card colour and
        // rotation to the TAPNone defaults below.
        switch (formatType) {
            case TAPShape:
                this.shapeType = TAPShapeType.generateNonNoneType(shapesRatio);
                break;
            case TAPCardColour:
                this.cardColour = TAPColourType.generateType(cardColourRatio);
                break;
            case TAPShapeColour:
                this.shapeColour = TAPColourType.generateType(shapeColourRatio);
                break;
            case TAPCardColour_Shape:
                this.cardColour = TAPColourType.generateType(cardColourRatio);
                this.shapeType = TAPShapeType.generateNonNoneType(shapesRatio);
                break;
            case TAPCardColour_ShapeColour:
                this.cardColour = TAPColourType.generateType(cardColourRatio);
                this.shapeColour = TAPColourType.generateType(shapeColourRatio);
                break;
            case TAPShape_ShapeColour:
                this.shapeType = TAPShapeType.generateNonNoneType(shapesRatio);
                this.shapeColour = TAPColourType.generateType(shapeColourRatio);
                break;
            case TAPCardColour_Shape_ShapeColour:
                this.cardColour = TAPColourType.generateType(cardColourRatio);
                this.shapeType = TAPShapeType.generateNonNoneType(shapesRatio);
                this.shapeColour = TAPColourType.generateType(shapeColourRatio);
                break;
            case TAPCardColour_Rotation:
                // A rotation format needs the rotation ratio to allow something besides TAPNone,
                // since the target demands an animated card; the rotation is then set to
                // TAPAnimated, not drawn.
                if (TAPRotationType.isNoneFormatOnly(shapeRotationRatio)) {
                    throw new AssertionError("Target is animated but cards aren't");
                }
                this.cardColour = TAPColourType.generateType(cardColourRatio);
                this.shapeRotation = TAPRotationType.TAPAnimated;
                break;
            case TAPCardColour_Rotation_ShapeColour:
                if (TAPRotationType.isNoneFormatOnly(shapeRotationRatio)) {
                    throw new AssertionError("Target is animated but cards aren't");
                }
                this.cardColour = TAPColourType.generateType(cardColourRatio);
                this.shapeColour = TAPColourType.generateType(shapeColourRatio);
                this.shapeRotation = TAPRotationType.TAPAnimated;
                break;
            case TAPCardColour_Rotation_Shape:
                if (TAPRotationType.isNoneFormatOnly(shapeRotationRatio)) {
                    throw new AssertionError("Target is animated but cards aren't");
                }
                this.cardColour = TAPColourType.generateType(cardColourRatio);
                this.shapeType = TAPShapeType.generateNonNoneType(shapesRatio);
                this.shapeRotation = TAPRotationType.TAPAnimated;
                break;
            case TAPCardColour_Rotation_ShapeColour_Shape:
                if (TAPRotationType.isNoneFormatOnly(shapeRotationRatio)) {
                    throw new AssertionError("Target is animated but cards aren't");
                }
                this.cardColour = TAPColourType.generateType(cardColourRatio);
                this.shapeType = TAPShapeType.generateNonNoneType(shapesRatio);
                this.shapeColour = TAPColourType.generateType(shapeColourRatio);
                this.shapeRotation = TAPRotationType.TAPAnimated;
                break;
        }

        // Fills each attribute the switch did not set with TAPNone, so later code compares against
        // TAPNone and never meets null.
        if (this.cardColour == null) {
            this.cardColour = TAPColourType.TAPNone;
        }
        if (this.shapeType == null) {
            this.shapeType = TAPShapeType.TAPNone;
        }
        if (this.shapeColour == null) {
            this.shapeColour = TAPColourType.TAPNone;
        }
        if (this.shapeRotation == null) {
            this.shapeRotation = TAPRotationType.TAPNone;
        }
        this.formatType = formatType;
    }

    /**
     * Draws both the format and the attributes from the rules, with no regard to any earlier
     * target.
     */
    public static TAPTarget generateNewTarget(TAPProblem rules) {
        return new TAPTarget(rules.getTargetFormatRatio(), rules.getCardColourRatio(),
                rules.getShapeColourRatio(), rules.getShapeRatio(), rules.getShapeRotationRatio());
    }

    /**
     * Builds a target that differs from currentTarget whenever the rules allow another value for
     * the drawn format's attributes. The format is also forced to change once
     * the same format has been used consecutiveTargetsCount >= maxRatio times, unless the ratio
     * allows a single format only.
     */
    public static TAPTarget generateNewTarget(TAPProblem rules, TAPTarget currentTarget, int consecutiveTargetsCount) {
        TAPTarget target;
        TAPTargetFormatType formatType;
        int[] formatRatio = rules.getTargetFormatRatio();
        int maxRatio = rules.getMaxConsecutiveTargetFormats();

        // loops to make sure generated format is different from the current type if max count was reached
        do {
            // The format is redrawn only when the ratio allows more than one format, the streak
            // has reached maxRatio and the draw repeats the current format. For example with
            // maxRatio 3 and consecutiveTargetsCount 3, drawing the current format again loops,
            // while at count 2 any draw is kept.
            formatType = TAPTargetFormatType.generateType(formatRatio);
        } while (!TAPTargetFormatType.isSingleFormat(formatRatio) &&
                consecutiveTargetsCount >= maxRatio && formatType == currentTarget.getFormatType());

        // Create new target and generate a different one if matches with current
        do {
            // Redraws the attributes while the new target equals the current one (format and
            // activated are not compared) and some set attribute has another weighted value; when
            // nothing can differ, the repeat is accepted so the loop ends.
            target = new TAPTarget(formatType, rules.getCardColourRatio(), rules.getShapeColourRatio(), rules.getShapeRatio(),
                    rules.getShapeRotationRatio());
        } while (target.equals(currentTarget) && hasOtherValue(target, rules));
        return target;
    }

    /**
     * True when at least one non-None attribute of target could be drawn as a different value.
     * Rotation is left out because the constructor always sets it to TAPAnimated, so a redraw
     * cannot change it.
     */
    private static boolean hasOtherValue(TAPTarget target, TAPProblem rules) {
        return (target.cardColour != TAPColourType.TAPNone && countValues(rules.getCardColourRatio(), 0) > 1)
                || (target.shapeColour != TAPColourType.TAPNone && countValues(rules.getShapeColourRatio(), 0) > 1)
                || (target.shapeType != TAPShapeType.TAPNone && countValues(rules.getShapeRatio(), 1) > 1);
    }

    /**
     * Counts the entries from first on that have a weight in a cumulative ratio. Shapes start at 1,
     * since a shape target never draws TAPNone.
     */
    private static int countValues(int[] ratio, int first) {
        // Entry i counts when it is larger than the entry before it, or larger than 0 for i = 0.
        // For example {0, 30, 30, 100} from 0 gives 2: index 1 (30 > 0) and index 3 (100 > 30).
        int count = 0;
        for (int i = first; i < ratio.length; i++) {
            if (ratio[i] > (i == 0 ? 0 : ratio[i - 1])) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns true only when each attribute is TAPNone or has a nonzero entry at index id - 1 of
     * its ratio in gameRules; for example a card colour with id 2 reads cardRatio[1].
     */
    public boolean isValid(TAPProblem gameRules) {
        int[] cardRatio = gameRules.getCardColourRatio();
        int[] shapeColourRatio = gameRules.getShapeColourRatio();
        int[] shapeRatio = gameRules.getShapeRatio();
        int[] shapeRotationRatio = gameRules.getShapeRotationRatio();
        // if card colour is None, is valid
        // if card colour has at least one probability, is valid
        boolean cardValid = (this.cardColour == TAPColourType.TAPNone || cardRatio[this.cardColour.id - 1] != 0);
        // if shapeColour is None, is valid
        // if shape colour has at least one probability, is valid
        boolean shapeColourValid = (this.shapeColour == TAPColourType.TAPNone ||
                shapeColourRatio[this.shapeColour.id -1] != 0);
        // if shape is None, is valid
        // if shape type has at least one probability, is valid
        boolean shapeValid = (this.shapeType == TAPShapeType.TAPNone ||
                shapeRatio[this.shapeType.id - 1] != 0);
        // if rotation is None, is valid
        // if rotation type has at least one probability, is valid
        boolean rotationValid = (this.shapeRotation == TAPRotationType.TAPNone ||
                shapeRotationRatio[this.shapeRotation.id - 1] != 0);
        return cardValid && shapeColourValid && shapeValid && rotationValid;
    }

    /**
     * Resets all four attributes to TAPNone, so isVoid becomes true and matches accepts any card;
     * formatType and activated keep their values.
     */
    public void clear() {
        this.cardColour = TAPColourType.TAPNone;
        this.shapeColour = TAPColourType.TAPNone;
        this.shapeType = TAPShapeType.TAPNone;
        this.shapeRotation = TAPRotationType.TAPNone;
    }

    /**
     * Each TAPNone attribute acts as a wildcard, so a void target matches every card, while a
     * target with a shape type and a card colour needs the card to agree on both.
     */
    public boolean matches(TAPCard card) {
        // if target card colour is none or it equals to the card value, returns true
        boolean cardOk = (this.cardColour == TAPColourType.TAPNone || this.cardColour == card.getCardColour());

        // if shape type is none or it equals to the card value, returns true
        boolean shapeTypeOk = (this.shapeType == TAPShapeType.TAPNone || this.shapeType == card.getShapeType());

        // if shape colour is none or it equals to the card value, returns true
        boolean shapeColourOk = (this.shapeColour == TAPColourType.TAPNone || this.shapeColour == card.getShapeColour());

        // if shape rotation is none or it equals to the card value, returns true
        boolean shapeRotationOk = (this.shapeRotation == TAPRotationType.TAPNone || this.shapeRotation == card.getShapeRotation());

        // can be returned as true only if all are true
        return cardOk && shapeTypeOk && shapeColourOk && shapeRotationOk;
    }

    public boolean isVoid() {
        // if target is composed by every field set to none, it is void
        return this.cardColour == TAPColourType.TAPNone && this.shapeColour == TAPColourType.TAPNone &&
                this.shapeType == TAPShapeType.TAPNone && this.shapeRotation == TAPRotationType.TAPNone;
    }

    @Override
    public boolean equals(Object o) {
        // Any other type, and null, fails the instanceof test and gives false.
        if (o instanceof TAPTarget) {
            TAPTarget target = (TAPTarget)o;
            return (this.cardColour == target.cardColour) && (this.shapeColour == target.shapeColour) &&
                    (this.shapeType == target.shapeType) && (this.shapeRotation == target.shapeRotation);
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        // Joins the enum names in the order rotation, shape colour, shape, then the card colour
        // followed by " card". A target with shape colour, shape and card colour reads "<shape
        // colour> <shape> on <card colour> card"; one with only a shape ends with a trailing
        // space.
        String result = "";
        if (this.shapeRotation != TAPRotationType.TAPNone) {
            result += this.shapeRotation.name + " ";
        }
        if (this.shapeColour != TAPColourType.TAPNone) {
            result += this.shapeColour.name + " ";
        }
        if (this.shapeType != TAPShapeType.TAPNone) {
            result += this.shapeType.name + " ";
        }
        // "on " only joins a shape type to a card colour, so a target with just a shape colour and
        // a card colour reads "<shape colour> <card colour> card".
        if ((this.shapeType != TAPShapeType.TAPNone) && (this.cardColour != TAPColourType.TAPNone)) {
            result += "on ";
        }
        if (this.cardColour != TAPColourType.TAPNone) {
            result += this.cardColour.name + " card";
        }
        return result;
    }

    public String toShortString() {
        // Concatenates the enums' own toString values in card colour, shape colour, shape,
        // rotation order, TAPNone values included, with no separators.
        String result = "" + this.cardColour.toString() + this.shapeColour.toString() +
            this.shapeType.toString() + this.shapeRotation.toString();
        return result;
    }

    /**
     * Builds the localized phrase from a shape part formatted by tap_shape_format and a card part
     * formatted by tap_card_format, joined by the localized "on" word when both exist. The context
     * string is passed on to the gendered lookups.
     */
    public String buildTargetString(boolean upperCase, TAPAssetManager assetManager, String context) {
        String rotationString = "";
        String colourString = "";
        String shapeString = "";
        String cardColourString = "";
        String cardString = "";
        String onWordString = "";
        String resultString = "";
        Context ctx = assetManager.getContext();

        if (shapeRotation != TAPRotationType.TAPNone) {
            // Rotation and shape colour words take the shape type's gender so they agree with the
            // shape noun.
            rotationString = getStringResource(shapeRotation.name, shapeType.getGender(), upperCase, ctx, context);
        }
        if (shapeColour != TAPColourType.TAPNone) {
            colourString = getStringResource(shapeColour.name, shapeType.getGender(), upperCase, ctx, context);
        }
        // The shape noun is looked up whenever any shape attribute is set, even when shapeType is
        // TAPNone, in which case the word for TAPNone's name is used.
        if (shapeRotation != TAPRotationType.TAPNone
                || shapeColour != TAPColourType.TAPNone
                || shapeType != TAPShapeType.TAPNone) {
            shapeString = getStringResource(shapeType.name, upperCase, ctx);
        }
        if (!shapeString.isEmpty()) {
            shapeString = ResUtils.getStringResource(R.string.class, ctx, TAP_SHAPE_FORMAT_KEY,
                    new Object[]{rotationString, colourString, shapeString});
            // Dropping the last character removes the trailing space each lookup adds when the
            // format ends with its last argument; with upperCase false the part then gets a
            // capital first letter and the rest in lower case.
            shapeString = shapeString.substring(0, shapeString.length() - 1);
            if (!upperCase && !shapeString.isEmpty()) {
                shapeString = shapeString.substring(0, 1).toUpperCase() +
                        shapeString.substring(1).toLowerCase();
            }
        }
        if (cardColour != TAPColourType.TAPNone) {
            // Card colour words always take the female form, and the card word is lowercased with
            // a trailing space before formatting.
            cardColourString = getStringResource(cardColour.name, Gender.FEMALE, upperCase, ctx, context);
            cardString = ResUtils.getStringResource(R.string.class, ctx, TAP_CARD_KEY).toLowerCase() + " ";
        }
        if (!cardString.isEmpty()) {
            cardString = ResUtils.getStringResource(R.string.class, ctx, TAP_CARD_FORMAT_KEY,
                    new Object[]{cardColourString, cardString});
            cardString = cardString.substring(0, cardString.length() - 1);
            // The card part is capitalised only when there is no shape part, since otherwise it
            // follows "on" in the middle of the phrase.
            if (!upperCase && !cardString.isEmpty() && shapeString.isEmpty()) {
                cardString = cardString.substring(0, 1).toUpperCase() +
                        cardString.substring(1).toLowerCase();
            }
        }
        if (!shapeString.isEmpty() && !cardString.isEmpty()) {
            // The "on" word is lowercased and padded with a space on each side, because both parts
            // had their trailing spaces removed.
            onWordString = " " + ResUtils.getStringResource(R.string.class, ctx, TAP_ON_KEY).toLowerCase() + " ";
        }
        resultString = shapeString + onWordString + cardString;

        return resultString;
    }

    /**
     * Ungendered lookup. Like the gendered one below, it appends a single space after the case
     * change.
     */
    private String getStringResource(String key, boolean upperCase, Context ctx) {
        String ret = ResUtils.getStringResource(R.string.class, ctx, TAP_PREFIX + key);
        // The whole word is upper-cased when upperCase is set and lower-cased otherwise, so mixed
        // case in the resource is flattened either way.
        return ((upperCase) ? ret.toUpperCase() : ret.toLowerCase()) + " ";
    }

    private String getStringResource(String key, Gender gender, boolean upperCase, Context ctx, String context) {
        // Resolves the gendered variant of TAP_PREFIX + key through ResUtils with the given
        // context string; the key parameter is reused to hold the looked-up text.
        key = ResUtils.getGenderStringResource(ctx, context, gender, TAP_PREFIX + key);
        String ret = (upperCase) ? key.toUpperCase() : key.toLowerCase();
        return ret + " ";
    }

    public TAPColourType getCardColour() {
        return cardColour;
    }

    public TAPColourType getShapeColour() {
        return shapeColour;
    }

    public TAPShapeType getShapeType() {
        return shapeType;
    }

    public TAPRotationType getShapeRotation() {
        return shapeRotation;
    }

    public TAPTargetFormatType getFormatType() {
        return formatType;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }
}
