/*
 * Draws a health bar as a scene2d group, sized from the height given to the constructor. It has a
 * translucent rounded frame drawn directly in draw, then a black background image with a colored
 * bar actor on top of it. setTotalHealth must be called before any damage, because each hit
 * divides by that total. reduceHealthByAmount shrinks the bar's x scale by the damage's share of
 * the total, floats a label showing the damage, a miss or a critical hit, and recolors the bar
 * once the shrink animation has had time to finish.
 */
package com.quamelio.peak.games.wiz.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.view.widget.ColoredActor;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.games.wiz.R;
import com.quamelio.peak.games.wiz.asset.WIZAssetManager;
import com.quamelio.peak.games.wiz.model.fight.WIZFightHitType;

import java.util.Locale;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class WIZHealthBarNode extends Group {

    /**
     * Length in seconds of the bar's shrink animation; the label animation and the recolor delay
     * are timed as multiples of it.
     */
    private static final float WIZHealthDisplayTime = 0.1f;
    /**
     * Green used for the bar at high health and for the critical-hit label text.
     */
    private final Color highHealthBarColor = new Color(0.21f, 0.87f, 0.36f, 1.0f);
    private TextureRegion healthBarFrame;
    private Color backgroundColor;

    private WIZAssetManager assetManager;

    private ColoredActor healthBar;

    /**
     * Full health value; each hit's damage is turned into a fraction of this.
     */
    private float totalHealth;

    /**
     * Scratch color that holds the batch tint during draw, allocated once rather than every frame.
     */
    private Color tmpColor;

    /**
     * The group is 0.6 times the height wide and 0.17 times the height tall, so height 100 gives
     * 60 by 17. The setup chain adds the background before the bar, which keeps the bar drawn
     * above it.
     */
    public WIZHealthBarNode(WIZAssetManager assetManager, float height) {
        this.backgroundColor = new Color(0.863f, 0.86f, 0.86f, 0.45f);
        this.assetManager = assetManager;
        tmpColor = new Color(1.0f, 1.0f, 1.0f, 1.0f);
        this.setWidth(0.6f * height);
        this.setHeight(0.17f * height);
        this.setupHealthBarFrame();
    }

    private void setupHealthBarFrame() {
        // The frame texture covers the whole group but is never added as a child; draw paints it
        // before the children.
        Texture t = WIZAssetManager.roundedRectTexture(backgroundColor, this.getWidth(), this.getHeight(), 0);
        healthBarFrame = new TextureRegion(t);
        setupHealthBackground();
    }

    private void setupHealthBackground() {
        Texture t = WIZAssetManager.roundedRectTexture(Color.BLACK, this.getWidth(), this.getHeight() * 0.4f, 0);

        Image backgroundImage = new Image(t);
        backgroundImage.setScale(1.0f);
        backgroundImage.setWidth(getWidth() * 0.9f);
        backgroundImage.setHeight(getHeight() * 0.5f);
        // Centered on the group, then lowered by 0.19 times the width, the same offset used for
        // the bar and the frame. At 60 by 17 this gives a 54 by 8.5 image at x 3, y -7.15, since
        // the group position is still 0 here.
        backgroundImage.setPosition(this.getX() + this.getWidth() / 2.0f - backgroundImage.getWidth() / 2.0f, this.getY() + this.getHeight() / 2.0f - backgroundImage.getHeight() / 2.0f - this.getWidth() * 0.19f);
        addActor(backgroundImage);
        setupHealthBar(highHealthBarColor);
    }

    private void setupHealthBar(Color color) {
        healthBar = new ColoredActor(color);
        healthBar.setScale(1.0f);

        // Same size and position as the background image, so a bar at full scale covers it
        // exactly.
        healthBar.setWidth((getWidth()) * 0.9f);
        healthBar.setHeight((getHeight()) * 0.5f);
        healthBar.setPosition(this.getX() + this.getWidth() / 2.0f - healthBar.getWidth() / 2.0f, this.getY() + this.getHeight() / 2.0f - healthBar.getHeight() / 2.0f - this.getWidth() * 0.19f);
        addActor(healthBar);

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Flush the current batch so alpha blending can be enabled for the frame and children
        batch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        batch.begin();
        // Keeps the caller's batch tint so it can be restored after the frame and children are
        // drawn with this group's color.
        tmpColor.set(batch.getColor());
        batch.setColor(this.getColor());
        // The frame is shifted down by the same 0.19 times width offset as the children, so they
        // line up.
        batch.draw(healthBarFrame, this.getX(), this.getY() - this.getWidth() * 0.19f, this.getOriginX(), this.getOriginY(), this.getWidth(), this.getHeight(), this.getScaleX(), this.getScaleY(), getRotation());
        super.draw(batch, parentAlpha);
        batch.setColor(tmpColor);
        // Ends and restarts the batch so blending is switched off and the caller gets back a batch
        // that has begun.
        batch.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        batch.begin();
    }

    public void setTotalHealth(float totalHealth) {
        this.totalHealth = totalHealth;
    }

    public void reduceHealthByAmount(float damage, WIZFightHitType hitType) {
        // Damage as a fraction of full health: with a total of 200, a 50 damage hit takes a full
        // bar from scale 1.0 to 0.75. The result is clamped at 0.
        float newHealth = damage / totalHealth;
        float newScale = healthBar.getScaleX() - newHealth;
        if (newScale < 0.0f) {
            newScale = 0;
        }
        // A miss leaves the bar alone but still shows its label and still triggers the recolor.
        if (hitType != WIZFightHitType.WIZFightHitTypeMiss) {
            healthBar.addAction(scaleTo(newScale, 1.0f, WIZHealthDisplayTime));
        }
        animationLabelWithValue((int) damage, hitType);
        // Waits for the shrink animation before recoloring, so the thresholds read the final
        // scale.
        this.addAction(sequence(delay(WIZHealthDisplayTime), run(this::updateHealthBarColour)));
    }

    private void animationLabelWithValue(int value, WIZFightHitType hitType) {

        ScalableLabelStyle labelStyle = new ScalableLabelStyle();
        labelStyle.font = assetManager.getFont(WIZAssetManager.GOTHAM_MEDIUM_FONT, 23.0f);
        labelStyle.fontColor = Color.WHITE;
        String labelString;
        // Label height is 14 percent of the bar height, and 16 percent for the two-line critical
        // label.
        float labelHeight = healthBar.getHeight() * 0.14f;
        switch (hitType) {
            case WIZFightHitTypeMiss:
                labelString = assetManager.getContext().getString(R.string.wiz_hit_label_miss);
                labelStyle.fontColor = Color.RED;
                break;
            case WIZFightHitTypeLucky:
                // A critical hit shows the damage line with the critical text below it, in the
                // high-health green.
                labelString = String.format(Locale.ENGLISH, "%s\n%s", String.format(Locale.ENGLISH, "-%d", value), assetManager.getContext().getString(R.string.wiz_hit_label_critical));
                labelStyle.fontColor = highHealthBarColor;
                labelHeight = healthBar.getHeight() * 0.16f;
                break;
            default:
                labelString = String.format(Locale.ENGLISH, "-%d", value);
                break;
        }

        Label l = new Label(labelString, labelStyle);
        l.setAlignment(Align.center);
        l.setSize(healthBar.getWidth() * 0.23f, labelHeight);
        // The left edge sits 23 percent of the bar width left of the bar center. The label rises
        // above the bar by the bar height plus the group height plus its own height plus 11.
        l.setPosition(healthBar.getX() + healthBar.getWidth() / 2.0f - healthBar.getWidth() * 0.23f, healthBar.getY() + healthBar.getHeight() + this.getHeight() + labelHeight + 11.0f);
        l.setFontScale(0.25f);
        addActor(l);

        // After 0.2 seconds the label rises two thirds of its height over 0.1 seconds, fading out
        // during the second half of that rise, and then removes itself from the group.
        l.addAction(sequence(delay(WIZHealthDisplayTime * 2.0f), parallel(Actions.moveBy(0, l.getHeight() / 1.5f, WIZHealthDisplayTime), sequence(delay(WIZHealthDisplayTime * 0.5f), fadeOut(WIZHealthDisplayTime * 0.5f))), Actions.removeActor()));
    }

    private void updateHealthBarColour() {
        // Thresholds on remaining scale: 0.66 and above is green, 0.33 and above is yellow, and
        // below that is red, so 0.5 shows yellow.
        if (healthBar.getScaleX() >= 0.66f) {
            healthBar.setColor(highHealthBarColor);
        } else if (healthBar.getScaleX() >= 0.33f) {
            healthBar.setColor(Color.YELLOW);
        } else {
            healthBar.setColor(Color.RED);
        }
    }
}
