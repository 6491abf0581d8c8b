/*
 * Builds the single dismiss button for a game popup. The constructor does all the work: it makes a
 * plain fill texture sized to the popup, wraps it in a skin, builds a style from the chosen
 * colours, and sets up the click listener and position. The listener runs the popup's completion
 * handler on a release that lands inside the button. After the constructor returns, GamePopup
 * calls addButtonToPopup to attach the button, so the button exists before it has a parent.
 */
package com.quamelio.peak.common.games.view.widget.gamePopup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.view.widget.ScalableTextButton;

import java.util.HashMap;
import java.util.Map;

public class GamePopupButtonBuilder {

    /**
     * Sizes of the fill texture as fractions of the popup. For a 500x800 popup the texture is
     * 460x80, and the button's bottom edge sits at 800 * 0.04 = 32.
     */
    private static final float BUTTON_WIDTH_RATIO = 0.92f;
    private static final float BUTTON_HEIGHT_RATIO = 0.1f;
    private static final float BUTTON_Y_ORIGIN_RATIO = 0.04f;
    private static final float BUTTON_FONT_SIZE = 16f;
    private static final String BUTTON_FONT_NAME = SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE;

    /**
     * Shared by every builder made through the five-argument constructor. The constructor only
     * reads it, so these defaults stay the same across popups.
     */
    @SuppressWarnings("serial")
	private static final HashMap<String, Color> defaultColours = new HashMap<String, Color>() { {
        put(GamePopup.POPUP_STRINGS_BUTTON_BACKGROUND_KEY, Color.WHITE);
        put(GamePopup.POPUP_STRINGS_BUTTON_BACKGROUND_TEXT_KEY, Color.BLACK);
    } };

    /**
     * Created and wired in the constructor. addButtonToPopup only attaches it.
     */
    private ScalableTextButton understoodButton;

    private Color backgroundColour;
    private Color textColour;

    public GamePopupButtonBuilder(float containerWidth, float containerHeight, SHRBaseAssetManager assetManager, String text, Runnable completionHandler, Map<String, Color> colours) {
        backgroundColour = colours.get(GamePopup.POPUP_STRINGS_BUTTON_BACKGROUND_KEY);
        textColour = colours.get(GamePopup.POPUP_STRINGS_BUTTON_BACKGROUND_TEXT_KEY);
        
        // The texture is registered in the skin under the name "white". createStyle looks it up by
        // that name to make tinted drawables.
        Pixmap pixmap = this.createPixmap(containerWidth, containerHeight);
        com.badlogic.gdx.scenes.scene2d.ui.Skin skin = new com.badlogic.gdx.scenes.scene2d.ui.Skin();
        skin.add("white", new Texture(pixmap));
        // The texture holds its own copy of the pixels, so the pixmap is no longer needed.
        pixmap.dispose();

        // This must come after backgroundColour and textColour are assigned above, because
        // createStyle reads both fields.
        ScalableTextButton.ScalableTextButtonStyle textButtonStyle = this.createStyle(assetManager, skin);
        
        understoodButton = new ScalableTextButton(text, textButtonStyle);
        understoodButton.addListener(new ClickListener() {
        	// Only the first pointer (0), released on the button, dismisses the popup; touches from
        	// other pointers get the default ClickListener handling.
        	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        		if (pointer > 0) {
        			super.touchUp(event, x, y, pointer, button);
        		}else if (x >= 0 && y >= 0 && x <= understoodButton.getWidth() && y <= understoodButton.getHeight()) {
        			completionHandler.run();
        			// The handler has removed the popup, so the button's texture goes with it.
        			skin.dispose();
        		}
        	}
        	// Claiming every touch here is what makes scene2d deliver the matching touchUp to this
        	// listener.
        	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                return true;
            }
        });
        // Centres the button horizontally from its own width. Its vertical place is a fixed
        // fraction of the popup height.
        understoodButton.setPosition(containerWidth / 2 - understoodButton.getWidth() / 2, containerHeight * BUTTON_Y_ORIGIN_RATIO);
    }

    /**
     * Constructor which will use the default button colours (i.e. black text on a white background)
     * @param containerWidth
     * @param containerHeight
     * @param assetManager
     * @param text
     * @param completionHandler
     */
    public GamePopupButtonBuilder(float containerWidth, float containerHeight, SHRBaseAssetManager assetManager, String text, Runnable completionHandler) {
        // Black text on a white background.
        this(containerWidth, containerHeight, assetManager, text, completionHandler, defaultColours);
    }

    private Pixmap createPixmap(float containerWidth, float containerHeight) {
        // The casts truncate toward zero. A 333-unit-high popup gives 33.3, so the texture is 33
        // pixels high.
        Pixmap pixmap = new Pixmap((int)(containerWidth * BUTTON_WIDTH_RATIO), (int)(containerHeight * BUTTON_HEIGHT_RATIO), Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.WHITE);
        pixmap.fill();

        return pixmap;
    }

    private ScalableTextButton.ScalableTextButtonStyle createStyle(SHRBaseAssetManager assetManager, Skin skin) {
        ScalableTextButton.ScalableTextButtonStyle style = new ScalableTextButton.ScalableTextButtonStyle();
        // The same tint is used for every state, so pressing or hovering does not change how the
        // button looks.
        style.up = skin.newDrawable("white", backgroundColour);
        style.down = skin.newDrawable("white", backgroundColour);
        style.checked = skin.newDrawable("white", backgroundColour);
        style.over = skin.newDrawable("white", backgroundColour);
        // The font is fetched at the scaled size. The same scaled value is also stored as
        // outputSize.
        style.font = assetManager.getFont(BUTTON_FONT_NAME, BUTTON_FONT_SIZE * DPUtil.screenScale());
        style.outputSize = GamePopupButtonBuilder.BUTTON_FONT_SIZE * DPUtil.screenScale();
        style.fontColor = textColour;

        return style;
    }

    /**
     * Adds the button to the provided popup
     * @param popup
     */
    public void addButtonToPopup(GamePopup popup) {
        popup.addActor(understoodButton);
    }

}
