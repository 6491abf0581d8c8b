/*
 * Builds a touchable button from a coloured background actor plus an optional centred text label
 * and an optional image, with colours and font taken from a GameButtonStyle preset or passed
 * directly. Every constructor funnels into the six-argument one, which derives selected-state
 * colour copies, creates the child actors in setup and installs the touch listener. Touches call
 * touchDownEvent and touchUpEvent to swap between normal and alternative colours and then forward
 * to the optional GameButtonListener, but only while enabled and userInteraction are both true.
 * sizeChanged stretches the background and re-centres the children, and minWidthForHeight tells a
 * row layout how narrow the button may be.
 */
package com.quamelio.peak.game.core.view.widget.buttonsgroup;

import com.quamelio.peak.game.core.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.game.core.utils.view.DPUtil;
import com.quamelio.peak.game.core.view.widget.ColoredActor;
import com.quamelio.peak.game.core.view.widget.label.ScalableLabel;
import com.quamelio.peak.game.core.view.widget.label.ScalableLabelStyle;

import e.e.a.e.Color;
import e.e.a.j.a.InputEvent;
import e.e.a.j.a.InputListener;
import e.e.a.j.a.Touchable;
import e.e.a.j.a.b.X;
import e.e.a.j.a.b.h_2;

public class GameButton
        extends X
{
    public static final int   DEFAULT_FONT_SIZE        = 11;
    public static final int   TEXT_MIN_MARGIN          = 5;
    /**
     * Written to field M of the background colour copy shown while pressed or disabled;
     * SELECTED_FG_ALPHA does the same for the text colour copy.
     */
    public static final float SELECTED_BG_ALPHA        = 0.15f;
    public static final float SELECTED_FG_ALPHA        = 0.3f;
    public static final float IMAGE_MARGIN_RATIO       = 0.25f;

    public GameButtonStyle     gameButtonStyle;
    public ColoredActor        background;
    public ScalableLabel       label;
    public h_2                 image;
    public String              text;
    public String              fontName;
    public float               fontSize;
    public GameButtonShape     gameButtonShape;
    public boolean             enabled;
    public boolean             userInteraction;
    /**
     * True between a handled touch down and its touch up; setEnabled reads it so that re-enabling
     * mid-press keeps the alternative colours.
     */
    public boolean             selected;
    public Color               backgroundColor;
    public Color               backgroundSelectedColor;
    public Color               foregroundColor;
    public Color               foregroundSelectedColor;
    public SHRBaseAssetManager assetManager;
    public GameButtonListener  clickListener;

    public GameButton(SHRBaseAssetManager assetManager, GameButtonStyle style, String text)
    {
        // The style field is recorded only after delegation because this() must be the first
        // statement.
        this(assetManager, style.getBackgroundColor(), style.getForegroundColor(), style.getFontName(),
                text);
        gameButtonStyle = style;
    }

    public GameButton(SHRBaseAssetManager assetManager, GameButtonStyle style, h_2 image)
    {
        this(assetManager, style.getBackgroundColor(), style.getForegroundColor(), image);
        gameButtonStyle = style;
    }

    public GameButton(SHRBaseAssetManager assetManager, Color backgroundColor, Color textColor, h_2 image)
    {
        // Image-only button: text and fontName are null, so setup creates no label and
        // getLabelStyle is never called.
        this(assetManager, backgroundColor, textColor, null, null, image);
    }

    public GameButton(SHRBaseAssetManager assetManager, Color backgroundColor, Color textColor, String fontName,
            String text)
    {
        this(assetManager, backgroundColor, textColor, fontName, text, null);
    }

    public GameButton(SHRBaseAssetManager assetManager, Color backgroundColor, Color textColor, String fontName,
            String text, h_2 image)
    {
        this.assetManager = assetManager;
        this.backgroundColor = backgroundColor;
        // Only the copies are edited, so the caller's colours keep their own M; the normal colours
        // are stored by reference.
        backgroundSelectedColor = new Color(backgroundColor);
        backgroundSelectedColor.M = SELECTED_BG_ALPHA;
        foregroundColor = textColor;
        foregroundSelectedColor = new Color(textColor);
        foregroundSelectedColor.M = SELECTED_FG_ALPHA;
        this.text = text;
        this.fontName = fontName;
        fontSize = DEFAULT_FONT_SIZE;
        this.image = image;
        enabled = true;
        userInteraction = true;
        // Passing null still installs the touch handler, so a button with no callback still
        // switches colours when pressed.
        setup();
        setTouchable(Touchable.enabled);
        setClickListener(null);
    }

    private ScalableLabelStyle getLabelStyle()
    {
        return new ScalableLabelStyle(assetManager.getFont(fontName, fontSize * DPUtil.screenScale()),
                foregroundColor, fontSize * DPUtil.screenScale());
    }

    /**
     * The label is recoloured only when the button has text.
     */
    private void setAlternativeState(final boolean alternative)
    {
        background.setColor(alternative ? backgroundSelectedColor : backgroundColor);
        if (label != null)
        {
            label.setColor(alternative ? foregroundSelectedColor : foregroundColor);
        }
    }

    private void setup()
    {
        background = new ColoredActor(backgroundColor);
        addActor(background);
        if (text != null)
        {
            label = new ScalableLabel(text, getLabelStyle());
            label.setAlignment(1, 1);
            addActor(label);
        }
        if (image != null)
        {
            addActor(image);
        }
    }

    public GameButtonListener getClickListener()
    {
        return clickListener;
    }

    public float getFontSize()
    {
        return fontSize;
    }

    public GameButtonShape getGameButtonShape()
    {
        return gameButtonShape;
    }

    public GameButtonStyle getGameButtonStyle()
    {
        return gameButtonStyle;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public boolean isUserInteraction()
    {
        return userInteraction;
    }

    public float minWidthForHeight(final float height)
    {
        // Text needs its width plus 5 dp on each side, and an image needs its width plus 25% on
        // each side, never less than height: a 40 px label with 5 dp = 10 px gives 60, so height
        // 48 returns 60.
        float minWidth = 0.0f;
        if (label != null)
        {
            minWidth = label.getWidth() + DPUtil.dp2px(5.0f) * 2.0f;
        }
        else if (image != null)
        {
            minWidth = image.getWidth() * (1.0f + 0.25f * 2.0f);
        }
        return Math.max(height, minWidth);
    }

    public void setClickListener(final GameButtonListener<GameButton> clickListener)
    {
        // Clears every listener on the actor, not only an earlier click listener, before adding
        // the single new one.
        getListeners().clear();
        this.clickListener = clickListener;
        addListener(new InputListener()
        {
            public boolean touchDown(final InputEvent event, final float x, final float y,
                    final int pointer, final int button)
            {
                // Returns true only for touches the button acts on; a disabled or non-interactive
                // button returns false and skips both the colour change and the callback.
                boolean passThrough = false;
                if (enabled && userInteraction)
                {
                    GameButton.this.touchDownEvent();
                    if (clickListener != null)
                    {
                        clickListener.touchDown(GameButton.this);
                    }
                    passThrough = true;
                }
                return passThrough;
            }

            public void touchUp(final InputEvent event, final float x, final float y, final int pointer,
                    final int button)
            {
                // Checked again on release, so switching the button off mid-press leaves
                // touchUpEvent uncalled and selected stays true.
                if (enabled && userInteraction)
                {
                    GameButton.this.touchUpEvent();
                    if (clickListener != null)
                    {
                        clickListener.touchUp(GameButton.this);
                    }
                }
            }
        });
    }

    public void setEnabled(final boolean enabled)
    {
        this.enabled = enabled;
        // Disabled buttons show the alternative colours; on re-enabling they stay only while a
        // press is still in progress.
        setAlternativeState(selected || !enabled);
    }

    public void setFontSize(final float fontSize)
    {
        this.fontSize = fontSize;
        if (label != null)
        {
            // Rebuilding the style fetches a font at the new size; a button without text only
            // stores the value.
            label.setStyle(getLabelStyle());
        }
    }

    public void setGameButtonShape(final GameButtonShape gameButtonShape)
    {
        this.gameButtonShape = gameButtonShape;
    }

    public void setGameButtonStyle(final GameButtonStyle gameButtonStyle)
    {
        this.gameButtonStyle = gameButtonStyle;
    }

    public void setUserInteraction(final boolean userInteraction)
    {
        this.userInteraction = userInteraction;
    }

    @Override
    public void sizeChanged()
    {
        super.sizeChanged();
        background.setSize(getWidth(), getHeight());
        if (image != null)
        {
            // The image gets half the button height and its current width scales by the same
            // factor: with a button 100 high, an image of 40x80 becomes 25x50 at ((width - 25) /
            // 2, 25).
            final float maxImageHeight = getHeight() * (1.0f - 2.0f * 0.25f);
            image.setSize(image.getWidth() * maxImageHeight / image.getHeight(), maxImageHeight);
            image.setPosition((getWidth() - image.getWidth()) / 2.0f,
                    (getHeight() - image.getHeight()) / 2.0f);
        }
        if (label != null)
        {
            // Full width and half height, so once centred the label is offset by a quarter of the
            // height.
            label.setSize(getWidth(), getHeight() * 0.5f);
            label.setPosition((getWidth() - label.getWidth()) / 2.0f,
                    (getHeight() - label.getHeight()) / 2.0f);
        }
    }

    public void touchDownEvent()
    {
        selected = true;
        setAlternativeState(true);
    }

    public void touchUpEvent()
    {
        selected = false;
        // After release the alternative colours remain only if the button is disabled.
        setAlternativeState(!enabled);
    }
}
