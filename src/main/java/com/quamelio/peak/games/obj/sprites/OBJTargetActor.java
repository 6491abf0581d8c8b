/*
 * Draws the current target text inside a box, with a timed score multiplier badge on its right
 * edge. increaseMultiplier restarts the timer, raises the value and shows the badge along with the
 * alternate box texture. updateMultiplier is meant to be called repeatedly with the same clock; it
 * drains the badge's timer and hides everything once the time is spent. Hiding resets the value to
 * 1, so multiplierActive, multiplierStartTime and multiplierValue change together.
 */
package com.quamelio.peak.games.obj.sprites;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.AlphaAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.ScoreMultiplierBadge;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.games.obj.asset.OBJAssetManager;
import com.quamelio.peak.games.obj.model.OBJColour;

public class OBJTargetActor extends Group {

    private TextureRegion normalTexture;
    private TextureRegion multiplierTexture;

    private TexturedActor targetBox;
    private ScalableLabel targetLabel;
    private ScoreMultiplierBadge targetMultiplier;

    private boolean multiplierActive = false;
    private long     multiplierStartTime = 0;
    private int      multiplierValue = 1;

    /**
     * Timer length in the units of the long times passed in, set to multiplierTime × 1000, e.g. 5
     * gives 5000.
     */
    private float    multiplierTotalTime;

    public OBJTargetActor(float multiplierTime, Size gameSize, OBJAssetManager assetManager) {
        multiplierTotalTime = multiplierTime * 1000;

        normalTexture = assetManager.get("drawable/OBJAssets.atlas", TextureAtlas.class).findRegion("OBJTargetBox1");
        multiplierTexture = assetManager.get("drawable/OBJAssets.atlas", TextureAtlas.class).findRegion("OBJTargetBox2");

        this.setWidth(gameSize.w * 0.945f);
        // Keeps the box texture's aspect ratio: a width of 945 over a 400 by 100 region gives a
        // height of 236.25.
        this.setHeight(this.getWidth() * normalTexture.getRegionHeight() / normalTexture.getRegionWidth());
        this.setOrigin(this.getWidth() / 2 , this.getHeight() / 2);

        targetBox = new TexturedActor(normalTexture);
        targetBox.setSize(this.getWidth(), this.getHeight());
        targetBox.setPosition(0, 0);

        targetLabel = new ScalableLabel.Builder(assetManager).text(" ").fontName(SHRGeneralAssetManager.GOTHAM_LIGHT_FONT_FILE).fontColor(Color.WHITE).labelSize(targetBox.getWidth() * 0.75f, targetBox.getHeight() * 0.4f).build();
        targetLabel.setAlignment(1);
        // Zero size at the centre point with alignment 1 (centre) keeps the text centred on that
        // point whatever its length.
        targetLabel.setSize(0,0);
        targetLabel.setPosition(this.getWidth() / 2, this.getHeight() / 2);

        targetMultiplier = new ScoreMultiplierBadge(assetManager);
        targetMultiplier.setSize(targetBox.getHeight(), targetBox.getHeight());
        // The badge is a square as tall as the box, flush with the right edge and centred
        // vertically.
        targetMultiplier.setPosition(this.getWidth() - targetMultiplier.getWidth(), (this.getHeight() - targetMultiplier.getHeight()) / 2);
        targetMultiplier.setCircleColor(Color.CLEAR);
        targetMultiplier.setTimerColor(OBJColour.objMultiplierPurple);
        // Alpha 0 keeps the badge invisible until showMultiplier.
        targetMultiplier.setColor(targetMultiplier.getColor().r, targetMultiplier.getColor().g, targetMultiplier.getColor().b, 0);

        this.addActor(targetBox);
        this.addActor(targetLabel);
        this.addActor(targetMultiplier);
    }



    public void clearTargetLabel() {
        AlphaAction fadeAction = Actions.fadeOut(0.13f);
        targetLabel.addAction(fadeAction);
    }

    public void updateTarget(String newTarget) {
        targetLabel.setText(newTarget);
        targetLabel.addAction(Actions.fadeIn(0.05f));
        float delay = 0.1f;

        // A brief pop of the whole group to 1.1 and back, about the origin set to the centre.
        SequenceAction sequenceAction = Actions.sequence(Actions.scaleTo(1.1f, 1.1f, delay), Actions.scaleTo(1f, 1f, 0.07f));
        this.addAction(sequenceAction);
    }

    public void increaseMultiplier(long currentPeakTime) {
        this.multiplierStartTime = currentPeakTime;

        // The value is capped at 5; since hiding resets it to 1, the first increase shows 2.
        if(multiplierValue < 5) {
            multiplierValue++;
        }

        targetMultiplier.setMultiplier(multiplierValue);

        if(!multiplierActive) {
            showMultiplier();
        }
    }

    public void updateMultiplier(long currentPeakTime) {
        if(!multiplierActive) {
            return;
        }

        // Remaining fraction of the timer: a total of 5000 with 2000 elapsed gives 0.6.
        float perc = 1f - (float)(currentPeakTime - multiplierStartTime) / multiplierTotalTime;

        // Below zero the badge is hidden and the value reset, and the badge still receives the
        // negative fraction on this call.
        if(perc < 0) {
            hideMultiplier();
        }

        targetMultiplier.updatePercentage(perc);
    }

    public void removeMultiplier() {
        hideMultiplier();
    }

    /**
     * Returns 1 whenever the multiplier has been hidden.
     */
    public int getTargetMultiplierValue() {
        return this.multiplierValue;
    }

    private void showMultiplier() {
        targetBox.setTextureRegion(multiplierTexture);
        targetMultiplier.setColor(targetMultiplier.getColor().r, targetMultiplier.getColor().g, targetMultiplier.getColor().b, 1f);
        multiplierActive = true;
    }

    private void hideMultiplier() {
        targetBox.setTextureRegion(normalTexture);
        targetMultiplier.setColor(targetMultiplier.getColor().r, targetMultiplier.getColor().g, targetMultiplier.getColor().b, 0);
        multiplierActive = false;
        multiplierValue = 1;
    }
}
