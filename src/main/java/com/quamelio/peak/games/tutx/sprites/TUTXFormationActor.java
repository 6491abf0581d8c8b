/*
 * Builds a scene2d Group holding one TUTXObjectActor per object of a TUTXFormation, and arranges
 * them in a pattern chosen by the formation's type, or in a jittered bag layout. The static
 * factory creates the group and stores the formation and the random generator. It then creates and
 * adds the children and calls exactly one setup method. That method sizes the group from the first
 * child's size and places each child relative to the group's origin. The grid, line, rainbow and
 * diagonal layouts then nudge every child through addRandomOffset, while the bag layout draws its
 * own random shifts. calculateAccumulatedFrame reports the bounds of the placed children.
 */
package com.quamelio.peak.games.tutx.sprites;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.Rect;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.physics.SHRPhysicsManager;
import com.quamelio.peak.games.tutx.asset.TUTXAssetManager;
import com.quamelio.peak.games.tutx.model.TUTXFormation;
import com.quamelio.peak.games.tutx.model.TUTXObject;

import java.util.ArrayList;
import java.util.List;

public class TUTXFormationActor extends Group {

    /**
     * Kept only so getFormation can hand back the model the group was built from.
     */
    private TUTXFormation formation;
    /**
     * Shared by addRandomOffset and setupBagFormation; the factory assigns it before any setup
     * method runs, so the layouts can draw from it.
     */
    private SHRRandom generator;

    /**
     * Each child gets the same Size built from slideDuration as its width and 0 as its height. The
     * layout reads the first child's width and height afterwards, so children must have their size
     * by the time their constructor returns.
     */
    public static TUTXFormationActor getFormationActor(TUTXFormation formation, float slideDuration, SHRRandom generator,
                                                       TUTXAssetManager assetManager, SHRPhysicsManager physicsManager) {
        TUTXFormationActor formationActor = new TUTXFormationActor();
        formationActor.formation = formation;
        formationActor.generator = generator;
        List<TUTXObjectActor> objectActors = new ArrayList<TUTXObjectActor>();
        for (TUTXObject object : formation.getObjects()) {
            TUTXObjectActor objectActor = new TUTXObjectActor(object, new Size(slideDuration, 0), generator, assetManager, physicsManager);
            objectActors.add(objectActor);
            formationActor.addActor(objectActor);
        }
        // A bag formation ignores the formation type entirely. For a type not listed in the
        // switch, no setup runs: children keep their initial positions and the group keeps its
        // default size.
        if (!formation.isBagFormation()) {
            switch (formation.getFormationType()) {
                case TUTFormationTypeBigSquare:
                    formationActor.setupBigSquare(formationActor, objectActors);
                    break;
                case TUTFormationTypeSmallSquare:
                    formationActor.setupSmallSquare(formationActor, objectActors);
                    break;
                case TUTFormationTypeLine:
                    formationActor.setupLine(formationActor, objectActors);
                    break;
                case TUTFormationTypeRect:
                    formationActor.setupRect(formationActor, objectActors);
                    break;
                case TUTFormationTypeRainbow:
                    formationActor.setupRainbow(formationActor, objectActors);
                    break;
                case TUTFormationTypeDiagonalDown:
                    formationActor.setupDiagonalDown(formationActor, objectActors);
                    break;
                case TUTFormationTypeDiagonalUp:
                    formationActor.setupDiagonalUp(formationActor, objectActors);
            }
        } else {
            formationActor.setupBagFormation(formationActor, objectActors);
        }
        return formationActor;
    }

    /**
     * Needs at least four children and uses only the first four. They go top-left, top-right,
     * bottom-right, bottom-left. With w = h = 64 the gaps are 16 and 4 (both taken from the
     * width), the group is 144 by 132, and the corners are at (-40, 34), (40, 34), (40, -34) and
     * (-40, -34).
     */
    private void setupSmallSquare(TUTXFormationActor formation, List<TUTXObjectActor> objects) {
        Size size = new Size(objects.get(0).getWidth(), objects.get(0).getHeight());

        float horizontalSpace = size.w / 4f;
        float verticalSpace = size.w / 16f;
        formation.setSize((size.w * 2f) + horizontalSpace, (size.h * 2f) + verticalSpace);
        objects.get(0).setPosition(-formation.getWidth() * .5f + size.w * .5f, formation.getHeight() * .5f - size.h * .5f);
        objects.get(1).setPosition(formation.getWidth() * .5f - size.w * .5f, formation.getHeight() * .5f - size.h * .5f);
        objects.get(2).setPosition(formation.getWidth() * .5f - size.w * .5f, -formation.getHeight() * .5f + size.h * .5f);
        objects.get(3).setPosition(-formation.getWidth() * .5f + size.w * .5f, -formation.getHeight() * .5f + size.h * .5f);
        addRandomOffset(objects, size.w / 2, size.h / 4f);
    }

    /**
     * Eight children in one row at y = 0, placed symmetrically about x = 0 with a step of w plus
     * the gap. With w = 64 the gap is 16, the group is 624 wide, and x runs -280, -200, -120, -40,
     * 40, 120, 200, 280.
     */
    private void setupLine(TUTXFormationActor formation, List<TUTXObjectActor> objects) {
        Size size = new Size(objects.get(0).getWidth(), objects.get(0).getHeight());

        float horizontalSpace = size.w / 4f;
        formation.setSize((size.w * 8f) + (7 * horizontalSpace), size.h);

        objects.get(0).setPosition(-(size.w * 3.5f) + (-horizontalSpace) * 3.5f, 0);
        objects.get(1).setPosition(-(size.w * 2.5f) + (-horizontalSpace) * 2.5f, 0);
        objects.get(2).setPosition(-(size.w * 1.5f) + (-horizontalSpace) * 1.5f, 0);
        objects.get(3).setPosition(-(size.w * .5f) + (-horizontalSpace) * .5f, 0);
        objects.get(4).setPosition((size.w * .5f) + horizontalSpace * .5f, 0);
        objects.get(5).setPosition((size.w * 1.5f) + horizontalSpace * 1.5f, 0);
        objects.get(6).setPosition((size.w * 2.5f) + horizontalSpace * 2.5f, 0);
        objects.get(7).setPosition((size.w * 3.5f) + horizontalSpace * 3.5f, 0);

        // An x variance of 0 makes addRandomOffset leave x alone, so only the heights wobble.
        addRandomOffset(objects, 0, size.h / 2);
    }

    /**
     * 3x3 grid of nine children, filled from the top row, left to right. The negative vertical
     * space makes the rows overlap by h/8. With w = h = 64 the group is 192 by 176, the columns
     * are at -64, 0 and 64, and the rows are at y = 56, 0 and -56. horizontalSpace is 0, so its
     * terms add nothing.
     */
    private void setupBigSquare(TUTXFormationActor formation, List<TUTXObjectActor> objects) {
        Size size = new Size(objects.get(0).getWidth(), objects.get(0).getHeight());

        float horizontalSpace = 0;
        float verticalSpace = -size.h / 8f;

        formation.setSize((size.w * 3f) + horizontalSpace, (size.h * 3f) + verticalSpace * 2f);
        objects.get(0).setPosition(-formation.getWidth() * .5f + size.w * .5f, -formation.getHeight() * .5f + size.h * 2.5f + verticalSpace * 2f);
        objects.get(1).setPosition(-formation.getWidth() * .5f + size.w * 1.5f + horizontalSpace, -formation.getHeight() * .5f + size.h * 2.5f + verticalSpace * 2f);
        objects.get(2).setPosition(-formation.getWidth() * .5f + size.w * 2.5f + horizontalSpace, -formation.getHeight() * .5f + size.h * 2.5f + verticalSpace * 2f);
        objects.get(3).setPosition(-formation.getWidth() * .5f + size.w * .5f, -formation.getHeight() * .5f + size.h * 1.5f + verticalSpace);
        objects.get(4).setPosition(-formation.getWidth() * .5f + size.w * 1.5f + horizontalSpace, -formation.getHeight() * .5f + size.h * 1.5f + verticalSpace);
        objects.get(5).setPosition(-formation.getWidth() * .5f + size.w * 2.5f + horizontalSpace, -formation.getHeight() * .5f + size.h * 1.5f + verticalSpace);
        objects.get(6).setPosition(-formation.getWidth() * .5f + size.w * .5f, -formation.getHeight() * .5f + size.h * .5f);
        objects.get(7).setPosition(-formation.getWidth() * .5f + size.w * 1.5f + horizontalSpace, -formation.getHeight() * .5f + size.h * .5f);
        objects.get(8).setPosition(-formation.getWidth() * .5f + size.w * 2.5f + horizontalSpace, -formation.getHeight() * .5f + size.h * .5f);

        // The horizontal variance is a full object width, more than the other grids use.
        addRandomOffset(objects, size.w, size.h / 2);
    }

    /**
     * 4x2 grid filled from the bottom row, left to right. With w = 64 the gap is 16, the group is
     * 304 wide, and the columns are at x = -120, -40, 40 and 120.
     */
    private void setupRect(TUTXFormationActor formation, List<TUTXObjectActor> objects) {
        Size size = new Size(objects.get(0).getWidth(), objects.get(0).getHeight());

        float horizontalSpace = size.w / 4f;
        float verticalSpace = 0;

        // Rows sit directly on each other because verticalSpace is 0. With h = 64 the group is 128
        // tall and the two rows land at y = -32 and 32.
        formation.setSize((size.w * 4f) + (horizontalSpace * 3f), (size.h * 2f) + verticalSpace);
        objects.get(0).setPosition(-formation.getWidth() * .5f + size.w * .5f, -formation.getHeight() * .5f + size.h * .5f + verticalSpace);
        objects.get(1).setPosition(-formation.getWidth() * .5f + size.w * 1.5f + horizontalSpace, -formation.getHeight() * .5f + size.h * .5f + verticalSpace);
        objects.get(2).setPosition(-formation.getWidth() * .5f + size.w * 2.5f + horizontalSpace * 2f, -formation.getHeight() * .5f + size.h * .5f + verticalSpace);
        objects.get(3).setPosition(-formation.getWidth() * .5f + size.w * 3.5f + horizontalSpace * 3f, -formation.getHeight() * .5f + size.h * .5f + verticalSpace);
        objects.get(4).setPosition(-formation.getWidth() * .5f + size.w * .5f, -formation.getHeight() * .5f + size.h * 1.5f);
        objects.get(5).setPosition(-formation.getWidth() * .5f + size.w * 1.5f + horizontalSpace, -formation.getHeight() * .5f + size.h * 1.5f);
        objects.get(6).setPosition(-formation.getWidth() * .5f + size.w * 2.5f + horizontalSpace * 2f, -formation.getHeight() * .5f + size.h * 1.5f);
        objects.get(7).setPosition(-formation.getWidth() * .5f + size.w * 3.5f + horizontalSpace * 3f, -formation.getHeight() * .5f + size.h * 1.5f);

        addRandomOffset(objects, size.w / 2, size.h / 4f);
    }

    /**
     * Nine children forming an arch: x steps by w + w/8 from the left, and y climbs by h/4 per
     * step to the middle child, then falls again. With w = h = 64 the group is 640 by 192, x runs
     * from -288 to 288 in steps of 72, and y goes -64, -48, -32, -16, 0 and back down.
     */
    private void setupRainbow(TUTXFormationActor formation, List<TUTXObjectActor> objects) {
        Size size = new Size(objects.get(0).getWidth(), objects.get(0).getHeight());

        float horizontalSpace = size.w / 8f;

        formation.setSize((size.w * 9f) + (8 * horizontalSpace), size.h * 3f);

        objects.get(0).setPosition(-(size.w * 4f) + (-horizontalSpace) * 4f, -formation.getHeight() * .5f + size.h * .5f);
        objects.get(1).setPosition(-(size.w * 3f) + (-horizontalSpace) * 3f, -formation.getHeight() * .5f + size.h * .75f);
        objects.get(2).setPosition(-(size.w * 2f) + (-horizontalSpace) * 2f, -formation.getHeight() * .5f + size.h * 1f);
        objects.get(3).setPosition(-(size.w * 1f) + (-horizontalSpace) * 1f, -formation.getHeight() * .5f + size.h * 1.25f);
        objects.get(4).setPosition(0, -formation.getHeight() * .5f + size.h * 1.5f);
        objects.get(5).setPosition((size.w * 1f) + horizontalSpace * 1f, -formation.getHeight() * .5f + size.h * 1.25f);
        objects.get(6).setPosition((size.w * 2f) + horizontalSpace * 2f, -formation.getHeight() * .5f + size.h * 1f);
        objects.get(7).setPosition((size.w * 3f) + horizontalSpace * 3f, -formation.getHeight() * .5f + size.h * .75f);
        objects.get(8).setPosition((size.w * 4f) + horizontalSpace * 4f, -formation.getHeight() * .5f + size.h * .5f);

        // Vertical jitter only, up to half an object height in total.
        addRandomOffset(objects, 0, size.h / 2f);
    }

    /**
     * Seven children stepping down to the right by h/2 each. With w = h = 64 the group is 496 by
     * 256, x runs from -216 to 216 in steps of 72, and y falls from 96 to -96 in steps of 32.
     */
    private void setupDiagonalDown(TUTXFormationActor formation, List<TUTXObjectActor> objects) {
        Size size = new Size(objects.get(0).getWidth(), objects.get(0).getHeight());

        float horizontalSpace = size.w / 8f;

        formation.setSize((size.w * 7f) + (6 * horizontalSpace), size.h * 4f);

        objects.get(0).setPosition(-(size.w * 3f) + (-horizontalSpace) * 3f, -formation.getHeight() * .5f + size.h * 3.5f);
        objects.get(1).setPosition(-(size.w * 2f) + (-horizontalSpace) * 2f, -formation.getHeight() * .5f + size.h * 3f);
        objects.get(2).setPosition(-(size.w * 1f) + (-horizontalSpace) * 1f, -formation.getHeight() * .5f + size.h * 2.5f);
        objects.get(3).setPosition(0, -formation.getHeight() * .5f + size.h * 2f);
        objects.get(4).setPosition((size.w * 1f) + horizontalSpace * 1f, -formation.getHeight() * .5f + size.h * 1.5f);
        objects.get(5).setPosition((size.w * 2f) + horizontalSpace * 2f, -formation.getHeight() * .5f + size.h * 1f);
        objects.get(6).setPosition((size.w * 3f) + horizontalSpace * 3f, -formation.getHeight() * .5f + size.h * .5f);

        // The small x variance keeps the columns distinct, while the larger y variance can blur
        // the slope.
        addRandomOffset(objects, size.w / 8f, size.h * .75f);
    }

    /**
     * Mirror of setupDiagonalDown. The same seven x positions are used, but y rises from -96 to 96
     * with w = h = 64.
     */
    private void setupDiagonalUp(TUTXFormationActor formation, List<TUTXObjectActor> objects) {
        Size size = new Size(objects.get(0).getWidth(), objects.get(0).getHeight());

        float horizontalSpace = size.w / 8f;

        formation.setSize((size.w * 7f) + (6 * horizontalSpace), size.h * 4f);

        objects.get(0).setPosition(-(size.w * 3f) + (-horizontalSpace) * 3f, -formation.getHeight() * .5f + size.h * .5f);
        objects.get(1).setPosition(-(size.w * 2f) + (-horizontalSpace) * 2f, -formation.getHeight() * .5f + size.h * 1f);
        objects.get(2).setPosition(-(size.w * 1f) + (-horizontalSpace) * 1f, -formation.getHeight() * .5f + size.h * 1.5f);
        objects.get(3).setPosition(0, -formation.getHeight() * .5f + size.h * 2f);
        objects.get(4).setPosition((size.w * 1f) + horizontalSpace * 1f, -formation.getHeight() * .5f + size.h * 2.5f);
        objects.get(5).setPosition((size.w * 2f) + horizontalSpace * 2f, -formation.getHeight() * .5f + size.h * 3f);
        objects.get(6).setPosition((size.w * 3f) + horizontalSpace * 3f, -formation.getHeight() * .5f + size.h * 3.5f);

        addRandomOffset(objects, size.w / 8f, size.h * .75f);
    }

    /**
     * Five children: four near the corners of a box 2.5 objects wide and tall, plus one near the
     * centre. Each corner child's random shift has signs that point toward the centre, so shifts
     * only pull children inward. With w = 64 the group is 160 wide, and the corner x positions
     * start at -48 and 48 before shifting.
     */
    private void setupBagFormation(TUTXFormationActor formation, List<TUTXObjectActor> objects) {
        Size size = new Size(objects.get(0).getWidth(), objects.get(0).getHeight());

        float horizontalSpace = size.w / 2f;
        float verticalSpace = size.h / 2f;

        formation.setSize((size.w * 2f) + horizontalSpace, (size.h * 2f) + verticalSpace);

        float randomX;
        float randomY;
        randomX = generator.nextInt((int) (size.w * .5f));
        randomY = -generator.nextInt((int) (size.h * .5f));
        objects.get(0).setPosition(-formation.getWidth() * .5f + size.w * .5f + randomX, formation.getHeight() * .5f - size.h * .5f + randomY);
        randomX = -generator.nextInt((int) (size.w * .5f));
        randomY = -generator.nextInt((int) (size.h * .5f));
        objects.get(1).setPosition(formation.getWidth() * .5f - size.w * .5f + randomX, formation.getHeight() * .5f - size.h * .5f + randomY);
        randomX = -generator.nextInt((int) (size.w * .5f));
        randomY = generator.nextInt((int) (size.h * .5f));
        objects.get(2).setPosition(formation.getWidth() * .5f - size.w * .5f + randomX, -formation.getHeight() * .5f + size.h * .5f + randomY);
        randomX = generator.nextInt((int) (size.w * .5f));
        randomY = generator.nextInt((int) (size.h * .5f));
        objects.get(3).setPosition(-formation.getWidth() * .5f + size.w * .5f + randomX, -formation.getHeight() * .5f + size.h * .5f + randomY);
        // The centre child starts a quarter object left and below the origin, then gets a draw of
        // up to half an object added on each axis.
        randomX = -size.w * .25f + generator.nextInt((int) (size.w / 2));
        randomY = -size.h * .25f + generator.nextInt((int) (size.h / 2));
        objects.get(4).setPosition(randomX, randomY);
    }

    /**
     * Adds to each child's current position, so it must run after the layout has placed them. Each
     * axis shift is -variance/2 plus nextInt of the variance cast to int. A variance below 1 would
     * cast to 0, so that axis gets no shift instead. With variance 32 the shift is -16 plus the
     * draw.
     */
    private void addRandomOffset(List<TUTXObjectActor> objects, float variance_x, float variance_y) {
        float offset_x;
        float offset_y;
        for (TUTXObjectActor object : objects) {
            offset_x = variance_x >= 1 ? -variance_x / 2f + generator.nextInt((int) variance_x) : 0;
            offset_y = variance_y >= 1 ? -variance_y / 2f + generator.nextInt((int) variance_y) : 0;
            object.setPosition(object.getX() + offset_x, object.getY() + offset_y);
        }
    }

    /**
     * Covers every child's x..x+width and y..y+height, in the group's own space, where the
     * objects are laid out around its origin.
     */
    public Rect calculateAccumulatedFrame() {
        float left = Float.MAX_VALUE;
        float right = -Float.MAX_VALUE;
        float bottom = Float.MAX_VALUE;
        float top = -Float.MAX_VALUE;

        for (Actor actor : getChildren()) {
            left = Math.min(left, actor.getX());
            right = Math.max(right, actor.getX() + actor.getWidth());
            bottom = Math.min(bottom, actor.getY());
            top = Math.max(top, actor.getY() + actor.getHeight());
        }
        // With no children, the sentinels survive: x is Float.MAX_VALUE and the width works out to
        // negative infinity. Callers should only use this after the factory has added the
        // children.
        return new Rect(left, bottom, right - left, top - bottom);
    }

    /**
     * Returns the model passed to getFormationActor, as stored.
     */
    public TUTXFormation getFormation() {
        return formation;
    }
}
