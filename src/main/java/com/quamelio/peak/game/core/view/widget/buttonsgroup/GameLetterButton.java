/*
 * Purple button for upper-cased text whose label style is rebuilt at a larger size, marked FIXED
 * so rows give it its minimum width.
 */
package com.quamelio.peak.game.core.view.widget.buttonsgroup;

import com.quamelio.peak.game.core.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.game.core.utils.view.DPUtil;

public class GameLetterButton extends GameButton
{
    public static final float LETTER_FONT_SIZE = 28f;

    public GameLetterButton(SHRBaseAssetManager assetManager, String text) {
        super(assetManager, GameButtonStyle.PURPLE, text.toUpperCase());

        setFontSize(LETTER_FONT_SIZE * DPUtil.screenScale());
        setGameButtonShape(GameButtonShape.FIXED);

    }

    @Override
    public float minWidthForHeight(float height) {
        return height;
    }
}
