/*
 * Builds a fixed-size popup centred on a given point, holding a background, a title, an image, a
 * subtitle and one button, and pauses the game scene while it is open. Both constructors follow
 * the same order: they wrap the completion handler, set the bounds, then add child actors whose
 * builders size themselves from the popup's width and height. Pressing the button runs the wrapped
 * handler, which calls the caller's handler, resumes the scene and removes the popup from its
 * parent. The two constructors differ only in taking one background value or a map of colours
 * keyed by the constants below.
 */
package com.quamelio.peak.game.core.view.widget.gamePopup;

import com.quamelio.peak.game.core.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.game.core.utils.view.Point;
import com.quamelio.peak.game.core.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.game.core.view.widget.ColoredActor;

import e.e.a.e.a.s;
import e.e.a.e.b_2;
import e.e.a.g_2;
import e.e.a.j.a.e_2;

import java.util.Map;

public class GamePopup extends e_2 {
    /**
     * Keys for the strings map and, in the second constructor, the colours map; a missing key
     * yields null from Map.get.
     */
    public static final String POPUP_STRINGS_TITLE_KEY = "title";
    public static final String POPUP_STRINGS_BACKGROUND_KEY = "background";
    public static final String POPUP_STRINGS_SUBTITLE_KEY = "subtitle";
    public static final String POPUP_STRINGS_BUTTON_KEY = "buttonText";
    public static final String POPUP_STRINGS_BUTTON_BACKGROUND_KEY = "button_background";
    public static final String POPUP_STRINGS_BUTTON_BACKGROUND_TEXT_KEY = "button_text";

    public SHRBaseGameScene gameScene;
    public SHRBaseAssetManager assetManager;
    public Runnable completionHandler;

    public GamePopup(SHRBaseGameScene gameScene, SHRBaseAssetManager assetManager, Point popUpPosition, float width, float height,
                     b_2 colors, Map<String, String> strings, s image, Runnable completionHandler) {
        this.gameScene = gameScene;
        this.assetManager = assetManager;

        // Must run before setButton, because the button builder captures the completionHandler
        // field when it is built; if it ran later, the button would get null.
        setCompletionHandler(completionHandler);

        // Converts the centre point to a lower-left corner, e.g. centre (400, 300) with size 300 ×
        // 500 gives bounds starting at (250, 50). The bounds must be set before the builders below
        // read getWidth and getHeight.
        setBounds(popUpPosition.x - width / 2f, popUpPosition.y - height / 2f, width, height);
        setBackgroundColor(colors);
        setTitle(strings.get(POPUP_STRINGS_TITLE_KEY));
        setImage(image);
        setSubtitle(strings.get(POPUP_STRINGS_SUBTITLE_KEY));
        setButton(strings.get(POPUP_STRINGS_BUTTON_KEY));
        // Pauses only after all children are added; the scene resumes only when the wrapped
        // handler runs.
        if (gameScene != null) {
            gameScene.pauseGameNoMenu();
        }
    }

    public GamePopup(SHRBaseGameScene gameScene, SHRBaseAssetManager assetManager, Point popUpPosition, float width, float height,
                     Map<String, b_2> colors, Map<String, String> strings, s image, Runnable completionHandler) {
        this.gameScene = gameScene;
        this.assetManager = assetManager;

        setCompletionHandler(completionHandler);

        setBounds(popUpPosition.x - width / 2, popUpPosition.y - height / 2, width, height);
        setBackgroundColor(colors.get(POPUP_STRINGS_BACKGROUND_KEY));

        setTitle(strings.get(POPUP_STRINGS_TITLE_KEY), colors.get(POPUP_STRINGS_TITLE_KEY));

        setImage(image);
        setSubtitle(strings.get(POPUP_STRINGS_SUBTITLE_KEY), colors.get(POPUP_STRINGS_SUBTITLE_KEY));
        setButton(strings.get(POPUP_STRINGS_BUTTON_KEY), colors);
        if (gameScene != null) {
            gameScene.pauseGameNoMenu();
        }

    }

    private void setBackgroundColor(b_2 backgroundColor) {
        ColoredActor backgroundActor = new ColoredActor(backgroundColor);
        backgroundActor.setBounds(0, 0, getWidth(), getHeight());
        addActor(backgroundActor);
    }

    private void setImage(s image) {
        addActor(new GamePopupImage(image, getWidth(), getHeight()));
    }

    private void setButton(String string) {
        new GamePopupButtonBuilder(getWidth(), getHeight(), assetManager, string, completionHandler).addButtonToPopup(this);
    }

    private void setButton(String string, Map<String, b_2> buttonColors) {
        new GamePopupButtonBuilder(getWidth(), getHeight(), assetManager, string, completionHandler, buttonColors).addButtonToPopup(this);
    }

    private void setSubtitle(String subtitle) {
        addActor(new GamePopupSubtitleBuilder(assetManager, subtitle, getWidth(), getHeight()).build());
    }

    private void setSubtitle(String subtitle, b_2 subtitleColor) {
        addActor(new GamePopupSubtitleBuilder(assetManager, subtitle, getWidth(), getHeight(), subtitleColor).build());
    }

    private void setTitle(String title) {
        addActor(new GamePopupTitleBuilder(assetManager, title, getWidth(), getHeight()).build());
    }

    private void setTitle(String title, b_2 titleColor) {
        addActor(new GamePopupTitleBuilder(assetManager, title, getWidth(), getHeight(), titleColor).build());
    }

    /**
     * The wrapper runs the caller's handler first, then resumes the scene and detaches this popup;
     * completionHandler must be non-null, or the wrapper throws before the scene resumes.
     */
    private void setCompletionHandler(Runnable completionHandler) {
        this.completionHandler = () -> {
            completionHandler.run();
            if (gameScene != null) {
                gameScene.resumeGame();
            }
            GamePopup.this.remove();
        };
    }

    /**
     * Runs the same wrapper as the button, but passes it to g_2.a.a instead of calling it
     * directly.
     */
    public void runCompletionHandler() {
        g_2.a.a(() -> completionHandler.run());
    }
}
