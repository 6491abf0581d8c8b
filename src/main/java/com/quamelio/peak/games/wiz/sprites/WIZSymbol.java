/*
 * Draws a symbol as layered, semi-transparent textures, one per model in its list. The index ties
 * a symbol to the box id that WIZBox compares against when a symbol is placed.
 */
package com.quamelio.peak.games.wiz.sprites;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.games.wiz.model.WIZSymbolModel;

import java.util.ArrayList;

public class WIZSymbol extends Group {
	private ArrayList<WIZSymbolModel> symbolModelList;
	private int index;
	
	public WIZSymbol(ArrayList<WIZSymbolModel> symbolModelList, int index){
		this.index = index;
		this.symbolModelList = symbolModelList; 
	}
	
	/**
	 * Builds the layers from the group's current size, so the size must be set first. Each call
	 * adds a fresh set of children on top of any existing ones.
	 */
	public void applySymbolData(){
		for(WIZSymbolModel model : symbolModelList){
			TexturedActor actor = new TexturedActor(model.getTextureRegion());
			Color color = model.getColor();
			color.a = 0.6f;
			
			actor.setColor(color);
			actor.setRotation(model.getRotation());
			actor.setWidth(getWidth() * 0.9f);
			actor.setHeight(getHeight() * 0.9f);
			// Layers are 90% of the group and centred: a 100 by 100 symbol gets 90 by 90 layers at
			// (5, 5).
			actor.setPosition((getWidth()/2) - (actor.getWidth() / 2), (getHeight()/2) - (actor.getHeight() / 2));
			// Layers ignore touches, so input goes to the group instead.
			actor.setTouchable(Touchable.disabled);
			
			addActor(actor);
		}
	}
	
	public ArrayList<WIZSymbolModel> getSymbolModelList(){
		return this.symbolModelList;
	}
	
	public int getIndex() {
		return index;
	}
	
	public void setIndex(int i) {
		index = i;
	}
}
