package com.quamelio.peak.games.tap.model.card;

import com.quamelio.peak.games.tap.model.TAPTarget;
import com.quamelio.peak.games.tap.model.enums.TAPColourType;
import com.quamelio.peak.games.tap.model.enums.TAPRotationType;
import com.quamelio.peak.games.tap.model.enums.TAPShapeType;

/**
 * A shape is a colour, a type and a rotation. Every constructor keeps this rule: when the type is
 * TAPNone, colour and rotation are TAPNone too.
 */
public class TAPShape {

	private TAPColourType shapeColour;
	private TAPShapeType shapeType;
	private TAPRotationType shapeRotation;
	

	/** Void shape constructor */
	public TAPShape(){
		this.shapeColour = TAPColourType.TAPNone;
		this.shapeType = TAPShapeType.TAPNone;
		this.shapeRotation = TAPRotationType.TAPNone;
	}
	
	/** All parameters specified by the developer */
	public TAPShape(TAPColourType shapeColour, TAPShapeType shapeType, TAPRotationType shapeRotation){
		// The type is assigned first because it decides whether the passed colour and rotation are
		// kept or cleared.
		this.shapeType = shapeType;
		if(this.shapeType !=  TAPShapeType.TAPNone){
			this.shapeColour = shapeColour;
			this.shapeRotation = shapeRotation;
		} else {
			//If there's no defined shape, it can't have colour or rotation
			this.shapeColour = TAPColourType.TAPNone;
			this.shapeRotation = TAPRotationType.TAPNone;
		}
		if(!this.isValid()){
			throw new AssertionError("Shape " + this.toString() + "is not valid");
		}
	}

    /** All parameters generated randomly depending on ratios
     * @param shapeColourRatio ratios of colour of shape
     * @param shapeRatio ratios of shapes
     * @param shapeRotationRatio ratios of shape rotation
     */
	public TAPShape(int[] shapeColourRatio, int[] shapeRatio, int[] shapeRotationRatio) {
		// The colour and rotation ratios are only used when a real shape type is drawn; a TAPNone
		// type leaves them unread.
		this.shapeType = TAPShapeType.generateType(shapeRatio);
		if(this.shapeType == null){
			throw new AssertionError("Couldn't initialise shape type from ratio");
		}
		if(this.shapeType !=  TAPShapeType.TAPNone){
			this.shapeColour = TAPColourType.generateType(shapeColourRatio);
			if(this.shapeColour == null){
				throw new AssertionError("Couldn't initialise shape colour from ratio");
			}
			this.shapeRotation = TAPRotationType.generateType(shapeRotationRatio);
			if(this.shapeRotation == null){
				throw new AssertionError("Couldn't initialise shape rotation from ratio");
			}
		} else {
			//If there's no defined shape, it can't have colour or rotation
			this.shapeColour = TAPColourType.TAPNone;
			this.shapeRotation = TAPRotationType.TAPNone;
		}
		if(!this.isValid()){
			throw new AssertionError("Shape is not valid");
		}
	}

	/** All parameters generated randomly depending on ratios or extracted from the target
	 * @param target target for extracting the parameters of the shape
	 * @param shapeColourRatio ratios of colour of shape
	 * @param shapeRatio ratios of shapes
	 * @param shapeRotationRatio ratios of shape rotation
	 */
	public TAPShape(TAPTarget target, int[] shapeColourRatio, int[] shapeRatio, int[] shapeRotationRatio){
		//Sets the parameters from the target if they are specified
		this.shapeColour = target.getShapeColour();
		// Target values win over random draws, and TAPNone in the target marks a feature as free.
		// The type is resolved before colour and rotation, because a TAPNone type clears them even
		// if the target set them.
		this.shapeType = target.getShapeType();
		this.shapeRotation = target.getShapeRotation();
		//If the shape type was not set, we generate a shape randomly
		if(this.shapeType == TAPShapeType.TAPNone){
			this.shapeType = TAPShapeType.generateType(shapeRatio);
		}
		//After the previous check, the shape type already is set, otherwise the shape will have no colour nor rotation
		if(this.shapeType !=  TAPShapeType.TAPNone){
			//If the shape colour was not set, we generate a colour randomly
			if(this.shapeColour == TAPColourType.TAPNone){
				this.shapeColour = TAPColourType.generateType(shapeColourRatio);
			}
			//If the shape rotation was not set, we generate a rotation randomly
			if(this.shapeRotation == TAPRotationType.TAPNone){
				this.shapeRotation = TAPRotationType.generateType(shapeRotationRatio);
			}
		} else {
			//If there's no defined shape, it can't have colour or rotation
			this.shapeColour = TAPColourType.TAPNone;
			this.shapeRotation = TAPRotationType.TAPNone;
		}
		if(!this.isValid()){
			throw new AssertionError("Shape is not valid");
		}
	}

	/** Determine whether this shape is a void shape or not
	 * @return whether this shape is a void shape or not
	 */
	public boolean isVoid(){
		return this.shapeColour == TAPColourType.TAPNone
				&& this.shapeType == TAPShapeType.TAPNone
				&& this.shapeRotation == TAPRotationType.TAPNone;
	}

	/**
	 * Determine if the shape is valid
	 * @return true if it was created properly (e.g. shape colours and
	 * rotations are set to none if the shape type is set to none)
	 */
	private boolean isValid(){
		return this.shapeType != TAPShapeType.TAPNone
				|| (this.shapeColour == TAPColourType.TAPNone && this.shapeRotation == TAPRotationType.TAPNone);
	}

	@Override
	public String toString(){
		// Parts come in the order rotation, colour, type, each followed by a space. The result
		// therefore ends with a space, or is empty for a void shape.
		String shapeDescriptor = "";
		//Sets the rotation descriptor
		if(this.shapeRotation != TAPRotationType.TAPNone){
			shapeDescriptor = this.shapeRotation.name + " ";
		}
		//Sets the shape colour descriptor
		if(this.shapeColour != TAPColourType.TAPNone){
			shapeDescriptor = shapeDescriptor + this.shapeColour.name + " ";
		}
		//Sets the shape type descriptor
		if(this.shapeType != TAPShapeType.TAPNone){
			shapeDescriptor = shapeDescriptor + this.shapeType.name + " ";
		}
		return shapeDescriptor;
	}

	/** Simple string representation for testing quickly through log */
	public String toShortString(){
		// The enum strings are joined without separators, which suits log output only.
		return shapeColour.toString() + shapeType.toString() + shapeRotation.toString();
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
}
