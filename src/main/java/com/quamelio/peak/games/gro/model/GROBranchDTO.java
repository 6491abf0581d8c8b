/*
 * Builds one tree branch with its leaves and flowers, placing them at shuffled positions taken
 * from GROConstants and giving each random sizes and angles from the owning tree manager. The
 * constructor creates all appendages at once, drawing first for leaves and then for flowers from
 * the manager's generator. Shape and colour lists are set afterwards through setters.
 * updateBranchDTO then hands those lists to every appendage and rolls fresh leaf angles from the
 * branch angle, so it must run after the lists and the angle are set.
 */
package com.quamelio.peak.games.gro.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quamelio.peak.games.gro.asset.GROAssetManager;
import com.google.common.primitives.Ints;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GROBranchDTO {

    private GROTreeManager treeManager;

    private int branchPosition;
    private int branchSize;
    private float branchAngle;

    private List<GROAppendageDTO> branchFlowers;
    private List<GROAppendageDTO> branchLeaves;

    private List<TextureRegion> leafShapes;
    private List<Color> leafColours;

    private List<Map<GROAssetManager.GROFlowerType, Color>> flowerColours;
    private List<Map<GROAssetManager.GROFlowerType, TextureRegion>> flowerShapes;

    /**
     * Needs a tree manager whose generator is ready, since both setup steps draw from it at once.
     */
    public GROBranchDTO(GROTreeManager treeManager) {
        this.treeManager = treeManager;

        branchSize = 0;
        branchPosition = 0;
        branchAngle = 0f;

        // Leaves draw from the generator before flowers; swapping these calls changes which random
        // values each one gets.
        setupLeaves();
        setupFlowers();
    }

    private void setupLeaves() {
        branchLeaves = new ArrayList<GROAppendageDTO>();

        // Select position out of available leaf positions
        List<Integer> selectedLeafPositions = new ArrayList<Integer>(Ints.asList(GROConstants.GRO_BRANCH_LEAF_POSITIONS));

        treeManager.getGenerator().shuffle(selectedLeafPositions);

        // Every leaf position gets one leaf; only the order, and so which leaf sits where, is
        // random.
        for (int k = 0; k < selectedLeafPositions.size(); k++) {
            GROAppendageDTO leafDTO = new GROAppendageDTO(treeManager);

            leafDTO.setAppendageType(GROAppendageDTO.GROAppendageType.GROAppendageTypeLeaf);
            leafDTO.setAppendagePosition(selectedLeafPositions.get(k) + 1);
            leafDTO.setAppendageSize(0f);
            leafDTO.setAppendageMaxSize(1f);
            // With max size fixed at 1, this step is (1 - 0.4) / 6 = 0.1 per growth.
            leafDTO.setAppendageScaleIncrement((leafDTO.getAppendageMaxSize() - 0.4f) / 6f);
            leafDTO.setAppendageGrowthLimit(2);

            branchLeaves.add(leafDTO);
        }
    }

    private void setupFlowers() {

        branchFlowers = new ArrayList<GROAppendageDTO>();

        List<Integer> selectedFlowerPositions = new ArrayList<Integer>(Ints.asList(GROConstants.GRO_BRANCH_FLOWER_POSITIONS));
        treeManager.getGenerator().shuffle(selectedFlowerPositions);
        // The flower count decides how many of the shuffled positions are used, so
        // GRO_BRANCH_FLOWER_POSITIONS must hold at least that many entries or get(k) throws.
        int flowerNumber = treeManager.getGenerator().nextIntInRange(5, 9);

        for (int k = 0; k < flowerNumber; k++) {
            GROAppendageDTO flowerDTO = new GROAppendageDTO(treeManager);

            flowerDTO.setAppendageType(GROAppendageDTO.GROAppendageType.GROAppendageTypeFlower);
            flowerDTO.setAppendagePosition(selectedFlowerPositions.get(k) + 1);
            flowerDTO.setAppendageAngle(treeManager.randomFlowerAngle());
            flowerDTO.setAppendageSize(0f);
            flowerDTO.setAppendageMaxSize(treeManager.randomAppendageMaxSize());
            flowerDTO.setAppendageOffset(treeManager.randomAppendageOffset());
            // The step depends on each flower's random max size; for a max of 1.2 it is (1.2 -
            // 0.2) / 5 = 0.2.
            flowerDTO.setAppendageScaleIncrement((flowerDTO.getAppendageMaxSize() - 0.2f) / 5f);

            branchFlowers.add(flowerDTO);
        }
    }

    /**
     * Assigns the branch's list references, not copies, so later changes to those lists show in
     * every appendage; a list not yet set is passed on as null.
     */
    public void updateBranchDTO() {
        // Update flower shapes
        for (GROAppendageDTO flower : branchFlowers) {
            flower.setAppendageShapes(flowerShapes);
        }

        // Update leaf colours and shapes
        for (GROAppendageDTO leaf : branchLeaves) {
            leaf.setAppendageColours(leafColours);
            leaf.setAppendageShapes(leafShapes);
            // Angles are drawn anew on each call, so calling this again re-randomizes the leaf
            // angles around the current branch angle.
            leaf.setAppendageAngle(treeManager.randomBranchLeafAngle(branchAngle));
        }
    }

    public int getBranchPosition() {
        return branchPosition;
    }

    public void setBranchPosition(int branchPosition) {
        this.branchPosition = branchPosition;
    }

    public int getBranchSize() {
        return branchSize;
    }

    public void setBranchSize(int branchSize) {
        this.branchSize = branchSize;
    }

    public float getBranchAngle() {
        return branchAngle;
    }

    public void setBranchAngle(float branchAngle) {
        this.branchAngle = branchAngle;
    }

    public List<GROAppendageDTO> getBranchFlowers() {
        return branchFlowers;
    }

    public void setBranchFlowers(List<GROAppendageDTO> branchFlowers) {
        this.branchFlowers = branchFlowers;
    }

    public List<GROAppendageDTO> getBranchLeaves() {
        return branchLeaves;
    }

    public void setBranchLeaves(List<GROAppendageDTO> branchLeaves) {
        this.branchLeaves = branchLeaves;
    }

    public List<TextureRegion> getLeafShapes() {
        return leafShapes;
    }

    public void setLeafShapes(List<TextureRegion> leafShapes) {
        this.leafShapes = leafShapes;
    }

    public List<Color> getLeafColours() {
        return leafColours;
    }

    public void setLeafColours(List<Color> leafColours) {
        this.leafColours = leafColours;
    }

    public List<Map<GROAssetManager.GROFlowerType, Color>> getFlowerColours() {
        return flowerColours;
    }

    public void setFlowerColours(List<Map<GROAssetManager.GROFlowerType, Color>> flowerColours) {
        this.flowerColours = flowerColours;
    }

    public List<Map<GROAssetManager.GROFlowerType, TextureRegion>> getFlowerShapes() {
        return flowerShapes;
    }

    public void setFlowerShapes(List<Map<GROAssetManager.GROFlowerType, TextureRegion>> flowerShapes) {
        this.flowerShapes = flowerShapes;
    }

    public GROTreeManager getTreeManager() {
        return treeManager;
    }

    public void setTreeManager(GROTreeManager treeManager) {
        this.treeManager = treeManager;
    }
}
