/*
 * Draws a 1 dp wide bar as high as the value given to the constructor by stretching a shared 1×1
 * white texture over the widget's bounds, tinted with the widget's colour times the parent alpha.
 */
package com.quamelio.peak.common.games.view.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.quamelio.peak.common.games.utils.view.DPUtil;

/**
 * The thin vertical line between two indicators of the HUD, as high as the HUD, in its colour.
 */
public class SHRSeparatorHUD extends Widget {

    /**
     * Static, so all separators share it; made lazily in draw, which runs on the GL thread.
     */
    private static Texture pixel;

    private final float height;

    public SHRSeparatorHUD(float height) {
        this.height = height;
        // Bounds are set from the preferred size at once, so the widget has a size before any
        // layout.
        setSize(getPrefWidth(), getPrefHeight());
    }

    @Override
    public float getPrefWidth() {
        return DPUtil.dp2px(1);
    }

    @Override
    public float getPrefHeight() {
        return height;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (pixel == null) {
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            // White, so the batch colour alone decides the colour shown.
            pixmap.setColor(Color.WHITE);
            pixmap.fill();
            pixel = new Texture(pixmap);
            pixmap.dispose();
        }
        Color color = getColor();
        // Copied because the batch's colour object changes with setColor; the copy restores the
        // earlier tint afterwards.
        Color old = batch.getColor().cpy();
        // Folding in parentAlpha makes the line fade along with its parents.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(pixel, getX(), getY(), getWidth(), getHeight());
        batch.setColor(old);
    }
}
