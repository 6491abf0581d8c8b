/*
 * Draws one leaf or flower of a growing tree as a textured scene2d actor, driven by a
 * GROAppendageDTO. The constructor picks size and texture by appendage type, then starts the node
 * transparent, at scale 0.2 and rotated to the appendage angle. updateNode is then called on each
 * growth step. It applies the DTO's size, makes the node opaque, picks a flower's colours once,
 * fires a one-time particle burst and sound for flowers, swaps a leaf to its last shape past its
 * growth limit, and places the node on its point. darkenNode tints the node and any inner flower
 * with the tree manager's darken blend.
 */
package com.quamelio.peak.games.gro.sprites;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.ParticleActor;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.gro.asset.GROAssetManager;
import com.quamelio.peak.games.gro.model.GROAppendageDTO;

import java.util.List;
import java.util.Map;

public class GROAppendageNode extends TexturedActor {

    private static final String TAG = "GROAppendageNode";

    /**
     * Supplies shapes, colours, size, angle and position; its tree manager supplies the random
     * generator, particle effect, sound and darken blend.
     */
    private GROAppendageDTO aDTO;
    /**
     * Set once the flower burst has been added, so updateNode spawns it at most once.
     */
    private boolean particleUsed;
    /**
     * Inner flower layer added as a child; it stays null for leaves and for flowers whose first
     * shape is not a Map.
     */
    private TexturedActor innerFlower;

    /**
     * Leaves set this in setupLeaf; flowers set it on the first updateNode where the DTO has a
     * colour list.
     */
    private boolean colourSet;

    public GROAppendageNode(GROAppendageDTO dto) {
        this.aDTO = dto;
        particleUsed = false;

        if (aDTO.getAppendageType() == GROAppendageDTO.GROAppendageType.GROAppendageTypeLeaf) {
            setSize(70f, 60f);
            setupLeaf();
        } else {
            setSize(50f, 50f);
            setupFlower();
        }

        // A centred origin makes rotation and scaling pivot around the middle of the node.
        setOrigin(getWidth() / 2, getHeight() / 2);
        setRotation(aDTO.getAppendageAngle());
        // Alpha 0 hides the node until the first updateNode raises it to 1.
        setColor(getColor().r, getColor().g, getColor().b, 0f);
        setScale(0.2f);
    }

    private void setupLeaf() {
        colourSet = true;

        // The first shape is the leaf's starting texture, and a random colour is applied only when
        // that shape is a TextureRegion.
        if (aDTO.getAppendageShapes().get(0) instanceof TextureRegion) {
            setTextureRegion((TextureRegion) aDTO.getAppendageShapes().get(0));

            // The list size bounds the generator's index, so 3 colours give an index of 0, 1 or 2.
            Object objColor = aDTO.getAppendageColours().get(aDTO.getTreeManager().getGenerator().nextInt(aDTO.getAppendageColours().size()));
            if (objColor instanceof Color) {
                setColor((Color) objColor);
            }
        }
    }

    private void setupFlower() {
        // The flower colour is left for updateNode to choose.
        colourSet = false;
        List appendageShapes = aDTO.getAppendageShapes();
        // The list is shuffled before index 0 is read, so a random flower variant is used.
        aDTO.getTreeManager().getGenerator().shuffle(appendageShapes);

        // A flower shape maps GROFlowerType to regions: the outer one goes on this actor and the
        // inner one on a same-size child at (0, 0) layered on top.
        if (appendageShapes.get(0) instanceof Map) {
            Map flowerMap = (Map) appendageShapes.get(0);
            setTextureRegion((TextureRegion) flowerMap.get(GROAssetManager.GROFlowerType.GROFlowerOuter));

            innerFlower = new TexturedActor((TextureRegion) flowerMap.get(GROAssetManager.GROFlowerType.GROFlowerInner));
            innerFlower.setSize(getWidth(), getHeight());
            innerFlower.setPosition(0f, 0f);
            innerFlower.setOrigin(innerFlower.getWidth() / 2, innerFlower.getHeight()/ 2);
            addActor(innerFlower);
        }
    }

    /**
     * Scale is set first, so the getScaleX() check below sees the current appendage size.
     */
    public void updateNode() {
        setScale(aDTO.getAppendageSize());

        if (getColor().a < 1.0f) {
            setColor(getColor().r, getColor().g, getColor().b, 1.0f);
        }

        if (!colourSet && aDTO.getAppendageColours() != null) {
            colourSet = true;
            Object colourObj = aDTO.getAppendageColours().get(aDTO.getTreeManager().getGenerator().nextInt(aDTO.getAppendageColours().size()));

            // A flower colour entry is a Map holding an outer colour for this actor and an inner
            // colour for innerFlower.
            if (colourObj instanceof Map) {
                Map colourMap = (Map)colourObj;
                setColor((Color) colourMap.get(GROAssetManager.GROFlowerType.GROFlowerOuter));
                innerFlower.setColor((Color) colourMap.get(GROAssetManager.GROFlowerType.GROFlowerInner));
            }
        }

        // Runs on the first update where a flower has a positive scale: it logs, adds the particle
        // burst in a child group and queues the appear sound.
        if (getScaleX() > 0f && !particleUsed
                && aDTO.getAppendageType() == GROAppendageDTO.GROAppendageType.GROAppendageTypeFlower) {
            particleUsed = true;

            PeakLog.debug(TAG, null, "Node " + aDTO.getAppendageType() + "-" + aDTO.getAppendagePosition() + " appears");

            //Node for flower particle animation
            Group flowerParticleNode = new Group();
            flowerParticleNode.setSize(getWidth(), getHeight());
            flowerParticleNode.setPosition(0f, 0f);
            flowerParticleNode.setScale(aDTO.getAppendageSize());
            flowerParticleNode.setOrigin(flowerParticleNode.getWidth() / 2, flowerParticleNode.getHeight() / 2);

            // Counter-rotates by this node's angle plus the parent branch's angle so the effect
            // sits upright; for example, an appendage angle of 30 and a branch angle of 20 give
            // -50.
            if (getParent() != null && getParent() instanceof GROBranchNode) {
                flowerParticleNode.setRotation(-aDTO.getAppendageAngle() - ((GROBranchNode) getParent()).getBranchDTO().getBranchAngle());
            } else {
                flowerParticleNode.setRotation(-aDTO.getAppendageAngle());
            }

            // Adds 360 once, so -50 becomes 310.
            if (flowerParticleNode.getRotation() < 0) {
                flowerParticleNode.setRotation(flowerParticleNode.getRotation() + 360f);
            }

            addActor(flowerParticleNode);

            ParticleActor particleActor = new ParticleActor(aDTO.getTreeManager().particle());
            particleActor.setSize(getWidth(), getHeight());
            particleActor.setColor(getColor());
            particleActor.setScale(aDTO.getAppendageSize());
            // The effect is scaled by width / 20, so a 50-wide flower gives 2.5.
            particleActor.scaleEffect(getWidth() / 20f);
            particleActor.setPosition((getWidth() - particleActor.getWidth()) / 2, (getHeight() - particleActor.getHeight()) / 2);
            // The particle actor removes itself when its effect completes.
            particleActor.removeOnCompletion();
            flowerParticleNode.addActor(particleActor);


            // Queued as an action, so the sound plays when this actor next acts.
            addAction(Actions.run(() -> {
                SHRGameScene.playSound(aDTO.getTreeManager().getFlowerAppearSoundData());
            }));
        }

        //  If Leaf
        if (aDTO.getAppendageType() == GROAppendageDTO.GROAppendageType.GROAppendageTypeLeaf) {

            // Past its growth limit, a leaf switches to the last shape in its list.
            if (aDTO.getAppendageGrowthAmount() > aDTO.getAppendageGrowthLimit()) {
                if (aDTO.getAppendageShapes().get(aDTO.getAppendageShapes().size() - 1) instanceof TextureRegion) {
                    setTextureRegion((TextureRegion) aDTO.getAppendageShapes().get(aDTO.getAppendageShapes().size() - 1));
                }
            }
        }

        // Centres the node on its appendage point, shifted horizontally by offset times offset
        // scale; callers then add half their own width to X.
        setPosition(aDTO.getAppendagePoint().x + aDTO.getAppendageOffset() * aDTO.getAppendageOffsetScale() - getWidth() / 2,
                aDTO.getAppendagePoint().y - getHeight() / 2);
    }

    /**
     * Zero-duration colour actions take effect on the next act, not immediately.
     */
    public void darkenNode() {
        addAction(Actions.color(aDTO.getTreeManager().colourBlendToDarkenColour(getColor()), 0f));

        if (innerFlower != null) {
            innerFlower.addAction(Actions.color(aDTO.getTreeManager().colourBlendToDarkenColour(innerFlower.getColor()), 0f));
        }
    }

}
