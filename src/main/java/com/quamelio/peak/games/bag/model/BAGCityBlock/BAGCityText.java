/*
 * Wraps a ScalableLabel that shows the city name. The label is not a child actor, so this actor
 * holds the position and scale set by the group, and act copies them onto the label every frame.
 * The state setters rebuild the label style with the same font and size and change only the
 * colour. The unselected state uses RGB 250,203,0, while the selected, correct and wrong states
 * all use white.
 */
package com.quamelio.peak.games.bag.model.BAGCityBlock;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.games.bag.asset.BAGAssetManager;

public class BAGCityText extends Actor {

    private float fontSize;

    private SHRBaseAssetManager assetManager;
    private ScalableLabel label;

    public BAGCityText(SHRBaseAssetManager spriteManager, String text, float height) {
        super();

        assetManager = spriteManager;
        float scale = DPUtil.screenScale();
        // The font size is 14 multiplied by the device screen scale from DPUtil.
        fontSize = scale * 14;

        this.setTouchable(Touchable.disabled);

        label = new ScalableLabel(text, new ScalableLabelStyle(assetManager.getFont(BAGAssetManager.BAG_BOARD_LABEL_FONT,fontSize) , ColourUtils.colorInRGB(250,203,0), fontSize));

        // The size is copied from the label once, so getHeight gives the unscaled label height.
        // BAGCityGroup divides by it to find the fit scale.
        this.setSize(label.getWidth(),label.getHeight());
        this.setOrigin( this.getWidth()/2.0f, this.getHeight()/2.0f);
    }

    public void setSelected() {
        label.setStyle(new ScalableLabelStyle(assetManager.getFont(BAGAssetManager.BAG_BOARD_LABEL_FONT,fontSize) , ColourUtils.colorInRGB(255,255,255), fontSize));
    }

    public void setUnselected() {
        label.setStyle(new ScalableLabelStyle(assetManager.getFont(BAGAssetManager.BAG_BOARD_LABEL_FONT,fontSize) , ColourUtils.colorInRGB(250,203,0), fontSize));
    }

    public void setCorrect() {
        label.setStyle(new ScalableLabelStyle(assetManager.getFont(BAGAssetManager.BAG_BOARD_LABEL_FONT,fontSize) , ColourUtils.colorInRGB(255,255,255), fontSize));
    }

    public void setWrong() {
        label.setStyle(new ScalableLabelStyle(assetManager.getFont(BAGAssetManager.BAG_BOARD_LABEL_FONT,fontSize) , ColourUtils.colorInRGB(255,255,255), fontSize));
    }

    /**
     * parentAlpha is handed straight to the label; this actor's own colour is not applied.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        label.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        // super.act runs first so any actions on this actor update its scale and position before
        // they are copied onto the label.
        super.act(delta);
        label.setScale(getScaleX());
        // Shifting left by half the scaled width makes getX the label's horizontal centre. For
        // example, x 150, width 80 and scale 0.5 put the label at 150 - 20 = 130.
        label.setPosition(getX() - (label.getWidth() * getScaleX())/2.0f,  this.getY());
        label.act(delta);
    }

}
