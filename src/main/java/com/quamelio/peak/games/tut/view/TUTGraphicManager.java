/*
 * Builds and runs the scene2d view of the turtle game. It sets up the sea, sky, environment and
 * sea line, the turtle, the symbol panel, clouds, splashes, popups, and obstacles or formations
 * that scroll from the right edge to the left. preStartSetup must run before startSetup, because
 * the turtle, the emitters and the first animation need the physics manager, sea background, sea
 * line and environment made there. timeUpdated then moves every tracked object by elapsed
 * milliseconds times the environment speed, and drops objects once they pass the left edge. A
 * Box2D physics manager reports contacts back here, and these are turned into eat, hit or
 * bottom-touch calls on the game node and turtle.
 */
package com.quamelio.peak.games.tut.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveByAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.VisibleAction;
import com.badlogic.gdx.utils.Disposable;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.view.Rect;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.ParticleActor;
import com.quamelio.peak.common.games.view.widget.ScalableScorePopup;
import com.quamelio.peak.common.games.view.widget.SymbolPanel;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.physics.PhysicsActor;
import com.quamelio.peak.common.games.view.widget.physics.SHRPhysicsManager;
import com.quamelio.peak.games.tut.R;
import com.quamelio.peak.games.tut.asset.TUTAssetManager;
import com.quamelio.peak.games.tut.model.TUTConstants;
import com.quamelio.peak.games.tut.model.TUTEnvironment;
import com.quamelio.peak.games.tut.model.TUTFormation;
import com.quamelio.peak.games.tut.model.TUTObject;
import com.quamelio.peak.games.tut.model.TUTObject.TUTObjectState;
import com.quamelio.peak.games.tut.model.TUTObject.TUTObjectType;
import com.quamelio.peak.games.tut.model.TUTProblem;
import com.quamelio.peak.games.tut.model.TUTTurtle;
import com.quamelio.peak.games.tut.sprites.TUTEnvironmentActor;
import com.quamelio.peak.games.tut.sprites.TUTFormationActor;
import com.quamelio.peak.games.tut.sprites.TUTObjectActor;
import com.quamelio.peak.games.tut.sprites.TUTSeaLineActor;
import com.quamelio.peak.games.tut.sprites.TUTTurtleActor;

import java.util.ArrayList;
import java.util.List;

public class TUTGraphicManager implements Disposable {

	/**
	 * Z-order values handed to setZIndex for each kind of actor. The splash emitters use one less
	 * than the turtle value.
	 */
	private static final int TUT_BAG_Z_INDEX = 24;
	private static final int TUT_JELLY_FISH_Z_INDEX = 25;
	private static final int TUT_CLOUD_Z_INDEX = 35;
	private static final int TUT_TURTLE_Z_INDEX = 45;
	private static final int TUT_SEA_LINE_Z_INDEX = 50;
	private static final int TUT_ORB_Z_INDEX = 40;
	private static final int TUT_OBJECT_Z_INDEX = 10;
	private static final int TUT_ENVIRONMENT_Z_INDEX = 20;
	private static final int TUT_SKY_Z_INDEX = 30;
	private static final int TUT_GLOW_Z_INDEX = 0;
	private static final int TUT_SYMBOLS_Z_INDEX = 100;

	/**
	 * Gap kept between the symbol panel and the right edge, and between the panel and the bottom
	 * of the HUD.
	 */
	private static final int SYMBOL_MARGIN = 3;

	private TUTEnvironmentActor environment;
	private TUTTurtleActor turtle;
	private TUTSeaLineActor seaLine;
	private TexturedActor seaBackground;
	private Actor touchActor;
	private Group objectsGroup;
	/**
	 * Actors that scroll with the sea: orbs, obstacles and formations. They live in objectsGroup
	 * too, and updatePosition moves and prunes this list.
	 */
	private List<Actor> objects;

	private ParticleActor bigSplashEmitter;
	private ParticleActor smallSplashEmitter;

	/**
	 * Game time of the previous timeUpdated call. Zero means no previous tick, so the first call
	 * only records the time.
	 */
	private long lastTimeUpdate;

	private TextureRegion glowTexture;
	private ScalableScorePopup delayPopup;
	private List<TextureRegion> cloudTextures;
	private SymbolPanel symbolPanel;

	private TUTGameNode gameNode;
	private TUTAssetManager assetManager;

	private TexturedActor handPopup;
	private SHRPhysicsManager physicsManager;

	public TUTGraphicManager(TUTGameNode gameNode) {
		this.gameNode = gameNode;
		// The node's asset manager must be a TUTAssetManager, or this cast throws
		// ClassCastException.
		this.assetManager = (TUTAssetManager) gameNode.getAssetManager();
	}

	/**
	 * Order matters: physics comes first because createEnvironment reads physicsManager.metToPix
	 * and its world. The background is added first so later actors are added after it.
	 */
	public void preStartSetup(TUTEnvironment environment) {
		setupPhysics();
		setupBackground();
		setupSky();
		setupObjectsGroup();
		createEnvironment(environment);
		setupSeaLine(environment);
	}

	/**
	 * Depends on everything preStartSetup made: createTurtle reads seaBackground, seaLine and
	 * physicsManager, and turtleInitialAnimation reads the environment speed. startGame runs only
	 * after the turtle has swum to its place.
	 */
	public void startSetup(TUTTurtle turtle, TUTProblem problem, Runnable startGame) {
		createTurtle(turtle);
		setupTouch();
		createSymbols(problem);
		startCloudAnimation();
		prepareSplashEmitters();
		prepareDelayPopup();
		environment.addBubbleEmitter();
		seaLine.startEmitter(gameNode.getWidth() * 0.001f);
		turtleInitialAnimation(startGame);
	}

	private void setupBackground() {
		// background
		seaBackground = new TexturedActor(assetManager.findRegion("drawable/TUTSea" + ".jpg"));
		// The background is 5% larger than the node and shifted by 2.5% on each side, so it
		// overflows all edges equally. For a 1000-wide node: x = -25, width = 1050.
		seaBackground.setPosition(-gameNode.getWidth() * 0.025f, -gameNode.getHeight() * 0.025f);
		seaBackground.setSize(gameNode.getWidth() * 1.05f, gameNode.getHeight() * 1.05f);
		seaBackground.setTouchable(Touchable.disabled);
		gameNode.addActor(seaBackground);
	}

	private void setupTouch() {
		touchActor = new Actor();
		// Covers the full width and the height below the HUD from y = 0, so taps on the HUD strip
		// do not reach screenTouched.
		touchActor.setSize(gameNode.getWidth(), gameNode.getHeight() - gameNode.getGameScene().getHUDHeight());
		// Starts disabled so taps are ignored until enableUserInteraction is called.
		touchActor.setTouchable(Touchable.disabled);
		touchActor.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				gameNode.screenTouched();
				// Returning true claims the touch for this actor.
				return true;
			}
		});

		gameNode.addActor(touchActor);
	}

	public void enableUserInteraction() {
		touchActor.setTouchable(Touchable.enabled);
	}

	private void setupPhysics() {
		// Scale factor is 5.94 divided by the node width, e.g. 0.00594 for a 1000-wide node. It is
		// passed to SHRPhysicsManager and reused by the environment through
		// physicsManager.metToPix.
		float metToPix = 5.94f / gameNode.getWidth();
		physicsManager = new SHRPhysicsManager(new Vector2(0.0f, -9.8f), metToPix, gameNode) {
			@Override
			public void beginContact(Contact contact) {
				// The base handling runs first, then the contact is routed to this class's
				// beginContact for game logic.
				super.beginContact(contact);
				TUTGraphicManager.this.beginContact(contact);
			}
		};
	}

	private void setupObjectsGroup() {
		objectsGroup = new Group();
		objectsGroup.setSize(gameNode.getWidth(), gameNode.getHeight());
		objectsGroup.setPosition(0, 0);
		// Untouchable, so the scrolling objects never take taps meant for the touch actor.
		objectsGroup.setTouchable(Touchable.disabled);
		gameNode.addActor(objectsGroup);
		objects = new ArrayList<Actor>();
	}

	private void createEnvironment(TUTEnvironment environment) {
		this.environment = new TUTEnvironmentActor(environment, gameNode.getRandom(), new Size(gameNode.getWidth(), gameNode.getHeight()),
				(short) 2, physicsManager.metToPix, physicsManager.getWorld());
		this.environment.setPosition(0, 0);
		this.environment.setZIndex(TUT_ENVIRONMENT_Z_INDEX);
		gameNode.addActor(this.environment);
	}

	private void setupSeaLine(TUTEnvironment environment) {
		this.seaLine = new TUTSeaLineActor(environment, gameNode.getRandom(), new Size(gameNode.getWidth(), gameNode.getHeight()));
		this.seaLine.setPosition(0, 0);
		this.seaLine.setZIndex(TUT_SEA_LINE_Z_INDEX);
		gameNode.addActor(this.seaLine);
	}

	private void createTurtle(TUTTurtle turtle) {
		this.turtle = new TUTTurtleActor(turtle, gameNode.getWidth() * 0.2f, seaBackground, assetManager,
				physicsManager);
		this.turtle.setMaxSpeed(null, null, gameNode.vForceDeviceIndependent(1.8f),
				null);
		// Starts fully off the left edge (x = -width), centred on 0.65 × 0.65 = 0.4225 of the node
		// height. For a 600-high node the centre is at 253.5.
		this.turtle.setPosition(-this.turtle.getWidth(),
				gameNode.getHeight() * 0.65f * 0.65f
						- this.turtle.getHeight() / 2);
		// Shares the sea line's z value rather than TUT_TURTLE_Z_INDEX.
		this.turtle.setZIndex(seaLine.getZIndex());
		this.turtle.addTrailEmitter(assetManager);
		gameNode.addActor(this.turtle);
	}

	private void setupSky() {
		// sky
		Size skySize = new Size(gameNode.getWidth() * 1.05f, gameNode.getHeight() * 0.39999998f);

		TexturedActor sky = new TexturedActor(assetManager.findRegion("TUTSky"));
		sky.setSize(skySize.w, skySize.h);
		sky.setPosition(-gameNode.getWidth() * 0.025f, gameNode.getHeight() * 0.65f);
		sky.setZIndex(TUT_SKY_Z_INDEX);
		sky.setTouchable(Touchable.disabled);
		gameNode.addActor(sky);
	}

	private void createSymbols(TUTProblem problem) {
		// Nothing is built when the problem hides symbols; symbolPanel then stays null.
		if (problem.isDisplaySymbols()) {
			List<TextureRegion> symbols = new ArrayList<TextureRegion>();
			for (String identifier : TUTAssetManager.TUT_CARD) {
				symbols.add(assetManager.findRegion(identifier));
			}
			List<TextureRegion> targetSymbols = new ArrayList<TextureRegion>();
			for (String identifier : TUTAssetManager.TUT_CARD_HINT) {
				targetSymbols.add(assetManager.findRegion(identifier));
			}

			// On success, the round's mid points grow by the problem's points per symbol and a
			// positive tap is logged. The failure handler below adds extra time for the round
			// instead and logs a negative tap.
			Runnable onComplete = new Runnable() {
				@Override
				public void run() {
					gameNode.getGameScene().addMidPointsToRound(gameNode.getCurrentRoundIndex(), problem.getPointPerSymbol());
					gameNode.getAnalytics().symbolTapped(true, symbolPanel.getDisplayValue());
				}
			};

			Runnable onFail = new Runnable() {
				@Override
				public void run() {
					gameNode.getGameScene().addMidRoundExtraTimeForRound(gameNode.getCurrentRoundIndex());
					gameNode.getAnalytics().symbolTapped(false, symbolPanel.getDisplayValue());
				}
			};

			symbolPanel = new SymbolPanel.Builder(symbols, targetSymbols, assetManager).displayInterval(problem.getSymbolsDisplayInterval())
					.hideTarget(true).completionHandlers(onComplete, onFail, null).build();
			symbolPanel.setWidth(gameNode.getWidth() * 0.46f);
			// Anchored top-right: its right edge sits SYMBOL_MARGIN from the node edge, and its
			// top sits SYMBOL_MARGIN below the HUD.
			symbolPanel.setPosition(gameNode.getWidth() - symbolPanel.getWidth() - SYMBOL_MARGIN,
					gameNode.getHeight() - gameNode.getGameScene().getHUDHeight() - symbolPanel.getHeight() - SYMBOL_MARGIN);
			symbolPanel.setZIndex(TUT_SYMBOLS_Z_INDEX);
			gameNode.addActor(symbolPanel);
		}
	}

	private void prepareSplashEmitters() {
		// splash
		bigSplashEmitter = assetManager.createEmitter("particles/TUTWavesIn.p");
		// With allowCompletion the effect plays once and stops instead of looping; splashAnimation
		// restarts it by resetting.
		bigSplashEmitter.getEffect().allowCompletion();
		bigSplashEmitter.scaleEffect(gameNode.getWidth() * 0.001f);
		bigSplashEmitter.setZIndex(TUT_TURTLE_Z_INDEX - 1);
		bigSplashEmitter.setTouchable(Touchable.disabled);
		// Both emitters sit at x = 0.2 of the width, the turtle's resting centre, and at y = 0.65
		// of the height, the line where the sky starts.
		bigSplashEmitter.setPosition(gameNode.getWidth() * 0.2f, gameNode.getHeight() * 0.65f);
		gameNode.addActor(bigSplashEmitter);

		smallSplashEmitter = assetManager.createEmitter("particles/TUTWavesOut.p");
		smallSplashEmitter.getEffect().allowCompletion();
		smallSplashEmitter.scaleEffect(gameNode.getWidth() * 0.001f);
		smallSplashEmitter.setZIndex(TUT_TURTLE_Z_INDEX - 1);
		smallSplashEmitter.setTouchable(Touchable.disabled);
		smallSplashEmitter.setPosition(gameNode.getWidth() * 0.2f, gameNode.getHeight() * 0.65f);
		gameNode.addActor(smallSplashEmitter);
	}

	/**
	 * A true flag replays the "in" emitter and false replays the "out" emitter; each reset starts
	 * that effect again from the beginning.
	 */
	public void splashAnimation(boolean outOfWater) {
		ParticleActor emitter = outOfWater ? bigSplashEmitter : smallSplashEmitter;
		emitter.getEffect().reset();
	}

	public void obstacleSpawned(TUTObject object) {
		switch (object.getType()) {
		case TUTObjectTypeBag:
			// A bag object is expanded into a random formation and drawn with the bag z value;
			// formationSpawned uses the jellyfish z value with the same item width of 0.12 of the
			// node width.
			TUTFormation bag = TUTFormation.createBagFormation(object, gameNode.getRandom());
			createFormation(bag, TUT_BAG_Z_INDEX, gameNode.getWidth() * 0.12f);
			break;
		case TUTObjectTypeOrb:
			createOrb(object);
			break;
		default:
			createObstacle(object);
			break;
		}
	}

	public void formationSpawned(TUTFormation formation) {
		createFormation(formation, TUT_JELLY_FISH_Z_INDEX, gameNode.getWidth() * 0.12f);
	}

	private void createOrb(TUTObject object) {
		// Orbs are 0.08 of the node height tall, start just past the right edge and are centred at
		// 0.72 of the height.
		TUTObjectActor objectActor = new TUTObjectActor(object, new Size(0, gameNode.getHeight() * 0.08f), gameNode.getRandom(),
				assetManager, physicsManager);
		objectActor.setPosition(gameNode.getWidth(),
				gameNode.getHeight() * 0.72f - objectActor.getHeight() / 2);
		objectActor.setZIndex(TUT_ORB_Z_INDEX);
		objectsGroup.addActor(objectActor);
		objects.add(objectActor);
	}

	private void createObstacle(TUTObject object) {
		float y = 0;
		TUTObjectActor objectActor;

		// Height depends on type: trawler nets are 0.32 of the node height, bottom obstacles 0.37,
		// and every other type 0.12.
		switch (object.getType()) {
		case TUTObjectTypeTrawlerNet:
			objectActor = new TUTObjectActor(object, new Size(0, gameNode.getHeight() * 0.32f), gameNode.getRandom(), assetManager,
					physicsManager);
			break;
		case TUTObjectTypeBottomObstacle:
			objectActor = new TUTObjectActor(object, new Size(0, gameNode.getHeight() * 0.37f), gameNode.getRandom(), assetManager,
					physicsManager);
			break;
		default:
			objectActor = new TUTObjectActor(object, new Size(0, gameNode.getHeight() * 0.12f),
					gameNode.getRandom(), assetManager, physicsManager);
			break;
		}

		switch (object.getAlignment()) {
		case TUTObjectAlignmentTop:
			// Top alignment puts the actor's top edge on the 0.65 line where the sky starts. Any
			// alignment other than top or middle keeps y = 0, on the bottom edge.
			y = gameNode.getHeight() * 0.65f - objectActor.getHeight();
			break;
		case TUTObjectAlignmentMiddle:
			y = initialYPosition(objectActor, object.getInitialYPercentage());
			break;
		default:
			break;
		}

		objectActor.setZIndex(TUT_OBJECT_Z_INDEX);
		objectsGroup.addActor(objectActor);
		objects.add(objectActor);
		// Bottom obstacles and trawler nets turn slowly; every other obstacle floats.
		if (object.getType() != TUTObjectType.TUTObjectTypeBottomObstacle && object.getType() != TUTObjectType.TUTObjectTypeTrawlerNet) {
			objectActor.objectFloatingAnimation();
		} else {
			objectActor.objectSlowRotationAnimation(gameNode.getRandom());
		}
		// Positioned last, just past the right edge, after the animations are attached.
		objectActor.setPosition(gameNode.getWidth(), y);
	}

	private void createFormation(TUTFormation formation, int zIndex, float itemWidth) {
		TUTFormationActor formationActor = TUTFormationActor.getFormationActor(formation, itemWidth, gameNode.getRandom(), assetManager,
				physicsManager);
		formationActor.setZIndex(zIndex);
		Rect formationFrame = formationActor.calculateAccumulatedFrame();
		// frame.x is the offset of the formation's left-most child, so subtracting it puts the
		// visible left edge of the formation on the node's right edge.
		float x = gameNode.getWidth() - formationFrame.x, y;
		y = initialYPosition(formationActor, formation.getInitialYPercentage());
		// If the frame top, measured from the actor's current Y, lies above the sea line's top
		// border, y is lowered by that overshoot; otherwise the interpolated y is used as is.
		if (formationActor.getY() - formationFrame.y + formationFrame.h > seaLine.getTopSeaYBorder()) {
			formationActor.setPosition(x, y - (formationActor.getY() - formationFrame.y + formationFrame.h - seaLine.getTopSeaYBorder()));
		} else {
			formationActor.setPosition(x, y);
		}

		objectsGroup.addActor(formationActor);
		objects.add(formationActor);

		// Every object child floats, and children of bag formations also spin quickly.
		for (Actor actor : formationActor.getChildren()) {
			if (actor instanceof TUTObjectActor) {
				TUTObjectActor objectActor = (TUTObjectActor) actor;
				objectActor.objectFloatingAnimation();
				if (formation.isBagFormation()) {
					objectActor.objectQuickRotationAnimation(gameNode.getRandom());
				}
			}
		}
	}

	/**
	 * Interpolates between the environment's bottom border and the sea line's top border so that
	 * percentage 0 puts the bottom on min and 1 puts the top on max. Formations subtract frame.y
	 * so their lowest child, not their origin, lands there. Example: min 100, max 500, height 50,
	 * percentage 0.5 gives 100 + 350 × 0.5 = 275.
	 */
	private float initialYPosition(Actor actor, float percentage) {
		float min = environment.getBottomSeaYBorder();
		float max = seaLine.getTopSeaYBorder();
		float height;
		float diff;
		if (actor instanceof TUTFormationActor) {
			Rect frame = ((TUTFormationActor) actor).calculateAccumulatedFrame();
			height = frame.h;
			diff = frame.y;
		} else {
			height = actor.getHeight();
			diff = 0;
		}
		return min - diff + (max - min - height) * percentage;
	}

	public void increaseSpeed(float speedUpTime) {
		turtle.speedUpSwimming(speedUpTime);
	}

	private void updatePosition(long millis) {
		List<Actor> objectsToRemove = new ArrayList<Actor>();

		for (Actor object : objects) {
			// Distance this tick is the environment speed per millisecond times elapsed
			// milliseconds. The object's speed delta then scales it by (1 + delta): speed 0.3 over
			// 16 ms is 4.8, and delta 0.25 makes it 6.0.
			float speed = environment.getEnvironment().getCurrentSpeed() * millis;
			float delta;

			if (object instanceof TUTObjectActor) {
				delta = ((TUTObjectActor) object).getObject().getSpeedDelta();
				speed += delta * speed;
			} else if (object instanceof TUTFormationActor) {
				delta = ((TUTFormationActor) object).getFormation().getSpeedDelta();
				speed += delta * speed;
			}

			move(object, speed);

			// An actor counts as gone once its right edge passes x = 0. Its physics bodies, or
			// those of every object child in a formation, are removed before the actor is dropped.
			if (object.getX() < -object.getWidth()) {
				if (object instanceof TUTFormationActor) {
					for (Actor child : ((TUTFormationActor) object).getChildren()) {
						if (child instanceof TUTObjectActor) {
							((TUTObjectActor) child).removeBody();
						}
					}
				} else if (object instanceof TUTObjectActor) {
					((TUTObjectActor) object).removeBody();
				}
				objectsToRemove.add(object);
			}
		}

		// Removal happens after the loop, because removing from objects while iterating it would
		// throw ConcurrentModificationException.
		for (Actor object : objectsToRemove) {
			objects.remove(object);
			object.remove();
		}
	}

	private void move(Actor actor, float speed) {
		actor.setX(actor.getX() - speed);
	}

	public void timeUpdated(long timeElapsed, float playersInBoxPercentage) {
		// Skipped on the first tick, when there is no previous time to measure from; objects, sea
		// line and environment all advance by the same elapsed milliseconds.
		if (lastTimeUpdate != 0) {
			updatePosition(timeElapsed - lastTimeUpdate);
			seaLine.updatePosition(timeElapsed - lastTimeUpdate);
			environment.updatePosition(timeElapsed - lastTimeUpdate);
		}
		lastTimeUpdate = timeElapsed;
	}

	private void turtleInitialAnimation(final Runnable onCompletion) {
		// Speed is per millisecond, so multiplying by 1000 gives pixels per second for a duration
		// in seconds. Example: width 1000 and turtle at x = -200 gives distance 200 - (-200) =
		// 400; at speed 0.2 that is 400 / 200 = 2 s.
		float duration = (gameNode.getWidth() * 0.2f - turtle.getX()) / (environment.getEnvironment().getCurrentSpeed() * 1000.0f);
		// Target x centres the turtle on 0.2 of the width, the splash emitters' x.
		MoveToAction moveAction = Actions.moveTo(gameNode.getWidth() * 0.2f - turtle.getWidth() / 2, turtle.getY(), duration);
		turtle.addAction(Actions.sequence(moveAction, Actions.run(new Runnable() {
			@Override
			public void run() {
				// After the tween ends, vertical position is handed to the physics body, and only
				// then does the start callback run.
				turtle.setPosYController(PhysicsActor.MainControllerType.Body);
			}
		}), Actions.run(onCompletion)));
	}

	private void startCloudAnimation() {
		// Regions are loaded once and reused if this runs again.
		if (cloudTextures == null) {
			cloudTextures = new ArrayList<TextureRegion>();
			for (String identifier : TUTAssetManager.TUT_CLOUD) {
				cloudTextures.add(assetManager.findRegion(identifier));
			}
		}
		float cloudHeight, maxWidth = 1.0f, ratio;
		// maxWidth ends as the widest width-to-height ratio among the clouds, never below 1.
		for (TextureRegion texture : cloudTextures) {
			ratio = (float) texture.getRegionWidth() / texture.getRegionHeight();
			if (maxWidth < ratio) {
				maxWidth = ratio;
			}
		}

		// cloudHeight is the node height × 0.12 × maxWidth. Clouds move at 0.1 of the node width
		// per second, so duration is the time to cross the width plus cloudHeight. Example: height
		// 600, width 1000, maxWidth 2 gives cloudHeight 144, millisDelay 1.44 s and duration 11.44
		// s.
		cloudHeight = gameNode.getHeight() * 0.12f * maxWidth;
		float millisDelay = cloudHeight / gameNode.getWidth() / 0.1f;
		float duration = (cloudHeight / gameNode.getWidth() + 1.0f) / 0.1f;

		SequenceAction sequence = new SequenceAction();
		// The random part of the delay is drawn once here, so every repetition of the forever loop
		// waits the same time.
		float delay = duration - millisDelay + (gameNode.getRandom().nextBoolean() ? 1.0f
				: -gameNode.getRandom().randomFloat(duration - millisDelay, 2));
		sequence.addAction(Actions.delay(millisDelay + delay));
		sequence.addAction(Actions.run(new Runnable() {
			@Override
			public void run() {
				TextureRegion cloudTexture = cloudTextures.get(gameNode.getRandom().nextInt(cloudTextures.size()));
				TexturedActor cloudActor = new TexturedActor(cloudTexture);
				// Clouds are 0.09 of the node height tall, widened by their own ratio, and centred
				// from 0.74 of the height upward by a random offset.
				float cloudActorHeight = gameNode.getHeight() * 0.12f * 0.75f;
				float heightPerc = 0.73999995f + gameNode.getRandom().randomFloat(0.12f, 2);
				cloudActor.setSize(cloudActorHeight * cloudTexture.getRegionWidth() / cloudTexture.getRegionHeight(), cloudActorHeight);
				cloudActor.setPosition(gameNode.getWidth(), gameNode.getHeight() * heightPerc - cloudActor.getHeight() / 2);
				cloudActor.setZIndex(TUT_CLOUD_Z_INDEX);
				cloudActor.setAlpha(0.35f);
				cloudActor.setTouchable(Touchable.disabled);
				gameNode.addActor(cloudActor);
				// Each cloud glides from the right edge to x = -cloudHeight over duration, then
				// removes itself, so finished clouds do not pile up in the node.
				cloudActor.addAction(Actions.sequence(Actions.moveTo(-cloudHeight, cloudActor.getY(), duration), Actions.removeActor()));
			}
		}));

		// Runs on the game node for as long as the node keeps its actions.
		gameNode.addAction(Actions.forever(sequence));
	}

	public void glowAnimation(Actor object) {
		// Must be called before the TexturedActor is built, because prepareGlowAnim loads
		// glowTexture.
		SequenceAction glowAnim = prepareGlowAnim();
		TexturedActor glowActor = new TexturedActor(glowTexture);
		float size = Math.max(object.getHeight(), object.getWidth());
		glowActor.setColor(Color.WHITE.r, Color.WHITE.g, Color.WHITE.b, 0.4f);
		glowActor.setSize(size, size);
		// A centred origin makes the scale from 0.15 to 1.5 grow outward from the glow's middle.
		glowActor.setOrigin(glowActor.getWidth() / 2, glowActor.getHeight() / 2);
		glowActor.setScale(0.15f);
		glowActor.setZIndex(TUT_GLOW_Z_INDEX);
		// Placed in turtle-local space at 0.85 of its width and half its height, the same point
		// turtleEatAnimation moves eaten objects to.
		glowActor.setPosition(turtle.getWidth() * 0.85f - glowActor.getWidth() / 2,
				turtle.getHeight() / 2 - glowActor.getHeight() / 2);
		turtle.addActor(glowActor);
		glowActor.addAction(glowAnim);
	}

	private SequenceAction prepareGlowAnim() {

		glowTexture = assetManager.findRegion("INTRippleWhite");

		ParallelAction pulsatingAnim = new ParallelAction();
		pulsatingAnim.addAction(Actions.scaleTo(1.5f, 1.5f, 0.2f));
		pulsatingAnim.addAction(Actions.fadeOut(0.2f));

		// The glow scales to 1.5 while fading out over 0.2 s, then removes itself.
		return Actions.sequence(pulsatingAnim, Actions.removeActor());
	}

	public void turtleEatAnimation(TUTObjectActor objectActor) {
		objectActor.clearActions();
		// The stage position of the object's centre must be read before remove(), because after
		// that the actor has no parent to convert through.
		Vector2 point = objectActor.localToStageCoordinates(new Vector2(objectActor.getWidth() / 2, objectActor.getHeight() / 2));
		objectActor.remove();
		turtle.addActor(objectActor);
		// The turtle-local position comes from subtracting the turtle's X and Y from that stage
		// point, so the object keeps its place on screen when it changes parent.
		objectActor.setPosition(point.x - objectActor.getWidth() / 2 - turtle.getX(), point.y - objectActor.getHeight() / 2 - turtle.getY());
		objectActor.addAction(Actions.moveTo(turtle.getWidth() * 0.85f - objectActor.getWidth() / 2,
				turtle.getHeight() / 2 - objectActor.getHeight() / 2, 0.2f));
		objectActor.objectEatenAnimation();
	}

	public void displayHandPopup() {
		float handPopupHeight = gameNode.getHeight() * 0.075f;
		TextureRegion handPopupTexture = assetManager.findRegion("TUTInstructionsContainer");
		handPopup = new TexturedActor(handPopupTexture);
		// Height is set to 0.075 of the node height, and width keeps the actor's current
		// width-to-height ratio. The hand below is scaled the same way to 0.14 of the node height.
		handPopup.setSize(handPopup.getWidth() * handPopupHeight / handPopup.getHeight(), handPopupHeight);

		float itemHeight = gameNode.getHeight() * 0.14f;

		TextureRegion handTexture = assetManager.findRegion("TUTInstructionsHand");
		TexturedActor handActor = new TexturedActor(handTexture);
		handActor.setSize(handActor.getWidth() * itemHeight / handActor.getHeight(), itemHeight);

		float localX = handPopup.getWidth() * 0.9f;
		float localY = handPopup.getHeight() * 0.65f;
		// The hand is centred at 0.9 of the popup width and 0.65 of its height, so it is taller
		// than the popup and sticks out of it.
		handActor.setPosition(localX - handActor.getWidth() / 2, localY - handActor.getHeight() / 2);
		handPopup.addActor(handActor);
		handActor.setZIndex(2);

		float labelWidth = handPopup.getWidth() * 0.8f - handActor.getWidth() / 2;
		ScalableLabel label = new ScalableLabel.Builder(assetManager).text(ResUtils.getStringResource(assetManager.getContext(), R.string.tutorial_tap))
				.labelSize(labelWidth, handPopup.getHeight() * 0.8f).fontColor(Color.WHITE)
				.fontName(SHRGeneralAssetManager.MONTSERRAT_REGULAR_FONT_FILE).build();
		// The label is centred horizontally in the space left of the hand's x, and vertically in
		// the popup.
		label.setPosition((handActor.getX() - label.getWidth()) / 2, (handPopup.getHeight() - label.getHeight()) / 2);
		label.setZIndex(1);
		handPopup.addActor(label);

		// Starts transparent and fades in over 0.5 s.
		handPopup.setColor(handPopup.getColor().r, handPopup.getColor().g, handPopup.getColor().b, 0.0f);
		handPopup.setZIndex(100);
		handPopup.setPosition(gameNode.getWidth() * 0.87f - handPopup.getWidth(),
				gameNode.getHeight() * 0.15f);
		handPopup.setTouchable(Touchable.disabled);
		gameNode.addActor(handPopup);
		handPopup.addAction(Actions.fadeIn(0.5f));

		MoveByAction move1 = new MoveByAction();
		move1.setAmountY(-handPopup.getHeight() * 0.11f);
		move1.setDuration(0.33f);

		MoveByAction move2 = new MoveByAction();
		move2.setAmountY(handPopup.getHeight() * 0.22f);
		move2.setDuration(0.13f);

		MoveByAction move3 = new MoveByAction();
		move3.setAmountY(-handPopup.getHeight() * 0.22f);
		move3.setDuration(0.13f);

		// The hand first drops by 0.11 of the popup height, then loops up 0.22, down 0.22 and a
		// 0.5 s pause, so it bounces about its place without drifting.
		handActor.addAction(Actions.sequence(move1, Actions.delay(0.17f), Actions.forever(Actions.sequence(move2, move3, Actions.delay(0.5f)))));
	}

	public void dismissHandPopup() {
		if (handPopup != null) {
			// The field is cleared right away while the fade-out action keeps running; later calls
			// do nothing until displayHandPopup makes a new popup.
			handPopup.addAction(Actions.sequence(Actions.fadeOut(0.5f), Actions.removeActor()));
			handPopup = null;
		}
	}

	private void prepareDelayPopup() {
		delayPopup = new ScalableScorePopup(assetManager, true);
		gameNode.addActor(delayPopup);
		delayPopup.noPointsPop(ResUtils.getStringResource(assetManager.getContext(), R.string.game_time_label), -3);
		delayPopup.setScale(0.6f);
		delayPopup.setOrigin(delayPopup.getWidth() / 2, delayPopup.getHeight() / 2);
		// Kept hidden until displayDelayPopup shows and animates it.
		delayPopup.setVisible(false);
		delayPopup.setZIndex(100);
		delayPopup.getScoreLabel().getStyle().fontColor = TUTConstants.TUT_TIME_DELAY_RED;
		gameNode.addActor(delayPopup);
	}

	public void displayDelayPopup() {
		DelayAction wait = Actions.delay(0.2f);
		delayPopup.setVisible(true);
		// Alpha goes back to 1 because the previous run faded it out.
		delayPopup.setColor(delayPopup.getColor().r, delayPopup.getColor().g, delayPopup.getColor().b, 1.0f);
		// Starts centred horizontally over the turtle, with its bottom at the turtle's top edge.
		delayPopup.setPosition(turtle.getX() + turtle.getWidth() / 2 - delayPopup.getWidth() / 2, turtle.getY() + turtle.getHeight());
		delayPopup.setScale(0.6f);
		// After a 0.2 s wait it rises by one turtle height while growing to 1.2. It then settles
		// to 1.0 in 0.24 s, and finally shrinks to 0.6, fades and slides up to just under the HUD
		// in 0.24 s before hiding: 0.84 s in all.
		ParallelAction scaleAndMoveUp = Actions.parallel(Actions.moveBy(0.0f, turtle.getHeight(), 0.16f), Actions.scaleTo(1.2f, 1.2f, 0.16f));
		ParallelAction scaleDown = Actions.parallel(Actions.scaleTo(1.0f, 1.0f, 0.24f), Actions.delay(0.08f));
		ParallelAction scaleDownSmall = Actions.parallel(Actions.scaleTo(0.6f, 0.6f, 0.24f), Actions.fadeOut(0.24f),
				Actions.moveTo(delayPopup.getX(), gameNode.getHeight() - gameNode.getGameScene().getHUDHeight() - delayPopup.getHeight(), 0.24f));
		VisibleAction hide = Actions.visible(false);
		delayPopup.addAction(Actions.sequence(wait, scaleAndMoveUp, scaleDown, scaleDownSmall, hide));
	}

	@Override
	public void dispose() {
		// Guards calls made before preStartSetup created the physics manager.
		if (physicsManager != null) {
			physicsManager.dispose();
		}
	}

	private void beginContact(Contact contact) {

		// Handled only when the OR of both fixtures' category bits is 9; the other branch checks
		// for 3.
		if ((contact.getFixtureA().getFilterData().categoryBits | contact.getFixtureB().getFilterData().categoryBits) == 9) {

			TUTObjectActor obstacleActor = null;

			// Fixture A is checked first, and the object actor comes from whichever fixture holds
			// one as user data.
			if (contact.getFixtureA().getUserData() instanceof TUTObjectActor) {
				obstacleActor = (TUTObjectActor) contact.getFixtureA().getUserData();
			} else if (contact.getFixtureB().getUserData() instanceof TUTObjectActor) {
				obstacleActor = (TUTObjectActor) contact.getFixtureB().getUserData();
			}

			// Contacts with objects whose origin is still past the right edge of the node are
			// ignored.
			if (obstacleActor == null || obstacleActor.localToStageCoordinates(new Vector2()).x > gameNode.getWidth()) {
				return;
			}
			TUTObjectState state;
			// For members of a formation the state is read from, and written to, the formation.
			// The first hit on any member therefore marks the whole formation, and later contacts
			// from its other members are skipped.
			if (obstacleActor.getObject().getFormation() != null) {
				state = obstacleActor.getObject().getFormation().getState();
			} else {
				state = obstacleActor.getObject().getState();
			}
			if (state != TUTObjectState.TUTObjectStateHit) {
				if (obstacleActor.getObject().getFormation() != null) {
					obstacleActor.getObject().getFormation().setState(TUTObjectState.TUTObjectStateHit);
				}
				obstacleActor.getObject().setState(TUTObjectState.TUTObjectStateHit);
				if (obstacleActor.getObject().getType() == TUTObjectType.TUTObjectTypeJellyFish
						|| obstacleActor.getObject().getType() == TUTObjectType.TUTObjectTypeOrb) {
					// Box2D's world is locked while it reports contacts, and eating moves the object's body: it runs after the step.
					final TUTObjectActor eaten = obstacleActor;
					Gdx.app.postRunnable(() -> gameNode.eatObject(eaten));
				} else {
					// Any type other than jellyfish or orb is reported as a hit at once, inside
					// the contact callback.
					gameNode.obstacleHit(obstacleActor);
				}
			}

		} else if ((contact.getFixtureA().getFilterData().categoryBits | contact.getFixtureB().getFilterData().categoryBits) == 3) {
			// Category OR of 3 tells the turtle it touched the sea bottom.
			getTurtle().bottomSeaTouched();
		}
	}

	public TUTTurtleActor getTurtle() {
		return turtle;
	}
}
