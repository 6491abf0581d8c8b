/*
 * Preset background, text colour and font combinations passed to GameButton's style constructors.
 * Every preset uses white text and the same bold font and differs only in background, with CLEAR
 * giving a transparent one. The Color instances are shared by all buttons using a preset, and
 * GameButton copies them before changing alpha.
 */
package com.quamelio.peak.common.games.view.widget.buttonsgroup;

import com.badlogic.gdx.graphics.Color;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.view.GameColours;

public enum GameButtonStyle {
    DEFAULT(Color.BLACK, Color.WHITE, SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE),
    GREY(GameColours.peakButtonGrey(), Color.WHITE, SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE),
    PURPLE(GameColours.peakButtonPurple(), Color.WHITE, SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE),
    BLUE(GameColours.peakButtonBlue(), Color.WHITE, SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE),
    CLEAR(Color.CLEAR, Color.WHITE, SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE);

    private Color backgroundColor;
    private Color foregroundColor;
    private String fontName;

    GameButtonStyle(Color backgroundColor, Color foregroundColor, String fontName) {
        this.backgroundColor = backgroundColor;
        this.foregroundColor = foregroundColor;
        this.fontName = fontName;
    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public Color getForegroundColor() {
        return foregroundColor;
    }

    public String getFontName() {
        return fontName;
    }
}
