/*
 * Models one card-like box as a scene2d group holding a back face, a front face and an optional
 * symbol. setSide shows one face and hides the other, with the symbol visible only on the front.
 * flipCardWithResult animates that swap by squashing the box horizontally, switching side at zero
 * width, then scaling back. The box also records symbols dropped on it: placeSymbol stores a copy
 * and checks its index against boxID, and resetPlacedSymbol clears that state. The overridden
 * setPosition keeps bounds in step with the position.
 */
package com.quamelio.peak.games.wiz.sprites;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.quamelio.peak.common.games.view.widget.TexturedActor;

import java.util.ArrayList;

public class WIZBox extends Group {
	private float startRadius;
	private float endAngle;
	private int boxID;
	private boolean centralBox;
	
	private TexturedActor backActor;
	private TexturedActor frontActor;
	private WIZSymbol symbol;
	
	//High level symbolStates to make code readable
	public enum Side{
		Back(0),
		Front(1);
		Side(int i){
			this.value = i;
		}
		public final int value;
		
		/**
		 * Returns the constant whose value equals i and falls back to Back for any other number,
		 * so 5 gives Back. It is an instance method, so it is called on an existing constant.
		 */
		public Side getWIZBoxSide(int i){
			for(Side side:Side.values()){
				if(side.value == i) return side;
			}
			return Back;
		}
	}
	
	/**
	 * Only stored and returned here; callers set it.
	 */
	private boolean soundPlayed;
	private boolean symbolPlaced;
	/**
	 * True when the most recently placed symbol's index equals boxID, unless a caller overrides it
	 * with setCorrectlyPlacedSymbol.
	 */
	private boolean correctlyPlacedSymbol;
	/**
	 * Holds every symbol copy placed since the last reset, in placement order.
	 */
	private ArrayList<WIZSymbol> allPlacedSymbols;
	private WIZSymbol placedSymbol;
	/**
	 * Created lazily by setBounds, which the constructor calls, so getBounds does not return null
	 * after construction.
	 */
	private Rectangle bounds;
	
	public WIZBox(TexturedActor backActor, TexturedActor frontActor, int boxID){
		this.backActor = backActor;
		this.frontActor = frontActor;
		this.boxID = boxID;
		
		this.symbolPlaced = false;
		this.correctlyPlacedSymbol = false;
		this.allPlacedSymbols = new ArrayList<WIZSymbol>();
		// Uses whatever position and size the group has at construction time; setPosition
		// refreshes the bounds later.
		setBounds(getX(), getY());
		
		// Although the fields were assigned above, these calls also name each face and add it as a
		// child, so it is drawn and can be found by name later.
		setBackActor(backActor);
		setFrontActor(frontActor);
	}
	
	/**
	 * The symbol is shown only with the front face; a null symbol is skipped, so a box without one
	 * can still flip.
	 */
	public void setSide(Side side){
		if(side.value == Side.Back.value){
			getBackActor().setVisible(true);
			getFrontActor().setVisible(false);
			if(symbol != null){
				getSymbol().setVisible(false);
			}
		} else {
			getBackActor().setVisible(false);
			getFrontActor().setVisible(true);
			if(symbol != null){
				getSymbol().setVisible(true);
			}
		}
	}

	/**
	 * Flips the card to the opposite side by scaling it out, switching the side and scaling it back in
	 */
	public void flipCardWithResult(){
		// Scaling x to 0 over 0.1 s flattens the box while y stays 1. With the reveal step this
		// gives a 0.2 s flip.
		ScaleToAction hideSymbol = Actions.scaleTo(0.0f, 1.0f, 0.1f);
		ParallelAction hideAnimateOut = new ParallelAction(hideSymbol);
		
		ScaleToAction revealSymbol = Actions.scaleTo(1.0f, 1.0f, 0.1f);

		// The target side comes from the front face's current visibility, so each call flips to
		// the opposite of what is showing.
		if(this.getFrontActor().isVisible()){
			//Hide front go to back, scale in back
			runAction(hideAnimateOut, revealSymbol, WIZBox.Side.Back);
		} else {
			//hide back, go to front, scale in front
			runAction(hideAnimateOut, revealSymbol, WIZBox.Side.Front);
		}
	}

	private void runAction(ParallelAction flipIn, ScaleToAction revealSymbolIn, WIZBox.Side side){
		// setSide runs between the two scale steps, while the box is zero wide, so the face swap
		// is never seen. New action objects are built on every call because one action instance
		// runs only once.
		addAction(Actions.sequence(flipIn, Actions.run(() -> WIZBox.this.setSide(side)), revealSymbolIn));
	}
	
	public void placeSymbol(WIZSymbol symbol){
		// The copy shares the original's model list and takes its index, color, scale and
		// rotation. It is not added as a child, and applySymbolData is not run on it here.
		WIZSymbol newSymbol = new WIZSymbol(symbol.getSymbolModelList(), symbol.getIndex());
		newSymbol.setIndex(symbol.getIndex());
		newSymbol.setColor(symbol.getColor());
		newSymbol.setScale(symbol.getScaleX(), symbol.getScaleY());
		newSymbol.setRotation(symbol.getRotation());
		
		allPlacedSymbols.add(newSymbol);
		placedSymbol = newSymbol;
		symbolPlaced = true;
		// Example: boxID 3 and symbol index 3 set the flag to true; index 5 sets it to false.
		correctlyPlacedSymbol = (boxID == newSymbol.getIndex()) ? true: false;
	}
	
	public void resetPlacedSymbol(){
		symbolPlaced = false;
		correctlyPlacedSymbol = false;
		// A new list is assigned, so a list obtained earlier from getAllPlacedSymbols keeps its
		// old contents. placedSymbol is not cleared.
		allPlacedSymbols = new ArrayList<WIZSymbol>();
	}
	
	public Rectangle getBounds(){
		return this.bounds;
	}
	
	public ArrayList<WIZSymbol> getAllPlacedSymbols(){
		return this.allPlacedSymbols;
	}
	
	public boolean isSymbolPlaced(){
		return symbolPlaced;
	}
	
	public boolean isCorrectlyPlacedSymbol() {
		return correctlyPlacedSymbol;
	}
	
	public void setCorrectlyPlacedSymbol(boolean correctlyPlacedSymbol){
		this.correctlyPlacedSymbol = correctlyPlacedSymbol;
	}
	
	public TexturedActor getBackActor(){
		return backActor;
	}
	
	public void setBackActor(TexturedActor backActor){
		/*The previous back actor is removed before the new backActor is assigned
		 */
		for(Actor actor : this.getChildren()){
			if(actor instanceof TexturedActor){
				if(actor.getName().equals("backActor")){
					actor.remove();
				}
			}
		}
		backActor.setName("backActor");
		this.addActor(backActor);
		this.backActor = backActor;
	}
	
	public TexturedActor getFrontActor(){
		return frontActor;
	}
	
	public void setFrontActor(TexturedActor frontActor){
		// Same name-based swap as setBackActor, using the name frontActor.
		for(Actor actor : this.getChildren()){
			if(actor instanceof TexturedActor){
				if(actor.getName().equals("frontActor")){
					actor.remove();
				}
			}
		}
		frontActor.setName("frontActor");
		this.addActor(frontActor);
		this.frontActor = frontActor;
	}

	public float getEndAngle() {
		return endAngle;
	}

	public void setEndAngle(float endAngle) {
		this.endAngle = endAngle;
	}

	public float getStartRadius() {
		return startRadius;
	}

	public void setStartRadius(float startRadius) {
		this.startRadius = startRadius;
	}
	
	public int getBoxID() {
		return boxID;
	}
	
	public void setBoxID(int boxID) {
		this.boxID = boxID;
	}

	public WIZSymbol getPlacedSymbol() {
		return placedSymbol;
	}

	public boolean isCentralBox() {
		return centralBox;
	}

	public void setCentralBox(boolean centralBox) {
		this.centralBox = centralBox;
	}
	
	public WIZSymbol getSymbol() {
		return symbol;
	}
	
	public void setSymbol(WIZSymbol s) {
		this.symbol = s;
	}
	
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
		setBounds(x, y);
	}
	
	private void setBounds(float x, float y) {
		if(this.bounds == null){
			this.bounds = new Rectangle();
		}
		// Example: at (100, 50) with size 80 by 60, the rectangle becomes x 140, y 80, width 40,
		// height 30. It uses the size at call time, so a resize without a later setPosition leaves
		// the old values.
		this.bounds.set(x + getWidth()/2, y + getHeight()/2, getWidth()/2, getHeight()/2);
	}
	
	public boolean isSoundPlayed() {
		return soundPlayed;
	}

	public void setSoundPlayed(boolean soundPlayed) {
		this.soundPlayed = soundPlayed;
	}
}
