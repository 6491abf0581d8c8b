/*
 * Holds the per-character labels in a Table, which sits in a container group that is this group's
 * only child. The container is sized to the text's preferred size, and update positions it inside
 * this group according to the alignment bits, while the table fills the container. Text, style,
 * font and size changes rebuild or restyle the labels and then reposition them, while color
 * changes touch only the labels and the group color. The child-mutation overrides throw, so the
 * constructor adds the container through super.
 */
package com.quamelio.peak.game.core.view.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.quamelio.peak.game.core.view.widget.label.ScalableLabel;
import com.quamelio.peak.game.core.view.widget.label.ScalableLabelStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * A group that shows text as one {@link ScalableLabel} per character, laid out in a table.
 */
public class ScalableCustomLabel extends Group {
    /**
     * Gap before each character after the first, as a fraction of style.outputSize. For example,
     * outputSize 20 gives 4.
     */
    public static final float PADDING = 0.2f;

    /**
     * Sole child of this group; update resizes and moves it to place the text.
     */
    public Group container;
    public Table table;
    /**
     * Align bits, left by default, used both for cell alignment and for positioning in update.
     */
    public int alignment;
    public ScalableLabelStyle style;

    public ScalableCustomLabel(CharSequence text, ScalableLabelStyle style) {
        this.style = style;
        alignment = Align.left;

        container = new Group();
        table = new Table();
        // Goes through super because this class's own addActor throws.
        super.addActor(container);
        container.addActor(table);

        // The first character gets no left gap; every later one gets outputSize times PADDING.
        for (int i = 0; i < text.length(); i++) {
            table.add(new ScalableLabel(String.valueOf(text.charAt(i)), style)).align(
                    alignment).padLeft(i == 0 ? 0f : style.outputSize * PADDING);
        }

        container.setSize(getPrefWidth(), getPrefHeight());
        // From here on the table follows the container's size, so resizing the container resizes
        // the table.
        table.setFillParent(true);

        update();
    }

    /**
     * Horizontally, the left bit gives 0; otherwise the right bit gives the free width and no bit
     * gives half of it. With width 100 and preferred width 60, right gives 40 and centered gives
     * 20. Vertically the same rule uses bottom and top. The offset is negative when the text is
     * larger than this group.
     */
    private void update() {
        float x = 0;
        if ((alignment & Align.left) == 0) {
            if ((alignment & Align.right) != 0)
                x = getWidth() - getPrefWidth();
            else
                x = (getWidth() - getPrefWidth()) / 2.0f;
        }

        float y = 0;
        if ((alignment & Align.bottom) == 0) {
            if ((alignment & Align.top) != 0)
                y = getHeight() - getPrefHeight();
            else
                y = (getHeight() - getPrefHeight()) / 2.0f;
        }

        container.setSize(getPrefWidth(), getPrefHeight());
        container.setPosition(x, y);
    }

    /**
     * Adding or removing children of this group is refused, so container stays its only child.
     */
    @Override
    public void addActor(Actor actor) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addActorAt(int index, Actor actor) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addActorBefore(Actor actorBefore, Actor actor) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addActorAfter(Actor actorAfter, Actor actor) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeActor(Actor actor, boolean unfocus) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clearChildren() {
        throw new UnsupportedOperationException();
    }

    /**
     * Sum of label widths and the gaps before them.
     */
    public float getPrefWidth() {
        // Uses each label's current width, not its preferred width: three labels 10 wide with
        // outputSize 20 give 30 plus gaps of 0, 4 and 4, so 38 in all. Empty text gives 0.
        float width = 0.f;

        for (ScalableLabel label : getText()) {
            width += label.getWidth();
        }
        for (Cell cell : table.getCells()) {
            if (cell != null) width += cell.getPadLeft();
        }

        return width;
    }

    /**
     * The tallest preferred height among the labels, or 0 for empty text.
     */
    public float getPrefHeight() {
        float height = 0.f;

        for (ScalableLabel label : getText()) {
            float h = label.getPrefHeight();
            height = Math.max(height, h);
        }

        return height;
    }

    /**
     * Sets the alignment bits used to position the text.
     * <p>
     * Note: does not trigger an update of the layout.
     */
    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public int getAlignment() {
        return alignment;
    }

    /**
     * The stored style is also used for labels that setText creates later.
     */
    public void setStyle(ScalableLabelStyle style) {
        this.style = style;

        for (ScalableLabel label : getText()) {
            label.setStyle(style);
        }

        update();
    }

    public ScalableLabelStyle getStyle() {
        return style;
    }

    /**
     * Builds a new list on each call from the table's cells, in order, casting each cell's actor
     * to ScalableLabel, which holds for cells added by this class.
     */
    public List<ScalableLabel> getText() {
        List<ScalableLabel> labels = new ArrayList<ScalableLabel>();
        Array<Cell> cells = table.getCells();
        for (Cell cell : cells) {
            if (cell != null) labels.add((ScalableLabel) cell.getActor());
        }

        return labels;
    }

    /**
     * Discards all existing labels and cells before rebuilding, using the current alignment and
     * style. The table is sized to the new preferred size before update repositions the container.
     */
    public void setText(CharSequence text) {
        table.clearChildren();
        for (int i = 0; i < text.length(); i++) {
            String c = String.valueOf(text.charAt(i));
            ScalableLabel label = new ScalableLabel(c, style);

            if (i == 0) {
                table.add(label).align(alignment);
            } else {
                table.add(label).align(alignment).padLeft(style.outputSize * PADDING);
            }
        }
        table.setSize(getPrefWidth(), getPrefHeight());
        update();
    }

    @Override
    public String toString() {
        // Joins the labels' texts in order, giving back the string that was set.
        StringBuilder builder = new StringBuilder();
        for (ScalableLabel label : getText()) {
            builder.append(label.getText().toString());
        }

        return builder.toString();
    }

    @Override
    public void setColor(Color color) {
        setColor(color.r, color.g, color.b, color.a);
    }

    public void setAlpha(float alpha) {
        setColor(getColor().r, getColor().g, getColor().b, alpha);
    }

    /**
     * The group keeps the full color including alpha, while each label gets r, g and b with alpha
     * fixed at 1.
     */
    @Override
    public void setColor(float r, float g, float b, float a) {
        super.setColor(r, g, b, a);

        for (ScalableLabel label : getText()) {
            label.setFontColor(new Color(r, g, b, 1f));
        }
    }

    /**
     * Unlike setColor, this passes the color to the labels unchanged, alpha included, and leaves
     * the group color alone.
     */
    public void setFontColor(Color color) {
        for (ScalableLabel label : getText()) {
            label.setFontColor(color);
        }
    }

    /**
     * Resizes every label and then repositions the container for the new preferred size.
     */
    public void setFontSize(float fontSize) {
        for (ScalableLabel label : getText()) {
            label.setFontSize(fontSize);
        }

        update();
    }

    public void setFont(BitmapFont font) {
        for (ScalableLabel label : getText()) {
            label.setFont(font);
        }

        update();
    }
}
