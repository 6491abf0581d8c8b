/*
 * Creates the popup's single text button, styled with a solid fill and a font scaled to the
 * screen, and places it centred near the popup's bottom edge. The constructor builds a white
 * pixmap sized from the popup, registers it in a new skin as "white", and uses tinted drawables of
 * it for every button state. A listener runs the supplied handler when the first pointer is
 * released inside the button. addButtonToPopup then attaches the finished button to a GamePopup.
 */
package com.quamelio.peak.game.core.view.widget.gamePopup;

import com.quamelio.peak.game.core.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.game.core.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.game.core.utils.view.DPUtil;
import com.quamelio.peak.game.core.view.widget.ScalableTextButton;

import e.e.a.e.b_2;
import e.e.a.e.n_2;
import e.e.a.e.q_2;
import e.e.a.j.a.b.x;
import e.e.a.j.a.c.f_2;

import java.util.HashMap;
import java.util.Map;

public class GamePopupButtonBuilder {
    public static final String BUTTON_FONT_NAME = SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE;
    public static final float BUTTON_FONT_SIZE = 16;
    public static final float BUTTON_HEIGHT_RATIO = 0.1f;
    public static final float BUTTON_WIDTH_RATIO = 0.92f;
    public static final float BUTTON_Y_ORIGIN_RATIO = 0.04f;
    public b_2 backgroundColour;
    public b_2 textColour;
    public ScalableTextButton understoodButton;
    /**
     * Shared by every builder made with the five-argument constructor, so changing an entry
     * changes the defaults of all later buttons.
     */
    public static final HashMap defaultColours = new HashMap<String, b_2>() {{
        put(GamePopup.POPUP_STRINGS_BUTTON_BACKGROUND_KEY, b_2.a);
        put(GamePopup.POPUP_STRINGS_BUTTON_BACKGROUND_TEXT_KEY, b_2.e_4);
    }};

    public GamePopupButtonBuilder(float popupWidth, float popupHeight, SHRBaseAssetManager assetManager, String buttonString, Runnable completionHandler) {
        this(popupWidth, popupHeight, assetManager, buttonString, completionHandler, defaultColours);
    }


    public GamePopupButtonBuilder(float popupWidth, float popupHeight, SHRBaseAssetManager assetManager, String buttonString, Runnable completionHandler, Map<String, b_2> colors) {
        // A colours map without these keys leaves backgroundColour and textColour null, and they
        // go into the style as they are.
        backgroundColour = colors.get(GamePopup.POPUP_STRINGS_BUTTON_BACKGROUND_KEY);
        textColour = colors.get(GamePopup.POPUP_STRINGS_BUTTON_BACKGROUND_TEXT_KEY);

        // A 300 × 500 popup gives a 276 × 50 white fill, which the style tints with backgroundColour.
        n_2 backgroundPixmap = createPixmap(popupWidth, popupHeight);

        x skin = new x();
        skin.a("white", new q_2(backgroundPixmap));

        ScalableTextButton.ScalableTextButtonStyle style = createStyle(assetManager, skin);
        understoodButton = new ScalableTextButton(buttonString, style);

        understoodButton.addListener(new f_2() {
            @Override
            public void touchUp(e.e.a.j.a.f_2 event, float x, float y, int pointer, int button) {
                // Releases from any pointer other than the first go to the default handling and
                // never run the completion handler.
                if (pointer > 0) {
                    super.touchUp(event, x, y, pointer, button);
                    return;
                }

                // A release that ends outside the button's own width and height cancels the press;
                // the checks treat (0, 0) as the button's lower-left corner.
                if (x < 0 || y < 0 || x > understoodButton.getWidth() || y > understoodButton.getHeight()) {
                    return;
                }

                completionHandler.run();
            }

            @Override
            public boolean touchDown(e.e.a.j.a.f_2 event, float x, float y, int pointer, int button) {
                // Accepts every press; the decision to run the handler is made only in touchUp.
                return true;
            }
        });

        // Centres the button horizontally and lifts it by 4% of the popup height, e.g. 20 units on
        // a popup 500 high.
        understoodButton.setPosition(popupWidth / 2 - understoodButton.getWidth() / 2, popupHeight * BUTTON_Y_ORIGIN_RATIO);
    }

    private n_2 createPixmap(float popupWidth, float popupHeight) {
        n_2 backgroundPixmap =
                new n_2(
                        (int) (popupWidth * BUTTON_WIDTH_RATIO),
                        (int) (popupHeight * BUTTON_HEIGHT_RATIO),
                        n_2.c_2.RGBA8888);
        backgroundPixmap.setColor(b_2.a);
        backgroundPixmap.g();
        return backgroundPixmap;
    }

    private ScalableTextButton.ScalableTextButtonStyle createStyle(SHRBaseAssetManager assetManager, x skin) {
        ScalableTextButton.ScalableTextButtonStyle style = new ScalableTextButton.ScalableTextButtonStyle();
        // All four states share the same tinted drawable, so the button looks the same when
        // pressed, checked or hovered.
        style.up = skin.a("white",backgroundColour);
        style.down = skin.a("white", backgroundColour);
        style.checked = skin.a("white", backgroundColour);
        style.over = skin.a("white", backgroundColour);
        // The font and the output size both use 16 times the screen scale, e.g. 32 at a scale of
        // 2.
        style.font = assetManager.getFont(BUTTON_FONT_NAME, BUTTON_FONT_SIZE * DPUtil.screenScale());
        style.outputSize = BUTTON_FONT_SIZE * DPUtil.screenScale();
        style.fontColor = textColour;
        return style;
    }

    public void addButtonToPopup(GamePopup gamePopup) {
        gamePopup.addActor(understoodButton);
    }
}
