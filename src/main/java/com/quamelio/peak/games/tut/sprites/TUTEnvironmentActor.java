/*
 * Builds a horizontally scrolling sea scene as a scene2d group: a background strip and a bottom
 * strip made of texture chunks placed end to end, plus optional bubble emitters. Each update moves
 * every chunk left by the environment's current speed times the elapsed time. It appends a chunk
 * when a strip's right end comes within 105% of the width, and drops the first chunk once it has
 * fully left. Bottom chunks also get a static Box2D body that tracks the actor's centre, with
 * coordinates scaled by meterToPixelScale. Bubble emitters move from a pool of three onto the
 * screen on a repeating delay, and scroll back into the pool.
 */
package com.quamelio.peak.games.tut.sprites;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.games.tut.model.TUTEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TUTEnvironmentActor extends Group {

    /**
     * Selects which parameter set getParameters builds.
     */
    public enum TUTEnvironmentActorChild {
        TUTEnvironmentActorChildSeaBackground,
        TUTEnvironmentActorChildSeaBottom
    }

    /**
     * Keys of the per-strip parameter map read by addNextChunk.
     */
    private static final String kChildTextureSel = "kChildTextureSel";
    private static final String kChildHeightPercentage = "kChildHeightPercentage";
    private static final String kChildAlpha = "kChildAlpha";
    private static final String kChildZIndex = "kChildZIndex";
    private static final String kChildYPosition = "kChildYPosition";
    private static final String kChildAlignMid = "kChildAlignMid";
    private static final String kChildPhysicalBody = "kPhysicalBody";

    /**
     * Applied with setZIndex after addActor, which orders the group's children.
     */
    private static final int zIndexSeaBackground = 4;
    private static final int zIndexSeaBottom = 2;
    private static final int zIndexSeaParticle = 6;

    private List<TexturedActor> seaBackground;
    private List<TexturedActor> seaBottom;
    private List<Group> emitters;
    /**
     * Null until addBubbleEmitter runs; moveEmitters only touches it once emitters is non-empty,
     * which requires that call.
     */
    private List<Group> emittersPool;

    private TUTEnvironment environment;
    private SHRRandom generator;
    /**
     * Used as the category bits of every bottom fixture.
     */
    private short collisionMask;

    /**
     * Links each bottom chunk to its body so moves can follow it and removal can deactivate it.
     */
    private Map<TexturedActor, Body> physicsBodies;
    private World physicsWorld;
    /**
     * Multiplies actor coordinates to give body coordinates and vertex sizes.
     */
    private float meterToPixelScale;

    public TUTEnvironmentActor(TUTEnvironment environment, SHRRandom generator, Size environmentSize,
                               short collisionMask, float meterToPixelScale, World physicsWorld) {
        // The size must be set first, because chunk sizes and positions derive from getWidth and
        // getHeight.
        setSize(environmentSize.w, environmentSize.h);
        setTouchable(Touchable.disabled);
        this.meterToPixelScale = meterToPixelScale;
        this.physicsWorld = physicsWorld;
        physicsBodies = new HashMap<>();

        this.environment = environment;
        this.seaBottom = new ArrayList<>();
        this.seaBackground = new ArrayList<>();
        this.emitters = new ArrayList<>();
        this.collisionMask = collisionMask;
        this.generator = generator;

        // Runs last, since addNextChunk needs environment, physicsWorld and physicsBodies.
        setupDynamicBackground();
    }

    private void setupDynamicBackground() {
        // One chunk per strip; moveGroup appends the rest as the strips scroll.
        addNextChunk(seaBackground, getParameters(TUTEnvironmentActorChild.TUTEnvironmentActorChildSeaBackground));
        addNextChunk(seaBottom, getParameters(TUTEnvironmentActorChild.TUTEnvironmentActorChildSeaBottom));
    }

    /**
     * With no environment, or an unknown selector, the chunk gets a null region and keeps its
     * default size.
     */
    private void addNextChunk(List<TexturedActor> group, Map<String, Object> parameters) {
        TextureRegion tr = null;
        if (environment != null) {
            switch ((String) parameters.get(kChildTextureSel)) {
                case "nextSeaBottom": {
                    tr = environment.nextSeaBottom();
                    break;
                }
                case "nextSeaBackground": {
                    tr = environment.nextSeaBackground();
                    break;
                }
                default: {
                    break;
                }
            }
        }

        TexturedActor child = null;
        if (!group.isEmpty()) {
            child = group.get(group.size() - 1);
        }

        // The first chunk starts at x=0; each later one starts at the previous chunk's right edge,
        // leaving no gap.
        float xPos = 0;
        if (child != null) {
            xPos = child.getX() + child.getWidth();
        }

        TexturedActor tmp = new TexturedActor(tr);
        float height = (float) parameters.get(kChildHeightPercentage);
        if (tr != null) {
            // The width is the group width times the factor, and the height keeps the region's
            // aspect. A 1000-wide group with a 768x46 region and factor 1 gives 1000 by about
            // 59.9.
            tmp.setSize(getWidth() * height, getWidth() * tr.getRegionHeight() / tr.getRegionWidth() * height);
        }

        tmp.setAlpha((float) parameters.get(kChildAlpha));
        tmp.setPosition(xPos, getHeight() * ((float) parameters.get(kChildYPosition)));

        // Must follow setSize and setPosition, because setupPhysics scales vertices by the actor
        // size and places the body at its centre.
        if ((boolean) parameters.get(kChildPhysicalBody)) {
            setupPhysics(tmp);
        }

        addActor(tmp);
        // setZIndex only reorders children once the actor has a parent, so it follows addActor.
        tmp.setZIndex((int) parameters.get(kChildZIndex));
        group.add(tmp);
    }

    private void setupPhysics(TexturedActor child) {
        BodyDef bd = new BodyDef();
        bd.type = BodyDef.BodyType.StaticBody;
        Body body = physicsWorld.createBody(bd);

        // Two polygons sharing the edge from (232,-23) to (232,4), in region pixel units;
        // resizeVertices rescales them in place.
        Vector2[] firstFixtureDef = {new Vector2(-384, -23), new Vector2(-384, 13), new Vector2(-229, 23), new Vector2(232, 4), new Vector2(232, -23)};

        Vector2[] secondFixtureDef = {new Vector2(232, -23), new Vector2(232, 4), new Vector2(384, 13), new Vector2(384, -23)};

        resizeVertices(firstFixtureDef, child);
        resizeVertices(secondFixtureDef, child);

        createFixture(firstFixtureDef, body, child);
        createFixture(secondFixtureDef, body, child);

        body.setUserData(child);

        // The body sits at the chunk's centre, matching how move repositions it.
        body.setTransform(meterToPixelScale * (child.getX() + child.getWidth() / 2.f),
                meterToPixelScale * (child.getY() + child.getHeight() / 2.f), 0);

        physicsBodies.put(child, body);
    }

    private void createFixture(Vector2[] fixtureDef, Body body, TexturedActor child) {
        PolygonShape fixture = new PolygonShape();
        fixture.set(fixtureDef);
        FixtureDef fd = new FixtureDef();
        fd.shape = fixture;
        fd.density = 0.0f;
        fd.filter.categoryBits = collisionMask;
        // maskBits 1 limits contacts to fixtures whose category includes bit 1.
        fd.filter.maskBits = 1;
        body.createFixture(fd).setUserData(child);
        // Box2D copies the shape into the fixture, so the native shape can be freed here.
        fixture.dispose();
    }

    private void resizeVertices(Vector2[] fixtureDef, TexturedActor child) {
        for (Vector2 vector : fixtureDef) {
            // Scales by actor size over region size, then into body units. If the actor is twice
            // as wide as its region, x=232 becomes 464 times meterToPixelScale.
            vector.set(vector.x * meterToPixelScale * child.getWidth() / child.getTextureRegion().getRegionWidth(),
                    vector.y * meterToPixelScale * child.getHeight() / child.getTextureRegion().getRegionHeight());
        }
    }

    public void updatePosition(long deltaTime) {
        // Both strips and the emitters shift by the same amount, so they scroll in step.
        float movedDelta = environment.getCurrentSpeed() * deltaTime;
        moveGroup(seaBottom, movedDelta, getParameters(TUTEnvironmentActorChild.TUTEnvironmentActorChildSeaBottom));
        moveGroup(seaBackground, movedDelta, getParameters(TUTEnvironmentActorChild.TUTEnvironmentActorChildSeaBackground));
        moveEmitters(movedDelta);
    }

    public float getBottomSeaYBorder() {
        // The strip is never empty: the constructor adds one chunk, and moveGroup appends before
        // it removes.
        TexturedActor actor = seaBottom.get(0);
        return (actor.getY() + actor.getHeight());
    }

    private void moveGroup(List<TexturedActor> group, float movedDelta, Map<String, Object> parameters) {
        for (TexturedActor child : group) {
            move(child, movedDelta);
        }

        // With width 1000, a last chunk ending at 1040 is within 1050, so a chunk is appended.
        // Only one chunk is appended per call.
        if (group.isEmpty() || group.get(group.size() - 1).getX() + group.get(group.size() - 1).getWidth() <= getWidth() * 1.05f) {
            addNextChunk(group, parameters);
        }
        // The first chunk is dropped only once it is fully past the left edge. Its body is
        // deactivated and its user data is cleared, so no contact can lead back to the removed
        // actor and the physics manager destroys the body on its next act.
        if (!group.isEmpty() && group.get(0).getX() < -group.get(0).getWidth()) {
            Body body = physicsBodies.get(group.get(0));
            if (body != null) {
                for (Fixture k : body.getFixtureList()) {
                    k.setUserData(null);
                }
                body.setUserData(null);
                body.setActive(false);
                physicsBodies.remove(group.get(0));
            }
            // The body cleanup above still needs group.get(0), so the actor is removed from the
            // stage and the list only afterwards.
            group.get(0).remove();
            group.remove(0);
        }
    }

    private void move(TexturedActor child, float movedDelta) {
        child.setX(child.getX() - movedDelta);
        Body body = physicsBodies.get(child);
        if (body != null) {
            // The body follows the actor's centre on every move, so collisions match what is
            // drawn.
            body.setTransform(meterToPixelScale * (child.getX() + child.getWidth() / 2.f),
                    meterToPixelScale * (child.getY() + child.getHeight() / 2.f), 0);
        }
    }

    private void moveEmitters(float movedDelta) {
        for (Group emitter : emitters) {
            emitter.setX(emitter.getX() - movedDelta);
        }

        // At most one emitter per call is recycled: it is parked at 1.5 times the width and
        // returned to the pool.
        if (!emitters.isEmpty() && emitters.get(0).getX() < -emitters.get(0).getWidth()) {
            emittersPool.add(emitters.get(0));
            emitters.get(0).setPosition(getWidth() * 1.5f, 0.0f);
            emitters.remove(0);
        }
    }

    public void addBubbleEmitter() {
        // Each call builds a fresh pool of three bubble groups, all parked off screen to the
        // right.
        emittersPool = new ArrayList<>();

        for (int i = 0; i < 3; i++) {
            Group bubbleGroup = new Group();
            bubbleGroup.addActor(environment.nextSeaBottomBubbles());
            emittersPool.add(bubbleGroup);
        }
        for (Group pool : emittersPool) {
            pool.setPosition(getWidth() * 1.50f, 0.0f);
            pool.setZIndex(zIndexSeaParticle);
            addActor(pool);
        }

        // The delay argument is evaluated once when the action is built, so every repeat waits the
        // same 1 second plus generator.randomFloat(5.0f, 2).
        addAction(Actions.forever(Actions.sequence(
                Actions.delay(1.f + generator.randomFloat(5.0f, 2)),
                Actions.run(() -> {
                    // Each tick moves at most one emitter from the pool into emitters, and
                    // moveEmitters then scrolls it in from the right.
                    if (!emittersPool.isEmpty()) {
                        emitters.add(emittersPool.get(0));
                        emittersPool.remove(0);
                    }
                })
        )));
    }

    /**
     * Builds a new map on each call, so updatePosition creates two per frame. The two sets differ
     * in texture selector, z index and whether a body is made.
     */
    private Map<String, Object> getParameters(TUTEnvironmentActorChild child) {
        Map<String, Object> result = new HashMap<>();

        switch (child) {
            case TUTEnvironmentActorChildSeaBackground: {
                result.put(kChildTextureSel, "nextSeaBackground");
                result.put(kChildYPosition, 0.0f);
                result.put(kChildHeightPercentage, 1.0f);
                result.put(kChildAlpha, 1.0f);
                result.put(kChildAlignMid, false);
                result.put(kChildZIndex, zIndexSeaBackground);
                result.put(kChildPhysicalBody, false);
                break;
            }
            case TUTEnvironmentActorChildSeaBottom: {
                result.put(kChildTextureSel, "nextSeaBottom");
                result.put(kChildYPosition, 0.0f);
                result.put(kChildHeightPercentage, 1.0f);
                result.put(kChildAlpha, 1.0f);
                result.put(kChildAlignMid, false);
                result.put(kChildZIndex, zIndexSeaBottom);
                result.put(kChildPhysicalBody, true);
                break;
            }
            default: {
                break;
            }
        }
        return result;
    }

    public TUTEnvironment getEnvironment() {
        return environment;
    }
}
