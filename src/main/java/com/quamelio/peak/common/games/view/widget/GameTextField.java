/*
 * Displays a single line of text on a coloured background, with an optional blinking underscore
 * cursor, and plays feedback animations for correct or wrong words. A ColoredActor background, a
 * text label and a cursor label are children of this group. updatePositions lays out the label and
 * cursor from the field size, alignment, offset and measured text width, and runs after text,
 * offset, alignment or size changes. Styles are rebuilt from the font name, size and text colour
 * fields when one of them changes, and the animations end by clearing the text and showing the
 * cursor before the caller's callback runs.
 */
package com.quamelio.peak.common.games.view.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.GameColours;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;

public class GameTextField extends Group {

    private static final float CURSOR_FONT_PERC = 1.3f;
    private static final float CURSOR_MARGIN = 2;

    private SHRBaseAssetManager assetManager;

    private ColoredActor background;
    private ScalableLabel label;
    private ScalableLabel cursor;

    private String displayedText;
    private Color textColor;
    private Color backgroundColor;
    private int alignment;
    private float fontSize;
    private String fontName;
    /**
     * Horizontal shift in pixels added to both the label and cursor positions.
     */
    private float offset;

    public GameTextField(SHRBaseAssetManager assetManager, float height, float width) {
        super();
        this.assetManager = assetManager;
        alignment = Align.center;
        textColor = GameColours.peakTextLightGrey();
        fontName = SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE;
        backgroundColor = GameColours.peakBackgroundPurple();
        fontSize = 11f;
        displayedText = "";
        offset = 0;

        // setup must run before setSize, because setSize triggers sizeChanged, which resizes the
        // background and positions the labels.
        setup();
        this.setSize(width, height);
    }

    private void setup() {
        background = new ColoredActor(backgroundColor);
        addActor(background);

        label = new ScalableLabel("", getLabelStyle());
        label.setAlignment(alignment, Align.center);
        addActor(label);

        cursor = new ScalableLabel("_", getCursorStyle());
        cursor.setAlignment(alignment, Align.center);
        addActor(cursor);
        cursor.setVisible(false);
    }

    private void updatePositions() {
        // These values centre the label actor in the field; the measured text width below places
        // the cursor.
        float labelX = (this.getWidth() - label.getWidth()) / 2;
        float labelY = (this.getHeight() - label.getHeight()) / 2;
        GlyphLayout labelGlyphLayout = new GlyphLayout(label.getStyle().font, displayedText);
        if (alignment != Align.left) {
            if (!cursor.isVisible()) {
                label.setPosition(labelX + offset, labelY);
            } else {
                // While the cursor shows, the text moves left by half the cursor's scaled width so
                // that text and cursor are centred as a pair.
                label.setPosition(labelX + offset - (cursor.getGlyphLayout().width * cursor.getFontScaleX() / 2), labelY);
            }
            // The cursor sits half the text width to the right of the centred label start, plus a
            // small margin. In a 300 px field with a 100 px label and 40 px of text, it lands at
            // 100 + 20 + the margin.
            cursor.setPosition(labelX + offset + (labelGlyphLayout.width * label.getFontScaleX() / 2) + DPUtil.dp2px(CURSOR_MARGIN), labelY);
        } else {
            // Left alignment puts the text at the offset and the cursor just after the full scaled
            // text width.
            label.setPosition(offset, labelY);
            cursor.setPosition(offset + (labelGlyphLayout.width * label.getFontScaleX()) + DPUtil.dp2px(CURSOR_MARGIN), labelY);
        }
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        background.setSize(this.getWidth(), this.getHeight());
        updatePositions();
    }

    public boolean isCursorShown() {
        return cursor.isVisible();
    }

    public void showCursor(boolean show) {
        // Blinking starts only when a hidden cursor is shown. showCursor(true) on a visible
        // cursor clears its blink and leaves it steady.
        if (show && !cursor.isVisible() && cursor!= null) {
            // One blink cycle lasts 1.2 s: 0.5 s fading out, 0.5 s fading in, then 0.2 s fully
            // shown. forever repeats it until clearActions runs.
            SequenceAction sequenceAction = Actions.sequence(Actions.fadeOut(0.5f), Actions.fadeIn(0.5f), Actions.delay(0.2f));
            RepeatAction repeat = Actions.forever(sequenceAction);
            cursor.addAction(repeat);
        } else if (cursor.isVisible() && cursor != null) {
            cursor.clearActions();
        }
        cursor.setVisible(show);
    }

    private ScalableLabelStyle getLabelStyle() {
        // Font sizes are scaled by the screen factor, and the cursor font is 1.3 times larger: at
        // size 11 and factor 2 the label uses 22 and the cursor 28.6.
        return new ScalableLabelStyle(assetManager.getFont(fontName, fontSize * DPUtil.screenScale()), textColor, fontSize * DPUtil.screenScale());
    }

    private ScalableLabelStyle getCursorStyle() {
        return new ScalableLabelStyle(assetManager.getFont(fontName, fontSize * CURSOR_FONT_PERC * DPUtil.screenScale()), textColor, fontSize * CURSOR_FONT_PERC * DPUtil.screenScale());
    }

    public void correctWordAnimation(float duration, Runnable runnable) {
        showCursor(false);
        label.setColor(GameColours.peakTextGreen());
        SequenceAction sequenceAction = new SequenceAction();
        // The label rises by the field height while fading. Clearing the text afterwards calls
        // updatePositions, which puts the label back in place before it reappears.
        sequenceAction.addAction(Actions.parallel(Actions.moveBy(0, getHeight(), duration), Actions.fadeOut(duration)));
        sequenceAction.addAction(Actions.run(() -> {
           setDisplayedText("");
           label.setColor(getTextColor());
           showCursor(true);
        }));
        // An instant fade-in restores the label's alpha after the fade-out, once the text is
        // already empty.
        sequenceAction.addAction(Actions.fadeIn(0));
        runAnimation(sequenceAction, runnable);
    }

    public void wrongWordAnimation(float duration, Runnable runnable) {
        showCursor(false);
        label.setColor(GameColours.peakTextRed());
        float startingX = label.getX();
        SequenceAction sequenceAction = new SequenceAction();

        // The shake offsets run -10, +10, -5, +5, 0 px around the start. The duration fractions
        // 0.23, 0.08, 0.23, 0.23 and 0.23 add up to the whole duration.
        sequenceAction.addAction( Actions.moveTo(startingX - 10, label.getY(), 0.23f * duration));
        sequenceAction.addAction( Actions.moveTo(startingX + 10, label.getY(), 0.08f * duration));
        sequenceAction.addAction( Actions.moveTo(startingX - 5, label.getY(), 0.23f * duration));
        sequenceAction.addAction( Actions.moveTo(startingX + 5, label.getY(), 0.23f * duration));
        sequenceAction.addAction( Actions.moveTo(startingX, label.getY(), 0.23f * duration));
        sequenceAction.addAction(Actions.run(() -> {
            // setDisplayedText clears the text and recomputes positions.
            setDisplayedText("");
            label.setColor(getTextColor());
            showCursor(true);
        }));
        runAnimation(sequenceAction, runnable);
    }

    private void runAnimation(SequenceAction sequenceAction, Runnable runnable) {
        if (runnable != null) {
            // Appended last, so the callback runs after the text has been cleared and the cursor
            // shown.
            sequenceAction.addAction(Actions.run(runnable));
        }
        this.label.addAction(sequenceAction);
    }

    public ScalableLabel getLabel() {
        return label;
    }

    public String getDisplayedText() {
        return displayedText;
    }

    public void setDisplayedText(String displayedText) {
        this.displayedText = displayedText;
        label.setText(this.displayedText);
        updatePositions();
    }

    public Color getTextColor() {
        return textColor;
    }

    public void setTextColor(Color textColor) {
        this.textColor = textColor;
        label.setStyle(getLabelStyle());
        cursor.setStyle(getCursorStyle());
    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
        background.setColor(backgroundColor);
    }

    public float getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
        label.setAlignment(this.alignment);
        cursor.setAlignment(this.alignment);
        label.setStyle(getLabelStyle());
        cursor.setStyle(getCursorStyle());
        updatePositions();
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        // Both styles are rebuilt from the new size. Positions are only recomputed on the next
        // text, offset, alignment or size change.
        this.fontSize = fontSize;
        label.setStyle(getLabelStyle());
        cursor.setStyle(getCursorStyle());
    }

    public float getOffset() {
        return offset;
    }

    public void setOffset(float offset) {
        this.offset = offset;
        updatePositions();
    }

    public float getCursorPosition() {
        // X of the cursor label in this field's coordinates, as set by the last layout pass.
        return cursor.getX();
    }
}
