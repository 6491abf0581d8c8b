package com.quamelio.peak.games.tra.view;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomData;
import com.quamelio.peak.common.games.model.game.session.SHRGameSessionCustomDataStatType;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Rect;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.game.scene.SHRGameSceneStatus;
import com.quamelio.peak.common.games.view.widget.HalfSpriteActor;
import com.quamelio.peak.common.games.view.widget.ParticleActor;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButton;
import com.quamelio.peak.common.games.view.widget.bottombutton.BottomButtonGroupFactory;
import com.quamelio.peak.common.games.view.widget.bottombutton.event.BottomButtonTouchListener;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.physics.PhysicsActor;
import com.quamelio.peak.common.games.view.widget.physics.SHRPhysicsManager;
import com.quamelio.peak.games.tra.R;
import com.quamelio.peak.games.tra.asset.TRAAssetManager;
import com.quamelio.peak.games.tra.model.PhysicsCategory;
import com.quamelio.peak.games.tra.model.TRAAnalytics;
import com.quamelio.peak.games.tra.model.TRAProblem;
import com.quamelio.peak.games.tra.sprites.TRABallNode;
import com.quamelio.peak.games.tra.sprites.TRABumperNode;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TRAGameNode extends SHRGameNode
{

	private Map<String, ParticleEffect> mDictEmitter;
	private Group group;
	private SHRPhysicsManager physicsManager;
	private TRAProblem problem;
	private TRAAnalytics analytics;
	private TextureRegion backgroundRectTexture;
	private List<TRABallNode> targetBalls;
	private List<TRABallNode> foilBalls;
	private Rect positioningRect;

	private float touchGap;
	private List<Point> existingPositions;

	private List<TRABumperNode> allBumpers;
	private List<TRABumperNode> activeBumpers;

	private int touchIndex = 0;
	private float previousSpeed;

	private TRAAssetManager spriteData;

	public TRAGameNode(SHRGameScene gameScene, TRAAssetManager assetManager) {
		super(gameScene);
		this.assetManager = assetManager;
		spriteData = assetManager;
	}

	public TRAGameNode(SHRGameScene gameScene){
		this(gameScene, new TRAAssetManager(gameScene.getContext(),
				gameScene.getAssetsLoadingConfig(),
				gameScene.getAssetPackageResolver(),
				gameScene.getGameSession().getGame().getIdentifier()));
	}

	@Override
	public void preStartGame() {
		super.preStartGame();

		gameScene.setBackgroundImage(ColourUtils.colorInRGB(15, 8, 42));
	}

	@Override
	public void startGame(){
		super.startGame();

		// Taps are blocked while actors and physics bodies are still being built.
		gameScene.disableUserInteraction();

		activeBumpers = new ArrayList<>();
		allBumpers = new ArrayList<>();
		targetBalls = new ArrayList<>();
		foilBalls = new ArrayList<>();
		mDictEmitter = new HashMap<>();

		// Setup
		spriteData.setupAssets();

		backgroundRectTexture = spriteData.get("drawable/TRAAssets.1.atlas", TextureAtlas.class ).findRegion("TRABackgroundRectangle");

		//Set speed to 0 to start with
		previousSpeed = 0;

		// The help button must exist first, because setupBouncers reads buttonGroup's height.
		setupHelpButton();
		setupBouncers();

		gameScene.enableUserInteraction();

		startNextRound();
	}

	@Override
	public void startNextRound() {

		// Once the game is finished, no new round or balls are started.
		if (gameScene.isGameFinished()){ return; }

		currentRoundIndex = gameScene.startNewRound();
		NSDictionary config = gameScene.configurationForRound(currentRoundIndex);

		//Create the problem object
		TRAProblem prob = new TRAProblem();
		prob.fromConfig(config);

		startWithProblem(prob);
	}

	@Override
	public void startWithProblem(SHRGameProblem problem) {
		this.problem = (TRAProblem) problem;
		// Fresh analytics for each problem; finishRound hands them over with the round result.
		this.analytics = new TRAAnalytics();

		//Store the existing positions for use in random position generation
		existingPositions = new ArrayList<Point>();

		//Check that there are as many targets as specified
		//Run this in the next loop so the previous iteration of balls can be removed
		updateBallSpeeds();

		if (targetBalls.size() != this.problem.getNumberTargets()) {
			// This can run inside a physics contact callback (beginContact, then finishRound, then
			// startNextRound), when the world is locked, so adding or removing ball bodies waits
			// for a later act() as a queued action.
			this.addAction(Actions.run(TRAGameNode.this::updateTargets));
		}

		//Check that the foils are correct
		if (foilBalls.size() != this.problem.getNumberFoils()) {
			addAction(Actions.run(TRAGameNode.this::updateFoils));
		}
	}

	/**
	 * Runs every frame while playing. Each ball is rescaled from its own stored speed, so balls
	 * made at different speeds all end up at the problem's speed.
	 */
	private void updateBallSpeeds() {
		//Check the speed has changed since last game
		if (this.previousSpeed != this.problem.getBallSpeed()) {

			//If so, update the speed of the projectiles to that required
			this.previousSpeed = this.problem.getBallSpeed();

			for (TRABallNode target : targetBalls) {
				//Update the ball's speed
				Vector2 newVelocity = this.problem.updateVelocity(target.getVelocity(), target.getBallSpeed());
				target.setVelocity(newVelocity);
				target.setBallSpeed(this.problem.getBallSpeed());
			}

			for (TRABallNode foil : foilBalls) {
				//Update the ball's speed
				Vector2 newVelocity = this.problem.updateVelocity(foil.getVelocity(), foil.getBallSpeed());
				foil.setVelocity(newVelocity);
				foil.setBallSpeed(this.problem.getBallSpeed());
			}
		}
	}

	private void updateTargets() {
		//Make the correct number of targets
		if (!physicsManager.isLocked()) {
			//If not enough targets, add more
			if (targetBalls.size() < this.problem.getNumberTargets()) {

				//Loop through adding required # of targets required
				while (targetBalls.size() < this.problem.getNumberTargets()) {

					TRABallNode newTarget = makeBall(true);
					targetBalls.add(newTarget);

					//Play sound
					SHRGameScene.playSound(spriteData.targetAppearSoundData);
				}
			} else if (targetBalls.size() > this.problem.getNumberTargets()) {

				//Remove required # of targets
				while (targetBalls.size() > this.problem.getNumberTargets()) {

					if (targetBalls.isEmpty()) {
						continue;
					}
					if (targetBalls.get(targetBalls.size() - 1) == null) {
						continue;
					}

					TRABallNode target = targetBalls.get(targetBalls.size() - 1);

					// Logged before removal, while the ball's position is still valid.
					analytics.ballRemoved(target, gameScene.timeSinceGameStarted(), new Point(target.getX(), target.getY()));

					// The body is removed before the actor; this only runs when the world is
					// unlocked.
					targetBalls.remove(target);
					target.removeBody();
					target.remove();

				}
			}
		}
  	}

	private void updateFoils(){
		//Create the correct number of foil objects
		if (!physicsManager.isLocked()) {
			//If not enough foils, make more
			if (foilBalls.size() < this.problem.getNumberFoils()) {

				//Loop through adding required number of foils
				while (foilBalls.size() < this.problem.getNumberFoils()) {

					TRABallNode newFoil = makeBall(false);
					foilBalls.add(newFoil);

					//Play sound
					SHRGameScene.playSound(spriteData.foilAppearSoundData);
				}
			} else if (foilBalls.size() > this.problem.getNumberFoils()) {

				//Remove required # of foils
				while (foilBalls.size() > this.problem.getNumberFoils()) {

					if (foilBalls.isEmpty()) {
						continue;
					}
					if (foilBalls.get(foilBalls.size() - 1) == null) {
						continue;
					}

					TRABallNode foil = foilBalls.get(foilBalls.size() - 1);

					analytics.ballRemoved(foil, gameScene.timeSinceGameStarted(), new Point(foil.getX(), foil.getY()));
					foilBalls.remove(foil);
					foil.removeBody();
					foil.remove();
				}
			}
		}
	}

	private TRABallNode makeBall(boolean isTarget) {
		//Work out the correct scale of the ball to be
		float sizeScale = (this.problem.getBallSize() / 50.0f);
		// A ball size of 50 gives scale 1, and 0.06802721 is 50/735. Example: a 735-wide node
		// gives a 50-unit ball.
		float ballSize = this.getWidth() * 0.06802721f * sizeScale;

		//Create a new ball object
		TRABallNode ballNode = new TRABallNode(new Size(ballSize, ballSize), isTarget, this.problem.randomAngle(), this.problem.getBallSpeed(), spriteData, physicsManager);
		group.addActor(ballNode);

		Point randPos = this.problem.randomPosition(positioningRect, this.existingPositions);
		ballNode.setPosition(randPos.x, randPos.y);

		//Add the ball to the list of balls that have been added
		this.existingPositions.add(new Point(ballNode.getX(), ballNode.getY()));
		this.analytics.ballSpawned(ballNode, gameScene.timeSinceGameStarted(), new Point(ballNode.getX(), ballNode.getY()));
		ballNode.startWithImpulse(this.problem.vector(ballNode.getVectorAngle()));

		return ballNode;
	}

	private void setupBouncers() {

		// This is the vertical space between the HUD and the help button, minus the bottom
		// padding.
		float footerHeight = getHeight() - gameScene.getHUDHeight() - buttonGroup.getHeight() - getViewPadding().bottom;

		// The frame keeps a 147:178 shape and fits both the node width and the footer height.
		// Example: width 600 and footer 600 give 495.5 wide by 600 high.
		float bouncersWidth = Math.min(getWidth(), footerHeight / 1.2108843f);
		float bouncersHeight = 1.2108843f * bouncersWidth;

		// Proportions in 147ths of the frame width: straight bumper 31 long by 14 thick, corner 27
		// square. Across: 27 + 3×31 + 27 = 147. Up: 27 + 4×31 + 27 = 178, and 178/147 = 1.2108843.
		// So each side holds 3 or 4 straight bumpers between two corners.
		float bouncerSizeUnit = 0.21088435f * bouncersWidth;

		Size straightBouncerSize = new Size(bouncerSizeUnit, 0.0952381f * bouncersWidth);
		Size cornerBouncerSize = new Size(0.18367347f * bouncersWidth, 0.18367347f * bouncersWidth);

		float bouncerWidth = straightBouncerSize.w;
		float bouncerHeight = straightBouncerSize.h;
		float topBottomSide = bouncersWidth - bouncerHeight * 2;
		float leftRightside = bouncersHeight - bouncerHeight * 2;

		// This equals the ball diameter at ball size 50.
		float touchGapUnit = getWidth() * 0.06802721f;

		//Maximum distance difference between the two closest bumpers for both to count as hit
		touchGap = 0.15f * bouncerWidth;

		//Setup Physics world too
		float pixelsPerMeter = 36 * 3.f / bouncersWidth;

		//Position offsets

		float xOffset = (getWidth() - bouncersWidth) / 2;

		//Setup play area inside the bumpers, balls spawn further inset
		Rect playArea = new Rect(bouncerHeight, bouncerHeight, topBottomSide, leftRightside);

		// The spawn area is inset by one base ball width on every side, so new balls start clear
		// of the bumpers.
		positioningRect = new Rect(	playArea.x + touchGapUnit,
									playArea.y + touchGapUnit,
									playArea.w - 2 * touchGapUnit,
									playArea.h - 2 * touchGapUnit);

		group = new Group();
		// The frame is centred vertically in that space, above the button and padding.
		group.setPosition(xOffset, (footerHeight - bouncersHeight) / 2 + buttonGroup.getHeight() + getViewPadding().bottom);
		group.setSize(bouncersWidth, bouncersHeight);
		this.addActor(group);

		group.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				super.touchDown(event, x, y, pointer, button);
				Point position = new Point(x, y);

				bumperTouched(position);
				return true;
			}
		});

		//Background glow
		TextureRegion glow = spriteData.get( "drawable/TRAAssets.1.atlas", TextureAtlas.class ).findRegion("TRABackgroundGlowFull");
		// The glow is 1.2 times the frame and centred, so it spills past the bumpers evenly.
		HalfSpriteActor backgroundGlowActor = new HalfSpriteActor(glow, HalfSpriteActor.ReflectionType.Quarter);
		backgroundGlowActor.setSize(bouncersWidth * 1.2f, bouncersHeight * 1.2f);
		backgroundGlowActor.setPosition((group.getWidth() - backgroundGlowActor.getWidth()) / 2, (group.getHeight() - backgroundGlowActor.getHeight()) / 2);
		backgroundGlowActor.setOrigin(backgroundGlowActor.getWidth() / 2 , backgroundGlowActor.getHeight() / 2);
		backgroundGlowActor.setTouchable(Touchable.disabled);
		group.addActor(backgroundGlowActor);

		// The four overlays shrink from 95% to 65% of the play area and fade, to build the
		// background.
		float insetX = topBottomSide * 0.95f;
		float insetY = leftRightside * 0.95f;

		addSquareActor(new Size(insetX, insetY), 0.06f);

		insetX = topBottomSide * 0.85f;
		insetY = leftRightside * 0.85f;

		addSquareActor(new Size(insetX, insetY), 0.04f);

		insetX = topBottomSide * 0.75f;
		insetY = leftRightside * 0.75f;

		addSquareActor(new Size(insetX, insetY), 0.03f);

		insetX = topBottomSide * 0.65f;
		insetY = leftRightside * 0.65f;

		addSquareActor(new Size(insetX, insetY), 0.015f);

		setupPhysicsManager(pixelsPerMeter);
		// setAsBox takes half extents, so each wall is a straight bumper's thickness deep. The
		// wall's centre sits half a thickness outside the play area, so its inner face lines up
		// with the play area edge.
		setupBumpersPhysics(playArea, bouncerHeight / 2);

		String sideLetter = "L";

		//Make all 8 straight bumper actors
		for (int i = 0; i < 8; i ++) {

			// Side bumpers are laid out unrotated and then turned. Shifting by (length -
			// thickness)/2, e.g. (31 - 14)/2 = 8.5 units, lines the turned bumper up with the
			// frame edge. getBumper undoes the same shift for its hit rectangle, so keep the two
			// in step.
			float offset = (bouncerWidth - bouncerHeight) / 2;
			float xPos = -offset;
			float rotation = 90;

			//If on Right
			if (i > 3) {
				sideLetter = "R";
				xPos += topBottomSide + bouncerHeight;
			} else {
				//If on Left
				rotation = 270;
				sideLetter = "L";
			}

			// Indices 0–3 stack upward on the left and 4–7 on the right. Both start above the
			// corner piece, named L_0..L_3 and R_0..R_3.
			float y = cornerBouncerSize.w + offset + (i % 4) * bouncerSizeUnit;

			addStraightBumperActor(straightBouncerSize, new Point(xPos, y), rotation, sideLetter + "_" + ((i % 4)));
		}

		//Make all 6 straight bumper actors
		for (int i = 0; i < 6; i ++) {

			float yPos = 0;
			float rotation = 180;

			//If on top
			if (i > 2) {
				sideLetter = "T";
				yPos += leftRightside + bouncerHeight;
			} else {
				//If on Bottom
				rotation = 0;
				sideLetter = "B";
			}

			// Indices 0–2 run along the bottom and 3–5 along the top, named B_0..B_2 and T_0..T_2.
			float xPos = cornerBouncerSize.w + (i % 3) * bouncerSizeUnit;

			addStraightBumperActor(straightBouncerSize, new Point(xPos, yPos), rotation, sideLetter + "_" + ((i % 3)));
		}

		//Make all 4 corner bumper actors

		//Top Left
		addCornerBumperActor(cornerBouncerSize, new Point(0, group.getHeight() - cornerBouncerSize.h), 180, "C_T_L");
		//Bottom Left
		addCornerBumperActor(cornerBouncerSize, new Point(0, 0), 270, "C_B_L");
		//Top Right
		addCornerBumperActor(cornerBouncerSize, new Point(bouncersWidth - cornerBouncerSize.w, group.getHeight() - cornerBouncerSize.h), 90, "C_T_R");
		//Bottom Right
		addCornerBumperActor(cornerBouncerSize, new Point(bouncersWidth - cornerBouncerSize.w, 0), 0, "C_B_R");
	}

	private void addSquareActor(Size size, float alpha){
		HalfSpriteActor halfSideActor = new HalfSpriteActor(backgroundRectTexture, HalfSpriteActor.ReflectionType.Quarter);

		halfSideActor.setSize(size.w, size.h);
		halfSideActor.setPosition((group.getWidth() - halfSideActor.getWidth()) / 2, (group.getHeight() - halfSideActor.getHeight()) / 2);
		// Only alpha changes; the sprite's existing tint is kept.
		halfSideActor.setColor(halfSideActor.getColor().r, halfSideActor.getColor().g, halfSideActor.getColor().b, alpha);
		halfSideActor.setOrigin(halfSideActor.getWidth() / 2 , halfSideActor.getHeight() / 2);
		halfSideActor.setTouchable(Touchable.disabled);
		group.addActor(halfSideActor);
	}

	private void addCornerBumperActor(Size size, Point position, float rotation, String id) {
		TRABumperNode corner = new TRABumperNode(size, spriteData.bumperCornerTextureDict);

		corner.setPosition(position.x, position.y);

		corner.setRotation(rotation);

		corner.setName(id);
		group.addActor(corner);

		allBumpers.add(corner);
	}

	private void addStraightBumperActor(Size size, Point position, float rotation, String id) {

		TRABumperNode bumper =  new TRABumperNode(size, spriteData.bumperStraightTextureDict);
		bumper.setPosition(position.x, position.y);
		bumper.setName(id);
		bumper.setRotation(rotation);
		group.addActor(bumper);

		allBumpers.add(bumper);
	}

	private void setupPhysicsManager(float pixelsInOneMeter) {

		physicsManager = new SHRPhysicsManager(pixelsInOneMeter, this) {
			// The base handler runs first; game logic then reacts to the same contact.
			public void beginContact(Contact contact) {
				super.beginContact(contact);
				TRAGameNode.this.beginContact(contact);
			}
		};
	}

	private void setupBumpersPhysics(Rect rect, float bumperWidth) {

		for (int i = 0; i < 4; i++) {

			PhysicsActor borderBody = new PhysicsActor(physicsManager.getWorld(), physicsManager.metToPix);
			PolygonShape borderShape = new PolygonShape();

			if(i%2 == 1){
				borderShape.setAsBox((rect.w / 2) * physicsManager.metToPix, bumperWidth * physicsManager.metToPix);
			}else{
				borderShape.setAsBox(bumperWidth * physicsManager.metToPix, (rect.h / 2) * physicsManager.metToPix);
			}

			borderBody.setProperties(null, 0f, null);
			borderBody.setFilter(PhysicsCategory.Bumper.id, null);
			borderBody.setShape(borderShape);

			group.addActor(borderBody);

			switch (i) {
				case 0: borderBody.setPosition(rect.x - bumperWidth, rect.y + (rect.h / 2)); break;
				case 1: borderBody.setPosition(rect.x + (rect.w / 2), rect.y - bumperWidth); break;
				case 2: borderBody.setPosition(rect.x + rect.w + bumperWidth, rect.y + (rect.h / 2)); break;
				case 3: borderBody.setPosition(rect.x + (rect.w / 2), rect.y + rect.h + bumperWidth); break;
				default: break;
			}
		}
	}

	private void setupHelpButton() {

		buttonGroup = BottomButtonGroupFactory.buildSingleButton(assetManager, "");
		buttonGroup.setScaledSizeWithWidth(getWidth());
		buttonGroup.setPosition(buttonGroup.getX(), getViewPadding().bottom);

		this.addActor(buttonGroup);

		ScalableLabel helpLabel = new ScalableLabel.Builder(spriteData)
				.text(ResUtils.getStringResource(spriteData.getContext(), R.string.tra_help_button))
				.labelSize(buttonGroup.getWidth() * 0.9f, buttonGroup.getHeight() * 0.4f)
				.fontColor(Color.WHITE)
				.fontName(SHRGeneralAssetManager.GOTHAM_BOOK_FONT_FILE)
				.build();

		helpLabel.setPosition((buttonGroup.getWidth() - helpLabel.getWidth()) / 2, buttonGroup.getHeight() * 0.55f + getViewPadding().bottom);
		helpLabel.setTouchable(Touchable.disabled);

		this.addActor(helpLabel);

		ScalableLabel warningLabel = new ScalableLabel.Builder(spriteData)
				.text(ResUtils.getStringResource(spriteData.getContext(), R.string.tra_warning_button))
				.labelSize(buttonGroup.getWidth()*0.9f, buttonGroup.getHeight()*0.3f)
				.fontColor(ColourUtils.colorInRGB(149, 171, 211))
				.fontName(SHRGeneralAssetManager.GOTHAM_BOOK_FONT_FILE)
				.build();

		warningLabel.setPosition((buttonGroup.getWidth() - warningLabel.getWidth()) / 2, buttonGroup.getHeight() * 0.25f + getViewPadding().bottom);
		warningLabel.setTouchable(Touchable.disabled);

		this.addActor(warningLabel);

		buttonGroup.setClickListener(new BottomButtonTouchListener() {
			@Override
			public void touchUp(BottomButton source) {
				super.touchUp(source);
			}
			@Override
			public void touchDown(BottomButton source) {
				super.touchDown(source);

				//Only allow help to be pressed if a ball is moving
				if (!targetBalls.isEmpty() && targetBalls.get(0).isMoving()) {
					helpButtonPressed();
				}
			}
		});
	}

	private void bumperTouched(Point point) {
		TRABumperNode touchedBumper = getBumper(point);

		if (touchedBumper != null) {

			//Track number of touches
			touchIndex++;

			touchedBumper.lightUpBumper();
			this.analytics.bumperTapped(touchedBumper, gameScene.timeSinceGameStarted(), point, touchIndex);
			SHRGameScene.playSound(spriteData.lightPadSoundData);

			//Deal with how many bumpers are lit up
			activeBumpers.add(touchedBumper);
			String tappedName = touchedBumper.getName();

			// Lit bumpers are capped at the number of targets, and the oldest is dropped first.
			// Example: with 1 target, tapping A then B unlights A. If the dropped entry has the
			// same name as the one just tapped (a repeated tap), its light is left on. This is why
			// bumper names must be unique.
			while (activeBumpers.size() > this.problem.getNumberTargets()) {
				TRABumperNode bumperToCancel = activeBumpers.get(0);
				if (!tappedName.equals(bumperToCancel.getName())) {
					bumperToCancel.cancelBumperLight();
				}
				activeBumpers.remove(0);
			}
		}
	}

	private TRABumperNode getBumper(Point point) {
		List<TRABumperNode> searchBumpers = new ArrayList<>();

		//Generate a rectangle for each bumper, add to list if the point falls inside it
		for (TRABumperNode bumper: allBumpers) {
			Rectangle bumperRect;

			//Separate cases for horizontal and vertical bumpers
			if (bumper.getRotation() % 180 == 0) {
				bumperRect = new Rectangle(bumper.getX(), bumper.getY(), bumper.getWidth(), bumper.getHeight() );
			} else {
				// A bumper at 90 or 270 degrees covers a rectangle with width and height swapped,
				// shifted by the layout offset. Corner bumpers are square, so the swap and shift
				// change nothing for them.
				bumperRect = new Rectangle(bumper.getX() + (bumper.getWidth() - bumper.getHeight()) / 2 , bumper.getY() - (bumper.getWidth() - bumper.getHeight()) / 2, bumper.getHeight(), bumper.getWidth());
			}

			if (bumperRect.contains(point.x, point.y)) {
				searchBumpers.add(bumper);
			}
		}

		//Return the bumpers closest to the point tapped
		TRABumperNode[] bumpers = getClosestBumpers(point, searchBumpers, false);
		// This is null when the tap lands on no bumper rectangle; bumperTouched relies on that.
		return bumpers[0];
	}

	public void act(float deltaTime) {
		super.act(deltaTime);

		//Update speeds if the speed has been changed
		if (gameScene.getStatus() == SHRGameSceneStatus.SHRGameSceneStatusPlaying && physicsManager.getWorld() != null) {
			updateBallSpeeds();
		}
	}

	public void beginContact(Contact contact) {
		//Check whether any objects are touching
		int numPoints = contact.getWorldManifold().getNumberOfContactPoints();

		if (numPoints > 0) {

			// The manifold point is in physics units. Dividing by metToPix brings it back to stage
			// coordinates before it is converted into the group's local space.
			float x = contact.getWorldManifold().getPoints()[0].x / physicsManager.metToPix;
			float y = contact.getWorldManifold().getPoints()[0].y / physicsManager.metToPix;
			Vector2 stagePoint = new Vector2(x, y);
			Vector2 contactPoint = group.stageToLocalCoordinates(stagePoint);

			// Only one ball per contact is handled, fixture A first. A Ball-category fixture's
			// user data must be its TRABallNode.
			if (contact.getFixtureA().getFilterData().categoryBits == PhysicsCategory.Ball.id) {
				//Handle collision between the projectile and a bouncer
				projectileDidCollideWithBumper((TRABallNode) contact.getFixtureA().getUserData(),
						new Point(contactPoint));
			} else if (contact.getFixtureB().getFilterData().categoryBits == PhysicsCategory.Ball.id) {
				//Handle collision between the projectile and a bouncer
				projectileDidCollideWithBumper((TRABallNode) contact.getFixtureB().getUserData(),
						new Point(contactPoint));
			}
		}
	}

	private void projectileDidCollideWithBumper(TRABallNode projectile, Point bouncePoint)
	{
		//Get the relative impact point
		Point relativeImpact = new Point(bouncePoint.x - projectile.getX() - (projectile.getWidth() / 2), bouncePoint.y - projectile.getY() - (projectile.getHeight() / 2));

		//Decide which direction the bounce was in
		boolean vertical = Math.abs(relativeImpact.y) < Math.abs(relativeImpact.x);

		//Decide whether it was closer to the center of a bumper or an edge
		TRABumperNode centered = null;
		// The second-closest bumper is returned only if its distance is within touchGap of the
		// closest one's. Example: with a 31-unit bumper, touchGap is 4.65.
		TRABumperNode[] bumperCheck = getClosestBumpers(bouncePoint, allBumpers, true);

		if (bumperCheck[1] != null && bumperCheck[1].isLitUp()) {
			//Second closest bumper is lit up and close enough, it counts
			centered = bumperCheck[1];
		} else {
			centered = bumperCheck[0];
		}

		// Analytics records the nearest bumper, even when the lit second-closest one is scored.
		this.analytics.ballBounce(projectile, bumperCheck[0], gameScene.timeSinceGameStarted(), bouncePoint, touchIndex);
		projectile.animateBounce(vertical);
		//Light up the bumper to show it's been hit
		centered.bumperHit(projectile.isTarget());

		if (centered.isLitUp() && projectile.isTarget()) {
			//Hit the target
			SHRGameScene.playSound(spriteData.targetHitSoundData);
		} else {
			//Hit the foil, or hit the target but the bumper wasn't lit up
			SHRGameScene.playSound(spriteData.bumpSoundData);
		}

		if (projectile.isTarget()) {
			if (centered.isLitUp()) {
				//It is only possible to hit a target successfully
				//Handle the successful situation
				//Add ripples, particles and shake
				projectile.animateRipple();
				addParticle(bouncePoint, relativeImpact, vertical);
				shake(5, 5, 5, false);
			}

			//Finish the round either way because it was a target
			finishRound(centered.isLitUp());
		}
	}

	private void addParticle(Point position, Point relativeImpact, boolean isVertical) {
		//Work out the correct scale of the ball to be
		float sizeScale = (this.problem.getBallSize() / 50.0f);
		float ballSize = this.getWidth() * 0.06802721f * sizeScale;

		//Calculate the rotation of the particle
		float rotation = 0;
		// Side-wall hits point the burst at 270 degrees, or 90 if the impact was to the right.
		// Floor and ceiling hits use 0, or 180 if the impact was above.
		if (isVertical) {
			rotation = 270;

			if (relativeImpact.x > 0) {
				rotation -= 180;
			}

		} else {
			if (relativeImpact.y > 0) {
				rotation = 180;
			}
		}

		//Add new particle to the screen, scale it according to ball size
		ParticleActor particle = new ParticleActor(getEmitter());
		// Scaled so a 100-unit ball gets the effect at its authored size.
		particle.scaleEffect(ballSize / 100.0f);
		particle.setRotation(rotation);
		particle.setPosition(position.x, position.y);
		group.addActor(particle);
	}

	private TRABumperNode[] getClosestBumpers(Point point, List<TRABumperNode> searchBumpers, boolean shouldCheckGap){

		// Return an array of the 2 bumpers closest to the tap.
		TRABumperNode[] bumpers = {null, null};

		float[] distances = {Float.MAX_VALUE, Float.MAX_VALUE};

		for (TRABumperNode bumper : searchBumpers) {

			Point bumperCenter = new Point(bumper.getX() + bumper.getWidth() / 2, bumper.getY() + bumper.getHeight() / 2 );

			//Iterate over all the bumpers, finding the two closest ones to the current point
			float cartesianDistance = problem.rwDistance(bumperCenter, point);

			if (cartesianDistance < distances[0]) {
				bumpers[1] = bumpers[0];
				distances[1] = distances[0];

				bumpers[0] = bumper;
				distances[0] = cartesianDistance;

			} else if (cartesianDistance < distances[1]) {

				bumpers[1] = bumper;
				distances[1] = cartesianDistance;
			}
		}

		//Only keep the second bumper when checking the gap and it is within the touch gap of the nearest one
		if (!shouldCheckGap || (distances[1] - distances[0]) > touchGap) {
			bumpers[1] = null;
		}
		return bumpers;
	}

	private void helpButtonPressed() {
		//Cancel the shake
		shake(0, 0, 0, true);

		analytics.helpTapped(gameScene.timeSinceGameStarted());

		//Give the ball an impulse
		for (final TRABallNode ball : targetBalls) {
			ball.startWithImpulse(velocityCheck(ball));
		}

		for (final TRABallNode ball : foilBalls) {
			ball.startWithImpulse(velocityCheck(ball));
		}

		//Add time to the clock
		gameScene.addMidRoundExtraTimeForRound(currentRoundIndex);
	}

	/**
	 * A stopped ball gets a fresh vector from its stored angle; a moving one gets a copy of its
	 * current velocity.
	 */
	private Vector2 velocityCheck(TRABallNode ball) {
		if (ball.getVelocity().x == 0 && ball.getVelocity().y == 0) {
			return problem.vector(ball.getVectorAngle());
		}
		return new Vector2(ball.getVelocity());
	}

	private void finishRound(boolean success) {
		// This round is now complete.
		SHRGameSessionCustomData customData = new SHRGameSessionCustomData();
		customData.setStatType(SHRGameSessionCustomDataStatType.SHRGameSessionCustomDataStatTypeRound);
		customData.setStat(success ? 1 : 0);
		customData.setProblem(problem.toMap());
		customData.setCustomAnalytics(analytics.toMap());
		gameScene.finishRound(currentRoundIndex, success, customData, false);

		startNextRound();
	}

	/**
	 * Physics is torn down before the base class disposes the actors.
	 */
	public void dispose() {
		if(physicsManager!=null){
			physicsManager.dispose();
		}
		super.dispose();
	}

	/**
	 * One ParticleEffect copy is cached and handed to every ParticleActor this node creates.
	 */
	private ParticleEffect getEmitter() {

		if (mDictEmitter ==null) {
			mDictEmitter =new HashMap<String, ParticleEffect>();
		}

		ParticleEffect pe = mDictEmitter.get("particles/TRAparticle1.p");

		if ( pe ==null) {
			// The effect is copied so the cached instance is separate from the asset manager's.
			pe = new ParticleEffect(assetManager.get("particles/TRAparticle1.p", ParticleEffect.class) );
			mDictEmitter.put("particles/TRAparticle1.p", pe);
		}
		return pe;
	}

}
