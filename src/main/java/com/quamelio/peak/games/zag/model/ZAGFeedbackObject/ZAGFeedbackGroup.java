/*
 * Shows a feedback message as a scene2d group: a box image from the ZAG atlas with a
 * ZAGFeedbackLabel on top. The label is centred on the box and scaled to half the box height. The
 * group takes the box's size and puts its origin at the centre, so scaling or rotating the group
 * pivots about the middle of the box.
 */
package com.quamelio.peak.games.zag.model.ZAGFeedbackObject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;

public class ZAGFeedbackGroup extends Group{

    public ZAGFeedbackGroup(SHRBaseAssetManager assetManager, String message, Color color){
        Image backgroundImage = new Image(assetManager.get("drawable/ZAGAssets.atlas/ZAGAssets.atlas", TextureAtlas.class).findRegion("ZAGFeedbackBox"));


        ZAGFeedbackLabel label = new ZAGFeedbackLabel(assetManager, message, color);
        // The label's act offsets the text by half its width and height from this point, so the
        // text ends up centred on the box.
        label.setPosition(backgroundImage.getWidth()/2, backgroundImage.getHeight()/2);

        // Make sure the label fits inside the box
        label.setScale(backgroundImage.getHeight()*0.5f/label.getHeight());

        // Adding the background first makes it draw first, so the label is drawn over it.
        addActor(backgroundImage);
        addActor(label);
        setSize(backgroundImage.getWidth(), backgroundImage.getHeight());
        setOrigin(getWidth()/2, getHeight()/2);

    }
}
