package com.quamelio.peak.common.games.view.widget.gamePopup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.games.view.widget.ColoredActor;

import java.util.Map;

/**
 * A scene2d Group that centres a fixed-size popup on the given point and pauses the scene while it
 * is built. When dismissed it runs the caller's handler, resumes the scene and removes itself.
 */
public class GamePopup extends Group {

	public static final String POPUP_STRINGS_TITLE_KEY = "title";
	public static final String POPUP_STRINGS_SUBTITLE_KEY = "subtitle";
	public static final String POPUP_STRINGS_BUTTON_KEY = "buttonText";

    public static final String POPUP_STRINGS_BACKGROUND_KEY = "background";
	public static final String POPUP_STRINGS_BUTTON_BACKGROUND_KEY = "button_background";
    public static final String POPUP_STRINGS_BUTTON_BACKGROUND_TEXT_KEY = "button_text";

	private SHRBaseGameScene gameScene;
	private SHRBaseAssetManager assetManager;

	private Runnable completionHandler;

	/**
	 * Constructor
	 * @param gameScene
	 * @param assetManager
	 * @param screenCenter The center of the target screen upon which the popup is to be rendered
     * @param width
     * @param height
     * @param backgroundColour
     * @param strings Contains title, subtitle, and buttonText keys (see constants at top of class).
	 * @param image
	 * @param completionHandler Code to be run when the popup is dismissed
     */
	public GamePopup(SHRBaseGameScene gameScene, SHRBaseAssetManager assetManager, Point screenCenter, float width, float height, Color backgroundColour, Map<String, String> strings, TextureRegion image, Runnable completionHandler){
		this.gameScene = gameScene;
		this.assetManager = assetManager;

		// This must run before setButton, because the button builder captures
		// this.completionHandler when it is constructed; set any later and the button would get
		// null.
		this.setCompletionHandler(completionHandler);

		// Bounds must be set before any child is added, since every child sizes itself from
		// getWidth() and getHeight(). For example, centre (540, 960) with 800 x 600 gives an
		// origin of (140, 660).
		this.setBounds(
                screenCenter.x - width/2,
                screenCenter.y - height/2,
                width,
                height
        );

		// The order of addActor is the draw order, so the background goes first and sits behind
		// the title, image, subtitle and button.
		this.setBackgroundColor(backgroundColour);
		this.setTitle(strings.get(POPUP_STRINGS_TITLE_KEY));
		this.setImage(image);
		this.setSubtitle(strings.get(POPUP_STRINGS_SUBTITLE_KEY));
		this.setButton(strings.get(POPUP_STRINGS_BUTTON_KEY));
        
		// A null gameScene is allowed; pausing here and resuming on dismissal are then both
		// skipped.
		if(gameScene != null) {
			gameScene.pauseGameNoMenu();
		}
	}

    /**
     * Additional Constructor with font colour overloads
     * @param gameScene
     * @param assetManager
     * @param screenCenter The center of the target screen upon which the popup is to be rendered
     * @param width
     * @param height
     * @param colours Colours for the background, title, subtitle, button background, and button text (see constants at top of class)
     * @param strings Contains title, subtitle, and buttonText keys (see constants at top of class).
     * @param image
     * @param completionHandler Code to be run when the popup is dismissed
     */
    public GamePopup(SHRBaseGameScene gameScene, SHRBaseAssetManager assetManager, Point screenCenter, float width, float height, Map<String, Color> colours, Map<String, String> strings, TextureRegion image, Runnable completionHandler){
        this.gameScene = gameScene;
        this.assetManager = assetManager;
        
        this.setCompletionHandler(completionHandler);

        this.setBounds(
                screenCenter.x - width/2,
                screenCenter.y - height/2,
                width,
                height
        );

        // A key missing from colours passes a null colour to that part.
        this.setBackgroundColor(colours.get(POPUP_STRINGS_BACKGROUND_KEY));
        this.setTitle(strings.get(POPUP_STRINGS_TITLE_KEY), colours.get(POPUP_STRINGS_TITLE_KEY));
        this.setImage(image);
        this.setSubtitle(strings.get(POPUP_STRINGS_SUBTITLE_KEY), colours.get(POPUP_STRINGS_SUBTITLE_KEY));
        this.setButton(strings.get(POPUP_STRINGS_BUTTON_KEY), colours);

        if(gameScene != null) {
        	gameScene.pauseGameNoMenu();
        }
    }

	private void setBackgroundColor(Color backgroundColor) {
		ColoredActor background = new ColoredActor(backgroundColor);

		background.setBounds(0, 0, this.getWidth(), this.getHeight());

		this.addActor(background);
	}

	private void setTitle(String titleText) {
		this.addActor((new GamePopupTitleBuilder(assetManager, titleText, this.getWidth(), this.getHeight())).build());
	}

    /**
     * Alternative title setup with font colour overload
     * @param titleText
     * @param fontColour
     */
    private void setTitle(String titleText, Color fontColour) {
        this.addActor((new GamePopupTitleBuilder(assetManager, titleText, this.getWidth(), this.getHeight(), fontColour)).build());
    }

	private void setImage(TextureRegion image) {
		this.addActor((new GamePopupImage(image, this.getWidth(), this.getHeight())));
	}

	private void setSubtitle(String subtitleText) {
		this.addActor((new GamePopupSubtitleBuilder(assetManager, subtitleText, this.getWidth(), this.getHeight())).build());
	}

    /**
     * Alternative subtitle setup with font colour overload
     * @param subtitleText
     * @param fontColour
     */
    private void setSubtitle(String subtitleText, Color fontColour) {
        this.addActor((new GamePopupSubtitleBuilder(assetManager, subtitleText, this.getWidth(), this.getHeight(), fontColour)).build());
    }

	private void setButton(String buttonText) {
        new GamePopupButtonBuilder(this.getWidth(), this.getHeight(), assetManager, buttonText, completionHandler).addButtonToPopup(this);
	}

    /**
     *
     * @param buttonText
     * @param colours Colours for the button background and text (see constants at top of class)
     */
    private void setButton(String buttonText, Map<String, Color> colours) {
        new GamePopupButtonBuilder(this.getWidth(), this.getHeight(), assetManager, buttonText, completionHandler, colours).addButtonToPopup(this);
    }

	private void setCompletionHandler(Runnable completionHandler) {
		// The wrapper runs the caller's handler first, then resumes the scene, then detaches the
		// popup from its parent. The handler passed in must be non-null or dismissal throws.
		this.completionHandler = () -> {
			completionHandler.run();

			if(gameScene != null) {
				gameScene.resumeGame();
			}

			this.remove();
		};
	}

	/**
	 * Runs the completion handler (and removes popup)
	 */
	public void runCompletionHandler() {
		// This is posted to run on the render thread. The hasParent check makes it do nothing once
		// the popup has already been removed, so a repeated call cannot resume the scene twice.
		Gdx.app.postRunnable(() -> {
			if(this.hasParent()) {
				this.completionHandler.run();
			}
		});
	}
	

}
