/*
 * Holds the state of one leaf or flower on a tree branch: its type, 1-based position along the
 * branch, current and maximum size, growth step, angle, offset, and the shared shape and colour
 * lists it is drawn from. GROBranchDTO creates these and fills the values from its tree manager's
 * random helpers. It later points their shape and colour lists at the branch's own lists. The
 * class itself only stores values and computes or checks nothing.
 */
package com.quamelio.peak.games.gro.model;

import com.quamelio.peak.common.games.utils.view.Point;

import java.util.ArrayList;
import java.util.List;

public class GROAppendageDTO {

    /**
     * Kept so the appendage can reach the tree it belongs to; the constructor stores the given
     * manager as is.
     */
    private GROTreeManager treeManager;

    public enum GROAppendageType {
        GROAppendageTypeNone(0),
        GROAppendageTypeFlower(1),
        GROAppendageTypeLeaf(2);

        public int id;

        GROAppendageType(int id) {
            this.id = id;
        }
    }

    /**
     * Starts as GROAppendageTypeNone until the branch sets it to leaf or flower.
     */
    private GROAppendageType appendageType;
    /**
     * GROBranchDTO sets this to a branch position index plus one, so values here start at 1.
     */
    private int appendagePosition;
    private Point appendagePoint;
    private float appendageMaxSize;
    private float appendageSize;
    private float appendageAngle;
    private float appendageOffset;
    private float appendageOffsetScale;
    /**
     * Size step per growth; for a leaf with max size 1 the branch sets (1 - 0.4) / 6 = 0.1.
     */
    private float appendageScaleIncrement;
    private int appendageGrowthAmount;
    /**
     * Branches set this to 2 for leaves; flowers keep the default 0.
     */
    private int appendageGrowthLimit;
    /**
     * Raw list because leaves receive a list of texture regions while flowers receive a list of
     * maps from flower layer to region.
     */
    private List appendageShapes;
    /**
     * Left null by the constructor until a branch assigns its leaf colours.
     */
    private List appendageColours;

    /**
     * maxSize, scaleIncrement and growthLimit are not set here and stay at the Java default of 0
     * until their setters run.
     */
    public GROAppendageDTO(GROTreeManager treeManager) {
        this.treeManager = treeManager;
        appendageType = GROAppendageType.GROAppendageTypeNone;
        appendagePosition = 0;
        appendagePoint = new Point(0f, 0f);
        appendageSize = 0f;
        appendageAngle = 0f;
        appendageOffset = 0f;
        appendageOffsetScale = 0f;
        appendageGrowthAmount = 0;
        appendageShapes = new ArrayList<Object>();
    }

    public GROAppendageType getAppendageType() {
        return appendageType;
    }

    public void setAppendageType(GROAppendageType appendageType) {
        this.appendageType = appendageType;
    }

    public int getAppendagePosition() {
        return appendagePosition;
    }

    public void setAppendagePosition(int appendagePosition) {
        this.appendagePosition = appendagePosition;
    }

    public Point getAppendagePoint() {
        return appendagePoint;
    }

    public void setAppendagePoint(Point appendagePoint) {
        this.appendagePoint = appendagePoint;
    }

    public float getAppendageSize() {
        return appendageSize;
    }

    public void setAppendageSize(float appendageSize) {
        this.appendageSize = appendageSize;
    }

    public float getAppendageOffset() {
        return appendageOffset;
    }

    public void setAppendageOffset(float appendageOffset) {
        this.appendageOffset = appendageOffset;
    }

    public float getAppendageOffsetScale() {
        return appendageOffsetScale;
    }

    public void setAppendageOffsetScale(float appendageOffsetScale) {
        this.appendageOffsetScale = appendageOffsetScale;
    }

    public float getAppendageScaleIncrement() {
        return appendageScaleIncrement;
    }

    public void setAppendageScaleIncrement(float appendageScaleIncrement) {
        this.appendageScaleIncrement = appendageScaleIncrement;
    }

    public float getAppendageMaxSize() {
        return appendageMaxSize;
    }

    public void setAppendageMaxSize(float appendageMaxSize) {
        this.appendageMaxSize = appendageMaxSize;
    }

    public List getAppendageShapes() {
        return appendageShapes;
    }

    public void setAppendageShapes(List appendageShapes) {
        this.appendageShapes = appendageShapes;
    }

    public List getAppendageColours() {
        return appendageColours;
    }

    public void setAppendageColours(List appendageColours) {
        this.appendageColours = appendageColours;
    }

    public float getAppendageAngle() {
        return appendageAngle;
    }

    public void setAppendageAngle(float appendageAngle) {
        this.appendageAngle = appendageAngle;
    }

    public int getAppendageGrowthAmount() {
        return appendageGrowthAmount;
    }

    public void setAppendageGrowthAmount(int appendageGrowthAmount) {
        this.appendageGrowthAmount = appendageGrowthAmount;
    }

    public int getAppendageGrowthLimit() {
        return appendageGrowthLimit;
    }

    public void setAppendageGrowthLimit(int appendageGrowthLimit) {
        this.appendageGrowthLimit = appendageGrowthLimit;
    }

    public GROTreeManager getTreeManager() {
        return treeManager;
    }

    public void setTreeManager(GROTreeManager treeManager) {
        this.treeManager = treeManager;
    }
}
