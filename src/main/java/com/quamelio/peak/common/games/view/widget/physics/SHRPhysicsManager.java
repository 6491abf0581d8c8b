package com.quamelio.peak.common.games.view.widget.physics;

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
import com.quamelio.peak.common.games.view.game.node.SHRGameNode;

/**
 * Handles a physics world and can dispose it
 */
public class SHRPhysicsManager extends Actor implements ContactListener,Disposable {

    /**
     * Fixed step length in seconds, independent of the frame rate.
     */
    private final static float FPS_CAP = 1 / 60f;
    protected World world;
    public final float meterToPixelScale;
    /**
     * Same value as meterToPixelScale.
     */
    public final float metToPix;
    private float accumulator;
    private Box2DDebugRenderer debugRenderer;
    protected SHRGameNode gameNode;

    /**
     * Creates a manager without gravity and using a meter to pixel scale of 1
     *
     * @param gameNode
     */
    public SHRPhysicsManager(SHRGameNode gameNode) {
        this(new Vector2(0, 0), 1, false, gameNode);
    }

    /**
     * Creates a manager without gravity
     *
     * @param meterToPixelScale scale between meters and pixels (example: 10)
     * @param gameNode
     */
    public SHRPhysicsManager(float meterToPixelScale, SHRGameNode gameNode) {
        this(new Vector2(0, 0), meterToPixelScale, false, gameNode);
    }

    /**
     * Creates a manager using a meter to pixel scale of 1
     *
     * @param gravity
     * @param gameNode
     */
    public SHRPhysicsManager(Vector2 gravity, SHRGameNode gameNode) {
        this(gravity, 1, false, gameNode);
    }

    /**
     * @param gravity           gravity
     * @param meterToPixelScale scale between meters and pixels (example: 10)
     * @param gameNode
     */
    public SHRPhysicsManager(Vector2 gravity, float meterToPixelScale, SHRGameNode gameNode) {
        this(gravity, meterToPixelScale, false, gameNode);
    }

    /**
     * @param gravity
     * @param meterToPixelScale
     * @param doSleep
     * @param gameNode
     */
    public SHRPhysicsManager(Vector2 gravity, float meterToPixelScale, boolean doSleep, SHRGameNode gameNode) {
        super();
        this.gameNode = gameNode;
        world = new World(gravity, doSleep);
        //Inherit from ContactListener
        world.setContactListener(this);
        accumulator = 0;
        this.meterToPixelScale = meterToPixelScale;
        this.metToPix = meterToPixelScale;

        setTouchable(Touchable.disabled);
        setColor(Color.CLEAR);
        // Joining the node makes act step the world every frame. The manager itself takes no
        // touches and draws nothing unless debug is on.
        gameNode.addActor(this);
    }

    @Override
    public void act(float delta) {
        accumulator += delta;
        // Leftover time carries over: a 0.04 s frame runs two steps and keeps about 0.0067 s. 6
        // and 2 are Box2D's velocity and position iterations.
        while (accumulator > FPS_CAP) {
            world.step(FPS_CAP, 6, 2);
            accumulator -= FPS_CAP;
        }

        // Runs after stepping, once the world is no longer locked by a step.
        removeBodies();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (getDebug()) {
            //Make sure this element renders after the others
            if(getZIndex() < gameNode.getActors().size){
                setZIndex(gameNode.getActors().size);
            }
            if (debugRenderer == null) {
                debugRenderer = new Box2DDebugRenderer();
            }
            //Render in the forefront of the screen
            debugRenderer.render(world, getScaledMatrix());
        }
    }

    /**
     * Mark the body to be removed in the next loopCycle
     */
    public void removeBody(Body body) {
        // Marking only: the body stays active until the next act destroys it.
        for (Fixture fixture : body.getFixtureList()) {
            fixture.setUserData(null);
        }
        body.setUserData(null);
    }

    /**
     * Mark the physicsActor to be removed in the next loopCycle
     */
    public void removeBody(PhysicsActor actor) {
        actor.removeBody();
    }

    private void removeBodies() {
        // While the world is locked, marked bodies stay and are retried next frame.
        if (!world.isLocked()) {
            Array<Body> bodies = new Array<>();
            world.getBodies(bodies);

            for (Body body : bodies) {
                // Any body without user data is destroyed, including one from createBody that was
                // never given user data.
                if (body != null && body.getUserData() == null) {
                    //First remove any associated fixtures, then the joints and finally the body itself

                    for (Fixture fixture : body.getFixtureList()) {
                        body.destroyFixture(fixture);
                    }

                    for (JointEdge jointEdge : body.getJointList()) {
                        world.destroyJoint(jointEdge.joint);
                    }

                    world.destroyBody(body);

                }
            }
        }
    }


    /* PRIVATE METHODS */
    private Matrix4 getScaledMatrix() {
        // Scales a copy of the camera's combined matrix, so body (1.2, 0.6) draws at (120,
        // 60) with scale 0.01.
        Matrix4 scaledProjectionMatrix = new Matrix4(gameNode.getCamera().combined);
        scaledProjectionMatrix.scale(1 / meterToPixelScale, 1 / meterToPixelScale, 1);
        return scaledProjectionMatrix;
    }

	/* WORLD METHODS */

    public boolean isLocked() {
        return world.isLocked();
    }

    public Body createBody(BodyDef bodyDef) {
        // The caller must set user data on the result, or the next act destroys it.
        return world.createBody(bodyDef);
    }

    public void setGravity(Vector2 gravity) {
        world.setGravity(gravity);
    }

    public Vector2 getGravity() {
        return world.getGravity();
    }

    /**
     * Calls the dispose method of the world item
     */
    @Override
    public void dispose() {
        if (world != null) {
            // Bodies and fixtures of this world must not be used afterwards.
            world.dispose();
        }
        if (debugRenderer != null) {
            debugRenderer.dispose();
            debugRenderer = null;
        }
    }

    public World getWorld() {
        return world;
    }

    @Override
    public void beginContact(Contact contact) {
        //TODO implement
    }

    @Override
    public void endContact(Contact contact) {
        //TODO implement
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
        //TODO implement
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
        //TODO implement
    }



}
