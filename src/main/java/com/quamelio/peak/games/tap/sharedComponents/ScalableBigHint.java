/*
 * Draws an instruction panel as a libGDX Group holding a background, an icon and three labels. It
 * is shown either minimised, as the icon plus short text, or maximised, as a heading plus long
 * text. The three-argument setSize must run first: it stores both heights, and until then layout
 * calls do nothing and switchView would fail on the null heights array. switchView fades out the
 * visible actors, resizes the group and background, re-lays out through updateView, then fades in
 * the other actors. The text setters and setIconActor all end by refreshing the layout for the
 * current state.
 */
package com.quamelio.peak.games.tap.sharedComponents;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;

public class ScalableBigHint extends Group {

    /**
     * Bundles the label styles, icon style and starting state for a hint; the default starts
     * maximised.
     */
    public enum BigHintStyle {

        DefaultBigHint(TextStyle.HeadingText, TextStyle.MinimisedText, TextStyle.MaximisedText, IconStyle.DefaultIcon, State.Maximised, Align.bottom);

        public TextStyle headingTextStyle;
        public TextStyle minimisedTextStyle;
        public TextStyle maximisedTextStyle;
        public IconStyle iconStyle;
        public State state;
        public int alignment;

        BigHintStyle(TextStyle headingTextStyle, TextStyle minimisedTextStyle, TextStyle maximisedTextStyle, IconStyle style,
                     State state,
                     int alignment) {
            this.headingTextStyle = headingTextStyle;
            this.minimisedTextStyle = minimisedTextStyle;
            this.maximisedTextStyle = maximisedTextStyle;
            this.iconStyle = style;
            this.state = state;
            this.alignment = alignment;
        }
    }

    /**
     * Font file, size, colour and label alignment for one of the three labels; the size is passed
     * both to font loading and to the label style.
     */
    public enum TextStyle {
        HeadingText(SHRGeneralAssetManager.GOTHAM_LIGHT_FONT_FILE, 32f, Color.WHITE, Align.center),
        MinimisedText(SHRGeneralAssetManager.GOTHAM_BOOK_FONT_FILE, 20f, Color.WHITE, Align.center),
        MaximisedText(SHRGeneralAssetManager.GOTHAM_MEDIUM_FONT_FILE, 32f, Color.WHITE, Align.center);

        public String fontName;
        public float fontSize;
        public Color color;
        public int align;

        TextStyle(String fontName, float fontSize, Color color, int align) {
            this.fontName = fontName;
            this.fontSize = fontSize;
            this.color = color;
            this.align = align;
        }
    }

    public enum IconStyle {

        DefaultIcon(Align.left);

        public int alignment;

        IconStyle(int alignment) {
            this.alignment = alignment;
        }
    }

    /**
     * Display state; the constructor hides the actors of whichever state is not current.
     */
    public enum State {
        Minimised(0), Maximised(1);

        public int id;

        State(int id) {
            this.id = id;
        }
    }

    /**
     * Durations are in seconds, as libGDX actions use them; a full switch takes a fade, a resize
     * and a fade, 0.7 seconds in all.
     */
    public static final float SHR_FADE_DURATION = 0.25f;
    public static final float SHR_RESIZE_DURATION = 0.2f;
    /**
     * The icon is a square whose side is this fraction of the minimised height.
     */
    private static final float SHR_ICON_RATIO = 0.7f;
    /**
     * Maximised layout splits the free height: half below the body text and four tenths between
     * body and heading, which leaves the last tenth above the heading.
     */
    private static final float SHR_BOTTOM_MARGIN_RATIO = 0.5f;
    private static final float SHR_MIDDLE_MARGIN_RATIO = 0.4f;
    private static final float SHR_UPPER_MARGIN_RATIO = 0.1f;

    private TexturedActor backgroundActor;
    private TexturedActor iconActor;
    private ScalableLabel minimisedTextActor;
    private ScalableLabel maximisedTextActor;
    private ScalableLabel headingTextActor;

    private State state;
    private int alignment;

    private IconStyle iconStyle;
    private TextStyle headingTextStyle;
    private TextStyle minimisedTextStyle;
    private TextStyle maximisedTextStyle;

    /**
     * Minimised height at index 0 and maximised height at index 1; null until the three-argument
     * setSize is called.
     */
    private float[] heights;

    public ScalableBigHint(String headingText, String minimisedText, String maximisedText, BigHintStyle style, SHRBaseAssetManager assetManager) {

        state = style.state;
        alignment = style.alignment;
        iconStyle = style.iconStyle;
        headingTextStyle = style.headingTextStyle;
        minimisedTextStyle = style.minimisedTextStyle;
        maximisedTextStyle = style.maximisedTextStyle;

        backgroundActor = new TexturedActor(
                assetManager.get("drawable/GUISharedResources.atlas/pack.atlas", TextureAtlas.class).findRegion("GUIInstructionContainer2Lines"));
        // The group has no size yet, so the background starts at zero and is sized later by
        // setSize.
        backgroundActor.setSize(getWidth(), getHeight());
        addActor(backgroundActor);

        headingTextActor = new ScalableLabel(headingText, new ScalableLabelStyle(
                                                 assetManager.getFont(headingTextStyle.fontName, headingTextStyle.fontSize),
                                                 headingTextStyle.color,
                                                 headingTextStyle.fontSize));
        headingTextActor.setAlignment(headingTextStyle.align);

        minimisedTextActor = new ScalableLabel(minimisedText, new ScalableLabelStyle(
                                                   assetManager.getFont(minimisedTextStyle.fontName, minimisedTextStyle.fontSize),
                                                   minimisedTextStyle.color,
                                                   minimisedTextStyle.fontSize));
        minimisedTextActor.setAlignment(minimisedTextStyle.align);
        minimisedTextActor.setWrap(true);

        maximisedTextActor = new ScalableLabel(maximisedText, new ScalableLabelStyle(
                                                   assetManager.getFont(maximisedTextStyle.fontName, maximisedTextStyle.fontSize),
                                                   maximisedTextStyle.color,
                                                   maximisedTextStyle.fontSize));
        maximisedTextActor.setAlignment(maximisedTextStyle.align);
        maximisedTextActor.setWrap(true);

        iconActor = new TexturedActor();

        // Only the current state's actors stay visible. The others start fully transparent so that
        // their later fadeIn reveals them.
        if (state == State.Minimised) {
            maximisedTextActor.setColor(maximisedTextActor.getColor().r, maximisedTextActor.getColor().g, maximisedTextActor.getColor().b, 0f);
            headingTextActor.setColor(headingTextActor.getColor().r, headingTextActor.getColor().g, headingTextActor.getColor().b, 0f);
        }
        else {
            minimisedTextActor.setColor(minimisedTextActor.getColor().r, minimisedTextActor.getColor().g, minimisedTextActor.getColor().b, 0f);
            iconActor.setColor(iconActor.getColor().r, iconActor.getColor().g, iconActor.getColor().b, 0f);
        }

        addActor(headingTextActor);
        addActor(minimisedTextActor);
        addActor(maximisedTextActor);
        addActor(iconActor);

        // Sets the labels again and calls updateView, which does nothing until heights are set.
        this.setTexts(headingText, minimisedText, maximisedText);

    }

    /**
     * Requires heights from setSize. The state flips at once, so the updateView queued after the
     * resize lays out the new state. The group and the background get separate resize actions
     * because the child does not follow the group's size. updateView runs only after the resize,
     * since text layout reads getHeight.
     */
    public void switchView() {

        if (this.state == State.Minimised) {

            this.iconActor.addAction(Actions.fadeOut(SHR_FADE_DURATION));
            this.minimisedTextActor.addAction(Actions.fadeOut(SHR_FADE_DURATION));
            // Timeline: fade-out from 0 to 0.25 s, resize from 0.25 to 0.45 s, layout at 0.45 s,
            // fade-in from 0.45 to 0.7 s.
            this.addAction(Actions.sequence(Actions.delay(SHR_FADE_DURATION), Actions.sizeTo(this.getWidth(), heights[1], SHR_RESIZE_DURATION), Actions.run(ScalableBigHint.this::updateView)));
            this.backgroundActor.addAction(Actions.sequence(Actions.delay(SHR_FADE_DURATION), Actions.sizeTo(this.getWidth(), heights[1], SHR_RESIZE_DURATION)));
            this.maximisedTextActor.addAction(Actions.sequence(Actions.delay(SHR_FADE_DURATION + SHR_RESIZE_DURATION), Actions.fadeIn(SHR_FADE_DURATION)));
            this.headingTextActor.addAction(Actions.sequence(Actions.delay(SHR_FADE_DURATION + SHR_RESIZE_DURATION), Actions.fadeIn(SHR_FADE_DURATION)));

            this.state = State.Maximised;
        }
        else {

            this.maximisedTextActor.addAction(Actions.fadeOut(SHR_FADE_DURATION));
            this.headingTextActor.addAction(Actions.fadeOut(SHR_FADE_DURATION));
            this.addAction(Actions.sequence(Actions.delay(SHR_FADE_DURATION), Actions.sizeTo(this.getWidth(), heights[0], SHR_RESIZE_DURATION), Actions.run(ScalableBigHint.this::updateView)));
            this.backgroundActor.addAction(Actions.sequence(Actions.delay(SHR_FADE_DURATION), Actions.sizeTo(this.getWidth(), heights[0], SHR_RESIZE_DURATION)));
            this.minimisedTextActor.addAction(Actions.sequence(Actions.delay(SHR_FADE_DURATION + SHR_RESIZE_DURATION), Actions.fadeIn(SHR_FADE_DURATION)));
            this.iconActor.addAction(Actions.sequence(Actions.delay(SHR_FADE_DURATION + SHR_RESIZE_DURATION), Actions.fadeIn(SHR_FADE_DURATION)));

            this.state = State.Minimised;
        }

    }

    private void updateView() {
        this.updateIconActor();
        this.updateTextActors();
    }

    /**
     * When minimised, heights[0] = 100 gives a 70 by 70 icon at (15, 15), centred vertically with
     * an equal left margin. When maximised, the icon is shrunk to zero so it takes no room.
     */
    private void updateIconActor() {

        if (heights != null) {

            if (state == State.Minimised) {
                iconActor.setSize(heights[0] * SHR_ICON_RATIO, heights[0] * SHR_ICON_RATIO);
                float position = (heights[0] - (heights[0] * SHR_ICON_RATIO)) / 2f;
                iconActor.setPosition(position, position);
            }
            else {
                iconActor.setSize(0f, 0f);
                iconActor.setPosition(0f, 0f);
            }
        }
    }

    private void updateTextActors() {

        if (heights != null) {

            if (state == State.Minimised) {

                // The text fills the width to the right of the icon. Since its width equals that
                // space, the centring term is zero and the text starts at the icon's right edge.
                // For width 500 and the icon above, the text is 415 wide at x = 85, centred
                // vertically.
                minimisedTextActor.setWidth(getWidth() - iconActor.getX() - iconActor.getWidth());
                minimisedTextActor.setHeight(minimisedTextActor.getPrefHeight());
                minimisedTextActor.setPosition((iconActor.getX() + iconActor.getWidth()) + ((getWidth() - iconActor.getX() - iconActor.getWidth() - minimisedTextActor.getWidth()) / 2f),
                                               (getHeight() - minimisedTextActor.getHeight()) / 2f);
            }
            else {

                maximisedTextActor.setWidth(getWidth());
                maximisedTextActor.setHeight(maximisedTextActor.getPrefHeight());
                headingTextActor.setSize(headingTextActor.getPrefWidth(), headingTextActor.getPrefHeight());

                // For height 200, body 80 and heading 40, the free space is 80. The body sits at y
                // 40 and the heading at 40 + 32 + 80 = 152, leaving 8 above it.
                float freeSpace = this.getHeight() - maximisedTextActor.getHeight() - headingTextActor.getHeight();

                maximisedTextActor.setPosition((getWidth() - maximisedTextActor.getWidth()) / 2f,
                                               (freeSpace * SHR_BOTTOM_MARGIN_RATIO));
                headingTextActor.setPosition((getWidth() - headingTextActor.getWidth()) / 2f,
                                             (freeSpace * SHR_BOTTOM_MARGIN_RATIO) + (freeSpace * SHR_MIDDLE_MARGIN_RATIO) +
                                             maximisedTextActor.getHeight());
            }
        }
    }

    /**
     * An overload, not an override of Actor.setSize. It sizes the group and the background to the
     * height of the current state, then lays out.
     */
    public void setSize(float width, float minimisedHeight, float maximisedHeight) {

        heights = new float[]{minimisedHeight, maximisedHeight};
        backgroundActor.setSize(width, (state == State.Minimised ? minimisedHeight : maximisedHeight));
        super.setSize(width, (state == State.Minimised ? minimisedHeight : maximisedHeight));
        updateView();
    }

    public void setTexts(String headingText, String minimisedText, String maximisedText) {
        minimisedTextActor.setText(minimisedText);
        maximisedTextActor.setText(maximisedText);
        headingTextActor.setText(headingText);
        updateView();
    }

    /**
     * Leaves the heading text as it is.
     */
    public void setTexts(String minimisedText, String maximisedText) {
        minimisedTextActor.setText(minimisedText);
        maximisedTextActor.setText(maximisedText);
        updateView();
    }

    /**
     * Puts the same text in both the minimised and maximised labels.
     */
    public void setText(String text) {
        minimisedTextActor.setText(text);
        maximisedTextActor.setText(text);
        updateView();
    }

    public void setHeadingText(String text) {
        headingTextActor.setText(text);
        updateView();
    }

    /**
     * The order is minimised, maximised, heading, which differs from the parameter order of the
     * three-argument setTexts.
     */
    public String[] getTexts() {
        return new String[]{minimisedTextActor.getText().toString(), maximisedTextActor.getText().toString(), headingTextActor.getText().toString()};
    }

    /**
     * Returns the stored array itself, so writes to it change the heights used by later switches
     * and layouts; null before setSize.
     */
    public float[] getHeights() {
        return heights;
    }

    /**
     * Only the icon is re-laid out. Its size and position depend on heights and state, not on the
     * region, so the text positions stay valid.
     */
    public void setIconActor(TextureRegion region) {
        iconActor.setTextureRegion(region);
        updateIconActor();
    }
}
