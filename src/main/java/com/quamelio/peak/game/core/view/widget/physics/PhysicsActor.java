/*
 * Ties a scene2d actor to a Box2D body in a given world and keeps the two in step on each act.
 * Every constructor ends in setup. Setup creates the body, stores the actor as its user data, and
 * fits a box fixture when the actor already has a size. For each axis and for the angle, a
 * MainControllerType sets the direction of sync: Body values are copied onto the actor, and Actor
 * values are pushed into the body, with the overridden setters pushing them at once. Actor sizes
 * and positions in pixels are multiplied by meterToPixelScale to get body units, and body
 * positions are divided by it on the way back. Shape and material calls share one FixtureDef,
 * which is reapplied to every fixture when a property changes.
 */
package com.quamelio.peak.game.core.view.widget.physics;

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
import com.quamelio.peak.game.core.view.widget.AnimatedActor;

import e.e.a.e.a.b_2;
import e.e.a.e.a.s;

public class PhysicsActor extends AnimatedActor {
    /**
     * Picks which side is the source of truth for one axis or the angle: Actor pushes the actor's
     * value into the body each act, and Body copies the body's value onto the actor.
     */
    public enum MainControllerType {
        Actor,
        Body
    }

    public Body body;
    public FixtureDef fixtureDef;
    public World world;
    /**
     * Cap on the length of the velocity vector. Float.MAX_VALUE means no cap and skips the check
     * in act.
     */
    public float maxSpeed;
    /**
     * Per-direction limits, all kept positive; the minus values bound negative velocity, so
     * maxSpeedMinusX = 3 allows x velocity down to -3.
     */
    public float maxSpeedMinusX, maxSpeedPlusX, maxSpeedMinusY, maxSpeedPlusY;
    public MainControllerType posXController, posYController, angleController;
    /**
     * Multiplier from actor pixels to body units; e.g. 0.01 turns a 64-pixel width into 0.64.
     */
    public final float meterToPixelScale;

    public PhysicsActor(World world, float meterToPixelScale) {
        this.meterToPixelScale = meterToPixelScale;
        setup(world);
    }

    public PhysicsActor(b_2 source, World world, float meterToPixelScale) {
        super(source);
        this.meterToPixelScale = meterToPixelScale;
        setup(world);
    }

    public PhysicsActor(s spec, World world, float meterToPixelScale) {
        super(spec);
        this.meterToPixelScale = meterToPixelScale;
        setup(world);
    }

    /**
     * Takes the world and scale from the manager, so actors built from one manager share its world
     * and conversion factor.
     */
    public PhysicsActor(SHRPhysicsManager manager) {
        this(manager.getWorld(), manager.meterToPixelScale);
    }

    public PhysicsActor (s spec, SHRPhysicsManager manager) {
        this(spec, manager.getWorld(), manager.meterToPixelScale);
    }

    public PhysicsActor(b_2 source, SHRPhysicsManager manager) {
        this(source, manager.getWorld(), manager.meterToPixelScale);
    }

    private void destroyFixtures() {
        // Walks from the last fixture down, so each destroy, which drops an entry from the list,
        // leaves the indices still to visit unchanged.
        for (int i = body.getFixtureList().size - 1; i >= 0; i--) body.destroyFixture(body.getFixtureList().get(i));
    }

    private void destroyJointEdges() {
        for (JointEdge jointEdge : body.getJointList()) world.destroyJoint(jointEdge.joint);
    }

    private void setup(World world) {
        // Create the body
        this.world = world;
        BodyDef bodyDef = new BodyDef();
        body = world.createBody(bodyDef);
        // The actor as user data keeps the body alive, because the manager's removeBodies destroys
        // any body whose user data is null.
        body.setUserData(this);
        body.b(false);

        // Base fixture
        fixtureDef = new FixtureDef();

        // No speed limits, the body drives position and angle
        maxSpeed = maxSpeedMinusX = maxSpeedPlusX = maxSpeedMinusY = maxSpeedPlusY = Float.MAX_VALUE;
        // By default the body drives x, y and angle, so physics motion moves the actor without
        // further setup.
        posXController = posYController = angleController = MainControllerType.Body;

        // A box fixture is made only when both sides are nonzero; otherwise the body has no
        // fixture until a shape method is called. After that, all three values are pushed from
        // actor to body so they start aligned.
        if (getWidth() != 0.0f && getHeight() != 0.0f) setShapeRectangle();

        // Sync the body with the actor
        updateBody(true, true, true);
    }

    /**
     * Copies body values onto the actor for the flagged axes. It does nothing without a parent,
     * because the parent is needed to map stage coordinates into local ones.
     */
    private void updateActor(boolean updateActorX, boolean updateActorY, boolean updateActorAngle) {
        if (body == null || getParent() == null) return;
        // The body position is the actor's centre in body units, so it is divided back to pixels
        // and half the size is subtracted to reach the lower-left corner; e.g. body x 1.0 with
        // scale 0.01 and width 64 gives stage x 100 - 32 = 68.
        Vector2 newVector = new Vector2(body.getTransform().getPosition().x / meterToPixelScale - getWidth() / 2.0f, body.getTransform().getPosition().y / meterToPixelScale - getHeight() / 2.0f);
        newVector = getParent().stageToLocalCoordinates(newVector);

        // super.setPosition bypasses this class's override, which would push the same value
        // straight back into the body.
        super.setPosition(updateActorX ? newVector.x : getX(), updateActorY ? newVector.y : getY());
        // This goes through the overridden setRotation, so the angle is also written back into the
        // body; when the flag is false the current rotation is just reapplied.
        setRotation(updateActorAngle ? body.getTransform().getRotation() * MathUtils.radiansToDegrees : getRotation());
    }

    /**
     * Pushes actor values into the body for the flagged axes and keeps the body's own values for
     * the rest. The null check lets setters run after removeBody has cleared the body.
     */
    private void updateBody(boolean updateX, boolean updateY, boolean updateAngle) {
        if (body == null) return;
        // Uses the actor's centre in stage coordinates, so the body sits at the middle of the
        // drawn actor, then scales it to body units.
        Vector2 newVector = localToStageCoordinates(new Vector2(getWidth() / 2.0f, getHeight() / 2.0f));

        body.setTransform(
                updateX ? newVector.x * meterToPixelScale : body.getTransform().getPosition().x,
                (updateY ? newVector.y * meterToPixelScale : body.getTransform().getPosition().y),
                (updateAngle ? getRotation() * MathUtils.degreesToRadians : body.getTransform().getRotation())
        );
    }

    /**
     * Reapplies the shared FixtureDef's material, filter and sensor flag to every fixture.
     * resetMassData then recomputes mass so that a density change takes effect.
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

    @Override
    public void act(float delta) {
        super.act(delta);
        // Order matters here. Velocity is limited first. Then Body-controlled values are copied to
        // the actor and Actor-controlled values are pushed to the body, so each axis syncs in one
        // direction only.
        if (body != null) {
            // Control the velocity here
            setVelocity(
                    MathUtils.clamp(getVelocity().x, -maxSpeedMinusX, maxSpeedPlusX),
                    MathUtils.clamp(getVelocity().y, -maxSpeedMinusY, maxSpeedPlusY)
            );

            // Runs after the per-axis clamp. E.g. velocity (5, -8) with maxSpeedPlusX 3 and
            // maxSpeedMinusY 6 becomes (3, -6), length about 6.7, which a maxSpeed of 5 rescales
            // to length 5.
            if (maxSpeed != Float.MAX_VALUE && getSpeed() > maxSpeed) setSpeed(maxSpeed);

            // Update the actor
            updateActor(
                    posXController == MainControllerType.Body,
                    posYController == MainControllerType.Body,
                    angleController == MainControllerType.Body
            );

            // Update the body
            updateBody(
                    posXController == MainControllerType.Actor,
                    posYController == MainControllerType.Actor,
                    angleController == MainControllerType.Actor
            );
        }
    }

    /**
     * Adds one fixture built from the current FixtureDef and tagged with this actor, keeping
     * existing fixtures. The shape is disposed, so the caller must not use it again.
     */
    public void addShape(Shape shape) {
        fixtureDef.shape = shape;
        body.createFixture(fixtureDef).setUserData(this);
        shape.dispose();
    }

    public void applyAngularForce(float torque) {
        body.applyTorque(torque, true);
    }

    public void applyAngularImpulse(float impulse) {
        body.applyAngularImpulse(impulse, true);
    }

    public void applyForce(Vector2 force) {
        body.applyForceToCenter(force, true);
    }

    public void applyForce(float fx, float fy) {
        body.applyForceToCenter(fx, fy, true);
    }

    public void applyImpulse(Vector2 impulse) {
        body.applyLinearImpulse(impulse, body.j(), true);
    }

    public void applyImpulse(float ix, float iy) {
        body.applyLinearImpulse(ix, iy, body.j().x, body.j().y, true);
    }

    public float getAngularVelocity(){
        return body.getAngularVelocity();
    }

    public Body getBody() {
        return body;
    }

    public float getMass() {
        return body.getMass();
    }

    public float getSpeed() {
        return getVelocity().len();
    }

    public Vector2 getVelocity() {
        return body.getLinearVelocity();
    }

    /**
     * Deactivates and detaches the body rather than destroying it; the cleared user data lets the
     * manager destroy it on its next act, outside a locked step. Afterwards, methods that use body
     * without a null check throw NullPointerException.
     */
    public void removeBody(){
        if (body != null){
            body.setActive(false);
            for (Fixture f: body.getFixtureList()){
                f.setUserData(null);
            }
            body.setUserData(null);
            body = null;

        }
    }

    public void setActive(boolean active) {
        body.setActive(active);
    }

    public void setAngleController(MainControllerType mainController) {
        angleController = mainController;
        body.b(mainController == MainControllerType.Actor);
    }

    public void setAngularVelocity(float velocity) {
        body.setAngularVelocity(velocity);
    }

    @Override
    public void setBounds(float x, float y, float width, float height) {
        super.setBounds(x, y, width, height);
        // Rotation is not pushed, since bounds carry no angle.
        updateBody(true, true, false);
    }

    /**
     * A null argument leaves that filter field unchanged, and the result is applied to all
     * existing fixtures.
     */
    public void setFilter(Short categoryBits, Short maskBits) {
        if (categoryBits != null) fixtureDef.filter.categoryBits = categoryBits;
        if (maskBits != null) fixtureDef.filter.maskBits = maskBits;
        updateFixtures();
    }

    public void setGravityScale(float factor) {
        body.setGravityScale(factor);
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
        updateBody(false, true, false);
    }

    public void setMainController(MainControllerType mainController) {
        setPositionController(mainController);
        setAngleController(mainController);
    }

    public void setMaxSpeed(float newMaxSpeed) {
        maxSpeed = newMaxSpeed;
    }

    /**
     * Sets symmetric limits per axis: x = 4 allows x velocity from -4 to 4. A null argument leaves
     * that axis unchanged.
     */
    public void setMaxSpeed(Float x, Float y) {
        if (x != null)
            maxSpeedPlusX = maxSpeedMinusX = x;

        if (y != null)
            maxSpeedPlusY = maxSpeedMinusY = y;

    }

    /**
     * Each null argument keeps its current limit, so one bound can be changed alone.
     */
    public void setMaxSpeed(Float minusX, Float plusX, Float minusY, Float plusY) {
        if (minusX != null)
            maxSpeedMinusX = minusX;

        if (plusX != null)
            maxSpeedPlusX = plusX;

        if (minusY != null)
            maxSpeedMinusY = minusY;

        if (plusY != null)
            maxSpeedPlusY = plusY;

    }

    /**
     * Vertices are given in pixels and scaled in place, so the caller's arrays are changed. Each
     * array becomes one polygon fixture, and all previous fixtures are replaced.
     */
    public void setPolygonShape(Vector2[]... polygons) {
        destroyFixtures();
        for (Vector2[] vertices : polygons) {
            for (Vector2 vector : vertices) {
                vector.x *= meterToPixelScale;
                vector.y *= meterToPixelScale;
            }

            PolygonShape shape = new PolygonShape();
            shape.set(vertices);
            addShape(shape);
        }
    }

    /**
     * Only records the choice; the next act applies it.
     */
    public void setPosXController(MainControllerType pxc) {
        posXController = pxc;

    }

    public void setPosYController(MainControllerType pyc) {
        posYController = pyc;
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

    public void setPositionController(MainControllerType pc) {
        setPosXController(pc);
        setPosYController(pc);
    }

    public void setPositionController(MainControllerType pxc, MainControllerType pyc) {
        setPosXController(pxc);
        setPosYController(pyc);
    }

    /**
     * A null argument leaves that property unchanged. Fixtures created later also get these
     * values, because they are built from the same FixtureDef.
     */
    public void setProperties(Float density, Float friction, Float restitution) {
        if (density != null) fixtureDef.density = density;
        if (friction != null) fixtureDef.friction = friction;
        if (restitution != null) fixtureDef.restitution = restitution;

        updateFixtures();
    }

    @Override
    public void setRotation(float degrees) {
        super.setRotation(degrees);
        updateBody(false, false, true);
    }

    public void setSensor(boolean sensor) {
        fixtureDef.isSensor = sensor;
        updateFixtures();
    }

    /**
     * Replaces all fixtures with one built from the given shape, which is disposed afterwards.
     */
    public void setShape(Shape shape) {
        destroyFixtures();
        addShape(shape);
    }

    public void setShapeCircle() {
        destroyFixtures();
        CircleShape shape = new CircleShape();
        // The radius is half the scaled width in body units; e.g. width 64, scaleX 2 and scale
        // 0.01 give 0.64. Height and scaleY are ignored.
        shape.setRadius(meterToPixelScale * getScaleX() * getWidth() / 2.0f);
        addShape(shape);
    }

    public void setShapeRectangle() {
        destroyFixtures();
        PolygonShape shape = new PolygonShape();
        // setAsBox takes half extents, so a 64 by 32 actor at scale 0.01 gives a 0.64 by 0.32 box.
        shape.setAsBox(
                meterToPixelScale * getScaleX() * getWidth() / 2.0f,
                meterToPixelScale * getScaleY() * getHeight() / 2.0f
        );
        addShape(shape);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
        updateBody(true, true, false);
    }

    /**
     * Keeps the direction and changes only the length of the velocity.
     */
    public void setSpeed(float speed) {
        Vector2 vector = getVelocity();
        vector.setLength(speed);
        setVelocity(vector);
    }

    public void setType(BodyDef.BodyType type) {
        body.setType(type);
    }

    public void setVelocity(Vector2 newVector) {
        body.setLinearVelocity(newVector);
    }

    /**
     * A null component keeps the body's current value for that axis.
     */
    public void setVelocity(Float vx, Float vy) {
        body.setLinearVelocity(
                (vx != null ? vx.floatValue() : body.getLinearVelocity().x),
                (vy != null ? vy.floatValue() : body.getLinearVelocity().y)
        );
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        updateBody(true, false, false);
    }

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
}
