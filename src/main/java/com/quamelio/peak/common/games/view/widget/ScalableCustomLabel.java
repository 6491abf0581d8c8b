/*
 * Shows a string as a row of single-character labels, one per character, placed in a Table that
 * sits inside an inner container Group. update() places that container within this group according
 * to the alignment bits, using the preferred size summed over the character labels. Text, font,
 * size, style and colour changes are pushed to every character label through getText(). The public
 * ways of adding or removing children throw, so the only children are the ones the constructor
 * attaches through super.addActor.
 */
package com.quamelio.peak.common.games.view.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * {@code ScalableCustomLabel} is a combination of {@link ScalableLabel scaleable labels}, one per character
 */
public class ScalableCustomLabel extends Group {
    /**
     * Gap before every character after the first, as a fraction of the style's outputSize; with
     * outputSize 20 each gap is 4.
     */
    private static final float PADDING = 0.2f;
    private ScalableLabelStyle style;
    private int alignment;
    private Group container;
    private Table table;

    public ScalableCustomLabel(final CharSequence charSequence, final ScalableLabelStyle style) {
        this.style = style;
        this.alignment = Align.left;

        container = new Group();
        table = new Table();

        // The overridden addActor throws, so the container has to be attached through the
        // superclass.
        super.addActor(container);
        container.addActor(table);

        // Left padding is applied as in setText, so character spacing matches.
        for (int i = 0; i < charSequence.length(); i++) {
            final ScalableLabel scalableLabel = new ScalableLabel(String.valueOf(charSequence.charAt(i)), style);
            table.add(scalableLabel)
                 .align(alignment)
                 .padLeft(i == 0 ? 0f : style.outputSize * PADDING);
        }

        // Sizes the container from the character labels before the table is set to fill it.
        container.setSize(getPrefWidth(), getPrefHeight());
        table.setFillParent(true);

        update();
    }

    /**
     * Picks the container offset from the alignment bits. Left wins over right, and with neither
     * it is centred; for example, width 100 and preferred width 60 give x = 20 when centred and 40
     * when right-aligned. The same is done vertically with bottom and top.
     */
    private void update() {
        float x = (alignment & Align.left) != 0 ? 0f : (alignment & Align.right) != 0 ? getWidth() - getPrefWidth() : (getWidth() - getPrefWidth()) / 2;
        float y = (alignment & Align.bottom) != 0 ? 0f : (alignment & Align.top) != 0 ? getHeight() - getPrefHeight() : (getHeight() - getPrefHeight()) / 2;

        container.setSize(getPrefWidth(), getPrefHeight());
        container.setPosition(x, y);
    }

    /**
     * Passes through the overridden setColor, so the character font colours are reset as well.
     */
    public void setAlpha(final float alpha) {
        setColor(getColor().r, getColor().g, getColor().b, alpha);
    }

    public void setFontSize(final float fontSize) {
        for (ScalableLabel label : getText()) {
            label.setFontSize(fontSize);
        }
        update();
    }

    public void setFontColor(final Color fontColor) {
        for (ScalableLabel label : getText()) {
            label.setFontColor(fontColor);
        }
    }

    public void setFont(final BitmapFont font) {
        for (ScalableLabel label : getText()) {
            label.setFont(font);
        }
        update();
    }

    public ScalableLabelStyle getStyle() {
        return style;
    }

    public void setStyle(final ScalableLabelStyle style) {
        this.style = style;
        for (ScalableLabel label : getText()) {
            label.setStyle(style);
        }
        update();
    }

    /**
     * Builds a new list on each call, in the table's cell order, which is the character order;
     * each cell actor is cast to ScalableLabel.
     */
    public List<ScalableLabel> getText() {
        final List<ScalableLabel> scalableLabels = new ArrayList<>();
        for (Cell cell : table.getCells()) {
            if (cell != null) {
                scalableLabels.add((ScalableLabel) cell.getActor());
            }
        }

        return scalableLabels;
    }

    /**
     * Rebuilds every character label from the current style; only the first label has no left
     * padding.
     */
    public void setText(final CharSequence text) {
        // Called on the table, not on this group, so the override that throws is not reached.
        table.clearChildren();
        for (int i = 0; i < text.length(); i++) {
            final String s = String.valueOf(text.charAt(i));
            final ScalableLabel scalableLabel = new ScalableLabel(s, this.style);

            if (i == 0) {
                table.add(scalableLabel)
                     .align(alignment);
            } else {
                table.add(scalableLabel)
                     .align(alignment)
                     .padLeft(style.outputSize * PADDING);
            }
        }
        table.setSize(getPrefWidth(), getPrefHeight());
        update();
    }

    /**
     * Sum of the character widths plus the left padding of each cell.
     */
    public float getPrefWidth() {
        // For example, three characters 10 wide with outputSize 20 give 3 × 10 plus two gaps of 4,
        // so 38.
        float width = 0;
        for (ScalableLabel scalableLabel : getText()) {
            width += scalableLabel.getWidth();
        }
        for (Cell cell : table.getCells()) {
            if (cell != null) {
                width += cell.getPadLeft();
            }
        }

        return width;
    }

    /**
     * The tallest character label sets the height; empty text gives 0.
     */
    public float getPrefHeight() {
        float height = 0;
        for (ScalableLabel scalableLabel : getText()) {
            height = Math.max(height, scalableLabel.getPrefHeight());
        }

        return height;
    }

    /**
     * Stores the bits only; the container moves on the next call to update(), for example from
     * setText or setFont.
     */
    public void setAlignment(final int alignment) {
        this.alignment = alignment;
    }

    public int getAlignment() {
        return alignment;
    }

    @Override
    public void setColor(final Color color) {
        setColor(color.r, color.g, color.b, color.a);
    }

    @Override
    public void setColor(final float r, final float g, final float b, final float a) {
        // Characters get the colour with alpha 1, so transparency stays only on this group's own
        // colour.
        super.setColor(r, g, b, a);
        for (ScalableLabel scalabelLabel : getText()) {
            scalabelLabel.setFontColor(new Color(r, g, b, 1f));
        }
    }

    @Override
    public String toString() {
        final StringBuilder res = new StringBuilder();
        for (ScalableLabel label : getText()) {
            res.append(label.getText().toString());
        }

        return res.toString();
    }

    @Override
    public void addActor(final Actor actor) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addActorAt(final int index, final Actor actor) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addActorBefore(final Actor actorBefore, final Actor actor) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addActorAfter(final Actor actorAfter, final Actor actor) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeActor(final Actor actor, final boolean unfocus) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clearChildren() {
        throw new UnsupportedOperationException();
    }
}
