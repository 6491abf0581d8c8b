/*
 * Draws one branch of the tree and owns the leaf and flower nodes growing on it. The constructor
 * builds a 64x128 actor that pivots at its bottom centre, rotates it to the branch angle, and adds
 * a GROAppendageNode child for each leaf and flower DTO. The tree calls updateBranch on each
 * growth step. It updates texture and position only while the tree manager allows this branch at
 * the current trunk value, and it always updates every appendage. darkenBranch and
 * cleanUpParticles act on the same child lists.
 */
package com.quamelio.peak.games.gro.sprites;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.games.gro.model.GROAppendageDTO;
import com.quamelio.peak.games.gro.model.GROBranchDTO;
import com.quamelio.peak.games.gro.model.GROTree;

import java.util.ArrayList;
import java.util.List;

public class GROBranchNode extends TexturedActor {

    private GROTree tree;
    private GROBranchDTO branchDTO;
    private List<GROAppendageNode> leafData;
    private List<GROAppendageNode> flowerData;

    public GROBranchNode(GROBranchDTO dto, GROTree tree) {
        this.tree = tree;
        this.branchDTO = dto;

        setSize(64f, 128f);
        // A bottom-centre origin makes the branch rotate around the point where it meets the
        // trunk.
        setOrigin(getWidth() / 2, 0f);
        setRotation(branchDTO.getBranchAngle());

        leafData = new ArrayList<>();
        for (GROAppendageDTO leafDTO : branchDTO.getBranchLeaves()) {
            GROAppendageNode node = new GROAppendageNode(leafDTO);
            addActor(node);
            leafData.add(node);
        }

        flowerData = new ArrayList<>();
        for (GROAppendageDTO flowerDTO : branchDTO.getBranchFlowers()) {
            GROAppendageNode node = new GROAppendageNode(flowerDTO);
            addActor(node);
            flowerData.add(node);
        }

    }

    public void updateBranch() {

        // Texture and position change only while the manager reports the branch can grow at this
        // trunk value; otherwise the last state is kept.
        if (tree.getTreeManager().canGrowBranch(branchDTO.getBranchPosition(), tree.getTrunkValue())) {
            TextureRegion textureRegion = tree.getTreeManager().branchTexture(branchDTO.getBranchSize(), branchDTO.getBranchPosition());
            if (textureRegion != null) {
                setTextureRegion(textureRegion);
                setColor(tree.getTrunkColour());
            }
            // Subtracting half the width puts the branch's bottom centre on the trunk point.
            setPosition(tree.getTreeManager().pointForBranch(branchDTO.getBranchPosition(), tree.getTrunkValue()).x - getWidth() / 2,
                    tree.getTreeManager().pointForBranch(branchDTO.getBranchPosition(), tree.getTrunkValue()).y);
        }

        for (GROAppendageNode aNode : flowerData) {
            aNode.updateNode();
            // updateNode centres a node on x relative to this actor's left edge, so adding half
            // the width moves it to the branch centre line; point x 0 ends centred at 32.
            aNode.setX(aNode.getX() + getWidth() / 2);
        }

        for (GROAppendageNode aNode : leafData) {
            aNode.updateNode();
            aNode.setX(aNode.getX() + getWidth() / 2);
        }
    }

    public void darkenBranch() {
        // Uses the inherited texture field: a branch that never received a texture is not
        // darkened, and neither are its appendages.
        if (textureRegion != null) {
            addAction(Actions.color(tree.getTreeManager().colourBlendToDarkenColour(getColor()), 0f));

            for (GROAppendageNode aNode : flowerData) {
                aNode.darkenNode();
            }

            for (GROAppendageNode aNode : leafData) {
                aNode.darkenNode();
            }
        }
    }

    /**
     * Detaches the flower nodes, and their particle children with them; leaves stay, and
     * flowerData keeps the references, so updateBranch still updates the detached nodes.
     */
    public void cleanUpParticles() {
        for (GROAppendageNode aNode : flowerData) {
            aNode.remove();
        }
    }

    public GROBranchDTO getBranchDTO(){
        return branchDTO;
    }
}
