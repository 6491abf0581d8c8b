/*
 * Root actor of one tree. The constructor scales a 50x250 group to 15% of the game node's width
 * and adds a shadow, the trunk, a node per branch, and nodes for the tree-level leaves and
 * flowers. animateTreeUpdate runs one growth step: after a short delay it swaps the trunk texture,
 * grows the shadow and updates every child. Alongside this, a squash-and-restore pulse runs on the
 * whole tree. darkenTree tints the trunk, branches and appendages but not the shadow.
 */
package com.quamelio.peak.games.gro.sprites;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.games.gro.model.GROAppendageDTO;
import com.quamelio.peak.games.gro.model.GROBranchDTO;
import com.quamelio.peak.games.gro.model.GROTree;
import com.quamelio.peak.games.gro.view.GROGameNode;

import java.util.ArrayList;
import java.util.List;

public class GROTreeNode extends Group {

    private GROTree tree;

    private TexturedActor treeShadow;
    private TexturedActor treeTrunk;

    private List<GROBranchNode> branchesArray;
    private List<GROAppendageNode> leavesArray;
    private List<GROAppendageNode> flowersArray;

    /**
     * Starting shadow scale, and the step added on each update while the scale is below 1;
     * 0.18115942 plus 21 steps comes to about 1.0.
     */
    private static final float kGROShadowInitialScale = 0.18115942f;
    private static final float kGROShadowScaleFactor = 0.03899241f;

    /**
     * Leaves tree and all lists null; darkenTree skips its work when tree is null.
     */
    public GROTreeNode() {}

    public GROTreeNode(GROTree aTree, GROGameNode gameNode) {

        super();

        tree = aTree;

        setSize(50f, 250f);
        setOrigin(getWidth() / 2, 0f);
        // The scale is game width times 0.15 over 50, so a 1000-wide game node gives a scale of 3.
        setScale(gameNode.getWidth() * 0.15f / getWidth());

        treeShadow = new TexturedActor(tree.getTreeManager().getShadowTexture());
        treeShadow.setSize(138f, 11f);
        // Centres the shadow horizontally under the trunk, with half its height below the base.
        treeShadow.setPosition((getWidth() - treeShadow.getWidth()) / 2, (-treeShadow.getHeight() / 2));
        treeShadow.setScale(kGROShadowInitialScale);
        addActor(treeShadow);

        treeTrunk = new TexturedActor();
        treeTrunk.setSize(50, 250);
        treeTrunk.setPosition(0f, 0f);
        addActor(treeTrunk);

        branchesArray = new ArrayList<>();

        List<GROBranchDTO> allBranches = tree.getBranchData();

        for (GROBranchDTO branch : allBranches) {
            GROBranchNode branchNode = new GROBranchNode(branch, tree);
            addActor(branchNode);
            branchesArray.add(branchNode);
        }

        leavesArray = new ArrayList<>();

        List<GROAppendageDTO> allLeaves = tree.getLeafData();

        for (GROAppendageDTO leaf : allLeaves) {
            GROAppendageNode leafNode = new GROAppendageNode(leaf);
            addActor(leafNode);
            leavesArray.add(leafNode);
        }

        flowersArray = new ArrayList<>();

        List<GROAppendageDTO> allFlowers = tree.getFlowerData();

        for (GROAppendageDTO flower : allFlowers) {
            GROAppendageNode flowerNode = new GROAppendageNode(flower);
            addActor(flowerNode);
            flowersArray.add(flowerNode);
        }
    }

    public void animateTreeUpdate() {

        SequenceAction theAction = new SequenceAction();
        float popTime = 0.05f;
        float scaleTime = 0.075f;

        theAction.addAction(Actions.delay(popTime));
        // trunk texture size choosing in tree manager with previous trunk grow value
        theAction.addAction(Actions.run(() -> {
            TextureRegion textureRegion = tree.getTreeManager().trunkTexture( tree.getTrunkValue() - 1);
            if (textureRegion != null) {
                treeTrunk.setTextureRegion(textureRegion);
                treeTrunk.setColor(tree.getTrunkColour());
            }

            // The shadow grows by one step per update until it reaches 1.
            if (treeShadow.getScaleX() < 1.0f) {
                treeShadow.setScale(treeShadow.getScaleX() + kGROShadowScaleFactor);
            }

            for (GROBranchNode aNode : branchesArray) {
                aNode.updateBranch();
                // Children place themselves around x 0, so adding half the width moves them to the
                // trunk centre at x 25.
                aNode.setX(aNode.getX() + getWidth() / 2);
            }

            for (GROAppendageNode aNode : flowersArray) {
                aNode.updateNode();
                aNode.setX(aNode.getX() + getWidth() / 2);
            }

            for (GROAppendageNode aNode : leavesArray) {
                aNode.updateNode();
                aNode.setX(aNode.getX() + getWidth() / 2);
            }

        }));

        // The scale is read once so both halves of the pulse move by the same amount: at scale 3
        // it shrinks by 0.3 over 0.075 s and then grows back by 0.3. Running in parallel, the
        // update lands at 0.05 s, during the shrink.
        float xScale = getScaleX();
        addAction(Actions.parallel(theAction, Actions.sequence(Actions.scaleBy(-xScale * 0.1f, -xScale * 0.1f, scaleTime), Actions.scaleBy(xScale * 0.1f, xScale * 0.1f, scaleTime))));
    }

    public void darkenTree() {

        // Zero-duration colour actions apply on the next act; the shadow is left untouched.
        if (tree != null) {
            treeTrunk.addAction(Actions.color(tree.getTreeManager().colourBlendToDarkenColour(treeTrunk.getColor()), 0f));

            for (GROBranchNode aNode : branchesArray) {
                aNode.darkenBranch();
            }

            for (GROAppendageNode aNode : flowersArray) {
                aNode.darkenNode();
            }

            for (GROAppendageNode aNode : leavesArray) {
                aNode.darkenNode();
            }
        }
    }
}
