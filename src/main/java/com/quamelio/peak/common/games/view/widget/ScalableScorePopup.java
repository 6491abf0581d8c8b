/*
 * Shows a popup with a caption label above a score label, drawn over an atlas background and
 * hidden until pop or noPointsPop fills the labels and makes it visible. Its width and height are
 * computed from the labels' preferred heights and the padding on every call, not stored. draw
 * paints the background with blending, tinted by the group colour, before the labels.
 */
package com.quamelio.peak.common.games.view.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.R;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;

public class ScalableScorePopup extends VerticalGroup {

    private TextureRegion background;
    private SHRBaseAssetManager assetManager;
    private boolean showPointsLabel;
    private BitmapFont textFont;
    private ScalableLabel textLabel;
    private BitmapFont pointsFont;
    private ScalableLabel scoreLabel;

    public ScalableScorePopup(SHRBaseAssetManager assetManager, boolean showPointsLabel) {
        this.assetManager = assetManager;
        this.showPointsLabel = showPointsLabel;
        setVisible(false);

        float padSize = DPUtil.dp2px(2);
        // Top padding is twice the bottom and side padding.
        pad(padSize * 2f, padSize, padSize, padSize);

        textFont = assetManager.getFont(SHRGeneralAssetManager.POINTS_CONTAINER_FONT, 14f);
        textLabel = new ScalableLabel("", new ScalableLabelStyle(textFont, Color.WHITE, 14f));
        addActor(textLabel);

        pointsFont = assetManager.getFont(SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE, 22f);
        scoreLabel = new ScalableLabel("", new ScalableLabelStyle(pointsFont, new Color(0, 0.8f, 1f, 1f), 22f));
        addActor(scoreLabel);

        textLabel.setAlignment(Align.center | Align.bottom);
        scoreLabel.setAlignment(Align.center | Align.bottom);

        background = assetManager.get("drawable/GUISharedResources.atlas/pack.atlas", TextureAtlas.class)
                .findRegion("GUIPointsContainer");
    }

    public void pop(CharSequence text, int score) {
        textLabel.setText(text);
        // When showPointsLabel is set, a localised points word is appended after the number.
        scoreLabel.setText(score + (showPointsLabel ? " " + ResUtils
                .getStringResource(assetManager.getContext(), R.string.score_points, "POINTS") : ""));
        setVisible(true);
    }

    public void noPointsPop(CharSequence text, int score) {
        textLabel.setText(text);
        // Shows only the number, whatever showPointsLabel is.
        scoreLabel.setText(Integer.toString(score));
        setVisible(true);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        if (background != null) {
            // Ends and restarts the batch so earlier drawing is flushed before the blend state is
            // changed.
            batch.end();
            batch.begin();
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
            batch.draw(background, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                    getScaleX(), getScaleY(), getRotation());
            // Resets the batch tint so the labels drawn afterwards are not tinted by the
            // background colour.
            batch.setColor(1, 1, 1, parentAlpha);
            batch.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
            batch.begin();
        }

        super.draw(batch, parentAlpha);
    }

    @Override
    public float getHeight() {
        // For example, labels 20 and 30 high with space 0, top padding 4 and bottom padding 2 give
        // 56.
        return textLabel.getPrefHeight() + scoreLabel.getPrefHeight() + getSpace() + getPadTop() + getPadBottom();
    }

    @Override
    public float getWidth() {
        // The content height is scaled by 2.125 and the side padding is added; with the numbers
        // above and 2 on each side this gives 50 × 2.125 + 4 = 110.25.
        return (getHeight() - getPadBottom() - getPadTop()) * 2.125f + getPadLeft() + getPadRight();
    }

    public ScalableLabel getTextLabel() {
        return textLabel;
    }

    public ScalableLabel getScoreLabel() {
        return scoreLabel;
    }
}
