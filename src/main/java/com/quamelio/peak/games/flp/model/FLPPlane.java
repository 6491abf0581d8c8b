/*
 * Builds and drives one word-carrying blimp as a physics actor: a centred visual Group (shadow,
 * glows, warning circle, flash, sprite and counter-rotated label) sits inside a touch box 2.6
 * times its size. Strokes reach addPoint and are stored as evenly spaced waypoints, and each move
 * call steers toward the first waypoint, turns the group gradually, clamps the position to the
 * stage limits and, when the path runs out with a pad flagged, lands the plane or reports a crash
 * with the pad's occupant. act copies the group's rotation onto the Box2D body every frame.
 * crashPlane and triggerPlane end the plane with timed actions that remove the body and the actor
 * and dispose the ShapeRenderer that the warning and flash actors share. startMoving and
 * setIsAboutToEnter(false) must come before move has any effect, and the limit getters need the
 * actor to be on a stage.
 */
package com.quamelio.peak.games.flp.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.model.asset.SHRGeneralAssetManager;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.DPUtil;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabel;
import com.quamelio.peak.common.games.view.widget.label.ScalableLabelStyle;
import com.quamelio.peak.common.games.view.widget.physics.PhysicsActor;
import com.quamelio.peak.common.games.view.widget.physics.SHRPhysicsManager;
import com.quamelio.peak.games.flp.asset.FLPAssetManager;
import com.quamelio.peak.games.flp.view.FLPGameNode;

import java.util.ArrayList;
import java.util.List;

/**
 * Positions, waypoints and limits all refer to the actor's bottom-left corner in its parent's
 * space, so a waypoint marks where that corner should be when the visual centre reaches the
 * touched spot.
 */
public class FLPPlane extends PhysicsActor {
    /**
     * Ratio of the touch box to the visible group: with a node width of 320 the group is 38.4
     * units wide and the actor 99.84.
     */
    public static final float TOUCH_SCALE = 2.6F;
    private static final float TOUCH_ZONE_PERC = 0.1F;
    private static final float DEG_RAD = 0.017453292F;
    private static final float RAD_DEG = 57.295776F;
    /**
     * Only the RGB parts are used when drawing; the circle's alpha comes from the warning actor's
     * colour, which the warning actions animate.
     */
    private static final Color WARNING_COLOR = new Color(1.0F, 0.23137255F, 0.1882353F, 0.0F);
    /**
     * One of 1, 2 or 3 in the shown switches; it picks the sprite region suffix, the speed tier
     * and the physics outline.
     */
    private int typeOfPlane;
    private String letter;
    /**
     * Child that carries every visual and is rotated to face the heading; it is centred in the
     * larger touch box, so the box itself never rotates.
     */
    private Group groupNode;
    private TexturedActor shadowNode;
    /**
     * Current distance of the shadow from the sprite centre; it shrinks toward a landing pad and
     * grows back by one unit per move call up to maxShadowHeight.
     */
    private float shadowHeight;
    private TexturedActor planeNode;
    private ScalableLabel label;
    private Group labelGroup;
    private TexturedActor glowNode;
    private TexturedActor glow;
    private Actor flash;
    /**
     * While true, move does nothing; it starts true and is only changed through setIsAboutToEnter.
     */
    private boolean isAboutToEnter;
    /**
     * Queue of actor positions spaced lineSmoothness apart; index 0 is the next target and is
     * removed once reached.
     */
    private List<Point> wayPoints;
    private FLPProblem problem;
    /**
     * Spacing between waypoints, 1% of the node width truncated to int: a width of 320 gives 3.
     */
    private int lineSmoothness;
    /**
     * Units per second, derived from planeSpeed and a unit direction; checkBoundaries flips its
     * components in place.
     */
    private Point velocity;
    /**
     * Speed already scaled to the node width, in units per second.
     */
    private int planeSpeed;
    private FLPGameNode gameNode;
    private FLPAssetManager assetManager;
    private FLPLandingPad landingPad;
    /**
     * 3.5% of the node width, 11.2 units for a width of 320.
     */
    private float maxShadowHeight;
    private boolean isLanded;
    private boolean hasCrashed;
    private ShapeRenderer shapeRenderer;
    private SHRRandom randomGenerator;
    /**
     * Both limits start at (0,0), and each getter recomputes a limit while both of its coordinates
     * are still zero.
     */
    private Point bottomLeftLimit;
    private Point topRightLimit;
    /**
     * Guards start and stop of the pulsing warning, so repeated calls neither restart the pulse
     * nor replay the sound.
     */
    private boolean isWarningShowing;
    private Actor warningTile;

    /**
     * The node width drives every size: the actor is centred on the given position, and the setup
     * calls run in this order because each later step reads the group's size, shadowHeight or the
     * plane sprite's size set by an earlier one.
     */
    public FLPPlane(final Point position, String word, FLPProblem problem, FLPAssetManager aManager, FLPGameNode node, SHRRandom rand, SHRPhysicsManager physicsManager) {
        super(physicsManager);
        this.assetManager = aManager;
        this.gameNode = node;
        // The problem's plane type is shifted up by one to match the 1-based cases used in
        // setupSpeed and the outline switch.
        this.typeOfPlane = problem.nextPlaneType() + 1;
        this.setSize(node.getWidth() * 0.12F * TOUCH_SCALE, node.getWidth() * 0.12F * TOUCH_SCALE);
        // The given position is a centre; subtracting half the size turns it into the corner that
        // setPosition expects.
        this.setPosition(position.x - this.getWidth() / 2.0F, position.y - this.getHeight() / 2.0F);
        this.letter = word;
        this.problem = problem;
        this.lineSmoothness = (int) (0.01F * node.getWidth());
        this.maxShadowHeight = node.getWidth() * 0.035F;
        this.shapeRenderer = new ShapeRenderer();
        this.randomGenerator = rand;
        this.setTouchable(Touchable.enabled);
        // setupVariables must come before setupShadow, which offsets the shadow by shadowHeight,
        // and setupGroup before every step that centres a child inside groupNode.
        this.setupVariables();
        this.setupSpeed();
        this.setupGroup();
        this.setupShadow();
        this.setupGlow();
        this.setupWarning();
        this.setupPlane();
        this.setupLabel();
        this.setupPhysics();
    }

    /**
     * The ShapeRenderer is shared by the warning circle and the flash. It is released when the
     * plane is removed after a crash or a valid word, or otherwise here, when the object is
     * collected.
     */
    protected void finalize() throws Throwable {
        if (this.shapeRenderer != null) {
            this.shapeRenderer.dispose();
            this.shapeRenderer = null;
        }

        super.finalize();
    }

    /**
     * Called by the final removal actions; the null check lets finalize skip a second dispose.
     */
    private void disposeShapeRenderer() {
        if (this.shapeRenderer != null) {
            this.shapeRenderer.dispose();
            this.shapeRenderer = null;
        }
    }

    private void setupVariables() {
        this.isAboutToEnter = true;
        this.shadowHeight = this.maxShadowHeight;
        this.isWarningShowing = false;
        // The limits are placeholders that the getters fill lazily, because the stage size is not
        // known at construction.
        this.wayPoints = new ArrayList();
        this.isLanded = false;
        this.hasCrashed = false;
        this.bottomLeftLimit = new Point(0.0F, 0.0F);
        this.topRightLimit = new Point(0.0F, 0.0F);
    }

    private void setupSpeed() {
        // Speeds from the problem are given for a 320-wide node and scaled linearly: a slow speed
        // of 60 on a 640-wide node gives 120 units per second; any type other than 1 or 2 takes
        // the fast speed.
        switch (this.typeOfPlane) {
            case 1:
                this.planeSpeed = (int) ((float) this.problem.getSpeedSlow() * this.gameNode.getWidth() / 320.0F);
                break;
            case 2:
                this.planeSpeed = (int) ((float) this.problem.getSpeedMedium() * this.gameNode.getWidth() / 320.0F);
                break;
            default:
                this.planeSpeed = (int) ((float) this.problem.getSpeedFast() * this.gameNode.getWidth() / 320.0F);
        }

    }

    private void setupGroup() {
        this.groupNode = new Group();
        // The group has the visible size, the touch box divided by TOUCH_SCALE, and is centred in
        // it; its origin is at its centre so rotation turns it in place.
        this.groupNode.setSize(this.getWidth() / TOUCH_SCALE, this.getHeight() / TOUCH_SCALE);
        this.groupNode.setPosition((this.getWidth() - this.groupNode.getWidth()) / 2.0F, (this.getHeight() - this.groupNode.getHeight()) / 2.0F);
        this.groupNode.setOrigin(this.groupNode.getWidth() / 2.0F, this.groupNode.getHeight() / 2.0F);
        this.groupNode.setTouchable(Touchable.disabled);
        this.addActor(this.groupNode);
    }

    private void setupShadow() {
        // The shadow uses the same region as the sprite, tinted black at 30% opacity, and keeps
        // the region's aspect ratio at a height of 12% of the node width.
        this.shadowNode = new TexturedActor(this.assetManager.findRegion("FLPBlimp0" + this.typeOfPlane));
        float ratio = this.shadowNode.getWidth() / this.shadowNode.getHeight();
        this.shadowNode.setSize(this.gameNode.getWidth() * 0.12F * ratio, this.gameNode.getWidth() * 0.12F);
        this.shadowNode.setOrigin(this.shadowNode.getWidth() / 2.0F, this.shadowNode.getHeight() / 2.0F);
        this.shadowNode.setColor(new Color(0.0F, 0.0F, 0.0F, 0.3F));
        // Offsets the shadow by shadowHeight along the angle rotation plus 3π/4, with sin on x and
        // cos on y: at rotation 0 and a height of 11.2 it sits at (+7.92, -7.92), below and to the
        // right of the sprite.
        float x = this.shadowHeight * MathUtils.sin(this.groupNode.getRotation() * DEG_RAD + 2.3561945F);
        float y = this.shadowHeight * MathUtils.cos(this.groupNode.getRotation() * DEG_RAD + 2.3561945F);
        this.shadowNode.setPosition((this.groupNode.getWidth() - this.shadowNode.getWidth()) / 2.0F + x, (this.groupNode.getHeight() - this.shadowNode.getHeight()) / 2.0F + y);
        this.shadowNode.setTouchable(Touchable.disabled);
        this.groupNode.addActor(this.shadowNode);
    }

    private void setupGlow() {
        this.glowNode = new TexturedActor(this.assetManager.findRegion("FLPLandingPadGlow"));
        this.glowNode.setSize(this.gameNode.getWidth() * 0.17F, this.gameNode.getWidth() * 0.17F);
        this.glowNode.setOrigin(this.glowNode.getWidth() / 2.0F, this.glowNode.getHeight() / 2.0F);
        // Starts fully transparent; updateShadowAndGlow fades it in near a pad and validWordAction
        // shows it at full alpha.
        this.glowNode.setColor(this.glowNode.getColor().r, this.glowNode.getColor().g, this.glowNode.getColor().b, 0.0F);
        this.glowNode.setPosition((this.groupNode.getWidth() - this.glowNode.getWidth()) / 2.0F, (this.groupNode.getHeight() - this.glowNode.getHeight()) / 2.0F);
        this.glowNode.setTouchable(Touchable.disabled);
        this.groupNode.addActor(this.glowNode);
    }

    private void setupWarning() {
        // Captured by the anonymous actor so the circle stays centred in the group; the actor
        // itself keeps zero size.
        final Size size = new Size(this.groupNode.getWidth(), this.groupNode.getHeight());
        this.warningTile = new Actor() {
            public void draw(Batch batch, float parentAlpha) {
                // The batch is ended so ShapeRenderer can draw, and restarted afterwards for the
                // actors that follow. Blending with GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA lets
                // the circle's alpha blend.
                batch.end();
                Gdx.gl.glEnable(GL20.GL_BLEND);
                Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                Gdx.gl.glLineWidth(1.0F);
                // Copying the batch matrices makes the circle follow the group's rotation and
                // position.
                FLPPlane.this.shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
                FLPPlane.this.shapeRenderer.setTransformMatrix(batch.getTransformMatrix());
                FLPPlane.this.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                FLPPlane.this.shapeRenderer.setColor(FLPPlane.WARNING_COLOR.r, FLPPlane.WARNING_COLOR.g, FLPPlane.WARNING_COLOR.b, FLPPlane.this.warningTile.getColor().a);
                // Radius is 8% of the node width, 25.6 units for a width of 320, larger than the
                // 19.2 half-height of the sprite.
                FLPPlane.this.shapeRenderer.circle(size.w / 2.0F, size.h / 2.0F, FLPPlane.this.gameNode.getWidth() * 0.16F / 2.0F);
                FLPPlane.this.shapeRenderer.end();
                batch.begin();
                // Draws the actor's normal content through the batch, which has just been
                // restarted.
                super.draw(batch, parentAlpha);
            }
        };
        // Hidden until startWarningWithSound animates its alpha.
        this.warningTile.setColor(this.warningTile.getColor().r, this.warningTile.getColor().g, this.warningTile.getColor().b, 0.0F);
        this.warningTile.setTouchable(Touchable.disabled);
        this.groupNode.addActor(this.warningTile);
    }

    private void setupPlane() {
        this.planeNode = new TexturedActor(this.assetManager.findRegion("FLPBlimp0" + this.typeOfPlane));
        float ratio = this.planeNode.getWidth() / this.planeNode.getHeight();
        // Same sizing as the shadow, so sprite and shadow stay aligned except for the shadow
        // offset.
        this.planeNode.setSize(this.gameNode.getWidth() * 0.12F * ratio, this.gameNode.getWidth() * 0.12F);
        this.planeNode.setOrigin(this.planeNode.getWidth() / 2.0F, this.planeNode.getHeight() / 2.0F);
        this.planeNode.setPosition((this.groupNode.getWidth() - this.planeNode.getWidth()) / 2.0F, (this.groupNode.getHeight() - this.planeNode.getHeight()) / 2.0F);
        this.planeNode.setTouchable(Touchable.disabled);
        this.groupNode.addActor(this.planeNode);
    }

    private void setupLabel() {
        this.labelGroup = new Group();
        // The font is requested at 26 times the screen scale, and the same size is given to the
        // label style.
        BitmapFont fontMontserrat32 = this.assetManager.getFont(SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE, DPUtil.screenScale() * 26);
        ScalableLabelStyle labelStyle = new ScalableLabelStyle(fontMontserrat32, Color.BLACK, DPUtil.screenScale() * 26);
        this.label = new ScalableLabel(this.letter.toUpperCase(), labelStyle);
        // An alignment value of 1 centres the text, as in libGDX's Align.center.
        this.label.setAlignment(1);
        this.label.setTouchable(Touchable.disabled);
        this.labelGroup.setSize(this.label.getWidth(), this.label.getHeight());
        // The label sits at 70% scale in flight; updateShadowAndGlow scales it to 1 near a pad and
        // back, and validWordAction sets 2.
        this.labelGroup.setScale(0.7F);
        this.labelGroup.setOrigin(this.labelGroup.getWidth() / 2.0F, this.labelGroup.getHeight() / 2.0F);
        this.labelGroup.setPosition((this.groupNode.getWidth() - this.labelGroup.getWidth()) / 2.0F, (this.groupNode.getHeight() - this.labelGroup.getHeight()) / 2.0F);
        this.labelGroup.setTouchable(Touchable.disabled);
        this.labelGroup.addActor(this.label);
        this.groupNode.addActor(this.labelGroup);
    }

    private void setupPhysics() {
        // The body is dynamic but its main controller is set to the actor, and act copies only the
        // rotation onto it.
        this.setType(BodyDef.BodyType.DynamicBody);
        this.setMainController(MainControllerType.Actor);
        // setupPlane must have run before this, because the outline is offset by the sprite's half
        // size.
        this.setPolygonShape(this.getPhysicsVerticesForPlaneType());
        this.setProperties(0.0F, 0.0F, 0.0F);
        // Fixed rotation keeps collisions from spinning the body; its angle is set only from the
        // group rotation in act.
        this.body.setFixedRotation(true);
    }

    /**
     * Runs every frame even when move is not called, so the draw order and the body angle stay
     * current while landed or fading.
     */
    public void act(float delta) {
        super.act(delta);
        this.updateZIndex();
        if (this.body != null) {
            // Keeps the body's current position and sets only its angle, converting the group's
            // degrees to radians.
            this.body.setTransform(this.body.getTransform().getPosition().x, this.body.getPosition().y, this.groupNode.getRotation() * DEG_RAD);
        }

    }

    /**
     * Children added later, such as the flash and the tap glow, would otherwise draw on top; this
     * fixes the order from bottom to top as warning, shadow, pad glow, flash, tap glow, sprite,
     * label, skipping the absent ones.
     */
    private void updateZIndex() {
        int biggest = 0;
        this.warningTile.setZIndex(biggest);
        ++biggest;
        this.shadowNode.setZIndex(biggest);
        ++biggest;
        this.glowNode.setZIndex(biggest);
        ++biggest;
        if (this.flash != null) {
            this.flash.setZIndex(biggest);
            ++biggest;
        }

        if (this.glow != null) {
            this.glow.setZIndex(biggest);
            ++biggest;
        }

        this.planeNode.setZIndex(biggest);
        ++biggest;
        this.labelGroup.setZIndex(biggest);
    }

    /**
     * Ignored after a crash; otherwise it records the pad, and updatePosition lands the plane on
     * it once the waypoints run out.
     */
    public void flagForLanding(FLPLandingPad landingPad) {
        if (!this.hasCrashed) {
            this.landingPad = landingPad;
            this.landingPad.startBoarding();
        }

    }

    /**
     * Clears the pad's occupant only when it is this plane, so cancelling never evicts another
     * plane that holds the pad.
     */
    public void cancelLanding() {
        if (this.landingPad != null) {
            this.landingPad.cancelBoarding();
            this.isLanded = false;
            if (this.landingPad.getLandedPlane() == this) {
                this.landingPad.setLandedPlane((FLPPlane) null);
            }

            this.landingPad = null;
        }

    }

    /**
     * The flag stops move immediately, and the pad is released at once; the body, the actor and
     * the ShapeRenderer go only after half a second, leaving time for any crash feedback.
     */
    public void crashPlane() {
        this.hasCrashed = true;
        if (this.landingPad != null) {
            this.landingPad.cancelBoarding();
            if (this.landingPad.getLandedPlane() == this) {
                this.landingPad.setLandedPlane((FLPPlane) null);
            }

            this.landingPad = null;
        }

        // The dispose runs after remove, so neither circle-drawing actor is drawn again with the
        // disposed renderer.
        this.addAction(Actions.sequence(Actions.delay(0.5F), Actions.run(new Runnable() {
            public void run() {
                FLPPlane.this.removeBody();
                FLPPlane.this.remove();
                FLPPlane.this.disposeShapeRenderer();
            }
        })));
    }

    /**
     * Only a true argument does anything: it disables touch and plays the valid-word flash and the
     * removal sequence.
     */
    public void triggerPlane(boolean fade) {
        if (fade) {
            this.setTouchable(Touchable.disabled);
            final Size size = new Size(this.groupNode.getWidth(), this.groupNode.getHeight());
            // Zero-sized actor that draws a white circle of the warning circle's radius, with the
            // actor's alpha, so fading the actor fades the circle.
            this.flash = new Actor() {
                public void draw(Batch batch, float parentAlpha) {
                    batch.end();
                    Gdx.gl.glEnable(GL20.GL_BLEND);
                    Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
                    Gdx.gl.glLineWidth(1.0F);
                    FLPPlane.this.shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());
                    FLPPlane.this.shapeRenderer.setTransformMatrix(batch.getTransformMatrix());
                    FLPPlane.this.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                    FLPPlane.this.shapeRenderer.setColor(Color.WHITE);
                    // White is set first so that only its RGB is kept and the alpha follows the
                    // flash actor.
                    FLPPlane.this.shapeRenderer.setColor(FLPPlane.this.shapeRenderer.getColor().r, FLPPlane.this.shapeRenderer.getColor().g, FLPPlane.this.shapeRenderer.getColor().b, FLPPlane.this.flash.getColor().a);
                    FLPPlane.this.shapeRenderer.circle(size.w / 2.0F, size.h / 2.0F, FLPPlane.this.gameNode.getWidth() * 0.16F / 2.0F);
                    FLPPlane.this.shapeRenderer.end();
                    batch.begin();
                    super.draw(batch, parentAlpha);
                }
            };
            this.flash.setColor(this.flash.getColor().r, this.flash.getColor().g, this.flash.getColor().b, 0.0F);
            // With a zero size this centres the actor's corner, the circle's centre, in the group.
            this.flash.setPosition((this.groupNode.getWidth() - this.flash.getWidth()) / 2.0F, (this.groupNode.getHeight() - this.flash.getHeight()) / 2.0F);
            this.flash.setTouchable(Touchable.disabled);
            this.groupNode.addActor(this.flash);
            this.validWordAction(this.flash);
        }

    }

    /**
     * Timeline on the flash: 0.1 s fade in, swap to the glowing white label, 0.1 s fade out, 1.5 s
     * pause, then the whole plane fades for 0.5 s while the sequence waits 0.5 s before removal,
     * about 2.7 s in all.
     */
    private void validWordAction(Actor flashActor) {
        flashActor.addAction(Actions.sequence(Actions.fadeIn(0.1F), Actions.run(new Runnable() {
            public void run() {
                // The label is rebuilt rather than recoloured, with a white style; the group is
                // resized around it and centred again.
                FLPPlane.this.labelGroup.clearChildren();
                BitmapFont fontMontserrat32 = FLPPlane.this.assetManager.getFont(SHRGeneralAssetManager.MONTSERRAT_BOLD_FONT_FILE, DPUtil.screenScale() * 26);
                ScalableLabelStyle labelStyle = new ScalableLabelStyle(fontMontserrat32, Color.WHITE, DPUtil.screenScale() * 26);
                FLPPlane.this.label = new ScalableLabel(FLPPlane.this.letter.toUpperCase(), labelStyle);
                FLPPlane.this.label.setAlignment(1);
                FLPPlane.this.label.setTouchable(Touchable.disabled);
                FLPPlane.this.labelGroup.setSize(FLPPlane.this.label.getWidth(), FLPPlane.this.label.getHeight());
                FLPPlane.this.labelGroup.setScale(0.7F);
                FLPPlane.this.labelGroup.setOrigin(FLPPlane.this.labelGroup.getWidth() / 2.0F, FLPPlane.this.labelGroup.getHeight() / 2.0F);
                FLPPlane.this.labelGroup.setPosition((FLPPlane.this.groupNode.getWidth() - FLPPlane.this.labelGroup.getWidth()) / 2.0F, (FLPPlane.this.groupNode.getHeight() - FLPPlane.this.labelGroup.getHeight()) / 2.0F);
                FLPPlane.this.labelGroup.setTouchable(Touchable.disabled);
                FLPPlane.this.labelGroup.addActor(FLPPlane.this.label);
                // A null region hides the sprite, and the shadow is removed, so only the glow and
                // the label remain.
                FLPPlane.this.planeNode.setTextureRegion(null);
                FLPPlane.this.shadowNode.remove();
                // Pending scale and alpha actions from updateShadowAndGlow are cleared first so
                // they cannot override the 2x label and the full glow set below.
                FLPPlane.this.labelGroup.clearActions();
                FLPPlane.this.glowNode.clearActions();
                FLPPlane.this.labelGroup.setScale(2.0F);
                FLPPlane.this.glowNode.setScale(1.12F);
                FLPPlane.this.glowNode.setColor(FLPPlane.this.glowNode.getColor().r, FLPPlane.this.glowNode.getColor().g, FLPPlane.this.glowNode.getColor().b, 1.0F);
            }
        }), Actions.fadeOut(0.1F), Actions.delay(1.5F), Actions.run(new Runnable() {
            public void run() {
                FLPPlane.this.addAction(Actions.fadeOut(0.5F));
            }
        }), Actions.delay(0.5F), Actions.run(new Runnable() {
            public void run() {
                // Same teardown as crashPlane, run after the 0.5 s fade of the whole plane.
                FLPPlane.this.removeBody();
                FLPPlane.this.remove();
                FLPPlane.this.disposeShapeRenderer();
            }
        })));
    }

    /**
     * Plain Euclidean distance, computed in double and returned as float.
     */
    private float getDistance(Point p1, Point p2) {
        double a = (double) (p2.x - p1.x);
        double b = (double) (p2.y - p1.y);
        return (float) Math.sqrt(a * a + b * b);
    }

    /**
     * Takes a touch point in the actor's local space and appends interpolated waypoints; it
     * returns true only when at least the segment was long enough to add points, and false when it
     * is ignored, too short or hits the cap.
     */
    public boolean addPoint(Point coordinates) {
        // A new path cannot start inside the central zone of 10% of the actor size on each axis,
        // ±9.98 units for a 99.84 box, so a tap on the plane adds nothing.
        if (Math.abs(coordinates.x - this.getWidth() / 2.0F) < 0.1F * this.getWidth() && Math.abs(coordinates.y - this.getHeight() / 2.0F) < 0.1F * this.getHeight() && this.wayPoints.isEmpty()) {
            return false;
        } else {
            // Converts the local touch into the corner position that would centre the actor on it,
            // the same form that getX and getY give.
            coordinates = new Point(this.getX() + coordinates.x - this.getWidth() / 2.0F, this.getY() + coordinates.y - this.getHeight() / 2.0F);
            // The target is clamped to the limits before interpolation, so no waypoint leaves the
            // playable area.
            coordinates.x = Math.min(coordinates.x, this.getTopRightLimit().x);
            coordinates.y = Math.min(coordinates.y, this.getTopRightLimit().y);
            coordinates.x = Math.max(coordinates.x, this.getBottomLeftLimit().x);
            coordinates.y = Math.max(coordinates.y, this.getBottomLeftLimit().y);
            // A new path starts from the plane's current corner; a longer path continues from its
            // last point.
            Point lastPoint;
            if (this.wayPoints.size() > 0) {
                lastPoint = this.wayPoints.get(this.wayPoints.size() - 1);
            } else {
                lastPoint = new Point(this.getX(), this.getY());
            }

            // Moves shorter than one spacing are dropped; the remainder is not stored, so the next
            // call measures again from the same last point.
            if (this.getDistance(lastPoint, coordinates) < (float) this.lineSmoothness) {
                return false;
            } else {
                float totalDistance = this.getDistance(lastPoint, coordinates);
                // Spacing 3 and distance 10.5 give (int)10.5 / 3 = 3 ticks, adding points at 3, 6
                // and 9 along the segment; the leftover 1.5 stays to be covered by the next call.
                int ticks = (int) totalDistance / this.lineSmoothness;

                for (int incrementalDistance = 0; incrementalDistance < ticks; ++incrementalDistance) {
                    // Cap of 140 waypoints: the node is told to end the stroke, points already
                    // added stay, and the call reports false.
                    if (this.wayPoints.size() >= 140) {
                        this.gameNode.breakTouch();
                        return false;
                    }

                    // Distance of this tick along the segment; the unit direction scaled by it
                    // gives the point.
                    float p = (float) ((incrementalDistance + 1) * this.lineSmoothness);
                    float x = coordinates.x - lastPoint.x;
                    float y = coordinates.y - lastPoint.y;
                    x = lastPoint.x + x / totalDistance * p;
                    y = lastPoint.y + y / totalDistance * p;
                    this.wayPoints.add(new Point(x, y));
                }

                // Returns true even when the cap has been reached on a later call; only this
                // call's additions are reported.
                return true;
            }
        }
    }

    /**
     * Called with the elapsed time since the previous tick; landed, crashed and about-to-enter
     * planes keep still.
     */
    public void move(long milliseconds) {
        if (!this.isLanded && !this.hasCrashed && !this.isAboutToEnter) {
            this.updatePosition(milliseconds);
            this.updateShadowAndGlow();
            this.updateAngle();
        }

    }

    /**
     * Steers toward waypoint 0 at planeSpeed, drops it once its centre is inside a small zone at
     * the plane's centre, lands or reports a crash when the path is empty, then clamps the new
     * position.
     */
    private void updatePosition(long milliseconds) {
        Point currentPosition = new Point(this.getX(), this.getY());
        Point finalPoint;
        if (this.wayPoints.size() > 0) {
            // The velocity is recomputed every tick toward the current target, so the path is
            // followed point by point in straight steps.
            Point nextWayPoint = this.wayPoints.get(0);
            Point direction = new Point(nextWayPoint.x - currentPosition.x, nextWayPoint.y - currentPosition.y);
            float magnitude = (float) Math.sqrt((double) (direction.x * direction.x + direction.y * direction.y));
            Point versor = new Point(direction.x / magnitude, direction.y / magnitude);
            this.velocity = new Point((float) this.planeSpeed * versor.x, (float) this.planeSpeed * versor.y);
            // Step is milliseconds times velocity over 1000: at 120 units per second a 16 ms tick
            // moves 1.92 units.
            finalPoint = new Point(currentPosition.x + milliseconds * this.velocity.x / 1000.0F, currentPosition.y + milliseconds * this.velocity.y / 1000.0F);
            // Reach zone is a tenth of the actor size centred on the actor, ±4.99 units for a
            // 99.84 box; the waypoint is shifted by half the size so that its centre is tested.
            Size componentSize = new Size(this.getWidth() / 10.0F, this.getHeight() / 10.0F);
            Rectangle replaceZone = new Rectangle(this.getX() + (this.getWidth() - componentSize.w) / 2.0F, this.getY() + (this.getHeight() - componentSize.h) / 2.0F, componentSize.w, componentSize.h);
            if (replaceZone.contains(nextWayPoint.x + this.getWidth() / 2.0F, nextWayPoint.y + this.getHeight() / 2.0F)) {
                this.wayPoints.remove(0);
            }
        } else {
            // With no waypoints the last velocity is kept, so the plane continues in a straight
            // line.
            finalPoint = new Point(currentPosition.x + milliseconds * this.velocity.x / 1000.0F, currentPosition.y + milliseconds * this.velocity.y / 1000.0F);
        }

        // Checked every tick after the path runs out; isLanded stops it from firing twice.
        if (this.wayPoints.isEmpty() && this.landingPad != null && !this.isLanded) {
            // A pad already held by another plane makes the two crash, and the position is not
            // updated this tick.
            if (this.landingPad.getLandedPlane() != null && this.landingPad.getLandedPlane() != this) {
                this.gameNode.crash(this, this.landingPad.getLandedPlane());
                this.gameNode.removeWrongWordFeedbackLabel();
                return;
            }

            // Claims the pad before notifying the node, so a later plane that arrives sees it as
            // occupied.
            this.landingPad.setLandedPlane(this);
            this.isLanded = true;
            this.gameNode.planeLanded(this);
        }

        // Clamping runs after landing as well, so the position set on the landing tick is still
        // limited.
        finalPoint = this.checkBoundaries(finalPoint);
        this.setPosition(finalPoint.x, finalPoint.y);
    }

    /**
     * Returns a clamped copy of the point; a limit crossed on an axis negates that velocity
     * component, so the plane bounces back on the next tick.
     */
    private Point checkBoundaries(Point coordinates) {
        // This is the same Point as velocity, not a copy, so the negations below change the shared
        // velocity directly.
        Point adjustedVelocity = this.velocity;
        coordinates = new Point(coordinates.x, coordinates.y);
        if (coordinates.x < this.getBottomLeftLimit().x) {
            coordinates.x = this.getBottomLeftLimit().x;
            // Example: x -35 against a left limit of -30.72 becomes -30.72, and a velocity x of
            // -50 becomes +50.
            adjustedVelocity.x = -adjustedVelocity.x;
        } else if (coordinates.x > this.getTopRightLimit().x) {
            coordinates.x = this.getTopRightLimit().x;
            adjustedVelocity.x = -adjustedVelocity.x;
        }

        if (coordinates.y < this.getBottomLeftLimit().y) {
            coordinates.y = this.getBottomLeftLimit().y;
            adjustedVelocity.y = -adjustedVelocity.y;
        } else if (coordinates.y > this.getTopRightLimit().y) {
            coordinates.y = this.getTopRightLimit().y;
            adjustedVelocity.y = -adjustedVelocity.y;
        }

        // The assignment keeps the same object, since adjustedVelocity already refers to it.
        this.velocity = adjustedVelocity;
        return coordinates;
    }

    /**
     * Repositions the shadow for the current rotation, then either lowers the shadow and shows the
     * glow near a flagged pad, or raises the shadow and hides the glow without one.
     */
    private void updateShadowAndGlow() {
        float x = this.shadowHeight * MathUtils.sin(this.groupNode.getRotation() * DEG_RAD + 2.3561945F);
        float y = this.shadowHeight * MathUtils.cos(this.groupNode.getRotation() * DEG_RAD + 2.3561945F);
        this.shadowNode.setPosition((this.groupNode.getWidth() - this.shadowNode.getWidth()) / 2.0F + x, (this.groupNode.getHeight() - this.shadowNode.getHeight()) / 2.0F + y);
        if (this.landingPad != null) {
            // Centre-to-centre distance minus maxShadowHeight, never below 0: with a maximum of
            // 11.2 and a distance of 15, the shadow height becomes 3.8.
            float distanceToLandingPad = Math.max(0.0F, this.getDistance(new Point(this.getX() + this.getWidth() / 2.0F, this.getY() + this.getHeight() / 2.0F), new Point(this.landingPad.getX() + this.landingPad.getWidth() / 2.0F, this.landingPad.getY() + this.landingPad.getHeight() / 2.0F)) - this.maxShadowHeight);
            // The shadow only shrinks here; it grows back only in the branch without a pad.
            if (distanceToLandingPad < this.maxShadowHeight) {
                this.shadowHeight = distanceToLandingPad;
            }

            // Reached with the path used up, as on the tick updatePosition lands the plane: it
            // slides onto the pad centre in 0.1 s while the glow fades in and the label grows to
            // full size.
            if (this.wayPoints.isEmpty()) {
                this.addAction(Actions.moveTo(this.landingPad.getX() + (this.landingPad.getWidth() - this.getWidth()) / 2.0F, this.landingPad.getY() + (this.landingPad.getHeight() - this.getHeight()) / 2.0F, 0.1F));
                this.glowNode.addAction(Actions.alpha(1.0F, 0.2F));
                this.glowNode.addAction(Actions.scaleTo(1.0F, 1.0F, 0.2F));
                this.labelGroup.addAction(Actions.scaleTo(1.0F, 1.0F, 0.2F));
            }
        } else {
            // Grows by one unit per call, so after a cancelled landing the shadow returns to its
            // full height over several ticks.
            this.shadowHeight = Math.min(this.shadowHeight + 1.0F, this.maxShadowHeight);
            // Exact alpha 1 means the glow was fully shown; while a fade runs the alpha is below
            // 1, so the hide actions are queued only once.
            if (this.glowNode.getColor().a == 1.0F) {
                this.glowNode.addAction(Actions.alpha(0.0F, 0.2F));
                this.glowNode.addAction(Actions.scaleTo(0.0F, 0.0F, 0.2F));
                this.labelGroup.addAction(Actions.scaleTo(0.7F, 0.7F, 0.2F));
            }
        }

    }

    /**
     * Turns the group toward the heading in limited steps per call and counter-rotates the label
     * so the text keeps its orientation on screen.
     */
    private void updateAngle() {
        // Adds 2π and π/2 to atan2 and wraps into 0..2π, so moving right gives π/2 (90°) and
        // moving up gives π (180°).
        float velocityAngle = MathUtils.atan2(this.velocity.y, this.velocity.x) + 6.2831855F + 1.5707964F;
        if (velocityAngle < 0.0F) {
            velocityAngle += 6.2831855F;
        }

        if (velocityAngle > 6.2831855F) {
            velocityAngle -= 6.2831855F;
        }

        // The group's rotation in radians, shifted into 0..2π when negative, so it can be compared
        // with the heading.
        float groupNodeAngle = this.groupNode.getRotation() >= 0.0F ? this.groupNode.getRotation() * DEG_RAD : this.groupNode.getRotation() * DEG_RAD + 6.2831855F;
        float fixedPointAngle = velocityAngle - groupNodeAngle;
        // Within 0.05 rad the group snaps to the heading; otherwise the step grows with the gap:
        // 0.025 rad under 0.4, 0.1 under 0.8, 0.2 under 1.5, else 0.25.
        if (fixedPointAngle > 0.05F || fixedPointAngle < -0.05F) {
            float rotationAmount;
            if (Math.abs(fixedPointAngle) < 0.4F) {
                rotationAmount = 0.025F;
            } else if (Math.abs(fixedPointAngle) < 0.8F) {
                rotationAmount = 0.1F;
            } else if (Math.abs(fixedPointAngle) < 1.5F) {
                rotationAmount = 0.2F;
            } else {
                rotationAmount = 0.25F;
            }

            // Picks the shorter way round: gaps in 0..π or at most -π turn positive. Heading 0.2
            // and group 6.1 give a gap of -5.9, so the group turns positive through 2π to reach
            // 0.2.
            if ((fixedPointAngle >= 0.0F || fixedPointAngle <= -3.1415927F) && !(fixedPointAngle > 3.1415927F)) {
                this.groupNode.setRotation(this.groupNode.getRotation() + rotationAmount * RAD_DEG);
                // The label, a child of the group, turns the opposite way, so the net rotation of
                // the text stays the same on screen.
                this.labelGroup.setRotation(this.labelGroup.getRotation() - rotationAmount * RAD_DEG);
            } else {
                this.groupNode.setRotation(this.groupNode.getRotation() - rotationAmount * RAD_DEG);
                this.labelGroup.setRotation(this.labelGroup.getRotation() + rotationAmount * RAD_DEG);
            }
        } else {
            // The snap gives the label the exact negative of the group angle, removing drift left
            // by the stepwise turns.
            this.groupNode.setRotation(velocityAngle * RAD_DEG);
            this.labelGroup.setRotation(-velocityAngle * RAD_DEG);
        }

        // Both rotations are kept within 0..360 degrees, so groupNodeAngle above stays in 0..2π.
        if (this.groupNode.getRotation() < 0.0F) {
            this.groupNode.setRotation(this.groupNode.getRotation() + 360.0F);
        }

        if (this.groupNode.getRotation() > 360.0F) {
            this.groupNode.setRotation(this.groupNode.getRotation() - 360.0F);
        }

        if (this.labelGroup.getRotation() < 0.0F) {
            this.labelGroup.setRotation(this.labelGroup.getRotation() + 360.0F);
        }

        if (this.labelGroup.getRotation() > 360.0F) {
            this.labelGroup.setRotation(this.labelGroup.getRotation() - 360.0F);
        }

    }

    /**
     * Flattens the waypoints into x,y pairs with y capped below the HUD; it returns null for fewer
     * than two points and always yields an even number of points.
     */
    public float[] createPathToMoveInverted(boolean both) {
        List<Float> converting = new ArrayList();
        if (this.wayPoints.size() < 2) {
            return null;
        } else {
            Point point;
            if (both) {
                // With both set, points are read from last to first, and the last one is dropped
                // when the count is odd: 5 points give indexes 3, 2, 1, 0 and an 8-float array.
                for (int i = this.wayPoints.size() - 1; i >= 0; --i) {
                    if (i != this.wayPoints.size() - 1 || this.wayPoints.size() % 2 == 0) {
                        point = new Point(this.wayPoints.get(i).x, this.wayPoints.get(i).y);
                        // Caps y at the node height minus the HUD height; the stored waypoint
                        // itself is not changed.
                        point.y = Math.min(this.gameNode.getHeight() - this.gameNode.getGameScene().getHUDHeight(), point.y);
                        converting.add(point.x);
                        converting.add(point.y);
                    }
                }
            } else {
                for (int i = 0; i < this.wayPoints.size(); ++i) {
                    // Forward order drops the first point when the count is odd: 5 points give
                    // indexes 1 to 4.
                    if (i != 0 || this.wayPoints.size() % 2 == 0) {
                        point = new Point(this.wayPoints.get(i).x, this.wayPoints.get(i).y);
                        point.y = Math.min(this.gameNode.getHeight() - this.gameNode.getGameScene().getHUDHeight(), point.y);
                        converting.add(point.x);
                        converting.add(point.y);
                    }
                }
            }

            // Unboxes the Float list into a primitive array for callers.
            float[] array = new float[converting.size()];

            for (int i = 0; i < converting.size(); ++i) {
                array[i] = converting.get(i);
            }

            return array;
        }
    }

    /**
     * Gives a newly entering plane a straight course toward a random spot in the middle of the
     * stage and points it that way at once, without turning; it needs the actor to be on a stage.
     */
    public void startMoving() {
        this.wayPoints.clear();
        float w = this.getStage().getWidth();
        float h = this.getStage().getHeight();
        // Offsets come from nextInt bounded by a quarter of the stage size and are added to 37.5%
        // of it: a stage 800 wide gives 300 plus an offset drawn with bound 200.
        Point coordinates = new Point((float) this.randomGenerator.nextInt((int) (0.25F * w)) + 0.375F * w, (float) this.randomGenerator.nextInt((int) (0.25F * h)) + 0.375F * h);
        // The target is clamped to the same limits as drawn paths.
        coordinates.x = Math.min(coordinates.x, this.getTopRightLimit().x);
        coordinates.y = Math.min(coordinates.y, this.getTopRightLimit().y);
        coordinates.x = Math.max(coordinates.x, this.getBottomLeftLimit().x);
        coordinates.y = Math.max(coordinates.y, this.getBottomLeftLimit().y);
        Point currentPosition = new Point(this.getX(), this.getY());
        // Only the direction is kept: the velocity is the unit vector times planeSpeed, and with
        // no waypoints move keeps it until a path is drawn or a wall flips it.
        Point direction = new Point(coordinates.x - currentPosition.x, coordinates.y - currentPosition.y);
        float magnitude = (float) Math.sqrt((double) (direction.x * direction.x + direction.y * direction.y));
        Point versor = new Point(direction.x / magnitude, direction.y / magnitude);
        this.velocity = new Point((float) this.planeSpeed * versor.x, (float) this.planeSpeed * versor.y);
        // Same heading mapping as updateAngle, but applied in full, so the plane enters already
        // facing its course.
        float velocityAngle = MathUtils.atan2(this.velocity.y, this.velocity.x) + 6.2831855F + 1.5707964F;
        if (velocityAngle < 0.0F) {
            velocityAngle += 6.2831855F;
        }

        if (velocityAngle > 6.2831855F) {
            velocityAngle -= 6.2831855F;
        }

        this.groupNode.setRotation(velocityAngle * RAD_DEG);
        this.labelGroup.setRotation(-velocityAngle * RAD_DEG);
        if (this.groupNode.getRotation() < 0.0F) {
            this.groupNode.setRotation(this.groupNode.getRotation() + 360.0F);
        }

        if (this.groupNode.getRotation() > 360.0F) {
            this.groupNode.setRotation(this.groupNode.getRotation() - 360.0F);
        }

        if (this.labelGroup.getRotation() < 0.0F) {
            this.labelGroup.setRotation(this.labelGroup.getRotation() + 360.0F);
        }

        if (this.labelGroup.getRotation() > 360.0F) {
            this.labelGroup.setRotation(this.labelGroup.getRotation() - 360.0F);
        }

        // The shadow is placed again because the rotation has just changed.
        float x = this.shadowHeight * MathUtils.sin(this.groupNode.getRotation() * DEG_RAD + 2.3561945F);
        float y = this.shadowHeight * MathUtils.cos(this.groupNode.getRotation() * DEG_RAD + 2.3561945F);
        this.shadowNode.setPosition((this.groupNode.getWidth() - this.shadowNode.getWidth()) / 2.0F + x, (this.groupNode.getHeight() - this.shadowNode.getHeight()) / 2.0F + y);
    }

    /**
     * Drops the whole path and plays a short glow pulse, 1.5 times the touch box, that removes
     * itself after about 0.7 s.
     */
    public void clearWayPoints() {
        this.glow = new TexturedActor(this.assetManager.findRegion("FLPBlimpGlow"));
        this.glow.setSize(this.gameNode.getWidth() * 0.12F * TOUCH_SCALE * 1.5F, this.gameNode.getWidth() * 0.12F * TOUCH_SCALE * 1.5F);
        this.glow.setOrigin(this.glow.getWidth() / 2.0F, this.glow.getHeight() / 2.0F);
        this.glow.setColor(this.glow.getColor().r, this.glow.getColor().g, this.glow.getColor().b, 0.0F);
        this.glow.setPosition((this.groupNode.getWidth() - this.glow.getWidth()) / 2.0F, (this.groupNode.getHeight() - this.glow.getHeight()) / 2.0F);
        this.glow.setTouchable(Touchable.disabled);
        this.groupNode.addActor(this.glow);
        // Alpha 1 in 0.1 s, a 0.1 s hold, a 0.5 s fade, then the actor removes itself; the field
        // keeps its reference for updateZIndex.
        this.glow.addAction(Actions.sequence(Actions.alpha(1.0F, 0.1F), Actions.delay(0.1F), Actions.alpha(0.0F, 0.5F), Actions.removeActor()));
        // The current velocity is kept, so the plane flies on straight from where it is.
        this.wayPoints.clear();
    }

    /**
     * Estimate from the point count: 40 waypoints at spacing 3 give 120 units.
     */
    public float lengthOfPath() {
        return (float) (this.lineSmoothness * this.wayPoints.size());
    }

    /**
     * The sound plays only when the warning was off and playSound is true; the circle then pulses
     * between alpha 0.7 and 0.2 every 0.5 s until stopped.
     */
    public void startWarningWithSound(boolean playSound) {
        if (!this.isWarningShowing) {
            if (playSound) {
                this.gameNode.playWarningSound();
            }

            this.isWarningShowing = true;
            // Clears a fade-out still running from stopWarning so it cannot fight the pulse.
            this.warningTile.clearActions();
            this.warningTile.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.7F, 0.5F), Actions.alpha(0.2F, 0.5F))));
        }

    }

    /**
     * Fades the circle out over 0.5 s and does nothing when no warning is showing.
     */
    public void stopWarning() {
        if (this.isWarningShowing) {
            this.isWarningShowing = false;
            this.warningTile.clearActions();
            this.warningTile.addAction(Actions.alpha(0.0F, 0.5F));
        }

    }

    /**
     * Hits the whole touch box, 2.6 times the visible plane, and returns this actor instead of its
     * children, which are all untouchable.
     */
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && this.getTouchable() != Touchable.enabled) {
            return null;
        } else {
            // Coordinates are local: x from 0 up to the width, width excluded, and the same for y.
            return x >= 0.0F && x < this.getWidth() && y >= 0.0F && y < this.getHeight() ? this : null;
        }
    }

    /**
     * Signed difference of two radian angles, wrapped into -π..π: current 6.0 and target 0.2 give
     * 5.8, which becomes -0.48.
     */
    private float getShortestDistance(float current, float target) {
        float a = current - target;
        if (a > 3.1415927F) {
            a -= 6.2831855F;
        }

        if (a < -3.1415927F) {
            a += 6.2831855F;
        }

        return a;
    }

    /**
     * Negative margins let the visible group touch the left and bottom edges while the larger box
     * hangs outside: a 99.84 box around a 38.4 group gives (-30.72, -30.72).
     */
    public Point getBottomLeftLimit() {
        if (this.bottomLeftLimit.x == 0.0F && this.bottomLeftLimit.y == 0.0F) {
            this.bottomLeftLimit.set(-(this.getWidth() - this.groupNode.getWidth()) / 2.0F, -(this.getHeight() - this.groupNode.getHeight()) / 2.0F);
        }

        return this.bottomLeftLimit;
    }

    /**
     * The top-right corner so that the group reaches the right edge and stays below the HUD: stage
     * 800 wide, group 38.4, margin 30.72 gives x = 730.88.
     */
    public Point getTopRightLimit() {
        if (this.topRightLimit.x == 0.0F && this.topRightLimit.y == 0.0F) {
            this.topRightLimit.set(this.getStage().getWidth() - this.groupNode.getWidth() - (this.getWidth() - this.groupNode.getWidth()) / 2.0F, this.getStage().getHeight() - this.groupNode.getHeight() - (this.getHeight() - this.groupNode.getHeight()) / 2.0F - this.gameNode.getGameScene().getHUDHeight());
        }

        return this.topRightLimit;
    }

    public String getLetter() {
        return this.letter;
    }

    public boolean isLanded() {
        return this.isLanded;
    }

    public FLPLandingPad getLandingPad() {
        return this.landingPad;
    }

    /**
     * Switches the pad glow between the normal and the wrong-word region; the glow's alpha and
     * scale are left as they are.
     */
    public void setWrongWord(boolean wrong) {
        if (wrong) {
            this.glowNode.setTextureRegion(this.assetManager.findRegion("FLPLandingPadGlowWrong"));
        } else {
            this.glowNode.setTextureRegion(this.assetManager.findRegion("FLPLandingPadGlow"));
        }

    }

    public boolean isAboutToEnter() {
        return this.isAboutToEnter;
    }

    public void setIsAboutToEnter(boolean isAboutToEnter) {
        this.isAboutToEnter = isAboutToEnter;
    }

    public int getPlaneSpeed() {
        return this.planeSpeed;
    }

    /**
     * Unscaled speed from the problem for this type, before the width scaling done in setupSpeed.
     */
    public int getOriginalPlaneSpeed() {
        switch (this.typeOfPlane) {
            case 1:
                return this.problem.getSpeedSlow();
            case 2:
                return this.problem.getSpeedMedium();
            default:
                return this.problem.getSpeedFast();
        }
    }

    public int getTypeOfPlane() {
        return this.typeOfPlane;
    }

    /**
     * Builds the body outline as four point lists per type, in sprite pixels scaled to the
     * displayed height and shifted by half the sprite size so the outline is centred on the body;
     * neighbouring lists share end points.
     */
    private Vector2[][] getPhysicsVerticesForPlaneType() {
        float w = this.planeNode.getWidth();
        float h = this.planeNode.getHeight();
        // Outline points are given in texture pixels of a 113px-high sprite
        float factor = this.gameNode.getWidth() * 0.12F / 113.0F;
        // Each list has at most eight points, the per-polygon vertex limit of Box2D.
        Vector2[][] vectors = null;
        switch (this.typeOfPlane) {
            case 1:
                // Example for a node width of 320: factor = 38.4 / 113, about 0.34, so the y of
                // pixel 2 becomes 0.68 - 19.2 = -18.52.
                vectors = new Vector2[][]{
                        {new Vector2((float)12 * factor - w / 2.0F, (float)68 * factor - h / 2.0F),
                                new Vector2((float)2 * factor - w / 2.0F, (float)67 * factor - h / 2.0F),
                                new Vector2((float)2 * factor - w / 2.0F, (float)59 * factor - h / 2.0F),
                                new Vector2((float)10 * factor - w / 2.0F, (float)49 * factor - h / 2.0F),
                                new Vector2((float)11 * factor - w / 2.0F, (float)13 * factor - h / 2.0F),
                                new Vector2((float)29 * factor - w / 2.0F, (float)5 * factor - h / 2.0F),
                                new Vector2((float)41 * factor - w / 2.0F, (float)2 * factor - h / 2.0F),
                                new Vector2((float)53 * factor - w / 2.0F, (float)2 * factor - h / 2.0F)},
                        {new Vector2((float)53 * factor - w / 2.0F, (float)2 * factor - h / 2.0F),
                                new Vector2((float)76 * factor - w / 2.0F, (float)6 * factor - h / 2.0F),
                                new Vector2((float)86 * factor - w / 2.0F, (float)13 * factor - h / 2.0F),
                                new Vector2((float)87 * factor - w / 2.0F, (float)50 * factor - h / 2.0F),
                                new Vector2((float)95 * factor - w / 2.0F, (float)60 * factor - h / 2.0F),
                                new Vector2((float)95 * factor - w / 2.0F, (float)68 * factor - h / 2.0F),
                                new Vector2((float)86 * factor - w / 2.0F, (float)67 * factor - h / 2.0F)},
                        {new Vector2((float)86 * factor - w / 2.0F, (float)67 * factor - h / 2.0F),
                                new Vector2((float)80 * factor - w / 2.0F, (float)100 * factor - h / 2.0F),
                                new Vector2((float)74 * factor - w / 2.0F, (float)110 * factor - h / 2.0F),
                                new Vector2((float)71 * factor - w / 2.0F, (float)115 * factor - h / 2.0F),
                                new Vector2((float)68 * factor - w / 2.0F, (float)112 * factor - h / 2.0F),
                                new Vector2((float)60 * factor - w / 2.0F, (float)113 * factor - h / 2.0F),
                                new Vector2((float)33 * factor - w / 2.0F, (float)113 * factor - h / 2.0F)},
                        {new Vector2((float)33 * factor - w / 2.0F, (float)113 * factor - h / 2.0F),
                                new Vector2((float)29 * factor - w / 2.0F, (float)111 * factor - h / 2.0F),
                                new Vector2((float)25 * factor - w / 2.0F, (float)115 * factor - h / 2.0F),
                                new Vector2((float)23 * factor - w / 2.0F, (float)110 * factor - h / 2.0F),
                                new Vector2((float)17 * factor - w / 2.0F, (float)99 * factor - h / 2.0F),
                                new Vector2((float)12 * factor - w / 2.0F, (float)68 * factor - h / 2.0F)}
                };
                break;
            case 2:
                vectors = new Vector2[][]{
                        {new Vector2((float)31 * factor - w / 2.0F, (float)110 * factor - h / 2.0F),
                                new Vector2((float)5 * factor - w / 2.0F, (float)110 * factor - h / 2.0F),
                                new Vector2((float)2 * factor - w / 2.0F, (float)107 * factor - h / 2.0F),
                                new Vector2((float)10 * factor - w / 2.0F, (float)95 * factor - h / 2.0F),
                                new Vector2((float)21 * factor - w / 2.0F, (float)93 * factor - h / 2.0F),
                                new Vector2((float)22 * factor - w / 2.0F, (float)92 * factor - h / 2.0F)},
                        {new Vector2((float)22 * factor - w / 2.0F, (float)92 * factor - h / 2.0F),
                                new Vector2((float)20 * factor - w / 2.0F, (float)85 * factor - h / 2.0F),
                                new Vector2((float)20 * factor - w / 2.0F, (float)24 * factor - h / 2.0F),
                                new Vector2((float)28 * factor - w / 2.0F, (float)9 * factor - h / 2.0F),
                                new Vector2((float)41 * factor - w / 2.0F, (float)4 * factor - h / 2.0F),
                                new Vector2((float)48 * factor - w / 2.0F, (float)2 * factor - h / 2.0F),
                                new Vector2((float)62 * factor - w / 2.0F, (float)4 * factor - h / 2.0F)},
                        {new Vector2((float)62 * factor - w / 2.0F, (float)4 * factor - h / 2.0F),
                                new Vector2((float)71 * factor - w / 2.0F, (float)11 * factor - h / 2.0F),
                                new Vector2((float)76 * factor - w / 2.0F, (float)19 * factor - h / 2.0F),
                                new Vector2((float)79 * factor - w / 2.0F, (float)27 * factor - h / 2.0F),
                                new Vector2((float)79 * factor - w / 2.0F, (float)87 * factor - h / 2.0F),
                                new Vector2((float)76 * factor - w / 2.0F, (float)92 * factor - h / 2.0F)},
                        {new Vector2((float)76 * factor - w / 2.0F, (float)92 * factor - h / 2.0F),
                                new Vector2((float)87 * factor - w / 2.0F, (float)94 * factor - h / 2.0F),
                                new Vector2((float)94 * factor - w / 2.0F, (float)109 * factor - h / 2.0F),
                                new Vector2((float)90 * factor - w / 2.0F, (float)110 * factor - h / 2.0F),
                                new Vector2((float)69 * factor - w / 2.0F, (float)111 * factor - h / 2.0F),
                                new Vector2((float)65 * factor - w / 2.0F, (float)114 * factor - h / 2.0F),
                                new Vector2((float)33 * factor - w / 2.0F, (float)114 * factor - h / 2.0F),
                                new Vector2((float)31 * factor - w / 2.0F, (float)110 * factor - h / 2.0F)}
                };
                break;
            case 3:
                vectors = new Vector2[][]{
                        {new Vector2((float)27 * factor - w / 2.0F, (float)83 * factor - h / 2.0F),
                                new Vector2((float)24 * factor - w / 2.0F, (float)74 * factor - h / 2.0F),
                                new Vector2((float)20 * factor - w / 2.0F, (float)53 * factor - h / 2.0F),
                                new Vector2((float)19 * factor - w / 2.0F, (float)28 * factor - h / 2.0F),
                                new Vector2((float)28 * factor - w / 2.0F, (float)10 * factor - h / 2.0F),
                                new Vector2((float)42 * factor - w / 2.0F, (float)1 * factor - h / 2.0F),
                                new Vector2((float)60 * factor - w / 2.0F, (float)2 * factor - h / 2.0F)},
                        {new Vector2((float)60 * factor - w / 2.0F, (float)2 * factor - h / 2.0F),
                                new Vector2((float)69 * factor - w / 2.0F, (float)8 * factor - h / 2.0F),
                                new Vector2((float)78 * factor - w / 2.0F, (float)21 * factor - h / 2.0F),
                                new Vector2((float)79 * factor - w / 2.0F, (float)43 * factor - h / 2.0F),
                                new Vector2((float)76 * factor - w / 2.0F, (float)65 * factor - h / 2.0F),
                                new Vector2((float)70 * factor - w / 2.0F, (float)83 * factor - h / 2.0F)},
                        {new Vector2((float)70 * factor - w / 2.0F, (float)83 * factor - h / 2.0F),
                                new Vector2((float)77 * factor - w / 2.0F, (float)86 * factor - h / 2.0F),
                                new Vector2((float)84 * factor - w / 2.0F, (float)110 * factor - h / 2.0F),
                                new Vector2((float)80 * factor - w / 2.0F, (float)113 * factor - h / 2.0F),
                                new Vector2((float)59 * factor - w / 2.0F, (float)105 * factor - h / 2.0F),
                                new Vector2((float)49 * factor - w / 2.0F, (float)117 * factor - h / 2.0F),
                                new Vector2((float)38 * factor - w / 2.0F, (float)105 * factor - h / 2.0F)},
                        {new Vector2((float)38 * factor - w / 2.0F, (float)105 * factor - h / 2.0F),
                                new Vector2((float)18 * factor - w / 2.0F, (float)114 * factor - h / 2.0F),
                                new Vector2((float)13 * factor - w / 2.0F, (float)111 * factor - h / 2.0F),
                                new Vector2((float)20 * factor - w / 2.0F, (float)87 * factor - h / 2.0F),
                                new Vector2((float)27 * factor - w / 2.0F, (float)83 * factor - h / 2.0F)}
                };
                break;
            default:
                // Types outside 1 to 3 have no outline and fail here, during construction, from
                // setupPhysics.
                throw new AssertionError("It should never get here");
        }

        return vectors;
    }
}
