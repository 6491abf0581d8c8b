package com.quamelio.peak.games.wpr.model.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.quamelio.peak.games.wpr.asset.WPRAssetManager;

/**
 * Cloud actor that shows the current animation frame when NORMAL, the glow texture when SELECTED
 * and the correct texture when HIGHLIGHT.
 */
public class WPRCloudSprite extends Actor {

    private static final float FRAME_LENGTH = 0.02f;

    private static final float FRAME_LENGTH_SCALING_FACTOR = 1f;

    //Animations textures
    private TextureRegion highlightTexture;
    private TextureRegion selectionTexture;
    private Animation<TextureAtlas.AtlasRegion> animationTexture;

    private float stateTime;
    private float finalState;

    private TextureState textureState = TextureState.NORMAL;

    private Action completionHandler;

    public WPRCloudSprite(WPRAssetManager assetManager) {
        super();
        loadTextures(assetManager, FRAME_LENGTH);

        //Find the last frame for the initial state
        stateTime = finalState = animationTexture.getKeyFrames().length * animationTexture.getFrameDuration();

        // Starting at the end of the animation shows the last frame, so the cloud looks fully
        // formed. For example, 50 frames at 0.02 s give 1.0 s. Until reset() rewinds stateTime,
        // the actor is sized to that last frame.
        TextureRegion textureRegion = animationTexture.getKeyFrame(finalState);
        setSize(textureRegion.getRegionWidth(), textureRegion.getRegionHeight());

        // set the origin to the center
        setOrigin(getWidth()/2, getHeight()/2);
    }

    /**
     * Frames are taken from every animation atlas in the order returned, and within each atlas in
     * region order. That order is the play order.
     */
    private void loadTextures(WPRAssetManager assetManager, float frameLength) {

        // atlas used to access the static cloud textures
        TextureAtlas atlas = assetManager.getAtlasesWithName("WPRAssets.atlas/WPRAssets")[0];

        highlightTexture = atlas.findRegion("WPRCloudCorrect");
        selectionTexture = atlas.findRegion("WPRCloudGlow");

        // atlases used to access the animation textures
        TextureAtlas[] animationAtlases =  assetManager.getAtlasesWithName("WPRCloudAnimation.atlas/WPRCloudAnim");

        Array<TextureAtlas.AtlasRegion> frames = new Array<TextureAtlas.AtlasRegion>(TextureAtlas.AtlasRegion.class);
        for (TextureAtlas textureAtlas : animationAtlases) {
            Array<TextureAtlas.AtlasRegion> regions = textureAtlas.getRegions();
            frames.addAll(regions);
        }

        // Each frame lasts 0.02 × 1 = 0.02 s, which is 50 frames per second.
        animationTexture = new Animation<TextureAtlas.AtlasRegion>(frameLength * FRAME_LENGTH_SCALING_FACTOR, frames, Animation.PlayMode.NORMAL);

    }

    /**
     * Rewinds the animation so it plays again from the first frame. Size and position stay as they
     * were.
     */
    void reset() {
        textureState = TextureState.NORMAL;
        stateTime = 0;
    }

    public void setSelected(boolean selected){
        setGenericTexture(selected, TextureState.SELECTED);
    }

    public void setHighlightTexture(boolean highlight){
        setGenericTexture(highlight, TextureState.HIGHLIGHT);
    }

    public void setCompletionHandler(Action completionHandler) {
        this.completionHandler = completionHandler;
    }

    @Override
    public void act(float delta) {
        // This runs before stateTime advances, so the handler is added on the first act after the
        // animation has ended. It is cleared so it fires only once per handler set.
        if (completionHandler != null && stateTime >= finalState) {
            addAction(completionHandler);
            completionHandler = null;
        }

        stateTime += delta;

        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        /// Trick to use a custom blending mode on a game widget
        // There must be no pending draw calls to the batch. In our case we ensure this invoking batch.end()
        batch.end();

        // Set custom blending
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        // Restart the batch
        batch.begin();

        super.draw(batch, parentAlpha);

        // default drawImage parameters - batch and parameters are passed over
        TextureRegion currentText = textureForState(textureState);
        // Only alpha comes from the parent. The actor's own color is not applied.
        batch.setColor(1, 1, 1, parentAlpha);
        // The cloud is drawn at the texture's region size. adjustPosition keeps the actor bounds
        // matching when the texture changes.
        batch.draw(currentText, getX(), getY(),
                getOriginX(), getOriginY(),
                currentText.getRegionWidth(), currentText.getRegionHeight(),
                getScaleX(), getScaleY(),
                getRotation());

        //Must End the batch to properly use the custom blend and leave the space to another drawing
        batch.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);

        // Restart the batch
        batch.begin();
    }

    /**
     * Going into targetState resizes from the texture currently shown to the target texture. Leaving
     * it resizes to the NORMAL texture, keeping the centre in place.
     */
    private void setGenericTexture(boolean state, TextureState targetState) {
        TextureRegion currentText = textureForState(textureState);
        textureState = (state ? targetState : TextureState.NORMAL);
        if (state) {
            adjustPosition(currentText, textureForState(targetState));
        } else {
            adjustPosition(currentText, textureForState(TextureState.NORMAL));
        }
    }

    private TextureRegion textureForState(TextureState state) {
        switch(state){
            case SELECTED:
                return selectionTexture;
            case HIGHLIGHT:
                return highlightTexture;
            default:
                // The NORMAL texture depends on stateTime, so its size can differ from frame to
                // frame.
                return animationTexture.getKeyFrame(stateTime);
        }
    }

    private void adjustPosition(TextureRegion currentText, TextureRegion newText){
        // adjust the position top make sure the sprite can be touched in the same place with every texture
        float widthscaling = currentText.getRegionWidth() - newText.getRegionWidth();
        float heightScaling = currentText.getRegionHeight() - newText.getRegionHeight();

        moveBy(widthscaling / 2, heightScaling / 2);
        setSize(newText.getRegionWidth(), newText.getRegionHeight());
        setOrigin(newText.getRegionWidth() / 2, newText.getRegionHeight() / 2);
    }

    private enum TextureState {
        NORMAL, SELECTED, HIGHLIGHT
    }
}
