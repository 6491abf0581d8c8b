/*
 * Runs a rotation-matching round game on a scene2d stage. Each round builds a problem from the
 * round's configuration, shows its 3D objects in a top scene and a circular bottom scene, and lets
 * the player turn a camera overlay by dragging around the bottom scene's center. startGame sets up
 * shared fields and actors in a fixed order, because later layout reads sizes and positions set
 * earlier. Pressing submit compares the camera rotation with a hidden viewfinder rotation to pick
 * a score tier and report the round. After a delay the scenes are cleared and the next round
 * starts, until the scene reports the game finished.
 */
package com.quamelio.peak.games.tru.view;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.ParticleActor;
import com.quamelio.peak.common.games.view.widget.ScalableHint;
import com.quamelio.peak.common.games.view.widget.ScalableScorePopup;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButton;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButtonGroup;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButtonGroupFactory;
import com.quamelio.peak.common.games.view.widget.bottombutton.event.BottomButtonTouchListener;
import com.quamelio.peak.common.games.view.widget.shape.CircleShapeActor;
import com.quamelio.peak.common.games.view.widget.shape.RectShapeActor;
import com.quamelio.peak.common.games.view.widget.shape.SHRShapeRenderer;
import com.quamelio.peak.games.tru.R;
import com.quamelio.peak.games.tru.asset.TRUAssetManager;
import com.quamelio.peak.games.tru.model.TRUAnalytics;
import com.quamelio.peak.games.tru.model.TRUObject;
import com.quamelio.peak.games.tru.model.TRUProblem;
import com.quamelio.peak.games.tru.sprites.TRUBottomStage3DActor;
import com.quamelio.peak.games.tru.sprites.TRUTopStage3DActor;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.run;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class TRUGameNode extends SHRGameNode {
	/**
	 * Held as the concrete type for findModel and findRegion; the constructor puts the same
	 * instance in the inherited field.
	 */
	private TRUAssetManager assetManager;
	/**
	 * Replaced in startNextRound and read later by finishRound and removeGroups for the round
	 * being scored and cleared.
	 */
	private TRUProblem problem;

	private SHRShapeRenderer shapeRenderer;
	private Sound wheelSound;
	private Sound perfectAngleSound;
	private ParticleEffect particleEffect;

	private Group topGroup;
	private Group bottomGroup;
	private TexturedActor finderActor;
	private TexturedActor cameraActor;
	private TexturedActor arrowActor;
	private ScalableScorePopup scoreLabel;

	private TRUTopStage3DActor topStage3D;
	private TRUBottomStage3DActor bottomStage3D;

	private List<Model> models;
	private List<Model> shadows;

	private BottomButtonGroup buttonGroup;

	/**
	 * initialVector is the touch-down offset from center. initialAngle is the camera rotation
	 * saved on touch-up, or reset to 180, and each drag adds its sweep to it.
	 */
	private Vector2 initialVector;
	private float initialAngle;
	/**
	 * In bottomGroup's local coordinates, the same space the drag listener receives x and y in.
	 */
	private Point center;
	/**
	 * soundVector marks where the last wheel click played, and soundAngle accumulates drag degrees
	 * since then.
	 */
	private Vector2 soundVector;
	private float soundAngle;

	public TRUGameNode(SHRGameScene gameScene) {
		// Builds an asset manager from the scene's context, loading config, package resolver and
		// game identifier, then delegates.
		this(gameScene, new TRUAssetManager(
				gameScene.getContext(),
				gameScene.getAssetsLoadingConfig(),
				gameScene.getAssetPackageResolver(),
				gameScene.getGameSession().getGame().getIdentifier()));
	}

	public TRUGameNode(SHRGameScene gameScene, TRUAssetManager assetManager) {
		super(gameScene);
		// Both fields refer to one manager, so base-class code and this class read assets from the
		// same instance.
		super.assetManager = assetManager;
		this.assetManager = assetManager;
	}

	@Override
	public void preStartGame() {
		super.preStartGame();
		// The background is set before startGame builds any actors.
		gameScene.setBackgroundImage(new TextureRegion(assetManager.get("drawable/background/GUIBackgroundRed.png", Texture.class)));
	}

	@Override
	public void startGame() {
		// disable user touches
		gameScene.disableUserInteraction();

		// Order matters: addBottomGroup reads topGroup's Y and buttonGroup's height, and addTouch
		// registers listeners on bottomGroup and buttonGroup, so each must exist first.
		addVariables();
		addSubmitButton();
		addTopGroup();
		addBottomGroup();
		addScoreLabel();
		addTouch();

		// Touches stay disabled until startWithProblem has placed the round's objects.
		startNextRound();
	}

	private void addVariables() {
		// Runs before cameraActor exists, so only the angle fields change here; the null check
		// inside covers this case.
		resetCameraAngle();
		initialVector = new Vector2();
		soundVector = new Vector2();

		shapeRenderer = new SHRShapeRenderer();

		wheelSound = assetManager.get("audio/wheelClick.wav", Sound.class);
		perfectAngleSound = assetManager.get("audio/perfectAngle.wav", Sound.class);

		particleEffect = assetManager.get("particles/TRUParticle.p", ParticleEffect.class);

		models = new ArrayList<>();
		shadows = new ArrayList<>();

		// Loads 13 models and 13 matching shadows with two-digit indices. For example, i = 3 gives
		// "drawable/TRU_03.g3dj" and "drawable/TRU_03_shadow.g3dj", so list index i - 1 holds file
		// i in both lists.
		for (int i = 1; i <= 13; i++) {
			models.add(assetManager.findModel(String.format(Locale.ENGLISH, "drawable/TRU_%02d.g3dj", i)));
			shadows.add(assetManager.findModel(String.format(Locale.ENGLISH, "drawable/TRU_%02d_shadow.g3dj", i)));
		}
	}

	private void addSubmitButton() {
		String buttonLabelString = ResUtils.getStringResource(gameScene.getContext(), R.string.tru_label_submit);
		buttonGroup = BottomButtonGroupFactory.buildSingleButton(assetManager, buttonLabelString);
		// The button sits on the bottom padding, and addBottomGroup uses its height to fit the
		// play area above it.
		buttonGroup.setScaledSizeWithWidth(getWidth());
		buttonGroup.setPosition(buttonGroup.getX(), getViewPadding().bottom);
		addActor(buttonGroup);
	}

	private void addTopGroup() {
		TextureRegion skyRegion = assetManager.findRegion("TRUSkyBackground");
		// Keeps the sky texture's aspect at full width: a 1000x500 region on a 720-wide node gives
		// 360. A black bar of 1% of node height is added under it.
		float skyHeight = getWidth() * skyRegion.getRegionHeight() / skyRegion.getRegionWidth();
		float blackBarHeight = getHeight() * 0.01f;
		float height = skyHeight + blackBarHeight;

		topGroup = new Group();
		topGroup.setSize(getWidth(), height);
		topGroup.setTouchable(Touchable.disabled);
		// If the top group would take more than half the node height, it is raised so its top 20%
		// is off screen, leaving room below. Otherwise it sits flush with the top edge.
		if (height > getHeight() * 0.5f) {
			topGroup.setY(getHeight() - topGroup.getHeight() * 0.8f);
		} else {
			topGroup.setY(getHeight() - topGroup.getHeight());
		}
		addActor(topGroup);

		// Children are added back to front: sky, top 3D scene, foreground, then the bar. All but
		// the bar start at the bar's height.
		TexturedActor skyActor = new TexturedActor(skyRegion);
		skyActor.setSize(getWidth(), height);
		skyActor.setY(blackBarHeight);
		topGroup.addActor(skyActor);

		topStage3D = new TRUTopStage3DActor();
		topStage3D.setSize(getWidth(), height);
		topStage3D.setY(blackBarHeight);
		topGroup.addActor(topStage3D);

		TexturedActor foregroundActor = new TexturedActor(assetManager.findRegion("TRUForeground"));
		// The foreground is stretched vertically to 1.6 times its aspect-correct height at full
		// width.
		float foregroundHeight = getWidth() * 1.6f * foregroundActor.getTextureRegion().getRegionHeight() / foregroundActor.getTextureRegion().getRegionWidth();
		foregroundActor.setSize(getWidth(), foregroundHeight);
		foregroundActor.setY(blackBarHeight);
		topGroup.addActor(foregroundActor);

		RectShapeActor blackBarActor = new RectShapeActor(shapeRenderer);
		blackBarActor.setSize(getWidth(), blackBarHeight);
		blackBarActor.setColor(Color.BLACK);
		blackBarActor.setAlpha(0.25f);
		topGroup.addActor(blackBarActor);

		String instructionString = ResUtils.getStringResource(gameScene.getContext(), R.string.tru_label_tip);
		ScalableHint instructionWidget = new ScalableHint(this.assetManager, instructionString, ScalableHint.HintStyle.Instruction1Line);
		instructionWidget.setSize(getWidth() * 0.93f, height * 0.13f);
		// The hint is added to the node, not topGroup, and placed just below the HUD with a gap of
		// 3% of the top group height.
		instructionWidget.setPosition((getWidth() - instructionWidget.getWidth()) / 2f, getHeight() - gameScene.getHUDHeight() - height * 0.03f - instructionWidget.getHeight());
		addActor(instructionWidget);
	}

	private void addBottomGroup() {
		// Fills the space between the button area and the bottom of topGroup: a topGroup Y of 900,
		// a button height of 150 and padding of 30 give 720.
		float height = topGroup.getY() - buttonGroup.getHeight() - getViewPadding().bottom;
		// The 3D stage is square and bounded by both dimensions. With a width of 720 and a height
		// of 720, this is min(489.6, 525.6) = 489.6.
		float bottomStage3DSize = Math.min(getWidth() * 0.68f, height * 0.73f);

		bottomGroup = new Group();
		bottomGroup.setSize(getWidth(), height);
		bottomGroup.setY(buttonGroup.getHeight() + getViewPadding().bottom);
		bottomGroup.setTouchable(Touchable.enabled);
		addActor(bottomGroup);

		bottomStage3D = new TRUBottomStage3DActor();
		bottomStage3D.setSize(bottomStage3DSize, bottomStage3DSize);
		// Centered horizontally and vertically, then raised by 3% of the group height.
		bottomStage3D.setPosition((getWidth() - bottomStage3D.getWidth()) / 2f, (height - bottomStage3DSize) / 2f + height * 0.03f);

		CircleShapeActor circleActor = new CircleShapeActor(shapeRenderer);
		// The circle, viewfinder and camera overlay are 1.055, 1.129 and 1.195 times the stage
		// size, and each is centered on the stage.
		float circleSize = bottomStage3DSize * 1.055f;
		circleActor.setSize(circleSize, circleSize);
		circleActor.setPosition(bottomStage3D.getX() + (bottomStage3D.getWidth() - circleActor.getWidth()) / 2f, bottomStage3D.getY() + (bottomStage3D.getHeight() - circleActor.getHeight()) / 2f);
		circleActor.setColor(Color.BLACK);
		circleActor.setAlpha(0.4f);
		circleActor.setTouchable(Touchable.disabled);

		finderActor = new TexturedActor(assetManager.findRegion("TRUViewfinder"));
		float finderSize = bottomStage3DSize * 1.129f;
		finderActor.setSize(finderSize, finderSize);
		finderActor.setPosition(bottomStage3D.getX() + (bottomStage3D.getWidth() - finderActor.getWidth()) / 2f, bottomStage3D.getY() + (bottomStage3D.getHeight() - finderActor.getHeight()) / 2f);
		finderActor.setTouchable(Touchable.disabled);
		// The viewfinder shows the target rotation and stays invisible until submit fades it in.
		finderActor.setAlpha(0);

		cameraActor = new TexturedActor(assetManager.findRegion("TRUCamera2"));
		float cameraSize = bottomStage3DSize * 1.195f;
		cameraActor.setSize(cameraSize, cameraSize);
		cameraActor.setPosition(bottomStage3D.getX() + (bottomStage3D.getWidth() - cameraActor.getWidth()) / 2f, bottomStage3D.getY() + (bottomStage3D.getHeight() - cameraActor.getHeight()) / 2f);
		cameraActor.setTouchable(Touchable.disabled);
		// Starts at 180 degrees, the same value resetCameraAngle uses.
		cameraActor.setRotation(180f);

		arrowActor = new TexturedActor(assetManager.findRegion("TRUArrows"));
		// Width is the smaller of a quarter of the node width and the width at which the arrow's
		// height fills 80% of the space below the camera overlay. Height then follows the region's
		// aspect.
		float arrowWidth = Math.min(getWidth() * 0.25f, cameraActor.getY() * 0.8f * arrowActor.getTextureRegion().getRegionWidth() / arrowActor.getTextureRegion().getRegionHeight());
		float arrowHeight = arrowActor.getTextureRegion().getRegionHeight() * arrowWidth / arrowActor.getTextureRegion().getRegionWidth();
		arrowActor.setRotation(180f);
		arrowActor.setSize(arrowWidth, arrowHeight);
		arrowActor.setPosition((getWidth() - arrowActor.getWidth()) / 2f, (cameraActor.getY() - arrowHeight) / 2f + arrowHeight * 0.05f);
		arrowActor.setTouchable(Touchable.disabled);

		// Add order sets draw order: the backdrop circle is at the back and the arrows are in
		// front.
		bottomGroup.addActor(circleActor);
		bottomGroup.addActor(finderActor);
		bottomGroup.addActor(bottomStage3D);
		bottomGroup.addActor(cameraActor);
		bottomGroup.addActor(arrowActor);

		// Shared with the drag listener and with the failure point in finishRound.
		center = new Point(bottomStage3D.getX() + bottomStage3D.getWidth() / 2, bottomStage3D.getY() + bottomStage3D.getHeight() / 2);
	}

	private void addScoreLabel() {
		scoreLabel = new ScalableScorePopup(assetManager, true);
		scoreLabel.setOrigin(scoreLabel.getWidth() / 2f, scoreLabel.getHeight() / 2f);
		// The popup starts fully transparent, and showScoreLabel makes it opaque for each scoring
		// round.
		scoreLabel.setColor(scoreLabel.getColor().r, scoreLabel.getColor().g, scoreLabel.getColor().b, 0);
		scoreLabel.getTextLabel().getStyle().fontColor = Color.WHITE;
		// This yellow matches the particle tint in showParticles.
		scoreLabel.getScoreLabel().getStyle().fontColor = ColourUtils.colorInRGB(249, 195, 0);
		addActor(scoreLabel);
	}

	private void addTouch() {
		// Drags anywhere in bottomGroup rotate the camera. Only pointer 0 is tracked, so a second
		// finger does not move the reference vector.
		bottomGroup.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);

				if (pointer == 0) {
					initialVector.set(x - center.x, y - center.y);
					soundVector.set(initialVector.x, initialVector.y);
					soundAngle = 0f;
				}

				// Returning true makes this listener receive the later drag and up events for the
				// touch.
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);

				if (pointer == 0) {
					// Saves the rotation the drag reached as the base for the next drag, so
					// successive drags add up.
					initialAngle = cameraActor.getRotation();
				}
			}

			@Override
			public void touchDragged(InputEvent event, float x, float y, int pointer) {
				super.touchDragged(event, x, y, pointer);

				if (pointer == 0) {
					Vector2 currentVector = new Vector2(x - center.x, y - center.y);
					// The signed angle swept from the touch-down vector to the current one. For
					// example, going from (100, 0) to (0, 100) relative to center gives 90, so a
					// base of 180 turns the camera to 270. The % keeps the result within -360 to
					// 360.
					float initialAngle = (float) (Math.atan2(currentVector.y, currentVector.x) - Math.atan2(initialVector.y, initialVector.x)) * MathUtils.radiansToDegrees;
					cameraActor.setRotation((TRUGameNode.this.initialAngle + initialAngle) % 360f);

					// Each event adds the absolute angle from the last click position. Once the
					// total passes 5 degrees, the next event plays a click and moves the reference
					// to the current touch.
					float deltaAngle = (float)Math.abs(Math.atan2(y - center.y, x - center.x) - Math.atan2(soundVector.y, soundVector.x)) * MathUtils.radiansToDegrees;
					if (soundAngle > 5f) {
						soundVector.set(x - center.x, y - center.y);
						soundAngle = 0f;
						SHRGameScene.playSound(wheelSound);
					} else {
						soundAngle += deltaAngle;
					}
				}
			}
		});

		buttonGroup.setClickListener(new BottomButtonTouchListener() {
			@Override
			public void touchDown(BottomButton button) {
				super.touchDown(button);
			}

			@Override
			public void touchUp(BottomButton button) {
				super.touchUp(button);
				// Releasing the submit button ends the round.
				finishRound();
			}
		});
	}

	@Override
	public void startNextRound() {
		// stop if the game is finished
		if (gameScene.isGameFinished()) {
			return;
		}

		// The scene supplies the round index and its configuration, and the problem is parsed with
		// the preloaded model and shadow lists.
		currentRoundIndex = gameScene.startNewRound();
		NSDictionary configuration = gameScene.configurationForRound(currentRoundIndex);
		problem = new TRUProblem();
		problem.fromConfig(configuration, models, shadows);
		startWithProblem(problem);
	}

	@Override
	public void startWithProblem(SHRGameProblem problem) {
		// Reads the field problem, which startNextRound sets to the same object it passes in.
		resetCameraAngle();
		// The viewfinder is turned to the negative of the target angle, and finishRound measures
		// the camera against this rotation.
		finderActor.setRotation(-this.problem.getTargetAngle());
		// removeGroups slides bottomGroup right, and this moves it back into view.
		bottomGroup.setX(0);

		bottomStage3D.set(this.problem.getTargetAngle());
		// Each object goes into both 3D scenes.
		for (TRUObject object : this.problem.getObjects()) {
			bottomStage3D.addObject(object);
			topStage3D.addObject(object);
		}

		// enable user touches
		gameScene.enableUserInteraction();
	}

	private void resetCameraAngle() {
		// The null check is needed because addVariables calls this before addBottomGroup creates
		// the camera.
		if (cameraActor != null) {
			cameraActor.setRotation(180f);
		}
		initialAngle = 180f;
		soundAngle = 0;
	}

	private void finishRound() {
		// disable user touches
		gameScene.disableUserInteraction();

		boolean result;
		// Both rotations are folded into [0, 360) before subtracting, then the shorter degree gap
		// around the circle is scaled by 100/360*2.2. A 10 degree gap gives 10*220/360 = 6.1
		// units, so it falls in the below-11 tier. The tiers below 3, 4, 6 and 11 units match gaps
		// of about 4.9, 6.5, 9.8 and 18 degrees.
		float gap = Math.abs((finderActor.getRotation() + 360) % 360 - (cameraActor.getRotation() + 360) % 360);
		float angle = Math.min(gap, 360f - gap) * 100f / 360f * 2.2f;

		// The success threshold equals the last score tier, so every successful round scores and
		// every failed round keeps score 0.
		if (angle < 11f) {
			result = true;
		} else {
			result = false;
		}

		int score = 0;
		if (angle < 3f) {
			score = problem.getScores().get(0);
			showScoreLabel(score, ResUtils.getStringResource(gameScene.getContext(), R.string.tru_perfect));
			SHRGameScene.playSound(perfectAngleSound);
			showParticles();
		} else if (angle < 4f) {
			score = problem.getScores().get(1);
			showScoreLabel(score, ResUtils.getStringResource(gameScene.getContext(), R.string.tru_good));
		} else if (angle < 6f) {
			score = problem.getScores().get(2);
			showScoreLabel(score, ResUtils.getStringResource(gameScene.getContext(), R.string.tru_good));
		} else if (angle < 11f) {
			score = problem.getScores().get(3);
			showScoreLabel(score, ResUtils.getStringResource(gameScene.getContext(), R.string.tru_good));
		}

		// Fades the viewfinder in over half a second to reveal the target.
		finderActor.addAction(alpha(1f, 0.5f));

		SHRGameSessionCustomData gameSessionCustomData = new SHRGameSessionCustomData();
		gameSessionCustomData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeRound);
		gameSessionCustomData.setStat(result ? 1 : 0);
		gameSessionCustomData.setCustomScore(score);
		gameSessionCustomData.setProblem(problem.toMap());
		// The stat is 1 on success and 0 on failure. Analytics receives the camera rotation
		// converted to radians.
		gameSessionCustomData.setCustomAnalytics(TRUAnalytics.toMap(result, gameScene.timeSinceRoundStarted(currentRoundIndex), score, cameraActor.getRotation() * MathUtils.degreesToRadians));

		if (result) {
			// On success the point passed is off screen at minus width and minus height. On
			// failure it is the bottom stage center in stage coordinates.
			gameScene.finishRound(currentRoundIndex, true, gameSessionCustomData, new Point(-getWidth(), -getHeight()));
		} else {
			Vector2 localPoint = bottomGroup.localToStageCoordinates(new Vector2(center.x, center.y));
			gameScene.finishRound(currentRoundIndex, false, gameSessionCustomData, new Point(localPoint.x, localPoint.y));
		}

		// After 1.5 seconds removeGroups clears the scenes and then calls startNextRound, which
		// stops once the game is finished. Touches stay disabled in the meantime.
		addAction(delay(1.5f, run(() -> removeGroups(this::startNextRound))));
	}

	private void showScoreLabel(int score, String text) {
		// Centers the popup on the viewfinder's bottom middle, converted to stage coordinates.
		Vector2 localPoint = finderActor.localToStageCoordinates(new Vector2(finderActor.getWidth() / 2, 0));
		scoreLabel.setColor(scoreLabel.getColor().r, scoreLabel.getColor().g, scoreLabel.getColor().b, 1);
		scoreLabel.noPointsPop(text, score);
		scoreLabel.setPosition(localPoint.x - scoreLabel.getWidth() / 2f, localPoint.y - scoreLabel.getHeight() / 2f);
		// After half a second, the popup fades out while moving toward the node's top-right
		// corner.
		scoreLabel.addAction(delay(0.5f, parallel(alpha(0, 0.5f), moveTo(getWidth(), getHeight(), 0.5f))));
	}

	private void showParticles() {
		ParticleActor particleEffectActor = new ParticleActor(particleEffect);
		// The actor removes itself when the effect ends, so repeated perfect rounds do not pile up
		// actors on the viewfinder.
		particleEffectActor.removeOnCompletion();
		particleEffectActor.setPosition(finderActor.getWidth() / 2f, 0);
		// Placed at the viewfinder's local bottom center. Scale grows with node width, for example
		// 0.002 * 720 = 1.44.
		particleEffectActor.scaleEffect(getWidth() * 0.002f);
		particleEffectActor.setColor(ColourUtils.colorInRGB(249, 195, 0));
		finderActor.addActor(particleEffectActor);
	}

	private void removeGroups(Runnable callback) {
		// Objects leave the top scene at once. The bottom group waits getTiming(11), slides right
		// by one node width over 0.5 seconds, clears its own scene, and only then runs the
		// callback.
		for (TRUObject object : problem.getObjects()) {
			topStage3D.removeObject(object);
		}

		bottomGroup.addAction(delay(TRUTopStage3DActor.getTiming(11), sequence(moveBy(getWidth(), 0, 0.5f), run(() -> {
			// The arrow hint is removed after the first round, and the field is nulled so later
			// rounds skip this step.
			if (arrowActor != null) {
				arrowActor.remove();
				arrowActor = null;
			}

			// Rotation and alpha return to their starting values; startWithProblem sets the next
			// target rotation.
			finderActor.setRotation(0);
			finderActor.setAlpha(0);
			for (TRUObject object : problem.getObjects()) {
				bottomStage3D.removeObject(object);
			}
			bottomStage3D.reset();
		}), run(callback))));
	}

	@Override
	public void dispose() {
		// The renderer is created in addVariables and is still null if startGame never ran. It is
		// disposed before the base class.
		if (shapeRenderer != null) {
			shapeRenderer.dispose();
		}

		super.dispose();
	}
}
