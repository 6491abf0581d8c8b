/*
 * Draws a horizontally scrolling sea surface from two layers of texture chunks: a full-opacity
 * main wave layer and a half-transparent background layer beneath it. The constructor fills each
 * layer from the left edge until it spans the group's width. After that, each updatePosition call
 * shifts both layers left, the background at twice the main layer's distance. It appends one chunk
 * per layer when the right edge nears the view, and drops one when the first chunk is fully off
 * the left. Chunk textures and the bubble emitter come from the environment, and getParameters
 * supplies the per-layer settings that addNextChunk uses.
 */
package com.quamelio.peak.games.tut.sprites;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.ParticleActor;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.games.tut.model.TUTEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TUTSeaLineActor extends Group {

    public enum TUTSeaLineActorChild {
        TUTSeaLineActorChildSeaTop(0),
        TUTSeaLineActorChildSeaTopBackground(1);

        public int id;
        TUTSeaLineActorChild(int id) {
            this.id = id;
        }

        /**
         * Returns null when no constant has the given id.
         */
        public static TUTSeaLineActorChild getById(int id) {
            for (TUTSeaLineActorChild actorChild : TUTSeaLineActorChild.values()) {
                if (actorChild.id == id){
                    return actorChild;
                }
            }
            return null;
        }
    }

    /**
     * Keys of the per-layer settings map built by getParameters and read by addNextChunk.
     */
    private static final String kChildTextureSel = "kChildTextureSel";
    private static final String kChildHeightPercentage = "kChildHeightPercentage";
    private static final String kChildAlpha = "kChildAlpha";
    private static final String kChildZIndex = "kChildZIndex";


    private static final float heightSeaWaves = .67f;
    private static final float alphaSeaWaves = .5f;
    /**
     * A chunk's z-index is its place among this group's children: the background chunks go first,
     * under the main waves, whose index lies past the last child, so each goes on top.
     */
    private static final int zIndexSeaTopBackground = 0;
    private static final int zIndexSeaTop = 50;

    private TUTEnvironment environment;

    private List<TexturedActor> seaTop;
    private List<TexturedActor> seaTopBackground;
    private ParticleActor seaTopBubbleEmitter;

    private SHRRandom generator;

    public TUTSeaLineActor(TUTEnvironment environment, SHRRandom generator, Size size){
        super();

        this.setSize(size.w, size.h);
        this.setTouchable(Touchable.disabled);
        this.environment = environment;

        this.seaTop = new ArrayList<>();
        this.seaTopBackground = new ArrayList<>();

        this.generator = generator;

        this.setupDynamicBackground();

    }

    /**
     * Each loop keeps adding chunks to a layer until the last chunk's right edge reaches the
     * group's width. An empty layer always gets at least one chunk.
     */
    private void setupDynamicBackground() {
        while (seaTop.isEmpty() || (seaTop.get(seaTop.size() - 1).getX() + seaTop.get(seaTop.size() - 1).getWidth() < this.getWidth())) {
            this.addNextChunk(seaTop, getParameters(TUTSeaLineActorChild.TUTSeaLineActorChildSeaTop));
        }

        while (seaTopBackground.isEmpty() || (seaTopBackground.get(seaTopBackground.size() -1).getX() + seaTopBackground.get(seaTopBackground.size() -1).getWidth() < this.getWidth() )) {
            this.addNextChunk(seaTopBackground, getParameters(TUTSeaLineActorChild.TUTSeaLineActorChildSeaTopBackground));
        }
    }

    /**
     * A new chunk starts at the right edge of the last chunk in the same list, or at x = 0 for an
     * empty list. Its width is the group width times the layer's ratio, and its height keeps the
     * region's aspect ratio. With a group width of 1000, a 500x100 region and ratio 0.67, the
     * chunk is 670 by 134. Every chunk is vertically centred on 65% of the group's height.
     */
    private void addNextChunk(List<TexturedActor> type, Map<String,Object> params) {

        TextureRegion region = null;

        // Without an environment, region stays null and the chunk keeps its default size.
        if (environment != null) {
            String actorTexture = (String) params.get(kChildTextureSel);
            switch (actorTexture) {
                case "nextSeaTop":
                    region = this.environment.nextSeaTop();
                    break;
                case "nextSeaTopBackground":
                    region = this.environment.nextSeaTopBackground();
                    break;

            }
        }

        // Retrieve the last chunk, if any, in the SeaLine group to know at where
        // to add a new one
        TexturedActor lastActor = null;
        if (!type.isEmpty()) {
            lastActor = type.get(type.size() - 1);
        }
        float leftSeaOffset = 0;
        if (lastActor != null) {
            leftSeaOffset = lastActor.getX() + lastActor.getWidth();
        }

        // Create the new chunk actor
        TexturedActor chunk = new TexturedActor(region);
        float heightRatio = (float) params.get(kChildHeightPercentage);
        if (region != null) {
            chunk.setSize(this.getWidth() * heightRatio, region.getRegionHeight() * this.getWidth() / region.getRegionWidth() * heightRatio);
        }
        // The settings map stores boxed Float and Integer values, so these casts unbox them.
        chunk.setAlpha((float)(params.get(kChildAlpha)));
        chunk.setPosition(leftSeaOffset, this.getHeight() * 0.65f - chunk.getHeight() / 2);

        this.addActor(chunk);
        // Only a chunk that has a parent can take a z-index.
        chunk.setZIndex((int)params.get(kChildZIndex));

        type.add(chunk);
    }

    public void updatePosition(long diff) {
        // The shift is environment speed times the elapsed diff. With speed 0.1 and diff 16, the
        // main layer moves 1.6 and the background moves 3.2.
        float leftShift = environment.getCurrentSpeed() * diff;
        // The background sea line scrolls faster than the main sea line
        float coeffFg = 1.f;

        moveGroup(seaTop, leftShift, getParameters(TUTSeaLineActorChild.TUTSeaLineActorChildSeaTop));
        moveGroup(seaTopBackground, leftShift + coeffFg * leftShift, getParameters(TUTSeaLineActorChild.TUTSeaLineActorChildSeaTopBackground));
    }

    /**
     * Returns the y of the leftmost main chunk. The list stays non-empty because the constructor
     * adds at least one chunk and moveGroup adds before it removes.
     */
    public float getTopSeaYBorder(){
        return seaTop.get(0).getY();
    }

    /**
     * Each call appends at most one chunk, once the right edge is at or inside 105% of the width.
     * It also removes at most one chunk from the front, once that chunk's x is below minus its own
     * width. The removed chunk is detached from the group as well as dropped from the list.
     */
    private void moveGroup(List<TexturedActor> group, float delta, Map<String,Object> params) {
        for (TexturedActor actor : group) {
            move(actor, delta);
        }

        if (group.isEmpty() || (group.get(group.size() - 1).getX() + group.get(group.size() - 1).getWidth() <= this.getWidth() * 1.05f)) {
            this.addNextChunk(group, params);
        }
        if (!group.isEmpty() && group.get(0).getX() < -(group.get(0).getWidth())) {
            group.get(0).remove();
            group.remove(0);
        }

    }

    private void move(TexturedActor actor, float delta) {
        actor.setX(actor.getX() - delta);
    }


    /**
     * The emitter is positioned at a random x in [0, width) on the same 65% line as the chunks,
     * then its effect restarts. The wait is 0.7 plus randomFloat(1, 2), drawn once when the action
     * is built, so every repeat waits the same time.
     */
    public void startEmitter(float scale) {
        seaTopBubbleEmitter = environment.nextSeaTopBubbles();
        seaTopBubbleEmitter.scaleEffect(scale);
        seaTopBubbleEmitter.setTouchable(Touchable.disabled);
        this.addActor(seaTopBubbleEmitter);

        this.addAction(Actions.forever(Actions.sequence(
                Actions.run(() -> {
                    float xPos = generator.nextInt((int)getWidth());
                    seaTopBubbleEmitter.setPosition(xPos, getHeight() * 0.65f);
                    seaTopBubbleEmitter.getEffect().reset();
        }),
                Actions.delay(0.7f + generator.randomFloat(1, 2)))));
    }

    /**
     * A new map is built on every call. The main layer uses 67% of the width and full alpha. The
     * background uses full width and half alpha.
     */
    private Map<String, Object> getParameters(TUTSeaLineActorChild type) {
        Map<String,Object> map = new HashMap<>();

        switch (type) {
            case TUTSeaLineActorChildSeaTop:
                map.put(kChildTextureSel, "nextSeaTop");
                map.put(kChildHeightPercentage, heightSeaWaves);
                map.put(kChildAlpha, (float)1.0);
                map.put(kChildZIndex, zIndexSeaTop);
                break;
            case TUTSeaLineActorChildSeaTopBackground:
                map.put(kChildTextureSel, "nextSeaTopBackground");
                map.put(kChildHeightPercentage, (float)1.0);
                map.put(kChildAlpha, alphaSeaWaves);
                map.put(kChildZIndex, zIndexSeaTopBackground);
                break;
        }

        return map;
    }
}
