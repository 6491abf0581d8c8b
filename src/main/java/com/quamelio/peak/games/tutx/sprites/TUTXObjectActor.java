/*
 * Builds the on-screen, physics-backed actor for one level object (bag, jellyfish, orb, trawler
 * net or bottom obstacle). The constructor picks a texture name from the object type, loads either
 * a looping frame animation (net) or a single region, fills in any missing dimension from the
 * texture's aspect ratio, and then attaches a static sensor body whose shape depends on the type.
 * Order matters: setupPhysics reads the actor's width, height and texture region, so it must run
 * after setSize and setTextureRegion. Callers can then start floating or swinging motion, and
 * objectEatenAnimation cancels those, shrinks the actor and removes its body and the actor itself.
 */
package com.quamelio.peak.games.tutx.sprites;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.common.games.view.widget.physics.PhysicsActor;
import com.quamelio.peak.common.games.view.widget.physics.SHRPhysicsManager;
import com.quamelio.peak.games.tutx.asset.TUTXAssetManager;
import com.quamelio.peak.games.tutx.model.TUTXObject;

public class TUTXObjectActor extends PhysicsActor {

	/**
	 * Fraction of the actor's size covered by the box body of bags and jellyfish.
	 */
	private static final float TUT_JELLY_BAG_BODY_PERCENTAGE = .5f;
	private static final float TUT_ORB_BODY_PERCENTAGE = .5f;
	/**
	 * Vertical float travel as a fraction of actor height; a 100-unit-tall actor moves 7 units.
	 */
	private static final float TUT_OBJECT_FLOAT_V_MOVEMENT_RATIO = .07f;
	private static final float TUT_OBJECT_FLOAT_TIME = 1f;
	private static final float TUT_OBJECT_FLOAT_CONTRACTION = .93f;
	private static final float TUT_OBJECT_FLOAT_EXPANSION = 1.07f;
	private static final float TUT_NET_BODY_PERCENTAGE = .95f;
	private static final float TUT_OBJECT_ROTATION_ANGLE = 6;
	private static final float TUT_OBJECT_SLOW_ROTATION_TIME = 2.5f;
	private static final float TUT_OBJECT_SLOW_ROTATION_ANGLE = 3;
	private static final float INIT_ANIM_INITIAL_SCALE = .25f;
	private static final float INIT_ANIM_OVERSCALING = 1.2f;
	private TUTXObject object;
	private SHRRandom generator;
	private RepeatAction floatAnim;
	private SequenceAction rotateAnim;
	private TexturedActor fxNode;

	public TUTXObjectActor(TUTXObject object, Size size, SHRRandom generator, TUTXAssetManager assetManager, SHRPhysicsManager physicsManager) {
		super(physicsManager);

		this.generator = generator;
		String textureName = chooseTexture(object, generator);

		this.object = object;

		TextureRegion region;

		if (object.getType() == TUTXObject.TUTObjectType.TUTObjectTypeTrawlerNet) {
			Array<TextureAtlas.AtlasRegion> textureArray = loadObstacleTextures(assetManager, textureName);
			region = textureArray.get(0);
			this.setAnimation(new Animation<TextureRegion>(TUTXTurtleActor.TUT_ANIMATION_TIME_FRAME, textureArray, Animation.PlayMode.LOOP));
		} else {
			region = assetManager.findRegion(textureName);
			this.setTextureRegion(region);
		}

		// Set size based on the original aspect ratio if for some reason is not defined
		if (size.w == 0) {
			// The caller's Size is changed in place. Example: h = 100 with a 200x400 region gives
			// w = 100 * 200 / 400 = 50.
			size.w = size.h * region.getRegionWidth() /	region.getRegionHeight();
		}
		else if(size.h == 0) {
			size.h = size.w * region.getRegionHeight() / region.getRegionWidth();
		}

		this.setSize(size.w, size.h);

		if (object.getType() == TUTXObject.TUTObjectType.TUTObjectTypeOrb) {
			setAlpha(0.8f);
			orbAnimation(assetManager);
		}
		setupPhysics(size, textureName);
	}

	private static Array<TextureAtlas.AtlasRegion> loadObstacleTextures(TUTXAssetManager assetManager, String textureName) {
		Array<TextureAtlas.AtlasRegion> textureArray = new Array<TextureAtlas.AtlasRegion>(TextureAtlas.AtlasRegion.class);

		// The atlas path is built from the texture name, so the net name must match an atlas file
		// under drawable/ with the .1.atlas suffix.
		String fileNameAtlas = "drawable/"+textureName+".1.atlas";
		TextureAtlas atlas = assetManager.get(fileNameAtlas, TextureAtlas.class);
		textureArray.addAll(atlas.getRegions());

		// Atlas regions are reversed so the animation plays them in the opposite order to how the
		// atlas lists them.
		textureArray.reverse();
		return textureArray;
	}

	private void setupPhysics(Size size, String textureName) {
		this.setMainController(PhysicsActor.MainControllerType.Actor);
		// A static sensor body reports overlaps without pushing the turtle; the actor, not the
		// physics world, drives its position.
		this.setType(BodyDef.BodyType.StaticBody);
		this.setFilter((short) 8, (short) 1);
		this.setSensor(true);

		switch (object.getType()) {
		case TUTObjectTypeTrawlerNet: {
			// setAsBox takes half-extents, hence the division by 2. Example: width 200 gives a
			// half-width of 200 * 0.95 / 2 = 95 pixels before conversion to meters.
			Size npSize = new Size(size.w * TUT_NET_BODY_PERCENTAGE / 2, size.h * TUT_NET_BODY_PERCENTAGE / 2);

			PolygonShape shape = new PolygonShape();
			shape.setAsBox(npSize.w * meterToPixelScale, npSize.h * meterToPixelScale);
			this.setShape(shape);
			break;
		}
		case TUTObjectTypeBag:
		case TUTObjectTypeJellyFish: {
			Size npSize = new Size(size.w * TUT_JELLY_BAG_BODY_PERCENTAGE / 2, size.h * TUT_JELLY_BAG_BODY_PERCENTAGE / 2);

			PolygonShape shape = new PolygonShape();
			shape.setAsBox(npSize.w * meterToPixelScale, npSize.h * meterToPixelScale);
			this.setShape(shape);
			break;
		}
		case TUTObjectTypeOrb: {
			CircleShape shape = new CircleShape();
			// Radius is width * 0.5 / 2, so the circle's diameter is half the actor's width.
			shape.setRadius((this.getWidth() * TUT_ORB_BODY_PERCENTAGE * meterToPixelScale) / 2);
			this.setShape(shape);
			break;
		}
		case TUTObjectTypeBottomObstacle: {
			PolygonShape shape = new PolygonShape();
			Vector2[] vertices = new Vector2[8];

			// Which outline to use is decided by comparing the chosen texture name, so
			// chooseTexture and this table must agree on the first entry of TUT_OBSTACLE_BOTTOM.
			if (textureName.equals(TUTXAssetManager.TUT_OBSTACLE_BOTTOM.get(0))) {
				// outline of the first bottom obstacle texture, in texture pixels
				vertices[0] = new Vector2(-43, -212);
				vertices[1] = new Vector2(-79, -22);
				vertices[2] = new Vector2(-43 , 2);
				vertices[3] = new Vector2(-60, 82);
				vertices[4] = new Vector2(-27 , 123);
				vertices[5] = new Vector2(-49 , 172);
				vertices[6] = new Vector2(-4 , 206);
				vertices[7] = new Vector2(72 , -210);
			} else {
				// outline of the second bottom obstacle texture, in texture pixels
				vertices[0] = new Vector2(-65 , -205);
				vertices[1] = new Vector2(-96,-137);
				vertices[2] = new Vector2(-48 , -109);
				vertices[3] = new Vector2(-96 , 25);
				vertices[4] = new Vector2(26 , 206);
				vertices[5] = new Vector2(88 , 131);
				vertices[6] = new Vector2(76 , -85);
				vertices[7] = new Vector2( 89 , -204);
			}

			// Converts each outline point from texture pixels to actor size, then to meters.
			// Example: region width 200 and actor width 100 turn x = -43 into -21.5 *
			// meterToPixelScale.
			for (int i = 0; i < 8; i++) {
				vertices[i].set((vertices[i].x * meterToPixelScale * this.getWidth()) / this.getTextureRegion().getRegionWidth(),
									(vertices[i].y * meterToPixelScale * this.getHeight()) / this.getTextureRegion().getRegionHeight());
			}

			shape.set(vertices);
			this.setShape(shape);

			break;
		}
		default:
			break;
		}
	}

	/**
	 * One cycle lasts 2 seconds: first the actor stretches wide (1.07 x 0.93) while rising and
	 * returning, then stretches tall (0.93 x 1.07) while dipping and returning. Each half ends at
	 * its starting height, so repeating forever causes no drift.
	 */
	public RepeatAction buildObjectFloatingAnimation() {
		SequenceAction moveUp = new SequenceAction();
		moveUp.addAction(Actions.moveBy(0, this.getHeight() * TUT_OBJECT_FLOAT_V_MOVEMENT_RATIO, TUT_OBJECT_FLOAT_TIME / 2));
		moveUp.addAction(Actions.moveBy(0, -this.getHeight() * TUT_OBJECT_FLOAT_V_MOVEMENT_RATIO, TUT_OBJECT_FLOAT_TIME / 2));

		ParallelAction expand = new ParallelAction();
		expand.addAction(Actions.scaleTo(TUT_OBJECT_FLOAT_EXPANSION, TUT_OBJECT_FLOAT_CONTRACTION, TUT_OBJECT_FLOAT_TIME));
		expand.addAction(moveUp);

		SequenceAction moveDown = new SequenceAction();
		moveDown.addAction(Actions.moveBy(0, -this.getHeight() * TUT_OBJECT_FLOAT_V_MOVEMENT_RATIO, TUT_OBJECT_FLOAT_TIME / 2));
		moveDown.addAction(Actions.moveBy(0, this.getHeight() * TUT_OBJECT_FLOAT_V_MOVEMENT_RATIO, TUT_OBJECT_FLOAT_TIME / 2));

		ParallelAction contract = new ParallelAction();
		contract.addAction(Actions.scaleTo(TUT_OBJECT_FLOAT_CONTRACTION, TUT_OBJECT_FLOAT_EXPANSION, TUT_OBJECT_FLOAT_TIME));
		contract.addAction(moveDown);

		return Actions.repeat(RepeatAction.FOREVER, Actions.sequence(expand, contract));
	}

	public void objectFloatingAnimation() {
		floatAnim = buildObjectFloatingAnimation();
		// floatAnim is kept so objectEatenAnimation can cancel it; the start is delayed by a
		// random float from the generator between 1 and 2.
		this.addAction(Actions.delay(generator.randomFloat(TUT_OBJECT_FLOAT_TIME, 2), floatAnim));
	}

	public void objectQuickRotationAnimation(final SHRRandom generator) {
		// Quick swing: 2 seconds per leg between -6 and +6 degrees.
		objectRotationAnimation(generator, 2f, TUT_OBJECT_ROTATION_ANGLE);
	}

	public void objectSlowRotationAnimation(final SHRRandom generator) {
		// Slow swing: 5 seconds per leg between -3 and +3 degrees.
		objectRotationAnimation(generator, 2 * TUT_OBJECT_SLOW_ROTATION_TIME, TUT_OBJECT_SLOW_ROTATION_ANGLE);
	}

	public void objectRotationAnimation(final SHRRandom generator, float duration, float angle) {
		RotateToAction init = com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo(-angle, 1);
		RotateToAction toNeg = com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo(-angle, duration);
		RotateToAction toPos = com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo(angle, duration);
		RotateToAction stayPos = com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateTo(angle, duration);
		this.addAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
				com.badlogic.gdx.scenes.scene2d.actions.Actions.delay(generator.randomFloat(TUT_OBJECT_FLOAT_TIME, 2),
						com.badlogic.gdx.scenes.scene2d.actions.Actions.run(() -> {

							// A coin flip chooses the start: either rotate to -angle over 1 second
							// and then swing to +angle and back, or swing to +angle first and then
							// keep going to -angle and back. In both cases the actor ends up
							// oscillating between -angle and +angle.
							if (generator.nextInt(2) == 0) {
								rotateAnim = com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
										init,
										com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat(RepeatAction.FOREVER,
												com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
														stayPos,
														toNeg))
										);
								addAction(rotateAnim);
							} else {
								rotateAnim = com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
										toPos,
										com.badlogic.gdx.scenes.scene2d.actions.Actions.repeat(RepeatAction.FOREVER,
												com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence(
														toNeg,
														stayPos))
										);
								addAction(rotateAnim);
							}
						}))
				)
		);
	}

	/**
	 * Stops the idle float and swing, drops the orb glow, then plays a short pop: up to 1.2 scale
	 * in 0.05s, down to 0.25 in 0.1s.
	 */
	public void objectEatenAnimation() {

		if (floatAnim != null){
			this.removeAction(floatAnim);
			floatAnim = null;

		}

		if (rotateAnim != null){
			this.removeAction(rotateAnim);
			rotateAnim = null;
		}

		if (fxNode != null) {
			fxNode.remove();
		}

		//do not remove body yet, it is removed once the shrink animation has run
		this.setScale(1.0f);

		SequenceAction sequence = new SequenceAction();

		sequence.addAction(Actions.scaleTo(INIT_ANIM_OVERSCALING, INIT_ANIM_OVERSCALING, .05f));
		sequence.addAction(Actions.scaleTo(INIT_ANIM_INITIAL_SCALE, INIT_ANIM_INITIAL_SCALE, .1f));
		// The body is removed only after the shrink, and before the actor is detached, so the
		// sensor stays in the world during the pop.
		sequence.addAction(Actions.run(() -> {
			//finally remove body from physic manager
			this.removeBody();
		}));
		sequence.addAction(Actions.removeActor());

		this.addAction(sequence);
	}

	public void orbAnimation(TUTXAssetManager assetManager) {
		TextureRegion star = assetManager.findRegion("TUTXOrbFX");

		fxNode = new TexturedActor(star);
		// The glow is 1.5 times the orb and centered on it. Example: a width of 40 gives a 60-wide
		// glow offset by (40 - 60) / 2 = -10.
		fxNode.setSize(1.5f * getWidth(), 1.5f * getHeight());
		fxNode.setPosition((getWidth() - fxNode.getWidth()) / 2, (getHeight() - fxNode.getHeight()) / 2);
		fxNode.setAlpha(.3f);
		fxNode.setScale(.3f);

		this.addActor(fxNode);

		// Each pulse grows the glow to full scale and alpha 0.64, then shrinks it to 0.33 and
		// alpha 0.3, over 0.33s each. Both halves rotate by -15 degrees, so the glow keeps
		// spinning 30 degrees per cycle.
		ParallelAction ac1 = Actions.parallel(Actions.scaleTo(1f, 1f, .33f), Actions.rotateBy(-15f, .33f), Actions.alpha(.64f, .33f));
		ParallelAction ac2 = Actions.parallel(Actions.scaleTo(0.33f, 0.33f, .33f), Actions.rotateBy(-15f, .33f), Actions.alpha(.3f, .33f));

		fxNode.addAction(Actions.repeat(RepeatAction.FOREVER, Actions.sequence(ac1, ac2)));
	}

	private String chooseTexture(TUTXObject object, SHRRandom generator) {
		switch (object.getType()) {
		case TUTObjectTypeBag:
			return "TUTXPlasticBag";
		case TUTObjectTypeJellyFish:
			return "TUTXJellyfish";
		case TUTObjectTypeOrb:
			return "TUTXOrb";
		case TUTObjectTypeBottomObstacle:
			// A bottom obstacle picks one of its two textures at random. The net always uses entry
			// 1 of TUT_OBSTACLE_NET, and unknown types return null.
			if (generator.nextInt(2) == 0) {
				return TUTXAssetManager.TUT_OBSTACLE_BOTTOM.get(0);
			} else {
				return TUTXAssetManager.TUT_OBSTACLE_BOTTOM.get(1);
			}
		case TUTObjectTypeTrawlerNet:
			return TUTXAssetManager.TUT_OBSTACLE_NET.get(1);
		default:
			return null;
		}
	}

	public TUTXObject getObject(){
		return object;
	}
}
