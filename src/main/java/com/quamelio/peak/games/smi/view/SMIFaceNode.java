/*
 * Draws one face as a scene2d actor and forwards touches to its model. After a touch it picks a
 * tick for a smile or a red cross otherwise. From then on, draw lays a half-transparent black
 * overlay and that mark, centred, over the face image. The overlay texture comes from a single
 * pixel, is disposed when the node leaves the stage and is rebuilt if the node joins one again.
 */
package com.quamelio.peak.games.smi.view;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.games.smi.asset.SMIAssetManager;
import com.quamelio.peak.games.smi.model.SMIFace;

public class SMIFaceNode extends Group {
    private TextureRegion texture;
    private SMIAssetManager assetManager;
    private TextureRegion tickMark;
    private SMIFace faceModel;
    private TextureRegion blackOverlay;

    public SMIFaceNode(SMIAssetManager _assetManager, SMIFace _faceModel) {
        faceModel = _faceModel;
        assetManager = _assetManager;
        texture = assetManager.getAtlasWithName(faceModel.getImageName());
        initOverlay();
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                processTouch();
                // Returning true claims the touch, so scene2d routes the rest of that gesture to
                // this listener.
                return true;
            }
        });
    }

    private void initOverlay() {
        //we make a small pixel that we stretch over our node
        Pixmap pixelBlackOverlay = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixelBlackOverlay.setColor(ColourUtils.colorInRGB(0, 0, 0, 0.5f));
        pixelBlackOverlay.fill();
        Texture blacktext = new Texture(pixelBlackOverlay);
        // Once the pixel is uploaded to the texture, the pixmap is no longer needed.
        pixelBlackOverlay.dispose();
        blackOverlay = new TextureRegion(blacktext);
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // Leaving the stage frees the overlay's GPU texture. Being added again recreates it before
        // the next draw.
        if (stage == null) {
            if (blackOverlay != null) {
                blackOverlay.getTexture().dispose();
                blackOverlay = null;
            }
        } else if (blackOverlay == null) {
            initOverlay();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(texture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());

        // tickMark is set only after a touch, so untouched faces draw plain.
        if (tickMark != null) {
            batch.draw(blackOverlay, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
            // The mark is half the node's height and centred. On a 100x100 node at (0,0), the side
            // is 50 and the mark starts at (25,25).
            float tickmarkSide = getHeight() * 0.5f;
            float centerX = getX() + getWidth() * 0.5f;
            float halfTickTickMarkSide = tickmarkSide * 0.5f;
            float centerY = getY() + getHeight() * 0.5f - halfTickTickMarkSide;
            batch.draw(tickMark, centerX - halfTickTickMarkSide, centerY, getOriginX(), getOriginY(), tickmarkSide, tickmarkSide, getScaleX(), getScaleY(), getRotation());
        }
    }

    private void processTouch() {
        // The model is told first, so the observer's scoring, sound and any round end run before
        // the mark is chosen. Repeated touches reselect the same mark, while the model ignores
        // them.
        faceModel.userTapped();
        if (faceModel.correct()) {
            tickMark = assetManager.get("drawable/GUISharedResources.atlas/pack.atlas", TextureAtlas.class).findRegion("GUITickmark");
        } else {
            tickMark = assetManager.get("drawable/GUISharedResources.atlas/pack.atlas", TextureAtlas.class).findRegion("GUIRedCross");
        }
    }
}
