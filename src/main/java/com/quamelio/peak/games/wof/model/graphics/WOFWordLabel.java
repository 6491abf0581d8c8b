/*
 * A background panel with a single white text label over it. act re-centres the label each frame
 * from its preferred width. setLabelText shrinks or grows the font one step per call so the text
 * stays close to the panel width.
 */
package com.quamelio.peak.games.wof.model.graphics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.games.wof.asset.WOFAssetManager;

public class WOFWordLabel extends WOFBackground {
    private ScalableLabel wordLabel;

    public WOFWordLabel(SHRBaseAssetManager assetManager, float x, float y, float width, float height) {
        super(width, height);
        setPosition(x, y);

        // The font size follows the screen scale, so the 32 base size matches across densities.
        BitmapFont montserratBold = assetManager.getFont(WOFAssetManager.WOF_MONTSERRAT_BOLD, 32 * DPUtil.screenScale());
        wordLabel = new ScalableLabel("", new ScalableLabelStyle(montserratBold, Color.WHITE, 32 * DPUtil.screenScale()));
    }

    @Override
    public void act (float delta){
        // x centres the label horizontally; y is the panel's vertical midpoint.
        wordLabel.setPosition(getX() + getWidth() / 2f - wordLabel.getPrefWidth() / 2f , getY() + getHeight() / 2f);
        super.act(delta);
    }

    @Override
    public void draw (Batch batch, float alpha){
        super.draw(batch, alpha);
        wordLabel.draw(batch, alpha);
    }

    /**
     * Set the text of the WordLabel and scale as necessary
     * @param s String to display
     */
    public void setLabelText(String s) {
        wordLabel.setText(s);
        // One step per call. With width 400, a preferred width of 368 or more multiplies the scale
        // by 0.8. A preferred width of 300 or less, with the scale below 1, multiplies it by 1.2.
        // Anything in between is left as is. Growth only checks that the scale is below 1, so 0.8
        // goes to 0.96 and then to 1.152.
        if (wordLabel.getPrefWidth() >= getWidth() * 0.92f ) {
            // Reduce scale
            wordLabel.setFontScale(wordLabel.getFontScaleX() * 0.8f, wordLabel.getFontScaleY() * 0.8f);
        } else if (wordLabel.getPrefWidth() <= getWidth() * 0.75 && wordLabel.getFontScaleX() < 1) {
            // Increase scale again
            wordLabel.setFontScale(wordLabel.getFontScaleX() * 1.2f, wordLabel.getFontScaleY() * 1.2f);
        }
    }

    public void setLabelColor(Color c) {
        wordLabel.setColor(c);
    }

    /**
     * Sets both axes directly and bypasses the stepping in setLabelText.
     */
    public void setFontScale(float scale) {
        wordLabel.setFontScale(scale);
    }


}
