/*
 * A purple game button that shows its text in upper case, sizes its font at 28 times a scale, and
 * uses a fixed shape whose minimum width equals its height.
 */
package com.quamelio.peak.common.games.view.widget.buttonsgroup;

import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;

public class GameLetterButton extends GameButton {

    private static final float LETTER_FONT_SIZE = 28;


    public GameLetterButton(SHRBaseAssetManager assetManager,
                            String text) {

        // Uses DPUtil.screenScale() as the font scale.
        this(assetManager, text, DPUtil.screenScale());
    }

    public GameLetterButton(SHRBaseAssetManager assetManager,
                            String text, float fontScale) {
        // toUpperCase uses the default locale.
        super(assetManager, GameButtonStyle.PURPLE, text.toUpperCase());

        // With fontScale 2, the font size becomes 56.
        setFontSize(fontScale * LETTER_FONT_SIZE);
        setGameButtonShape(GameButtonShape.FIXED);
    }

    @Override
    public float minWidthForHeight(float preferredHeight) {
        return preferredHeight;
    }

}
