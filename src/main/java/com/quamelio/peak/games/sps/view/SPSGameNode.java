/*
 * Runs the rounds of the SPS game on top of the shared game node. A round builds an SPSProblem
 * from the scene's initial configuration, may show a tutorial popup, then passes the problem to
 * the game manager and asks the graphic manager to lay out the board, ammo boxes and timer. Each
 * frame, act forwards the round's elapsed time to the game manager and then the graphic manager.
 * When the game manager calls willFinishGame, the score, problem and analytics are packed into
 * custom session data for the scene. One event dispatcher is shared with the asset manager and the
 * game manager, and both managers are created lazily by their getters.
 */
package com.quamelio.peak.games.sps.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quamelio.peak.common.games.model.event.SHREventDispatcher;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRGameSceneStatus;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.sps.R;
import com.quamelio.peak.games.sps.asset.SPSAssetManager;
import com.quamelio.peak.games.sps.model.SPSAnalytics;
import com.quamelio.peak.games.sps.model.SPSProblem;
import com.dd.plist.NSDictionary;

import java.util.HashMap;
import java.util.Map;

public class SPSGameNode extends SHRGameNode {
	/**
	 * The dispatcher is created as a field initializer, so it already exists when the constructor
	 * hands it to the asset manager and when SPSGameManager reads it through getDispatcher.
	 */
	private SHREventDispatcher dispatcher = new SHREventDispatcher();

	/**
	 * Graphic manager of the game
	 */
	private SPSGraphicManager graphicManager;

	/**
	 * Game manager of the game
	 */
	private SPSGameManager gameManager;

	/**
	 * Analytics vector of the round
	 */
	private SPSAnalytics analytics;

	public SPSGameNode(SHRGameScene scene) {
		// The default asset manager is built from the scene's context, loading config, package
		// resolver and the game identifier.
		this(scene, new SPSAssetManager(
				scene.getContext(),
				scene.getAssetsLoadingConfig(),
				scene.getAssetPackageResolver(),
				scene.getGameSession().getGame().getIdentifier()));
	}

	public SPSGameNode(SHRGameScene scene, SPSAssetManager assetManager) {
		super(scene);

		this.assetManager = assetManager;
		((SPSAssetManager) this.assetManager).setDispatcher(dispatcher);
	}

	/**
	 * Setup the background
	 */
	@Override
	public void preStartGame() {
		super.preStartGame();
		getGraphicManager().setupBackground();
	}

	/**
	 * Start the game
	 */
	@Override
	public void startGame() {
		startNextRound();
	}

	/**
	 * Start the next round, showing the tutorial popup first when the problem has one
	 */
	@Override
	public void startNextRound() {
		if (gameScene.isGameFinished()) {
			return;
		}

		// The round index kept here is used later for logging, for the per-frame elapsed time in
		// act, and in finishRound.
		currentRoundIndex = gameScene.startNewRound();
		NSDictionary initialConfiguration = gameScene.getInitialConfiguration();

		// setup the problem
		SPSProblem problem = new SPSProblem();
		problem.fromConfig(initialConfiguration);
		// Columns are set only after fromConfig, because they depend on the row count read from
		// the configuration.
		problem.setColumns(computeBoardColumns(problem.getRows()));

		if (problem.getTutorial() != SPSProblem.SPSProblemTutorial.SPSProblemTutorialNone) {
			Map<String, String> uiData = new HashMap<>();
			String pathImage;

			if (problem.getTutorial() == SPSProblem.SPSProblemTutorial.SPSProblemTutorialBoss) {
				uiData.put("title", ResUtils.getStringResource(assetManager.getContext(), R.string.tutorial_boss_head, new Object[0]).toUpperCase());
				uiData.put("subtitle", ResUtils.getStringResource(assetManager.getContext(), R.string.tutorial_boss_body, new Object[0]).toUpperCase());

				pathImage = "drawable/SPSPopupBoss.png";
			} else {
				uiData.put("title", ResUtils.getStringResource(assetManager.getContext(), R.string.tutorial_friend_head, new Object[0]).toUpperCase());
				uiData.put("subtitle", ResUtils.getStringResource(assetManager.getContext(), R.string.tutorial_friend_body, new Object[0]).toUpperCase());

				pathImage = "drawable/SPSPopupFriend.png";
			}
			uiData.put("buttonText", ResUtils.getStringResource(assetManager.getContext(), R.string.tutorial_btn, new Object[0]).toUpperCase());

			// The callback resumes the scene before starting the round. If showInGamePopup returns
			// early because the scene is not playing, this callback is not run.
			showInGamePopup(uiData, pathImage, () -> {
				gameScene.resumeGame();

				startWithProblem(problem);
			});
		} else {
			startWithProblem(problem);
		}
	}

	/**
	 * Start and setup the round of the game
	 */
	@Override
	public void startWithProblem(SHRGameProblem problem) {
		PeakLog.debug("SHRGameLoggingContext", null, "Starting round " + currentRoundIndex);

		PeakLog.debug("SHRGameLoggingContext", null, "Initial Game Setup");
		// The problem must be set first: the game manager's getBoard, getAmmoBoxes and getTimer
		// throw AssertionError while no problem is set.
		getGameManager().setProblem((SPSProblem) problem);
		// A new analytics object is created for every round started here.
		analytics = new SPSAnalytics(this);

		Runnable nextStep = () -> PeakLog.debug("SHRGameLoggingContext", null, "Round Started");

		// setup the graphics of the round
		getGraphicManager().setupGraphic(getGameManager().getBoard(), getGameManager().getAmmoBoxes(), getGameManager().getTimer(), nextStep);
	}

	/**
	 * Finish the current round, sending the score, the problem and the analytics to the scene
	 */
	@Override
	public void willFinishGame() {
		SHRGameSessionCustomData customData = new SHRGameSessionCustomData();
		customData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeRound);
		customData.setStat(1);
		// The score is the bonus bar's current score; the game manager calls this method once that
		// score is zero or below.
		customData.setCustomScore(gameManager.getTimer().getCurrentScore());
		customData.setProblem(getGameManager().getProblem().toMap());
		customData.setCustomAnalytics(analytics.toMap());

		// The point is the center of the area below the HUD. For a 1080 by 1920 node with a 200
		// HUD height, it is (540, 860).
		gameScene.finishRound(currentRoundIndex, true, customData, new Point(getWidth() / 2, (getHeight() - gameScene.getHUDHeight()) / 2));
	}

	@Override
	public void endGame() {
	}

	@Override
	public void stopGame() {

	}

	@Override
	public void dispose() {
		// The shape renderer is released before super.dispose. The null check skips it when the
		// graphic manager never created one.
		if (getGraphicManager().getShapeRenderer() != null) {
			getGraphicManager().getShapeRenderer().dispose();
		}

		super.dispose();
	}

	/**
	 * Called every frame, we need to keep the time synchronize on the manager and on the graphic
	 */
	@Override
	public void act() {
		// The fields are read directly rather than through the getters, so nothing is updated
		// until both managers exist.
		if (gameScene.getStatus() == SHRGameSceneStatus.SHRGameSceneStatusPlaying && gameManager != null && graphicManager != null) {
			long timeSinceRoundStarted = gameScene.getGameSession().timeSinceRoundStarted(currentRoundIndex);

			// The game manager runs first, so targets spawned and score changes in this frame are
			// in place before the graphics update.
			getGameManager().timeUpdated(timeSinceRoundStarted);
			getGraphicManager().timeUpdated();
		}

		// The base act runs on every frame, whatever the scene status.
		super.act();
	}

	/* ------------------------------------------------------------------------ */
	/* Utils methods to setup the board columns and the popup                   */
	/* ------------------------------------------------------------------------ */

	/**
	 * Compute the right number of columns, based on the board height, the number of problem rows the height of each target and the width of the scene
	 *
	 * @param rows game rows
	 * @return number of columns needed to fill the width of the scene
	 */
	private int computeBoardColumns(int rows) {
		// This needs a positive row count. Example: a board height of 800 and 4 rows give a
		// rowHeight of 200; a width of 1000 then gives floor(4000 / 200) = 20 columns.
		float rowHeight = getGraphicManager().boardHeight() / rows;
		int columns = (int) Math.floor((getWidth() * 4) / rowHeight);

		PeakLog.info("SHRGameLoggingContext", null, "Number of columns " + columns);
		return columns;
	}

	private void showInGamePopup(Map<String, String> uiData, String imageName, Runnable finishAction) {
		// When the scene is not playing, no popup is shown and finishAction is not called.
		if (gameScene.getStatus() != SHRGameSceneStatus.SHRGameSceneStatusPlaying) {
			return;
		}

		// The popup takes 60% of the node's height and 94% of its width.
		float height = getHeight() * 0.6f;
		float width = getWidth() * 0.94f;
		Map<String, Color> uiColorMap = new HashMap<>();
		uiColorMap.put("title", ColourUtils.colorInRGB(255, 205, 5));
		uiColorMap.put("subtitle", ColourUtils.colorInRGB(255, 255, 255));
		// The colors are given as 0 to 255 components; the background is black with alpha 0.6.
		uiColorMap.put("background", ColourUtils.colorInRGB(0, 0, 0, 0.6f));
		uiColorMap.put("button_background", ColourUtils.colorInRGB(16, 95, 199));
		uiColorMap.put("button_text", ColourUtils.colorInRGB(255, 255, 255));

		// The image path is loaded as a Texture from the asset manager and wrapped in a region
		// covering the whole texture.
		final TextureRegion overHeadImage = new TextureRegion(assetManager.get(imageName, Texture.class));

		gameScene.showPopup(width, height, uiColorMap, uiData, overHeadImage, finishAction);
	}

	/* ------------------------------------------------------------------------ */
	/* Getters                                                                  */
	/* ------------------------------------------------------------------------ */

	public SPSGameManager getGameManager() {
		if (gameManager == null) {
			// The manager is created on first use. Its constructor subscribes to events on this
			// node's dispatcher.
			gameManager = new SPSGameManager(this);
		}

		return gameManager;
	}

	public SPSGraphicManager getGraphicManager() {
		if (graphicManager == null) {
			graphicManager = new SPSGraphicManager(this);
		}

		return graphicManager;
	}

	public SHRRandom getRandomGenerator() {
		return random;
	}

	public SHREventDispatcher getDispatcher() {
		return dispatcher;
	}
}
