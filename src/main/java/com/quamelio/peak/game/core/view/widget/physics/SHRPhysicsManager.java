/*
 * Owns the Box2D world that PhysicsActor bodies live in and advances it as a scene2d actor
 * attached to the given game node. Each act steps the world at a fixed 1/60 s rate from
 * accumulated frame time. It then destroys every body whose user data has been cleared, which is
 * how removeBody calls take effect. In debug mode, draw renders the world's outlines through a
 * Box2DDebugRenderer created on first use. It is also the world's contact listener, with every
 * callback left empty.
 */
package com.quamelio.peak.game.core.view.widget.physics;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.JointEdge;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.quamelio.peak.game.core.view.game.node.SHRGameNode;

public class SHRPhysicsManager extends Actor implements ContactListener, Disposable {
    /**
     * Length in seconds of each fixed world step.
     */
    public static final float FPS_CAP = 1 / 60f;

    public SHRGameNode gameNode;
    public World world;
    /**
     * Both hold the same factor; actors read meterToPixelScale to convert pixels to body units.
     */
    public final float meterToPixelScale, metToPix;
    /**
     * Frame time not yet used up by fixed steps, carried over from one act to the next.
     */
    public float accumulator;

    public Box2DDebugRenderer debugRenderer;

    public SHRPhysicsManager(SHRGameNode gameNode) {
        this(new Vector2(0.0f, 0.0f), 1.0f, false, gameNode);
    }

    public SHRPhysicsManager(float meterScale, SHRGameNode gameNode) {
        this(new Vector2(0.0f, 0.0f), meterScale, false, gameNode);
    }

    public SHRPhysicsManager(Vector2 gravity, SHRGameNode gameNode) {
        this(gravity, 1.0f, false, gameNode);
    }

    public SHRPhysicsManager(Vector2 gravity, float meterScale, SHRGameNode gameNode) {
        this(gravity, meterScale, false, gameNode);
    }

    /**
     * The other constructors default to zero gravity, scale 1 and no sleeping.
     */
    public SHRPhysicsManager(Vector2 gravity, float meterToPixelScale, boolean sleepingAllowed, SHRGameNode gameNode) {
        this.gameNode = gameNode;
        world = new World(gravity, sleepingAllowed);
        world.setContactListener(this);

        accumulator = 0.0f;

        this.meterToPixelScale = meterToPixelScale;
        metToPix = meterToPixelScale;

        // Keeps this actor out of hit detection so it never takes input.
        setTouchable(Touchable.disabled);
        setColor(Color.g);

        gameNode.addActor(this);
    }

    @Override
    public void act(float delta) {
        accumulator += delta;

        // Runs as many whole steps as the time allows and keeps the remainder; e.g. delta 0.04
        // gives two steps and carries about 0.0067. 6 and 2 are Box2D's velocity and position
        // iteration counts.
        while (accumulator > FPS_CAP) {
            world.step(FPS_CAP, 6, 2);
            accumulator -= FPS_CAP;
        }

        // Runs after the steps, when the world is no longer locked.
        removeBodies();
    }

    /**
     * The body has no user data, so the next act's removeBodies destroys it unless the caller sets
     * some first.
     */
    public Body createBody(BodyDef bodyDef) {
        return world.createBody(bodyDef);
    }

    @Override
    public void dispose() {
        // The debug renderer is disposed only if draw created it.
        world.dispose();
        if (debugRenderer != null) {
            debugRenderer.dispose();
            debugRenderer = null;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (getDebug()) {
            // Moves itself to the end of the node's actor list so the debug outlines are drawn
            // over the other actors.
            if (getZIndex() < gameNode.getActors().size)
                setZIndex(gameNode.getActors().size);

            if (debugRenderer == null)
                debugRenderer = new Box2DDebugRenderer();
            debugRenderer.render(world, getScaledMatrix());
        }
    }

    public Vector2 getGravity() {
        return world.getGravity();
    }

    public World getWorld() {
        return world;
    }

    public boolean isLocked() {
        return world.isLocked();
    }

    /**
     * Only clears user data and leaves destruction to removeBodies in the next act, so this can be
     * called while the world is locked.
     */
    public void removeBody(Body body) {
        for (Fixture fixture : body.getFixtureList())
            fixture.setUserData(null);

        body.setUserData(null);
    }

    public void removeBody(PhysicsActor actor) {
        actor.removeBody();
    }

    private Matrix4 getScaledMatrix() {
        // Copies the camera's combined matrix and passes the inverse scale for x and y, because
        // bodies are in body units rather than pixels.
        return new Matrix4(gameNode.getCamera().combined).a(1.0f / meterToPixelScale, 1.0f / meterToPixelScale, 1.0f);
    }

    private void removeBodies() {
        // Box2D forbids destroying bodies while the world is locked in a step, so removal then
        // waits for a later act.
        if (!world.isLocked()) {
            // Bodies are copied into a separate array so the world's own list is not changed while
            // it is iterated.
            Array<Body> bodyArray = new Array<Body>();
            world.getBodies(bodyArray);
            for (Body body : bodyArray) {
                if (body != null && body.getUserData() == null) {
                    // Remove the fixtures from the body
                    for (Fixture fixture : body.getFixtureList())
                        body.destroyFixture(fixture);

                    // Remove all the joint edges
                    for (JointEdge jointEdge : body.getJointList())
                        world.destroyJoint(jointEdge.joint);

                    world.destroyBody(body);
                }
            }
        }
    }

    public void setGravity(Vector2 gravity) {
        world.setGravity(gravity);
    }

    /*
    Implementation of ContactListener
     */
    @Override
    public void beginContact(Contact contact) { }

    /**
     * These callbacks do nothing, so contacts get Box2D's default handling.
     */
    @Override
    public void endContact(Contact contact) { }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) { }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) { }

}
