/*
 * Builds one scene actor for a game object (orb, trawler net, bag, jellyfish or bottom obstacle)
 * that has both a textured sprite and a static Box2D sensor body. The constructor picks a texture
 * for the type, fills in a missing width or height from the texture's aspect ratio, and then
 * builds the collision shape in setupPhysics, which needs the final size. The floating and
 * rotation methods add endless animations and keep references to them in floatAnim and rotateAnim.
 * objectEatenAnimation clears those animations, plays a short pop, then removes the physics body
 * and the actor.
 */
package com.quamelio.peak.games.tut.sprites;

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
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.common.games.view.widget.physics.PhysicsActor;
import com.quamelio.peak.common.games.view.widget.physics.SHRPhysicsManager;
import com.quamelio.peak.games.tut.asset.TUTAssetManager;
import com.quamelio.peak.games.tut.model.TUTObject;

public class TUTObjectActor extends PhysicsActor {
    /**
     * Body-to-sprite size ratios: bag and jellyfish boxes use half the sprite size, the orb circle
     * uses half the width as its diameter, and the net box nearly fills the sprite.
     */
    private static final float TUT_JELLY_BAG_BODY_PERCENTAGE = 0.5f;
    private static final float TUT_ORB_BODY_PERCENTAGE = 0.5f;
    private static final float TUT_NET_BODY_PERCENTAGE = 0.95f;
    private static final float TUT_OBJECT_FLOAT_TIME = 1.f;
    /**
     * Height of each float bob as a fraction of actor height; at height 100 the actor moves 7
     * units up and back.
     */
    private static final float TUT_OBJECT_FLOAT_V_MOVEMENT_RATIO =  0.07f;
    private static final float TUT_OBJECT_FLOAT_EXPANSION = 1.07f;
    private static final float TUT_OBJECT_FLOAT_CONTRACTION = 0.93f;


    private static final float INIT_ANIM_OVERSCALING = 1.2f;
    private static final float INIT_ANIM_INITIAL_SCALE = 0.25f;
    private static final float TUT_OBJECT_ROTATION_ANGLE = 6f;
    private static final float TUT_OBJECT_SLOW_ROTATION_ANGLE = 3f;
    private static final float TUT_OBJECT_SLOW_ROTATION_TIME = 2.5f;

    private TUTObject object;
    private TexturedActor fxNode;
    private SequenceAction rotateAnim;
    private RepeatAction floatAnim;
    private SHRRandom generator;

    /**
     * The caller's Size is changed in place when one side is zero, and the same object is then
     * passed to setupPhysics.
     */
    public TUTObjectActor(TUTObject object, Size size,SHRRandom generator, TUTAssetManager assetManager, SHRPhysicsManager physicsManager) {
        super(physicsManager);

        this.generator = generator;
        String texture = chooseTexture(object, generator);
        TextureRegion textureRegion = assetManager.findRegion(texture);

        // Determine the size of the object
        if (size.w == 0) {
            size.w = size.h * textureRegion.getRegionWidth() / textureRegion.getRegionHeight();
        } else if (size.h == 0){
            size.h = size.w * textureRegion.getRegionHeight() / textureRegion.getRegionWidth();
        }


        this.object = object;
        this.setTextureRegion(textureRegion);
        this.setSize(size.w, size.h);

        // Orbs are drawn slightly transparent and get a pulsing effect child. orbAnimation must
        // run after setSize, because it sizes and centres the effect from this actor's width and
        // height.
        if(object.getType() == TUTObject.TUTObjectType.TUTObjectTypeOrb) {
            this.setAlpha(0.8f);
            this.orbAnimation(assetManager);
        }

        setupPhysics(size, texture);
    }

    private void setupPhysics(Size objectSize, String texture) {
        // The body is static and a sensor, so Box2D reports overlaps with it but does not push
        // other bodies away.
        this.setMainController(MainControllerType.Actor);
        this.setType(BodyDef.BodyType.StaticBody);
        this.setFilter((short) 8, (short) 1);
        this.setSensor(true);

        // Determin the collision shape w.r.t. the object type
        PolygonShape boxShape = null;
        CircleShape circleShape = null;

        switch (object.getType()) {

            case TUTObjectTypeOrb:
                circleShape = new CircleShape();
                // The radius is width times 0.5, halved, then multiplied by meterToPixelScale. A
                // width of 80 gives a radius of 20 before that scaling.
                circleShape.setRadius(meterToPixelScale * (this.getWidth() * TUT_ORB_BODY_PERCENTAGE) / 2);
                this.setShape(circleShape);
                break;

            case TUTObjectTypeTrawlerNet:
                // setAsBox takes half-extents, hence the division by 2. A 200x100 net gives
                // 95x47.5 before meterToPixelScale is applied.
                Size bodySize = new Size(objectSize.w * TUT_NET_BODY_PERCENTAGE / 2, objectSize.h * TUT_NET_BODY_PERCENTAGE / 2);
                boxShape = new PolygonShape();
                boxShape.setAsBox(meterToPixelScale * bodySize.w, meterToPixelScale * bodySize.h);
                this.setShape(boxShape);
                break;

            case TUTObjectTypeBag:
            case TUTObjectTypeJellyFish:{
                bodySize = new Size (objectSize.w *TUT_JELLY_BAG_BODY_PERCENTAGE / 2,
                        objectSize.h * TUT_JELLY_BAG_BODY_PERCENTAGE / 2);
                boxShape = new PolygonShape();
                boxShape.setAsBox(meterToPixelScale * bodySize.w, meterToPixelScale * bodySize.h);
                this.setShape(boxShape);
                break;
            }

            // The outline is an eight-vertex polygon in texture-region pixels, chosen to match
            // whichever of the two obstacle textures chooseTexture picked.
            case TUTObjectTypeBottomObstacle:
                PolygonShape poly = new PolygonShape();

                Vector2[] cgVectors = new Vector2[8];

                if (texture.equals(TUTAssetManager.TUT_OBSTACLE_BOTTOM.get(0))) {
                    cgVectors[0] = new Vector2(-43.f, -212.f);
                    cgVectors[1] = new Vector2(-79.f, -22.f);
                    cgVectors[2] = new Vector2(-43.f, 2.f);
                    cgVectors[3] = new Vector2(-60.f, 82.f);
                    cgVectors[4] = new Vector2(-27.f, 123.f);
                    cgVectors[5] = new Vector2(-49.f, 172.f);
                    cgVectors[6] = new Vector2(-4.f, 206.f);
                    cgVectors[7] = new Vector2(72.f, -210.f);
                } else {
                    cgVectors[0] = new Vector2(-65.f, -205.f);
                    cgVectors[1] = new Vector2(-96.f, -137.f);
                    cgVectors[2] = new Vector2(-48.f, -109.f);
                    cgVectors[3] = new Vector2(-96.f, 25.f);
                    cgVectors[4] = new Vector2(26.f, 206.f);
                    cgVectors[5] = new Vector2(88.f, 131.f);
                    cgVectors[6] = new Vector2(76.f, -85.f);
                    cgVectors[7] = new Vector2(89.f, -204.f);
                }

                // Each vertex is rescaled from region pixels to actor size, then by
                // meterToPixelScale. If the actor is half as wide as its region, every x is halved
                // before that last factor.
                for (int i = 0; i < 8; i += 1) {
                    Vector2 zVec = cgVectors[i];
                    zVec.set(zVec.x * meterToPixelScale * this.getWidth() / this.getTextureRegion().getRegionWidth(),
                            zVec.y * meterToPixelScale * this.getHeight() / this.getTextureRegion().getRegionHeight());
                }

                poly.set(cgVectors);
                this.setShape(poly);
            break;
        }
    }

    /**
     * One cycle lasts 2 × TUT_OBJECT_FLOAT_TIME. First the actor stretches wide and short (1.07 by
     * 0.93) while it bobs up and back down. Then it stretches tall and narrow (0.93 by 1.07) while
     * it dips down and back up. Each half ends where it started, so the position does not drift. A
     * repeat count of -1 makes the cycle loop forever.
     */
    public RepeatAction buildObjectFloatingAnimation() {
        SequenceAction objectVMovement = new SequenceAction();
        objectVMovement.addAction(Actions.moveBy(0, this.getHeight() * TUT_OBJECT_FLOAT_V_MOVEMENT_RATIO, TUT_OBJECT_FLOAT_TIME / 2));
        objectVMovement.addAction(Actions.moveBy(0, -this.getHeight() * TUT_OBJECT_FLOAT_V_MOVEMENT_RATIO, TUT_OBJECT_FLOAT_TIME / 2));
        ParallelAction expansion = new ParallelAction();
        expansion.addAction(Actions.scaleTo(TUT_OBJECT_FLOAT_EXPANSION, TUT_OBJECT_FLOAT_CONTRACTION, TUT_OBJECT_FLOAT_TIME));
        expansion.addAction(objectVMovement);

        SequenceAction reverseObjectMovement = new SequenceAction();
        reverseObjectMovement.addAction(Actions.moveBy(0, -this.getHeight() * TUT_OBJECT_FLOAT_V_MOVEMENT_RATIO, TUT_OBJECT_FLOAT_TIME / 2));
        reverseObjectMovement.addAction(Actions.moveBy(0, this.getHeight() * TUT_OBJECT_FLOAT_V_MOVEMENT_RATIO, TUT_OBJECT_FLOAT_TIME / 2));

        ParallelAction contraction = new ParallelAction();
        contraction.addAction(Actions.scaleTo(TUT_OBJECT_FLOAT_CONTRACTION, TUT_OBJECT_FLOAT_EXPANSION, TUT_OBJECT_FLOAT_TIME));
        contraction.addAction(reverseObjectMovement);

        RepeatAction anim = Actions.repeat(-1, Actions.sequence(expansion, contraction));

        return anim;
    }

    public void objectFloatingAnimation() {
        floatAnim = buildObjectFloatingAnimation();
        // Each actor starts after its own delay, taken from generator.randomFloat(1, 2), so
        // neighbouring objects do not bob in step.
        addAction(Actions.delay(generator.randomFloat(TUT_OBJECT_FLOAT_TIME, 2), floatAnim));
    }

    /**
     * The quick rotation swings 6 degrees with 2 seconds per swing. The slow rotation swings 3
     * degrees with 5 seconds per swing.
     */
    public void objectQuickRotationAnimation(SHRRandom generator) {
        objectRotationAnimation(generator, 2f, TUT_OBJECT_ROTATION_ANGLE);
    }
    public void objectSlowRotationAnimation(SHRRandom generator) {
        objectRotationAnimation(generator,TUT_OBJECT_SLOW_ROTATION_TIME * 2, TUT_OBJECT_SLOW_ROTATION_ANGLE);
    }

    /**
     * After a random start delay, a coin flip picks the first swing. Heads turns to -angle over
     * TUT_OBJECT_FLOAT_TIME, then loops through +angle and -angle. Tails turns to +angle over
     * `time`, then loops through -angle and +angle. Both toRight and backToCenter rotate to
     * +angle. Each RotateToAction instance is reused on every pass of the repeat.
     */
    public void objectRotationAnimation(SHRRandom generator, float time, float angle){
        RotateToAction init = Actions.rotateTo(-angle, TUT_OBJECT_FLOAT_TIME);
        RotateToAction toLeft = Actions.rotateTo(-angle, time);
        RotateToAction toRight = Actions.rotateTo(angle, time);
        RotateToAction backToCenter = Actions.rotateTo(angle, time);


        this.addAction(Actions.sequence(Actions.delay(
                generator.randomFloat(TUT_OBJECT_FLOAT_TIME, 2),
                Actions.run(() -> {
                    if (generator.nextInt(2) == 0) {
                        rotateAnim = Actions.sequence(
                                init,
                                Actions.repeat(-1, Actions.sequence(backToCenter, toLeft))
                        );
                        addAction(rotateAnim);
                    } else {
                        rotateAnim = Actions.sequence(
                                toRight,
                                Actions.repeat(-1, Actions.sequence(toLeft, backToCenter))
                        );
                        addAction(rotateAnim);
                    }

                })
        )));
    }

    /**
     * The stored float and rotation actions are detached first, and the scale is reset to 1. This
     * makes the pop always start from normal size, whatever scale the float animation had reached.
     */
    public void objectEatenAnimation() {
        if (floatAnim != null) {
            this.removeAction(floatAnim);
            floatAnim = null;
        }
        if (rotateAnim != null) {
            this.removeAction(rotateAnim);
            rotateAnim = null;
        }

        if (fxNode != null){
            fxNode.remove();
        }
        setScale(1);

        // The pop grows to 1.2 in 0.05 s, then shrinks to 0.25 in 0.1 s. Only after that does the
        // body get removed, followed by the actor itself, so the object stays detectable until the
        // shrink ends.
        SequenceAction objAnim = new SequenceAction();
        objAnim.addAction(Actions.scaleTo(INIT_ANIM_OVERSCALING, INIT_ANIM_OVERSCALING, 0.05f));
        objAnim.addAction(Actions.scaleTo(INIT_ANIM_INITIAL_SCALE, INIT_ANIM_INITIAL_SCALE, 0.1f));

        final TUTObjectActor me = this;
        objAnim.addAction(Actions.run(() -> {
            me.removeBody();
        }));

        objAnim.addAction(Actions.removeActor());

        this.addAction(objAnim);

    }

    public void orbAnimation(TUTAssetManager assetManager) {

        TextureRegion fxTextureRegion = assetManager.findRegion("TUTOrbFX");
        fxNode = new TexturedActor(fxTextureRegion);
        fxNode.setSize(this.getWidth() * 1.5f, this.getHeight() * 1.5f);
        // The effect is 1.5 times the actor's size and centred on it. With width 40 it is 60 wide
        // and sits at x = (40 - 60) / 2 = -10.
        fxNode.setPosition((this.getWidth() - fxNode.getWidth()) / 2, (this.getHeight() - fxNode.getHeight()) / 2);
        fxNode.setAlpha(0.3f);
        fxNode.setScale(0.3f);
        this.addActor(fxNode);

        // The effect loops forever. It grows to full size and brightens to 0.64 alpha, then
        // shrinks to 0.33 and fades to 0.3. Each half lasts 0.33 s and turns another -15 degrees,
        // so the effect keeps spinning one way.
        ParallelAction one = Actions.parallel(Actions.scaleTo(1f, 1f, 0.33f ),
                Actions.rotateBy(-15.f, 0.33f ),
                Actions.alpha(0.64f, 0.33f));

        ParallelAction two = Actions.parallel(Actions.scaleTo(0.33f, 0.33f, 0.33f),
                Actions.rotateBy(-15.f, 0.33f),
                Actions.alpha(0.3f, 0.33f));

        fxNode.addAction(Actions.repeat(-1, Actions.sequence(one, two)));
    }

    private String chooseTexture(TUTObject object, SHRRandom generator) {

        switch (object.getType()) {
            case TUTObjectTypeBottomObstacle:
                // The coin flip chooses one of the two bottom-obstacle textures. setupPhysics
                // compares the texture name with entry 0 to pick the matching outline.
                return generator.nextInt(2) == 0 ? TUTAssetManager.TUT_OBSTACLE_BOTTOM.get(0) : TUTAssetManager.TUT_OBSTACLE_BOTTOM.get(1);
            case TUTObjectTypeTrawlerNet:
                return TUTAssetManager.TUT_OBSTACLE_NET.get(1);
            case TUTObjectTypeBag:
                return "TUTPlasticBag";
            case TUTObjectTypeJellyFish:
                return "TUTJellyfish";
            case TUTObjectTypeOrb:
                return "TUTOrb";
            // Any type not listed here gets no texture name.
            default:
                return null;
        }
    }

    public TUTObject getObject(){
        return object;
    }
}
