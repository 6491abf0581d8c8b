/*
 * A scene2d actor for one card that shows a background image and, only while selected, a centred
 * text label made of a letter and a digit. The constructor sizes the card from the background's
 * aspect ratio and picks a large or small font. act repositions the label each frame, and draw
 * paints the matching background. The game sets the card's type, letter and number afterwards and
 * reads them back when answers are judged.
 */
package com.quamelio.peak.games.rfc.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.games.rfc.asset.RFCAssetManager;

import java.util.Random;

public class RFCCard extends Actor{

    private ScalableLabel label;
    /**
     * Drawn while the card is selected; its aspect ratio also sets the card height.
     */
    private TextureRegion backgroundActive;
    private TextureRegion backgroundInactive;
    private boolean selected = false;
    private RFCCardType cardType;
    private String letter;
    private String number;
    /**
     * Chooses between the 110 and 60 font sizes and turns on the 0.7 label scale in act.
     */
    private boolean bigCard;

    private static final float bigFontSize = 110;
    private static final float smallFontSize = 60;

    public RFCCard(SHRBaseAssetManager assetManager, TextureRegion backgroundActive,
                   TextureRegion backgroundInactive, Color textColor, float rfcWidth, boolean bigCard){
        this.backgroundActive = backgroundActive;
        this.backgroundInactive = backgroundInactive;
        this.bigCard = bigCard;

        float width = rfcWidth;
        // Height keeps the active background's aspect ratio: a 200 by 300 region at width 100
        // gives a height of 300 × (100 / 200) = 150.
        float newheight = backgroundActive.getRegionHeight() * (rfcWidth / backgroundActive.getRegionWidth());

        setSize(width, newheight);

        // set font size to bigger in case of big card and to smaller in case of small card
        float fontsize;
        if(bigCard){
            fontsize = bigFontSize;
        }
        else {
            fontsize = smallFontSize;
        }

        // Reads the static font key set by RFCAssetManager.loadFonts, so that method must have run
        // first; the font size is multiplied by the screen scale.
        BitmapFont bmf = assetManager.getFont(RFCAssetManager.REF_CARD_FONT, fontsize * DPUtil.screenScale());

        ScalableLabelStyle atcLabelStyleLabelStyle = new ScalableLabelStyle(bmf, textColor, fontsize * DPUtil.screenScale());

        label = new ScalableLabel("", atcLabelStyleLabelStyle);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        if(selected){
            batch.draw(backgroundActive, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
            label.draw(batch,parentAlpha);
        }
        else {
            // Unselected cards hide the label entirely.
            batch.draw(backgroundInactive, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if(selected){
            if(bigCard){
               label.setScale(0.7f);
            }

            // Centres the label on the card using its preferred width and its height; this is
            // recomputed every frame, so the label follows any move of the card.
            label.setPosition(getX() + getWidth()/2 - label.getPrefWidth()/2, getY() + getHeight()/2 - label.getHeight()/2);
            label.act(delta);
        }
    }

    public void setSelected(boolean selected){
        this.selected = selected;
    }

    public RFCCardType getCardType(){
        return cardType;
    }
    public void setCardType(RFCCardType type){
        cardType = type;
    }

    public void setLetterAndNumber(String letter, String number){
        this.letter = letter;
        this.number	= number;

        Random random = new Random();
        String labelString;
        // The letter and number are joined in random order: letter L and number 4 give either L4
        // or 4L with equal chance.
        if(random.nextInt(2) == 0){
            labelString = letter + number;
        }
        else{
            labelString = number + letter;
        }

        label.setText(labelString);
    }

    public String getLetter(){
        return letter;
    }
    public String getNumber(){
        return number;
    }

    /**
     * Returns the text as displayed, including the order picked in setLetterAndNumber.
     */
    public String getLabelProblem(){
        return label.getText().toString();
    }
}
