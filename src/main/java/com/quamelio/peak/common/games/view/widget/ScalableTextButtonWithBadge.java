/*
 * Extends the scalable text button with a second label, the badge, placed in a cell before the
 * main text. Each frame it draws a three-line rectangle around the badge with a ShapeRenderer in
 * the badge style's font colour. The renderer is disposed when the button leaves the stage and is
 * rebuilt lazily on the next draw, which is why the colour is also kept in outlineColor. Drawing
 * the outline pauses the sprite batch, because the batch and the shape renderer are not used at
 * the same time.
 */
package com.quamelio.peak.common.games.view.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;

public class ScalableTextButtonWithBadge extends ScalableTextButton {

    protected ShapeRenderer shapeRenderer;
    protected ScalableLabel badgeLabel;
    private Color outlineColor;

    public ScalableTextButtonWithBadge(String text, ScalableTextButtonStyle style, String badgeText, ScalableTextButtonStyle badgeStyle) {
        super(text, style);
        ScalableLabelStyle labelStyle = new ScalableLabelStyle(badgeStyle.font, badgeStyle.fontColor, badgeStyle.outputSize);
        badgeLabel = new ScalableLabel(badgeText, labelStyle);
        badgeLabel.setTouchable(Touchable.disabled);
        // The outline takes the badge text colour, not the button's.
        initShapeRenderer(badgeStyle.fontColor);
    }

    public ScalableTextButtonWithBadge(String text, String badgeText, ScalableTextButtonStyle style) {
        super(text, style);
        ScalableLabelStyle labelStyle = new ScalableLabelStyle(style.font, style.fontColor, style.outputSize);
        badgeLabel = new ScalableLabel(badgeText, labelStyle);
        badgeLabel.setAlignment(Align.center);
        badgeLabel.setTouchable(Touchable.disabled);
        initShapeRenderer(style.fontColor);
    }

    public void setAlpha(float alpha) {
        setColor(getColor().r, getColor().g, getColor().b, alpha);
    }

    private void initShapeRenderer(Color color) {
        outlineColor = color;
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setColor(color);
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // A null stage means the button was removed, so the renderer is freed; draw() recreates it
        // if the button is shown again.
        if (stage == null && shapeRenderer != null) {
            shapeRenderer.dispose();
            shapeRenderer = null;
        }
    }

    @Override
    protected void addContent(){
        add().setActor(badgeLabel).expandX().center();
        // The main text is left-aligned beside the badge instead of centred as in the parent.
        label.setAlignment(Align.left);
        add().setActor(label).expandX().left();
        // Without this the parent's layout() would call addContent() again.
        contentAdded = true;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Outline around the badge, three pixels thick
        batch.end();
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        // The renderer is null after a stage removal, so it is rebuilt with the saved colour.
        if (shapeRenderer == null) {
            initShapeRenderer(outlineColor);
        }
        // Copying the batch matrices puts the rectangles in the same camera and transform as the
        // sprites drawn by super.draw().
        shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
        shapeRenderer.setTransformMatrix(batch.getTransformMatrix());
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        // Badge coordinates are relative to this button, hence the added getX()/getY(). Each
        // rectangle is 1 px larger per side than the last, e.g. a 40×20 badge gets boxes of 58×38,
        // 60×40 and 62×42.
        shapeRenderer.rect(getX() + badgeLabel.getX() - 9, getY() + badgeLabel.getY() - 9,
                           badgeLabel.getWidth() + 18, badgeLabel.getHeight() + 18);
        shapeRenderer.rect(getX() + badgeLabel.getX() - 10, getY() + badgeLabel.getY() - 10,
                           badgeLabel.getWidth() + 20, badgeLabel.getHeight() + 20);
        shapeRenderer.rect(getX() + badgeLabel.getX() - 11, getY() + badgeLabel.getY() - 11,
                           badgeLabel.getWidth() + 22, badgeLabel.getHeight() + 22);
        shapeRenderer.end();

        Gdx.gl.glDisable(GL20.GL_BLEND);
        // The batch is restarted so the caller can keep drawing with it.
        batch.begin();
    }

}
