/*
 * Scene2d widget that draws a solid coloured rectangle with an optional centred label and/or
 * image, and dims itself while pressed or disabled. Every constructor ends in the six-argument
 * one, which derives translucent copies of both colours and then builds the child actors in
 * setup(). sizeChanged lays the children out on each resize, and minWidthForHeight reports the
 * width a layout should reserve. setClickListener replaces all listeners on the actor with one
 * InputListener. Touches pass the enabled and userInteraction checks, update the selected flag and
 * colours, and are then forwarded to the optional GameButtonListener.
 */
package com.quamelio.peak.common.games.view.widget.buttonsgroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.utils.Align;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.view.widget.ColoredActor;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;

public class GameButton extends WidgetGroup {

    /**
     * Alpha values given to the copied background and foreground colours for the pressed or
     * disabled look.
     */
    private static final float SELECTED_BG_ALPHA = 0.15f;
    private static final float SELECTED_FG_ALPHA = 0.3f;
    private static final int DEFAULT_FONT_SIZE = 11;
    /**
     * Fraction of the size left empty on each side of an image, so 0.25 makes the image half the
     * button height.
     */
    private static final float IMAGE_MARGIN_RATIO = 0.25f;
    /**
     * Margin on each side of the text; it goes through DPUtil.dp2px before use.
     */
    private static final int TEXT_MIN_MARGIN = 5;

    private SHRBaseAssetManager assetManager;

    private ColoredActor background;

    private Color backgroundColor;
    private Color backgroundSelectedColor;
    private Color foregroundColor;
    private Color foregroundSelectedColor;

    /**
     * True between an accepted touch down and its touch up; setEnabled reads it to keep the
     * pressed look.
     */
    private boolean selected;
    private boolean enabled;
    /**
     * Checked together with enabled on every touch, but unlike enabled it never changes the
     * colours.
     */
    private boolean userInteraction;

    private String text;
    private String fontName;
    private float fontSize;
    private ScalableLabel label;

    private Image image;

    private GameButtonShape gameButtonShape;
    private GameButtonListener clickListener;

    private GameButtonStyle gameButtonStyle;

    public GameButton(SHRBaseAssetManager assetManager, GameButtonStyle gameButtonStyle, String text) {
        this(assetManager, gameButtonStyle.getBackgroundColor(), gameButtonStyle.getForegroundColor(), gameButtonStyle.getFontName(), text);
        // The delegated constructor takes no style, so the style is recorded afterwards and only
        // exposed through the getter.
        this.gameButtonStyle = gameButtonStyle;
    }

    public GameButton(SHRBaseAssetManager assetManager, GameButtonStyle gameButtonStyle, Image image) {
        this(assetManager, gameButtonStyle.getBackgroundColor(), gameButtonStyle.getForegroundColor(), image);
        this.gameButtonStyle = gameButtonStyle;
    }

    public GameButton(SHRBaseAssetManager assetManager, Color backgroundColor, Color foregroundColor, Image image) {
        // A null font and null text make setup() create no label.
        this(assetManager, backgroundColor, foregroundColor, null, null, image);
    }

    public GameButton(SHRBaseAssetManager assetManager, Color backgroundColor, Color foregroundColor, String font, String text) {
        this(assetManager, backgroundColor, foregroundColor, font, text, null);
    }

    public GameButton(SHRBaseAssetManager assetManager, Color backgroundColor, Color foregroundColor, String font, String text, Image image) {
        this.assetManager = assetManager;
        this.backgroundColor = backgroundColor;
        // The colours are copied so that changing alpha leaves the caller's Color instances, such
        // as the shared style constants, untouched.
        this.backgroundSelectedColor = new Color(backgroundColor);
        this.backgroundSelectedColor.a = SELECTED_BG_ALPHA;
        this.foregroundColor = foregroundColor;
        this.foregroundSelectedColor = new Color(foregroundColor);
        this.foregroundSelectedColor.a = SELECTED_FG_ALPHA;

        this.text = text;
        this.fontName = font;
        this.fontSize = DEFAULT_FONT_SIZE;
        this.image = image;
        this.enabled = true;
        this.userInteraction = true;

        // Must run after the fields above are set, because getLabelStyle reads fontName and
        // fontSize.
        this.setup();
        this.setTouchable(Touchable.enabled);
        // The touch listener is installed even with no callback, so presses still change the
        // colours.
        this.setClickListener(null);
    }

    private void setup() {
        background = new ColoredActor(backgroundColor);
        // The background is added first so that it draws beneath the label and the image.
        addActor(background);

        if (text != null) {
            label = new ScalableLabel(text, getLabelStyle());
            label.setAlignment(Align.center, Align.center);
            addActor(this.label);
        }

        if (image != null) {
            addActor(image);
        }
    }

    /**
     * A label takes priority over an image. A label needs its text width plus a margin on each
     * side. An image needs its width plus 25% on each side: a 40px wide image needs 60. The result
     * is never less than the height, so a button is at least square. The image width is its
     * current width, which sizeChanged may already have scaled.
     */
    public float minWidthForHeight(float height) {

        float desiredWidth = 0f;
        if (label != null) {
            desiredWidth = 2 * DPUtil.dp2px(TEXT_MIN_MARGIN) + label.getWidth();
        } else if (image != null) {
            desiredWidth = (1 + 2 * IMAGE_MARGIN_RATIO) * image.getWidth();
        }

        return Math.max(height, desiredWidth);
    }

    @Override
    protected void sizeChanged() {
        super.sizeChanged();
        background.setSize(getWidth(), getHeight());

        if (image != null) {
            // The image is scaled to half the height while keeping its aspect ratio, then centred.
            // At height 80, a 20x10 image becomes 80x40.
            float imageHeight = getHeight() * (1 - 2 * IMAGE_MARGIN_RATIO);
            image.setSize(image.getWidth() * imageHeight / image.getHeight(), imageHeight);
            image.setPosition((getWidth() - image.getWidth()) / 2, (getHeight() - image.getHeight()) / 2);
        }

        if (label != null) {
            // The label spans the full width and half the height, centred vertically.
            label.setSize(getWidth(), getHeight() * 0.5f);
            label.setPosition((getWidth() - label.getWidth()) / 2, (getHeight() - label.getHeight()) / 2);
        }
    }

    private ScalableLabelStyle getLabelStyle() {
        // The font size is scaled by DPUtil.screenScale(). A new style is built on each call,
        // which lets setFontSize rebuild it.
        BitmapFont font = assetManager.getFont(fontName, fontSize * DPUtil.screenScale());
        return new ScalableLabelStyle(font, this.foregroundColor, fontSize * DPUtil.screenScale());
    }

    public void setClickListener(final GameButtonListener<GameButton> clickListener) {
        // Clearing stops repeated calls from stacking handlers, but it also drops any listener
        // added from elsewhere.
        getListeners().clear();
        this.clickListener = clickListener;

        addListener(new InputListener() {

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning true only when the touch is accepted makes scene2d deliver the
                // matching touchUp to this listener. Returning false means this listener never
                // gets that touchUp.
                if (enabled && userInteraction) {
                    touchDownEvent();

                    if (clickListener != null) {
                        clickListener.touchDown(GameButton.this);
                    }

                    return true;
                }

                return false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (enabled && userInteraction) {
                    touchUpEvent();

                    if (clickListener != null) {
                        clickListener.touchUp(GameButton.this);
                    }
                }
            }
        });
    }

    public GameButtonListener getClickListener() {
        return this.clickListener;
    }

    protected void touchDownEvent() {
        selected = true;
        setAlternativeState(true);
    }

    protected void touchUpEvent() {
        selected = false;
        // On release the full colours come back only if the button is enabled, so a disabled
        // button stays dimmed.
        setAlternativeState(!enabled);
    }

    /**
     * Pressed and disabled share this one look. It recolours the background and label but not the
     * image.
     */
    private void setAlternativeState(boolean alternativeState) {
        background.setColor(alternativeState ? backgroundSelectedColor : backgroundColor);

        if (label != null) {
            label.setColor(alternativeState ? foregroundSelectedColor : foregroundColor);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // The button stays dimmed while disabled or while still pressed. Re-enabling a button that
        // is not pressed restores the full colours.
        setAlternativeState(selected || !enabled);
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float fontSize) {
        // The size is stored unscaled; screen scaling is applied when the label style is rebuilt.
        this.fontSize = fontSize;
        if (label != null) {
            label.setStyle(getLabelStyle());
        }
    }

    public GameButtonShape getGameButtonShape() {
        return gameButtonShape;
    }

    public void setGameButtonShape(GameButtonShape gameButtonShape) {
        // GameButtonGroupBuilder treats only FIXED specially, so a null shape is laid out as
        // flexible.
        this.gameButtonShape = gameButtonShape;
    }

    public GameButtonStyle getGameButtonStyle() {
        return gameButtonStyle;
    }

    public void setGameButtonStyle(GameButtonStyle gameButtonStyle) {
        this.gameButtonStyle = gameButtonStyle;
    }

    public boolean isUserInteraction() {
        return userInteraction;
    }

    public void setUserInteraction(boolean userInteraction) {
        // Only gates touch handling; the colours stay as they are.
        this.userInteraction = userInteraction;
    }
}
