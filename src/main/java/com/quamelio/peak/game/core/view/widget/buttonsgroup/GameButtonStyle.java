/*
 * Preset colour and font combinations that GameButton's style constructors unpack into background
 * colour, text colour and font name. Every preset uses the same foreground colour and the
 * MONTSERRAT_BOLD_FONT_FILE font, so they differ only in background.
 */
package com.quamelio.peak.game.core.view.widget.buttonsgroup;

import com.quamelio.peak.game.core.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.game.core.utils.view.GameColours;

import e.e.a.e.Color;

public enum GameButtonStyle
{
    DEFAULT(Color.e_4, Color.a, SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE),
    GREY(GameColours.peakButtonGrey(), Color.a, SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE),
    PURPLE(GameColours.peakButtonPurple(), Color.a, SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE),
    BLUE(GameColours.peakButtonBlue(), Color.a, SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE),
    CLEAR(Color.g, Color.a, SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE);

    /**
     * GameButton stores these same Color objects by reference, so in-place changes reach buttons
     * already built; reassigning a field affects only buttons built later.
     */
    public Color backgroundColor;
    public Color foregroundColor;
    public String fontName;

    private GameButtonStyle(final Color backgroundColor, final Color foregroundColor,
                            final String font)
    {
        this.backgroundColor = backgroundColor;
        this.foregroundColor = foregroundColor;
        fontName = font;
    }

    public Color getBackgroundColor()
    {
        return backgroundColor;
    }

    public String getFontName()
    {
        return fontName;
    }

    public Color getForegroundColor()
    {
        return foregroundColor;
    }

}
