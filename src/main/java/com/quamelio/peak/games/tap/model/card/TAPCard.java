package com.quamelio.peak.games.tap.model.card;

import com.quamelio.peak.games.tap.model.TAPProblem;
import com.quamelio.peak.games.tap.model.TAPTarget;
import com.quamelio.peak.games.tap.model.enums.TAPColourType;
import com.quamelio.peak.games.tap.model.enums.TAPRotationType;
import com.quamelio.peak.games.tap.model.enums.TAPShapeType;

/**
 * A card is a background colour plus one shape. A void card has TAPNone everywhere. A card without
 * colour must also have a void shape, which every constructor asserts through isValid.
 */
public class TAPCard {

    private TAPColourType cardColour;
    private TAPShape shape;

    /** Void card constructor */
    public TAPCard(){
        this.cardColour = TAPColourType.TAPNone;
        this.shape = new TAPShape();
    }

    /** All parameters specified by the developer */
    public TAPCard(TAPColourType cardColour, TAPColourType shapeColour,
                    TAPShapeType shapeType, TAPRotationType shapeRotation){
        // TAPShape clears the shape colour and rotation when the type is TAPNone, so the check
        // below only fails for a shape on a colourless card.
        this.cardColour = cardColour;
        this.shape = new TAPShape(shapeColour, shapeType, shapeRotation);
        if(!this.isValid()){
            throw new AssertionError("Card is not valid");
        }
    }

    /** All parameters generated randomly */
    public TAPCard(int[] cardColourRatio, int[] shapeColourRatio, int[] shapeRatio, int[] shapeRotationRatio){
        this.cardColour = TAPColourType.generateType(cardColourRatio);
        // A null from generateType means the ratio produced no colour, and it is treated as a
        // fatal setup error.
        if(this.cardColour == null){
            throw new AssertionError("Couldn't initialise card colour from ratio");
        }
        this.shape = new TAPShape(shapeColourRatio, shapeRatio, shapeRotationRatio);
        if(!this.isValid()){
            throw new AssertionError("Card is not valid");
        }
    }

    /** All parameters generated randomly, some of them for fulfilling the target */
    public TAPCard(int[] cardColourRatio, int[] shapeColourRatio, int[] shapeRatio, int[] shapeRotationRatio, TAPTarget target) {
        // TAPNone in the target marks the colour as unconstrained, so only then is it drawn from
        // the ratio.
        this.cardColour = target.getCardColour();
        if (this.cardColour == TAPColourType.TAPNone){
            this.cardColour = TAPColourType.generateType(cardColourRatio);
        }
        this.shape = new TAPShape(target, shapeColourRatio, shapeRatio, shapeRotationRatio);
        if(!this.isValid()){
            throw new AssertionError("Card is not valid");
        }
    }

    /** Generate a card based on the ratios passed and on the number of consecutive correct and incorrect cards
     * @param problem configuration of the game
     * @param target current target
     * @param consecutiveCorrectCards number of consecutive correct cards
     * @param consecutiveIncorrectCards number of consecutive incorrect cards
     * @return generated card
     */
    public static TAPCard generateNewCard(TAPProblem problem, TAPTarget target, int consecutiveCorrectCards, int consecutiveIncorrectCards){
        //Ratios for the features depend on the problem
        int[] cardColourRatio = problem.getCardColourRatio();
        // The incorrect-streak check comes before the correct-streak check, so when both limits
        // are reached a matching card is forced.
        int[] shapeColourRatio = problem.getShapeColourRatio();
        int[] shapeRatio = problem.getShapeRatio();
        int[] shapeRotationRatio = problem.getShapeRotationRatio();
        //Maximum number of correct cards before generating an incorrect one
        int maxConsecutiveCorrectCards = problem.getMaxConsecutiveCorrectCards();
        //If too many incorrect cards were generated, then generate an correct one
        if(consecutiveIncorrectCards >= problem.getMaxConsecutiveIncorrectCards()) {
            // Generate a correct card with randomly generated parameters that match the target
            return new TAPCard(cardColourRatio, shapeColourRatio, shapeRatio, shapeRotationRatio, target);
        }
        //If too many correct cards were generated, then generate a possibly incorrect one
        if(consecutiveCorrectCards >= maxConsecutiveCorrectCards){
            // The ratios must allow at least one card that fails the target, otherwise the retry
            // loop below never ends.
            TAPCard possiblyIncorrectCard;
            //Keep generating cards while they are possibly correct
            do {
                //Generate a possibly incorrect card with randomly generated parameters
                possiblyIncorrectCard = new TAPCard(cardColourRatio, shapeColourRatio, shapeRatio, shapeRotationRatio);
            } while(target.matches(possiblyIncorrectCard));
            return possiblyIncorrectCard;
        }
        //If the game decides nothing now, then generate a completely random card
        // Generate a card with randomly generated parameters
        return new TAPCard(cardColourRatio, shapeColourRatio, shapeRatio, shapeRotationRatio);
    }

    /** Generate a void card
     * @return generated card
     */
    public static TAPCard generateVoidCard(){
        return new TAPCard();
    }

    /** Determine whether this card is correct for a target or not
     * @param target target that determines whether the card is correct or not
     * @return true if the card is correct with the target or not
     */
    public boolean matches(TAPTarget target){
        return target.matches(this);
    }

    /** Determine whether this card is a void card or not
     * @return whether this card is a void card or not
     */
    public boolean isVoid(){
        return this.cardColour == TAPColourType.TAPNone && this.shape.isVoid();
    }

    /**
     * Determine if the card is valid
     * @return true if it was created properly (e.g. shape colours and
     * rotations are set to none if the shape type is set to none)
     */
    private boolean isValid(){
        // A coloured card is valid whatever its shape; without colour it is valid only if the
        // shape is void too.
        if(this.cardColour != TAPColourType.TAPNone){
            return true;
        }
        return (this.shape.isVoid());
    }

    @Override
    public String toString(){
        // A void card yields an empty string. The shape part keeps the trailing space from
        // TAPShape.toString, so two spaces come before "on".
        String cardDescriptor = "";
        //Sets the singular shape descriptor (colour + shape)
        if(this.shape.getShapeType() != TAPShapeType.TAPNone){
            cardDescriptor = this.shape.toString() + " on ";
        }
        //Sets the card colour descriptor
        if(this.cardColour != TAPColourType.TAPNone){
            cardDescriptor = cardDescriptor + cardColour.name + " card";
        }
        return cardDescriptor;
    }

    /** Simple string representation for testing quickly through log */
    public String toShortString(){
        return cardColour.toString() + shape.toShortString();
    }

    public TAPColourType getCardColour() {
        return cardColour;
    }

    public TAPColourType getShapeColour() {
        return this.shape.getShapeColour();
    }

    public TAPShapeType getShapeType() {
        return this.shape.getShapeType();
    }

    public TAPRotationType getShapeRotation() {
        return this.shape.getShapeRotation();
    }

    public TAPShape getShape() {
        return shape;
    }

    /**
     * This setter skips isValid, so setting TAPNone on a card with a shape gives a state the
     * constructors reject.
     */
    public void setCardColour(TAPColourType cardColour) {
        this.cardColour = cardColour;
    }
}
