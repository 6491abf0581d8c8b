/*
 * Shows one letter in a light blue city font scaled to screen density, centred on the actor's own
 * position; setSelected switches it once to a darker blue, and each draw turns on alpha blending
 * only around the label.
 */
package com.quamelio.peak.games.bag.model.BAGXray;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.games.bag.asset.BAGAssetManager;

public class BAGXrayCityLabel extends Actor
{

    private SHRBaseAssetManager assetManager;

    //Text
    private ScalableLabel cityLabel;
    /**
     * Kept so that setSelected asks for the font at the same size the label started with.
     */
    private float fontSize;
    public String letter;
    public boolean isSetSelected;

    public BAGXrayCityLabel(SHRBaseAssetManager assetManager, String letter)
    {
        this.assetManager = assetManager;
        this.letter = letter;
        this.isSetSelected = false;

        fontSize = DPUtil.screenScale()*20;
        cityLabel = new ScalableLabel(letter, new ScalableLabelStyle(assetManager.getFont(BAGAssetManager.BAG_XRAY_CITY_FONT, fontSize), ColourUtils.colorInRGB(0, 198, 255), fontSize));
        cityLabel.setAlignment(Align.center);
        setSize(cityLabel.getWidth(),cityLabel.getHeight());
    }

    public void setSelected()
    {
        // Repeat calls do nothing, so the style is replaced at most once.
        if(isSetSelected==false)
        {
            isSetSelected = true;
            cityLabel.setStyle(new ScalableLabelStyle(assetManager.getFont(BAGAssetManager.BAG_XRAY_CITY_FONT, fontSize), ColourUtils.colorInRGB(0, 91, 122), fontSize));
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha)
    {
        // Ending the batch flushes sprites queued by other actors before the blend state changes.
        batch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        batch.begin();

        // The tint uses this actor's alpha and is reset to parentAlpha afterwards.
        batch.setColor(1f, 1f, 1f, getColor().a);
        cityLabel.draw(batch, parentAlpha);

        batch.setColor(1f, 1f, 1f, parentAlpha);

        batch.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        batch.begin();
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);
        cityLabel.setScale(getScaleX());
        // The actor's x and y mark the label's centre, so an actor at x 22 with a label 10 wide
        // puts the label's left edge at 17; new values take effect on the next act.
        cityLabel.setPosition(getX()-cityLabel.getWidth()/2, getY()-cityLabel.getHeight()/2);
        cityLabel.act(delta);
    }

}
