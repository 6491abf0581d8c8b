/*
 * One orb: a square colour texture with a looping core animation drawn centred on top.
 * changeAnimation swaps the core frames and hides the colour texture; the public fields hold
 * speed, distance, colour index, activity, pending move actions and gate contact for use outside
 * this class.
 */
package com.quamelio.peak.games.zag.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;

public class ZAGOrb extends Actor {

    private TextureRegion texture;
    private boolean colourVisible;

    private Animation<TextureRegion> coreAnimation;
    private float stateTime;

    public float orbSpeed,orbDistance;
    /**
     * Seconds per animation frame, that is 25 frames per second.
     */
    private static float kZAGfps = 0.04f;
    public int orbColour;

    public boolean isOrbActive;
    public Array<Action> moveAction = new Array<Action>();
    public boolean hasTouchedGate;

    public ZAGOrb(TextureRegion orbTexture, float orbWidth, int colour, TextureRegion[] coreFrames)
    {
        setTouchable(Touchable.disabled);
        texture = orbTexture;
        orbSpeed = 0;
        orbColour = colour;
        setSize(orbWidth, orbWidth);
        setOrigin(getWidth() / 2, getHeight() / 2);
        setColor(1, 1, 1, 0);
        colourVisible = true;
        coreAnimation = new Animation<TextureRegion>(kZAGfps, coreFrames);
        stateTime = 0f;
    }

    public void changeAnimation(TextureRegion[] coreFrames)
    {
        coreAnimation = new Animation<TextureRegion>(kZAGfps, coreFrames);
        stateTime = 0f;
        colourVisible = false;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {


        // After changeAnimation has run, only the core frames are drawn.
        if(colourVisible)
        {
            batch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        }

        // Play time advances only while the orb is drawn, and restarts at 0 on each
        // changeAnimation.
        stateTime += Gdx.graphics.getDeltaTime();

        TextureRegion currentFrame = coreAnimation.getKeyFrame(stateTime, true);

        // Centres the frame on the colour texture's pixel size using integer halves: a 100-pixel
        // texture and a 40-pixel frame put the frame 30 pixels in from the orb's x and y. Scale
        // and rotation pivot on the frame centre.
        batch.draw(currentFrame,getX()+ (texture.getRegionWidth() /2) - (currentFrame.getRegionWidth() /2), getY()+ (texture.getRegionHeight() /2) - (currentFrame.getRegionHeight() /2), currentFrame.getRegionWidth() / 2, currentFrame.getRegionHeight() / 2, currentFrame.getRegionWidth(), currentFrame.getRegionHeight(), getScaleX(), getScaleY(), getRotation());

    }

}
