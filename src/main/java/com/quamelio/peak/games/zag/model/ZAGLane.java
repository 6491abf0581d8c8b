/*
 * One lane of the ZAG board: an actor that draws the lane texture and owns the lane's orbs, its
 * gate, gate line and gate animation, and the factory that makes new orbs. addOrb takes the
 * factory's next orb and keeps it in orbArray; updateGateColour flashes the gate with a new
 * texture.
 */
package com.quamelio.peak.games.zag.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.Size;

import java.util.ArrayList;

public class ZAGLane extends Actor
{
	
	public int laneID, touchCount;
	public float spawnRate;
    public boolean isTouchedDown, isPaused = false;
	public ArrayList<ZAGOrb> orbArray;
	public ZAGGate gate;
    public ZAGGateLine gateLine;
    public ZAGGateAnim gateAnim;

	private ZAGOrbFactory orbFactory;
	private TextureRegion texture;

	public ZAGLane(TextureRegion laneTexture, Size size, int laneID, ZAGOrbFactory orbFactory, SHRBaseAssetManager assetManager)
	{
		texture = laneTexture;
		this.laneID = laneID;

		touchCount = 0;
		this.orbFactory = orbFactory;
		// spawnRate is a copy, so it follows a new factory only through updateOrbFactory.
		spawnRate = orbFactory.spawnRate;
	
		
		setSize(size.w, size.h);
		setOrigin(getWidth() / 2, getHeight());

        TextureAtlas gameElementsAtlas = assetManager.get("drawable/ZAGAssets.atlas/ZAGAssets.atlas", TextureAtlas.class);
        TextureAtlas.AtlasRegion gateRegion = gameElementsAtlas.findRegion("ZAGGlowCorrect");
        // The gate starts with the "ZAGGlowCorrect" region; all three gate actors get the lane
        // width and this lane's ID.
        gate = new ZAGGate(gateRegion,size.w,laneID);
        TextureAtlas.AtlasRegion gateLineRegion = gameElementsAtlas.findRegion("ZAGGateLine");
		gateLine = new ZAGGateLine(gateLineRegion,size.w,laneID);
        gateAnim = new ZAGGateAnim(assetManager, size.w, laneID);
		orbArray = new ArrayList<ZAGOrb>();
	}
	

	/**
	 * Appends the factory's next orb to orbArray and returns it; nothing in this class removes
	 * orbs from the list.
	 */
	public ZAGOrb addOrb()
	{
        ZAGOrb newOrb = orbFactory.returnOrb();
		orbArray.add(newOrb);
		return newOrb;
	}

	public void updateOrbFactory(ZAGOrbFactory orbFactory)
	{
		this.orbFactory = orbFactory;
		spawnRate = orbFactory.spawnRate;
	}

    public void updateGateColour(TextureRegion colour)
    {
        gate.changeGateColour(colour);
        // The flash lasts 0.5 s: 0.2 s fade in, 0.1 s hold, 0.2 s fade out, leaving the gate
        // transparent again.
        gate.addAction(
                Actions.sequence(
                        Actions.fadeIn(0.2f),
                        Actions.delay(0.1f),
                        Actions.fadeOut(0.2f)));
    }

    @Override
	public void draw(Batch batch, float parentAlpha) {

		// Same pattern as the gate: the batch is ended around the blend change so it covers only
		// the lane texture.
		batch.end();
	
		// prevent drawing of invisible img
		// prevent color bleeding
		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		batch.begin();

		batch.setColor(1,1,1,this.getColor().a);
	    batch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	
	    //reset
		batch.setColor(1,1,1,parentAlpha);
	
		batch.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
		batch.begin();
	}
}
