/*
 * Scalable text button that can show a texture icon, iconSize square and tinted with the font
 * colour, in a cell before the text with margin space between them. With a null texture no icon or
 * renderer is created and only the label is laid out, as in the parent. When isDebugOutline is
 * set, draw() also frames the icon with three one-pixel rectangles, pausing the batch around a
 * shape renderer that is disposed on stage removal and rebuilt lazily.
 */
package com.quamelio.peak.common.games.view.widget;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

public class ScalableTextButtonWithIcon extends ScalableTextButton {

    protected ShapeRenderer shapeRenderer;
    protected TexturedActor badgeIcon;
    private Boolean isDebugOutline = false;
    private float margin;
    private Color outlineColor;

    public ScalableTextButtonWithIcon(String text, ScalableTextButtonStyle style, Texture texture, float iconSize, float margin) {
        super(text, style);
        this.margin = margin;
        if (texture != null) {
            badgeIcon = new TexturedActor(new TextureRegion(texture));
            badgeIcon.setSize(iconSize, iconSize);
            badgeIcon.setTouchable(Touchable.disabled);
            initShapeRenderer(style.fontColor);
        }
    }

    public void setAlpha(float alpha) {
        setColor(getColor().r, getColor().g, getColor().b, alpha);
    }

    private void initShapeRenderer(Color color) {
        outlineColor = color;
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setColor(color);
        if (badgeIcon != null) {
            // The icon gets the same tint as the outline and text.
            badgeIcon.setColor(color);
        }
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // A null stage means removal, so the renderer is freed; draw() rebuilds it from
        // outlineColor.
        if (stage == null && shapeRenderer != null) {
            shapeRenderer.dispose();
            shapeRenderer = null;
        }
    }

    @Override
    protected void addContent(){
        if (badgeIcon != null) {
            // The icon sits at the right of its expanded cell and the label at the left of its
            // own, so the two meet with margin space between them.
            add().setActor(badgeIcon).expandX().right().spaceRight(margin);
            label.setAlignment(Align.left);
        }
        add().setActor(label).expandX().left();
        contentAdded = true;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (badgeIcon != null) {

            if (isDebugOutline) {

                batch.end();
                Gdx.gl.glEnable(GL20.GL_BLEND);
                Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

                if (shapeRenderer == null) {
                    initShapeRenderer(outlineColor);
                }
                shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
                // Icon coordinates are relative to the button, so getX()/getY() are added; each
                // rectangle grows 1 px per side, forming a three-pixel frame.
                shapeRenderer.rect(getX() + badgeIcon.getX() - 9, getY() + badgeIcon.getY() - 9,
                                   badgeIcon.getWidth() + 18, badgeIcon.getHeight() + 18);
                shapeRenderer.rect(getX() + badgeIcon.getX() - 10, getY() + badgeIcon.getY() - 10,
                                   badgeIcon.getWidth() + 20, badgeIcon.getHeight() + 20);
                shapeRenderer.rect(getX() + badgeIcon.getX() - 11, getY() + badgeIcon.getY() - 11,
                                   badgeIcon.getWidth() + 22, badgeIcon.getHeight() + 22);
                shapeRenderer.end();

                Gdx.gl.glDisable(GL20.GL_BLEND);
                batch.begin();

            }
        }
    }

}
