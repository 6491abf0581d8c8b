/*
 * Builds an endless scrolling row of sea-bottom tiles as a scene2d Group and keeps a Box2D static
 * body under each tile. The constructor lays the first tile. Each updatePosition call shifts every
 * tile left by current speed times elapsed time and moves its body with it. It then appends a tile
 * once the row's right end comes near the view, and drops the leftmost tile after it has fully
 * left, deactivating its body. Tile settings come from getParameters as a typed map, and
 * physicsBodies links each tile to its body.
 */
package com.quamelio.peak.games.tutx.sprites;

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
import com.badlogic.gdx.utils.Array;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.games.tutx.model.TUTXEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public  class TUTXEnvironmentActor extends Group {

    private static final int zIndexSeaBackground                     = 4;
    private static final int zIndexSeaBottom                         = 2;

    protected TUTXEnvironment environment;
    private List<TexturedActor> seaBottom;

    /**
     * Only tiles whose parameters ask for a physical body have an entry; move and moveGroup look
     * tiles up here and skip those without one.
     */
    protected Map<TexturedActor, Body> physicsBodies;
    private short collisionMask;
    /**
     * Pixel positions and sizes are multiplied by this to get body coordinates.
     */
    private float meterToPixelScale;
    private World physicsWorld;

    public enum TUTEnvironmentActorChild {
        TUTEnvironmentActorChildSeaBackground,
        TUTEnvironmentActorChildSeaBottom
    }

    /**
     * Keys of the parameter map built by getParameters and read by addNextChunk.
     */
    private static final String kChildTextureSel                 = "kChildTextureSel";
    private static final String kChildYPosition                  = "kChildYPosition";
    private static final String kChildHeightPercentage           = "kChildHeightPercentage";
    private static final String kChildZIndex                     = "kChildZIndex";

    private static final String kChildAlpha                      = "kChildAlpha";
    private static final String kChildAlignMid                   = "kChildAlignMid";
    private static final String kChildPhysicalBody               = "kPhysicalBody";

    /**
     * Leaves every field unset; used by subclasses that assign what they need themselves.
     */
    public TUTXEnvironmentActor() {
        super();
    }

    public TUTXEnvironmentActor(TUTXEnvironment environment, SHRRandom random, Size size, short collisionMask,
                                float meterToPixelScale, World physicsWorld) {
        setSize(size.w, size.h);
        setTouchable(Touchable.disabled);

        this.meterToPixelScale = meterToPixelScale;
        this.physicsWorld = physicsWorld;
        this.physicsBodies = new HashMap<>();

        this.environment = environment;
        this.seaBottom = new ArrayList<>();

        this.collisionMask = collisionMask;

        // Must come last, since laying the first tile reads environment, physicsWorld,
        // physicsBodies and collisionMask.
        setupDynamicBackground();
    }

    protected void setupDynamicBackground() {
        addNextChunk(seaBottom, getParameters(TUTEnvironmentActorChild.TUTEnvironmentActorChildSeaBottom));
    }

    protected void addNextChunk(List<TexturedActor> actorGroup, Map<String, Object> parameters) {
        TextureRegion textureRegion = null;

        // Without an environment, or for an unknown selector, textureRegion stays null and the
        // actor keeps its default size.
        if (environment != null) {
            switch((String)parameters.get(kChildTextureSel)) {
                case "nextSeaBackground" : textureRegion = environment.nextSeaBackground(); break;
                case "nextSeaBottom" : textureRegion = environment.nextSeaBottom(); break;
            }
        }

        float newX = 0;
        // Each new tile starts at the right edge of the last one, so tiles form a gapless row; the
        // first tile starts at x = 0.
        TexturedActor lastActor = !actorGroup.isEmpty() ? actorGroup.get(actorGroup.size() - 1) : null;
        if (lastActor != null) newX = lastActor.getX() + lastActor.getWidth();

        TexturedActor actor = new TexturedActor(textureRegion);
        float heightPercentage = (float)parameters.get(kChildHeightPercentage);
        // Width is the group width times the percentage, and height keeps the region's aspect
        // ratio: a 500x100 region in a 1000-wide group at 1.0 gives a 1000x200 actor.
        if (textureRegion != null) {
            float width = getWidth() * heightPercentage;
            actor.setSize(width, (textureRegion.getRegionHeight() * getWidth()) / textureRegion.getRegionWidth() * heightPercentage);
        }
        actor.setAlpha((float)parameters.get(kChildAlpha));

        float newY = getHeight() * (float)parameters.get(kChildYPosition);
        actor.setPosition(newX, newY);
        // Runs after position and size are set, because the body is placed at the actor's centre
        // and its vertices are scaled by the actor's size. It needs a texture region, since
        // resizeVertices divides by its dimensions.
        if ((boolean) parameters.get(kChildPhysicalBody)) setupPhysics(actor);

        addActor(actor);
        // Set after addActor, since scene2d ignores z-index changes on an actor with no parent.
        actor.setZIndex((int) parameters.get(kChildZIndex));
        actorGroup.add(actor);
    }

    private void setupPhysics(TexturedActor actor) {
        BodyDef groundBodyDef =new BodyDef();
        groundBodyDef.type = BodyDef.BodyType.StaticBody;
        // Static, so the body moves only through the setTransform calls here and in move, never
        // through the simulation.
        Body groundBody = physicsWorld.createBody(groundBodyDef);

        // Outline vertices relative to the body origin, split into two polygons that share the
        // edge from (232, -23) to (232, 4).
        Vector2[] v1 = new Vector2[]{
            new Vector2(-384, -23),
            new Vector2(-384, 13),
            new Vector2(-229, 23),
            new Vector2(232, 4),
            new Vector2(232, -23)
        };
        Vector2[] v2 = new Vector2[]{
            new Vector2(232, -23),
            new Vector2(232, 4),
            new Vector2(384, 13),
            new Vector2(384, -23)
        };
        // The arrays are built fresh on each call, so scaling them in place does not affect other
        // tiles.
        resizeVertices(v1, actor);
        resizeVertices(v2, actor);
        createFixture(v1, groundBody, actor);
        createFixture(v2, groundBody, actor);
        // User data on the body and on each fixture points back to the tile actor.
        groundBody.setUserData(actor);
        groundBody.setTransform(
                meterToPixelScale * (actor.getX() + (actor.getWidth() / 2)),
                meterToPixelScale * (actor.getY() + (actor.getHeight() / 2)),
                0
        );
        physicsBodies.put(actor, groundBody);
    }

    private void createFixture(Vector2[] v1, Body body, TexturedActor actor) {
        PolygonShape polygonShape = new PolygonShape();
        polygonShape.set(v1);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = polygonShape;
        fixtureDef.density = 0.0f;
        // Box2D lets two fixtures collide only when each one's maskBits share a bit with the
        // other's categoryBits. These fixtures therefore collide only with fixtures whose category
        // has bit 1 set and whose mask includes collisionMask.
        fixtureDef.filter.categoryBits = collisionMask;
        fixtureDef.filter.maskBits = 1;
        Fixture fixture = body.createFixture(fixtureDef);
        fixture.setUserData(actor);

        // Creating the fixture copies the shape, so the native shape can be disposed here.
        polygonShape.dispose();
    }

    private void resizeVertices(Vector2[] v1, TexturedActor actor) {
        // vertices are in texture pixels; scale them to the actor's size and to physics units
        for(Vector2 v : v1) {
            // For example, a vertex x of 100 in a 500-pixel-wide region on a 1000-wide actor
            // becomes 200 pixels, which is then multiplied by meterToPixelScale.
            float x = (v.x * meterToPixelScale * actor.getWidth()) / actor.getTextureRegion().getRegionWidth();
            float y = (v.y * meterToPixelScale * actor.getHeight()) / actor.getTextureRegion().getRegionHeight();
            v.set(x, y);
        }
    }

    public void updatePosition(long deltaTime) {
        // Distance moved this tick is the environment's current speed times deltaTime.
        float dickPank = environment.getCurrentSpeed() * deltaTime;
        moveGroup(seaBottom, dickPank, getParameters(TUTEnvironmentActorChild.TUTEnvironmentActorChildSeaBottom));
    }

    public float getBottomSeaYBorder() {
        // Top edge of the leftmost tile; needs at least one tile in seaBottom.
        TexturedActor actor = seaBottom.get(0);
        return actor.getY() + actor.getHeight();
    }

    protected void moveGroup(List<TexturedActor> actorGroup, float displacement, Map<String, Object> parameters) {
        // Tiles move first, so any tile added below is placed against the row's new right end.
        for(TexturedActor actor : actorGroup) {
            move(actor, displacement);
        }

        TexturedActor lastActor = actorGroup.isEmpty() ? null : actorGroup.get(actorGroup.size() - 1);
        // Appends while the row's right end is within 105% of the group width: with width 1000, a
        // right end of 1040 is at most 1050, so a tile is added. At most one tile is added per
        // call.
        if ((actorGroup.isEmpty()) || lastActor.getX() + lastActor.getWidth() <= getWidth() * 1.05f) {
            addNextChunk(actorGroup, parameters);
        }

        // Removes the leftmost tile only once its x is below minus its width, meaning it is fully
        // off the left edge; at most one tile is removed per call.
        if (!actorGroup.isEmpty() && actorGroup.get(0).getX() < (-actorGroup.get(0).getWidth())) {
            Body physicsBody = physicsBodies.get(actorGroup.get(0));
            // The body is deactivated and its user data is cleared, so nothing reading the body or
            // its fixtures reaches the removed actor; the physics manager destroys it on its next
            // act.
            if (physicsBody != null) {
                Array<Fixture> fixtures = physicsBody.getFixtureList();
                for(Fixture fixture : fixtures) {
                    fixture.setUserData(null);
                }
                physicsBody.setUserData(null);
                physicsBody.setActive(false);
                physicsBodies.remove(actorGroup.get(0));
            }

            // Detaches the actor from the group before dropping it from the list.
            actorGroup.get(0).remove();
            actorGroup.remove(0);
        }
    }

    protected void move(TexturedActor actor, float displacement) {
        // Tiles move left; the body follows to the actor's new centre in body coordinates.
        actor.setX(actor.getX() - displacement);

        Body physicsBody = physicsBodies.get(actor);
        if (physicsBody != null) {
            physicsBody.setTransform(
                    meterToPixelScale * (actor.getX() + (actor.getWidth() / 2)),
                    meterToPixelScale * (actor.getY() + (actor.getHeight() / 2)),
                    0
            );
        }
    }

    protected Map<String, Object> getParameters(TUTEnvironmentActorChild actorChild) {
        // A new map on each call. Values are boxed Float, Integer and Boolean, and addNextChunk
        // casts them back, so a float entry must be written as a float literal such as 0f, not 0,
        // or the cast fails.
        Map<String, Object> parameters = new HashMap<>();

        switch(actorChild) {
            case TUTEnvironmentActorChildSeaBackground:
                parameters.put(kChildTextureSel, "nextSeaBackground");
                parameters.put(kChildYPosition, 0.0f);
                parameters.put(kChildHeightPercentage, 1.0f);
                parameters.put(kChildAlpha, 1.0f);
                parameters.put(kChildAlignMid, false);
                parameters.put(kChildZIndex, zIndexSeaBackground);
                parameters.put(kChildPhysicalBody, false);
                break;
            case TUTEnvironmentActorChildSeaBottom:
                parameters.put(kChildTextureSel, "nextSeaBottom");
                parameters.put(kChildYPosition, 0f);
                parameters.put(kChildHeightPercentage, 1.0f);
                parameters.put(kChildAlpha, 1.0f);
                parameters.put(kChildAlignMid, false);
                parameters.put(kChildZIndex, zIndexSeaBottom);
                // Only sea-bottom tiles get physics bodies.
                parameters.put(kChildPhysicalBody, true);
                break;
        }
        return parameters;
    }

    public TUTXEnvironment getEnvironment() {
        return environment;
    }
}
