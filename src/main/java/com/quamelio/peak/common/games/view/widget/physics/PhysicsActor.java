package com.quamelio.peak.common.games.view.widget.physics;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.JointEdge;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.quamelio.peak.common.games.view.widget.AnimatedActor;

/**
 * Allows to easily transform the shape of the button to be used as physic body. Compatible with both {@link com.badlogic.gdx.graphics.g2d.TextureRegion} and {@link
 * com.badlogic.gdx.graphics.g2d.Animation}.
 * <ul> Main steps
 * <li>Place the button inside the screen</li>
 * <li>Set the width and height to delimit the shape</li>
 * <li>Create the shape of the physics body (Circle, Polygon...)</li>
 * </ul>
 */
public class PhysicsActor extends AnimatedActor {


    /**
     * Chooses which side owns a value each frame. With Actor, the actor's value is pushed to the
     * body. With Body, the body's value is copied to the actor.
     */
    public enum MainControllerType {Actor, Body}

    /**
     * Actor and stage units are multiplied by this to get body units, and body units are divided
     * by it to get back. With 0.01, a center at stage (120, 60) puts the body at (1.2, 0.6).
     */
    protected final float meterToPixelScale;
    protected Body body;
    protected FixtureDef fixtureDef;
    private World world;
    /**
     * Float.MAX_VALUE means no limit. act only caps the overall speed when this differs from it.
     */
    private float maxSpeed;
    /**
     * The minus limits are stored as positive magnitudes and negated when clamping.
     */
    private float maxSpeedMinusX;
    private float maxSpeedPlusX;
    private float maxSpeedMinusY;
    private float maxSpeedPlusY;
    protected MainControllerType posXController;
    protected MainControllerType posYController;
    protected MainControllerType angleController;

    public PhysicsActor(World world, float meterToPixelScale) {
        super();
        // Assigned before setup, which already converts the actor's position with it.
        this.meterToPixelScale = meterToPixelScale;
        setup(world);

    }

    public PhysicsActor(TextureRegion aiOff, World world, float meterToPixelScale) {
        super(aiOff);
        this.meterToPixelScale = meterToPixelScale;
        setup(world);
    }

    public PhysicsActor(Animation textureAtlas, World world, float meterToPixelScale) {
        super(textureAtlas);
        this.meterToPixelScale = meterToPixelScale;
        setup(world);
    }

    public PhysicsActor(SHRPhysicsManager shrPhysicsManager) {
        this(shrPhysicsManager.getWorld(), shrPhysicsManager.meterToPixelScale);
    }

    public PhysicsActor(TextureRegion aiOff, SHRPhysicsManager shrPhysicsManager) {
        this(aiOff, shrPhysicsManager.getWorld(), shrPhysicsManager.meterToPixelScale);
    }

    public PhysicsActor(Animation textureAtlas, SHRPhysicsManager shrPhysicsManager) {
        this(textureAtlas, shrPhysicsManager.getWorld(), shrPhysicsManager.meterToPixelScale);
    }

    /**
     * The default BodyDef gives a static body, so setType is needed for it to move. The body and
     * its fixtures carry this actor as user data, and the manager destroys any body whose user
     * data is null.
     */
    private void setup(World world) {
        this.world = world;
        BodyDef bodyDef = new BodyDef();
        //for static use STATIC, for dynamic use DynamicBody and for kinematic use KinematicBody
        body = world.createBody(bodyDef);
        //Introduce the button as a user data of the body, do it also with fixture (when creating it)
        body.setUserData(this);
        // The body drives the angle at first (set below), so it is free to turn; setAngleController
        // fixes its rotation while the actor drives the angle.
        body.setFixedRotation(false);
        fixtureDef = new FixtureDef();

        //init properties
        maxSpeed = Float.MAX_VALUE;
        maxSpeedMinusX = Float.MAX_VALUE;
        maxSpeedPlusX = Float.MAX_VALUE;
        maxSpeedMinusY = Float.MAX_VALUE;
        maxSpeedPlusY = Float.MAX_VALUE;

        //Position and Angle controllers
        this.posXController = MainControllerType.Body;
        this.posYController = MainControllerType.Body;
        this.angleController = MainControllerType.Body;

        // The superclass constructor may already have sized the actor. With a zero width or height
        // no fixture is created here.
        if (getWidth() != 0 && getHeight() != 0) {
            setShapeRectangle();
        }
        // Places the body on the actor's current center and angle.
        updateBody(true, true, true);
    }

    /**
     * Creates a polygon shape based on the vertexes introduced
     *
     * @param vertexArrays
     */
    public void setPolygonShape(Vector2[]... vertexArrays) {
        // Replaces all fixtures with one polygon per array. The given vectors are scaled in place,
        // so passing the same array again scales it twice.
        destroyFixtures();
        for (Vector2[] vertexArray : vertexArrays) {
            for (Vector2 vector2 : vertexArray) {
                vector2.x = vector2.x * meterToPixelScale;
                vector2.y = vector2.y * meterToPixelScale;
            }

            PolygonShape shape = new PolygonShape();
            shape.set(vertexArray);
            addShape(shape);
        }
    }

    /**
     * Set a shape rectangle based on the elements width and height
     */
    public void setShapeRectangle() {
        destroyFixtures();
        PolygonShape box = new PolygonShape();
        // setAsBox takes half extents. Width 64, scaleX 1 and scale 0.01 give a half width of
        // 0.32.
        box.setAsBox(meterToPixelScale * getScaleX() * getWidth() / 2f, meterToPixelScale * getScaleY() * getHeight() / 2f);
        addShape(box);
    }

    /**
     * Set a shape circle based on the elements width
     */
    public void setShapeCircle() {
        destroyFixtures();
        //TODO implement ellipse to take height and width into account (create a ChainShape)
        CircleShape circle = new CircleShape();
        // Only width and scaleX set the radius; height is ignored.
        circle.setRadius(meterToPixelScale * getScaleX() * getWidth() / 2f);
        addShape(circle);
    }

    /**
     * Replaces the current fixtures with one using the given shape
     */
    public void setShape(Shape shape) {
        destroyFixtures();
        addShape(shape);
    }

    /**
     * Creates a fixture from the shape. Existing fixtures won't be replaced and the shape is disposed afterwards
     *
     * @param shape
     */
    public void addShape(Shape shape) {
        // The shape is disposed once the fixture exists, so a caller must not reuse it. fixtureDef
        // keeps density, friction, restitution, filter and sensor for every later fixture.
        fixtureDef.shape = shape;
        Fixture fixture = body.createFixture(fixtureDef);
        fixture.setUserData(this);
        shape.dispose();
    }

    /**
     * Define the properties of the physics button
     */
    public void setProperties(Float density, Float friction, Float restitution) {
        // A null argument keeps the current value. The result is stored for later fixtures and
        // copied to existing ones.
        if (density != null) fixtureDef.density = density;
        if (friction != null) fixtureDef.friction = friction;
        if (restitution != null) fixtureDef.restitution = restitution;
        updateFixtures();
    }

    /**
     * Set filter properties
     *
     * @param categoryBits
     * @param maskBits
     */
    public void setFilter(Short categoryBits, Short maskBits) {
        if (categoryBits != null) fixtureDef.filter.categoryBits = categoryBits;
        if (maskBits != null) fixtureDef.filter.maskBits = maskBits;
        updateFixtures();
    }

    public void setSensor(boolean sensor) {
        fixtureDef.isSensor = sensor;
        updateFixtures();
    }

    /**
     * Copies density, friction, restitution, filter and sensor from fixtureDef onto every fixture
     * already on the body, then recomputes the body's mass.
     */
    private void updateFixtures() {
        for (Fixture fixture : body.getFixtureList()) {
            fixture.setDensity(fixtureDef.density);
            fixture.setFriction(fixtureDef.friction);
            fixture.setRestitution(fixtureDef.restitution);
            fixture.setFilterData(fixtureDef.filter);
            fixture.setSensor(fixtureDef.isSensor);
        }
        body.resetMassData();
    }

    /**
     * The max speed for the button to be.
     * Values are capped if higher
     *
     * @param maxSpeed
     */
    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;

    }

    /**
     * The max speed for the button to be.
     *
     * @param maxSpeedX the maxSpeed in the -x and +x direction
     * @param maxSpeedY the maxSpeed in the -y and +y direction
     */
    public void setMaxSpeed(Float maxSpeedX, Float maxSpeedY) {
        // A null axis keeps its previous limits in both directions.
        if (maxSpeedX != null) {
            this.maxSpeedMinusX = maxSpeedX;
            this.maxSpeedPlusX = maxSpeedX;
        }
        if (maxSpeedY != null) {
            this.maxSpeedMinusY = maxSpeedY;
            this.maxSpeedPlusY = maxSpeedY;
        }
    }


    /**
     * @param maxSpeedMinusX the maxSpeed in the -x direction
     * @param maxSpeedPlusX  the maxSpeed in the x direction
     * @param maxSpeedMinusY the maxSpeed in the -y direction
     * @param maxSpeedPlusY  the maxSpeed in the y direction
     */
    public void setMaxSpeed(Float maxSpeedMinusX, Float maxSpeedPlusX, Float maxSpeedMinusY, Float maxSpeedPlusY) {
        if (maxSpeedMinusX != null) {
            this.maxSpeedMinusX = maxSpeedMinusX;
        }
        if (maxSpeedPlusX != null) {
            this.maxSpeedPlusX = maxSpeedPlusX;
        }

        if (maxSpeedMinusY != null) {
            this.maxSpeedMinusY = maxSpeedMinusY;
        }
        if (maxSpeedPlusY != null) {
            this.maxSpeedPlusY = maxSpeedPlusY;
        }
    }

    /**
     * @return the velocity vector
     */
    public Vector2 getVelocity() {
        return body.getLinearVelocity();
    }

    /**
     * @return the speed vector length
     */
    public float getSpeed() {
        return getVelocity().len();
    }

    /**
     * Set the velocity of the body
     *
     * @param velocityX possible null value
     * @param velocityY possible null value
     */
    public void setVelocity(Float velocityX, Float velocityY) {
        // A null component keeps the body's current one.
        body.setLinearVelocity(velocityX != null ? velocityX : body.getLinearVelocity().x, velocityY != null ? velocityY : body.getLinearVelocity().y);
    }

    /**
     * Set the velocity of the body
     */
    public void setVelocity(Vector2 velocity) {
        body.setLinearVelocity(velocity);
    }

    /**
     * Change the speed of the actor without changing the direction
     *
     * @param speed
     */
    public void setSpeed(float speed) {
        // Keeps the direction. A zero velocity has no direction, so it stays zero whatever speed
        // is asked.
        setVelocity(getVelocity().setLength(speed));
    }

    /**
     * @param angularVelocity the angular velocity (rad/s)
     */
    public void setAngularVelocity(float angularVelocity) {
        body.setAngularVelocity(angularVelocity);
    }

    /**
     * @return the angular velocity (rad/s)
     */
    public float getAngularVelocity() {
        return body.getAngularVelocity();
    }

    /**
     * Applies a force to the center of the button
     *
     * @param forceVector vector of the force to apply to the button
     */
    public void applyForce(Vector2 forceVector) {
        body.applyForceToCenter(forceVector, true);
    }

    /**
     * Applies a force to the center of the button
     *
     * @param forceX force to x
     * @param forceY force to y
     */
    public void applyForce(float forceX, float forceY) {
        body.applyForceToCenter(forceX, forceY, true);
    }

    /**
     * Applies lineal impulse
     *
     * @param impulseVector vector of the impulse to apply to the button
     */
    public void applyImpulse(Vector2 impulseVector) {
        // Applied at the center of mass so it adds no spin. The true flag wakes a sleeping body.
        body.applyLinearImpulse(impulseVector, body.getWorldCenter(), true);
    }

    /**
     * Applies lineal impulse
     *
     * @param impulseX impulse to x
     * @param impulseY impulse to y
     */
    public void applyImpulse(float impulseX, float impulseY) {
        body.applyLinearImpulse(impulseX, impulseY, body.getWorldCenter().x, body.getWorldCenter().y, true);
    }

    /**
     * Applies an angular force
     *
     * @param force
     */
    public void applyAngularForce(float force) {
        body.applyTorque(force, true);
    }

    /**
     * Applies an angular impulse
     *
     * @param impulse
     */
    public void applyAngularImpulse(float impulse) {
        body.applyAngularImpulse(impulse, true);
    }

    /**
     * @return The body linked to the button
     */
    public Body getBody() {
        return body;
    }

    /**
     * Change the body type of the button
     *
     * @param type body type
     */
    public void setType(BodyDef.BodyType type) {
        body.setType(type);
    }


    /**
     * Set the controller for position and rotation
     *
     * @param mainController
     */
    public void setMainController(MainControllerType mainController) {
        setPositionController(mainController);
        setAngleController(mainController);
    }

    /**
     * @param positionController To set the position of the actor
     */
    public void setPositionController(MainControllerType positionController) {
        setPosXController(positionController);
        setPosYController(positionController);
    }

    /**
     * @param posXController position of the actor
     * @param posYController position     of the actor
     */
    public void setPositionController(MainControllerType posXController, MainControllerType posYController) {
        setPosXController(posXController);
        setPosYController(posYController);
    }

    /**
     * @param posXController position of the actor
     */
    public void setPosXController(MainControllerType posXController) {
        this.posXController = posXController;
    }

    /**
     * @param posYController position of the actor
     */
    public void setPosYController(MainControllerType posYController) {
        this.posYController = posYController;
    }

    /**
     * @param angleController Set the rotation of the actor
     */
    public void setAngleController(MainControllerType angleController) {
        this.angleController = angleController;
        body.setFixedRotation(angleController == MainControllerType.Actor);
    }

    /**
     * Set how much gravity affects the actor (1 is normal gravity, 0 is no gravity)
     */
    public void setGravityScale(float scale) {
        body.setGravityScale(scale);
    }

    /**
     * Sets the physics actor as active
     *
     * @param active
     */
    public void setActive(boolean active) {
        body.setActive(active);
    }

    public float getMass() {
        return body.getMass();
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // body is null after removeBody, and then act leaves the actor alone. Body-controlled
        // values are copied to the actor first, then actor-controlled values are pushed to the
        // body.
        if (body != null) {
            // Each axis is clamped before the overall length. With minus X 3 and plus X 5, vx -4
            // becomes -3 and 7 becomes 5.
            setVelocity(MathUtils.clamp(getVelocity().x, -maxSpeedMinusX, maxSpeedPlusX), MathUtils.clamp(getVelocity().y, -maxSpeedMinusY, maxSpeedPlusY));
            // Shortens the velocity to maxSpeed along its current direction.
            if (maxSpeed != Float.MAX_VALUE && getSpeed() > maxSpeed) {
                setSpeed(maxSpeed);
            }
            //Update Actor if main controller is Body
            updateActor(posXController == MainControllerType.Body, posYController == MainControllerType.Body, angleController == MainControllerType.Body);
            //Update Body if main controller is actor
            updateBody(posXController == MainControllerType.Actor, posYController == MainControllerType.Actor, angleController == MainControllerType.Actor);
        }
    }

    /**
     * Puts the body on the actor's center in stage coordinates, so parent transforms, origin and
     * rotation all count. Actor at (100, 50), sized 40 by 20, with scale 0.01 and no parent
     * transform gives body (1.2, 0.6). body is null while the superclass constructor runs the
     * overridden setters.
     */
    private void updateBody(boolean x, boolean y, boolean angle) {
        if (body != null) {
            //The width and height are important if the origin is different than 0 (center or others)
            Vector2 vector = localToStageCoordinates(new Vector2(getWidth() / 2, getHeight() / 2));
            body.setTransform(
                    x ? vector.x * meterToPixelScale : (body.getTransform().getPosition().x),
                    y ? vector.y * meterToPixelScale : (body.getTransform().getPosition().y),
                    angle ? getRotation() * MathUtils.degRad : body.getTransform().getRotation());
        }
    }

    /**
     * Inverse of updateBody: body (1.2, 0.6) becomes center (120, 60), minus half the size gives
     * (100, 50) in the parent's coordinates. It uses super.setPosition so the position is not
     * pushed back to the body, but setRotation is the overridden one and writes the angle back.
     * Nothing changes while the actor has no parent.
     */
    private void updateActor(boolean x, boolean y, boolean angle) {
        if (body != null && getParent() != null /*EXTRA check, allows to avoid changing the position of some actors not added to the stage*/) {
            Vector2 vector = getParent().stageToLocalCoordinates(
                    new Vector2(
                            body.getTransform().getPosition().x / meterToPixelScale - getWidth() / 2,
                            body.getTransform().getPosition().y / meterToPixelScale - getHeight() / 2));
            // Change actor model
            super.setPosition(
                    x ? vector.x : getX(),
                    y ? vector.y : getY()
            );
            // Updates the rotation of the actor
            setRotation(angle ?
                    (body.getTransform().getRotation() * MathUtils.radiansToDegrees)
                    : getRotation());
        }
    }

    /**
     * Each setter that moves the actor's center pushes it to the body at once, whichever
     * controller is set. Size changes count too, because the center shifts.
     */
    @Override
    public void setX(float x) {
        super.setX(x);
        updateBody(true, false, false);
    }

    @Override
    public void setY(float y) {
        super.setY(y);
        updateBody(false, true, false);
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        updateBody(true, true, false);
    }

    @Override
    public void setPosition(float x, float y, int alignment) {
        super.setPosition(x, y, alignment);
        updateBody(true, true, false);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        updateBody(true, true, false);
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        updateBody(true, false, false);
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
        updateBody(false, true, false);
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        super.setBounds(x, y, width, height);
        updateBody(true, true, false);
    }

    @Override
    public void setRotation(float degrees) {
        super.setRotation(degrees);
        updateBody(false, false, true);
    }

    private void destroyFixtures() {
        // Iterate over a copy, destroying a fixture removes it from the body's list
        for (Fixture fixture : new Array<>(body.getFixtureList())) {
            body.destroyFixture(fixture);
        }
    }

    private void destroyJointEdges() {
        for (JointEdge jointEdge : body.getJointList()) {
            world.destroyJoint(jointEdge.joint);
        }
    }

    /**
     * Mark the physicsActor to be removed in the next loopCycle
     */
    public void removeBody() {
        // Only marks the body. The manager destroys bodies with null user data on its next act
        // outside a world step. Once body is null, act and the setters skip it, but methods that
        // use body directly throw.
        if (body != null) {
            // Deactivated at once so it stops colliding until it is destroyed.
            this.body.setActive(false);
            for (Fixture fixture : body.getFixtureList()) {
                fixture.setUserData(null);
            }
            body.setUserData(null);
            body = null;
        }
    }


}
