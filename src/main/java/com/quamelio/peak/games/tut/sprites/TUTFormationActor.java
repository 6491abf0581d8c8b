/*
 * Builds a scene2d group that holds one child actor per formation object and places those children
 * in a fixed pattern around the group's origin. The static factory creates the children and stores
 * the formation and random generator. It then picks one layout method from the bag flag or,
 * failing that, the formation type. Each layout reads the first child's size, sets the group's
 * size, writes positions for a fixed number of indices and adds random jitter, so the generator
 * field must be set before any layout runs. calculateAccumulatedFrame later reports the box that
 * the placed children cover.
 */
package com.quamelio.peak.games.tut.sprites;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.Rect;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.physics.SHRPhysicsManager;
import com.quamelio.peak.games.tut.asset.TUTAssetManager;
import com.quamelio.peak.games.tut.model.TUTFormation;
import com.quamelio.peak.games.tut.model.TUTObject;

import java.util.ArrayList;
import java.util.List;

public class TUTFormationActor extends Group {

    /**
     * The factory chooses the layout from its parameter, not from this field; the field only
     * serves getFormation.
     */
    private TUTFormation formation;
    /**
     * Every random draw for this group comes from here, through addRandomOffset and
     * setupBagFormation, so the order of those draws shapes the final layout.
     */
    private SHRRandom generator;

    /**
     * Children are built and laid out in one pass, so the generator and managers are needed up
     * front. Each child gets a Size with the given width and height 0, but the layouts read the
     * child's own getWidth and getHeight, so whatever size TUTObjectActor settles on drives all
     * spacing. The layout methods are called on the new actor, which is also the formationActor
     * argument they receive.
     */
    public static TUTFormationActor getFormationActor(TUTFormation formation, float objectWidth, SHRRandom generator, TUTAssetManager assetManager, SHRPhysicsManager physicsManager) {
        TUTFormationActor formationActor = new TUTFormationActor();
        formationActor.formation = formation;
        formationActor.generator = generator;

        List<TUTObjectActor> objects = new ArrayList<TUTObjectActor>();

        // Children are added in the formation's object order, and that order decides each one's
        // slot, since every layout addresses objects by index.
        for (TUTObject obj : formation.getObjects()) {
            TUTObjectActor objActor = new TUTObjectActor(obj, new Size(objectWidth, 0.0f), generator, assetManager, physicsManager);
            objects.add(objActor);
            formationActor.addActor(objActor);
        }

        // The bag flag is checked first, so a bag formation uses the five-slot bag layout whatever
        // its formation type is.
        if (!formation.isBagFormation()) {
            switch (formation.getFormationType()) {
                case TUTFormationTypeLine:
                    formationActor.setupLine(formationActor, objects);
                    break;
                case TUTFormationTypeRect:
                    formationActor.setupRect(formationActor, objects);
                    break;
                case TUTFormationTypeSmallSquare:
                    formationActor.setupSmallSquare(formationActor, objects);
                    break;
                case TUTFormationTypeBigSquare:
                    formationActor.setupBigSquare(formationActor, objects);
                    break;
                case TUTFormationTypeRainbow:
                    formationActor.setupRainbow(formationActor, objects);
                    break;
                case TUTFormationTypeDiagonalDown:
                    formationActor.setupDiagonalDown(formationActor, objects);
                    break;
                case TUTFormationTypeDiagonalUp:
                    formationActor.setupDiagonalUp(formationActor, objects);
                    break;
                // Any other type leaves the children at their default positions, with no jitter
                // and the group's size unchanged.
                default:
                    break;
            }
        } else {
            formationActor.setupBagFormation(formationActor, objects);
        }
        return formationActor;
    }

    /**
     * Needs at least four objects: indices 0 to 3 are read, a shorter list throws
     * IndexOutOfBoundsException, and extra objects stay unplaced. Slots run clockwise from the top
     * left: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left.
     */
    private void setupSmallSquare(TUTFormationActor formationActor, List<TUTObjectActor> objects) {
        // Every slot size and gap comes from object 0 alone, so the layout assumes that all
        // objects share its size.
        Size baseSize = new Size(objects.get(0).getWidth(), objects.get(0).getHeight());
        float horizontalSpace = baseSize.w / 4;
        // The vertical gap is derived from the width, not the height. With 64 by 64 objects the
        // gaps are 16 and 4, the group is 144 by 132, and object 0 lands at (-40, 34).
        float verticalSpace = baseSize.w / 16;
        formationActor.setSize(baseSize.w * 2 + horizontalSpace, baseSize.h * 2 + verticalSpace);
        objects.get(0).setPosition(-formationActor.getWidth() * 0.5f + baseSize.w * 0.5f, formationActor.getHeight() * 0.5f - baseSize.h * 0.5f);
        objects.get(1).setPosition(formationActor.getWidth() * 0.5f - baseSize.w * 0.5f, formationActor.getHeight() * 0.5f - baseSize.h * 0.5f);

        objects.get(2).setPosition(formationActor.getWidth() * 0.5f - baseSize.w * 0.5f, -formationActor.getHeight() * 0.5f + baseSize.h * 0.5f);
        objects.get(3).setPosition(-formationActor.getWidth() * 0.5f + baseSize.w * 0.5f, -formationActor.getHeight() * 0.5f + baseSize.h * 0.5f);

        // Jitter has to come after placement because addRandomOffset adds to the current position.
        // Here it spans half a width sideways and a quarter height vertically.
        addRandomOffset(objects, baseSize.w / 2, baseSize.h / 4);
    }

    /**
     * Needs eight objects, placed left to right on y = 0 at odd multiples of half a step, where a
     * step is one width plus a quarter-width gap. With width 64 the step is 80, object 0 sits at
     * -280, object 7 sits at 280, and the group is 624 wide.
     */
    private void setupLine(TUTFormationActor formationActor, List<TUTObjectActor> objects) {
        Size baseSize = new Size(objects.get(0).getWidth(), objects.get(0).getHeight());
        float horizontalSpace = baseSize.w / 4;
        formationActor.setSize(baseSize.w * 8 + horizontalSpace * 7, baseSize.h);
        objects.get(0).setPosition(-baseSize.w * 3.5f + -horizontalSpace * 3.5f, 0);
        objects.get(1).setPosition(-baseSize.w * 2.5f + -horizontalSpace * 2.5f, 0);
        objects.get(2).setPosition(-baseSize.w * 1.5f + -horizontalSpace * 1.5f, 0);
        objects.get(3).setPosition(-baseSize.w * 0.5f + -horizontalSpace * 0.5f, 0);
        objects.get(4).setPosition(baseSize.w * 0.5f + +horizontalSpace * 0.5f, 0);
        objects.get(5).setPosition(baseSize.w * 1.5f + horizontalSpace * 1.5f, 0);
        objects.get(6).setPosition(baseSize.w * 2.5f + horizontalSpace * 2.5f, 0);
        objects.get(7).setPosition(baseSize.w * 3.5f + horizontalSpace * 3.5f, 0);

        // A horizontal range of 0 skips sideways jitter, so only the heights vary, by up to half
        // an object height.
        addRandomOffset(objects, 0, baseSize.h / 2);
    }

    /**
     * Needs nine objects in three rows of three: 0 to 2 on top, 3 to 5 in the middle and 6 to 8 at
     * the bottom, each row running left to right.
     */
    private void setupBigSquare(TUTFormationActor formationActor, List<TUTObjectActor> objects) {
        Size baseSize = new Size(objects.get(0).getWidth(), objects.get(0).getHeight());
        // The negative vertical gap makes neighbouring rows overlap by an eighth of a height. With
        // height 64 the gap is -8, the group is 176 tall, and the rows sit at y 56, 0 and -56.
        float verticalSpace = -baseSize.h / 8;
        float horizontalSpace = 0;
        formationActor.setSize(baseSize.w * 3 + horizontalSpace * 2, baseSize.h * 3 + verticalSpace * 2);
        objects.get(0).setPosition(-formationActor.getWidth() * 0.5f + baseSize.w * 0.5f, -formationActor.getHeight() * 0.5f + baseSize.h * 2.5f + verticalSpace * 2);
        objects.get(1).setPosition(-formationActor.getWidth() * 0.5f + baseSize.w * 1.5f + horizontalSpace, -formationActor.getHeight() * 0.5f + baseSize.h * 2.5f + verticalSpace * 2);
        objects.get(2).setPosition(-formationActor.getWidth() * 0.5f + baseSize.w * 2.5f + horizontalSpace, -formationActor.getHeight() * 0.5f + baseSize.h * 2.5f + verticalSpace * 2);

        objects.get(3).setPosition(-formationActor.getWidth() * 0.5f + baseSize.w * 0.5f, -formationActor.getHeight() * 0.5f + baseSize.h * 1.5f + verticalSpace);
        objects.get(4).setPosition(-formationActor.getWidth() * 0.5f + baseSize.w * 1.5f + horizontalSpace, -formationActor.getHeight() * 0.5f + baseSize.h * 1.5f + verticalSpace);
        objects.get(5).setPosition(-formationActor.getWidth() * 0.5f + baseSize.w * 2.5f + horizontalSpace, -formationActor.getHeight() * 0.5f + baseSize.h * 1.5f + verticalSpace);

        objects.get(6).setPosition(-formationActor.getWidth() * 0.5f + baseSize.w * 0.5f, -formationActor.getHeight() * 0.5f + baseSize.h * 0.5f);
        objects.get(7).setPosition(-formationActor.getWidth() * 0.5f + baseSize.w * 1.5f + horizontalSpace, -formationActor.getHeight() * 0.5f + baseSize.h * 0.5f);
        objects.get(8).setPosition(-formationActor.getWidth() * 0.5f + baseSize.w * 2.5f + horizontalSpace, -formationActor.getHeight() * 0.5f + baseSize.h * 0.5f);


        // Sideways jitter spans a full object width here, the largest range of any layout, while
        // the columns have no gap between them.
        addRandomOffset(objects, baseSize.w, baseSize.h / 2);
    }

    /**
     * Four-by-two grid. Indices 0 to 3 form the lower row and 4 to 7 the upper row. The width
     * counts the three gaps that the slots use.
     */
    private void setupRect(TUTFormationActor formationActor, List<TUTObjectActor> objects) {
        // Needs eight objects. With 64 by 64 objects the gap is 16 and the group is 304 by 128.
        // Object 0 lands at (-120, -32), object 3 at (120, -32), and the upper row sits at y 32.
        // Because verticalSpace is 0, adding it changes nothing.
        Size baseSize = new Size(objects.get(0).getWidth(), objects.get(0).getHeight());
        float horizontalSpace = baseSize.w / 4;
        float verticalSpace = 0;
        formationActor.setSize(baseSize.w * 4 + horizontalSpace * 3, baseSize.h * 2 + verticalSpace);
        objects.get(0).setPosition(-formationActor.getWidth() * 0.5f + baseSize.w * 0.5f, -formationActor.getHeight() * 0.5f + baseSize.h * 0.5f + verticalSpace);
        objects.get(1).setPosition(-formationActor.getWidth() * 0.5f + baseSize.w * 1.5f + horizontalSpace, -formationActor.getHeight() * 0.5f + baseSize.h * 0.5f + verticalSpace);
        objects.get(2).setPosition(-formationActor.getWidth() * 0.5f + baseSize.w * 2.5f + horizontalSpace * 2, -formationActor.getHeight() * 0.5f + baseSize.h * 0.5f + verticalSpace);
        objects.get(3).setPosition(-formationActor.getWidth() * 0.5f + baseSize.w * 3.5f + horizontalSpace * 3, -formationActor.getHeight() * 0.5f + baseSize.h * 0.5f + verticalSpace);

        objects.get(4).setPosition(-formationActor.getWidth() * 0.5f + baseSize.w * 0.5f, -formationActor.getHeight() * 0.5f + baseSize.h * 1.5f);
        objects.get(5).setPosition(-formationActor.getWidth() * 0.5f + baseSize.w * 1.5f + horizontalSpace, -formationActor.getHeight() * 0.5f + baseSize.h * 1.5f);
        objects.get(6).setPosition(-formationActor.getWidth() * 0.5f + baseSize.w * 2.5f + horizontalSpace * 2, -formationActor.getHeight() * 0.5f + baseSize.h * 1.5f);
        objects.get(7).setPosition(-formationActor.getWidth() * 0.5f + baseSize.w * 3.5f + horizontalSpace * 3, -formationActor.getHeight() * 0.5f + baseSize.h * 1.5f);

        addRandomOffset(objects, baseSize.w / 2, baseSize.h / 4);

    }

    /**
     * Needs nine objects spread over nine columns one step apart, where a step is a width plus an
     * eighth-width gap. Heights rise by a quarter height per column up to the middle object, then
     * fall back symmetrically.
     */
    private void setupRainbow(TUTFormationActor formationActor, List<TUTObjectActor> objects) {
        Size baseSize = new Size(objects.get(0).getWidth(), objects.get(0).getHeight());
        float horizontalSpace = baseSize.w / 8;
        formationActor.setSize(baseSize.w * 9 + horizontalSpace * 8, baseSize.h * 3);
        // The group is three heights tall, but the arch climbs only one height. With 64 by 64
        // objects the group is 192 tall, objects 0 and 8 sit at y -64, object 4 sits at y 0, and
        // the columns span x -288 to 288.
        objects.get(0).setPosition(-baseSize.w * 4 + -horizontalSpace * 4, -formationActor.getHeight() * 0.5f + baseSize.h * 0.5f);
        objects.get(1).setPosition(-baseSize.w * 3 + -horizontalSpace * 3, -formationActor.getHeight() * 0.5f + baseSize.h * 0.75f);
        objects.get(2).setPosition(-baseSize.w * 2 + -horizontalSpace * 2, -formationActor.getHeight() * 0.5f + baseSize.h * 1);
        objects.get(3).setPosition(-baseSize.w * 1 + -horizontalSpace * 1, -formationActor.getHeight() * 0.5f + baseSize.h * 1.25f);
        objects.get(4).setPosition(-baseSize.w * 0 + -horizontalSpace * 0, -formationActor.getHeight() * 0.5f + baseSize.h * 1.5f);
        objects.get(5).setPosition(baseSize.w * 1 + horizontalSpace * 1, -formationActor.getHeight() * 0.5f + baseSize.h * 1.25f);
        objects.get(6).setPosition(baseSize.w * 2 + horizontalSpace * 2, -formationActor.getHeight() * 0.5f + baseSize.h * 1);
        objects.get(7).setPosition(baseSize.w * 3 + horizontalSpace * 3, -formationActor.getHeight() * 0.5f + baseSize.h * 0.75f);
        objects.get(8).setPosition(baseSize.w * 4 + horizontalSpace * 4, -formationActor.getHeight() * 0.5f + baseSize.h * 0.5f);

        // Only vertical jitter is applied, up to half a height, so each object keeps its column x.
        addRandomOffset(objects, 0, baseSize.h / 2);
    }

    /**
     * Needs seven objects in seven columns, stepping down half a height per column from left to
     * right, with the middle object 3 at the origin. With height 64 the group is 256 tall, object
     * 0 sits at y 96 and object 6 at y -96.
     */
    private void setupDiagonalDown(TUTFormationActor formationActor, List<TUTObjectActor> objects) {
        Size baseSize = new Size(objects.get(0).getWidth(), objects.get(0).getHeight());
        float horizontalSpace = baseSize.w / 8;
        formationActor.setSize(baseSize.w * 7 + horizontalSpace * 6, baseSize.h * 4);
        objects.get(0).setPosition(-baseSize.w * 3 + -horizontalSpace * 3, -formationActor.getHeight() * 0.5f + baseSize.h * 3.5f);
        objects.get(1).setPosition(-baseSize.w * 2 + -horizontalSpace * 2, -formationActor.getHeight() * 0.5f + baseSize.h * 3f);
        objects.get(2).setPosition(-baseSize.w * 1 + -horizontalSpace * 1, -formationActor.getHeight() * 0.5f + baseSize.h * 2.5f);
        objects.get(3).setPosition(-baseSize.w * 0 + -horizontalSpace * 0, -formationActor.getHeight() * 0.5f + baseSize.h * 2f);

        objects.get(4).setPosition(baseSize.w * 1 + horizontalSpace * 1, -formationActor.getHeight() * 0.5f + baseSize.h * 1.5f);
        objects.get(5).setPosition(baseSize.w * 2 + horizontalSpace * 2, -formationActor.getHeight() * 0.5f + baseSize.h * 1);
        objects.get(6).setPosition(baseSize.w * 3 + horizontalSpace * 3, -formationActor.getHeight() * 0.5f + baseSize.h * 0.5f);

        // The sideways range of an eighth width falls below 1 for widths under 8, and in that case
        // addRandomOffset leaves x unjittered.
        addRandomOffset(objects, baseSize.w / 8, baseSize.h * 0.75f);
    }

    /**
     * Mirrors the descending diagonal, with the same columns and group size, but heights climb
     * half a height per column. With height 64, object 0 sits at y -96 and object 6 at y 96.
     */
    private void setupDiagonalUp(TUTFormationActor formationActor, List<TUTObjectActor> objects) {
        Size baseSize = new Size(objects.get(0).getWidth(), objects.get(0).getHeight());
        float horizontalSpace = baseSize.w / 8;
        formationActor.setSize(baseSize.w * 7 + horizontalSpace * 6, baseSize.h * 4);
        objects.get(0).setPosition(-baseSize.w * 3 + -horizontalSpace * 3, -formationActor.getHeight() * 0.5f + baseSize.h * 0.5f);
        objects.get(1).setPosition(-baseSize.w * 2 + -horizontalSpace * 2, -formationActor.getHeight() * 0.5f + baseSize.h * 1f);
        objects.get(2).setPosition(-baseSize.w * 1 + -horizontalSpace * 1, -formationActor.getHeight() * 0.5f + baseSize.h * 1.5f);
        objects.get(3).setPosition(-baseSize.w * 0 + -horizontalSpace * 0, -formationActor.getHeight() * 0.5f + baseSize.h * 2f);

        objects.get(4).setPosition(baseSize.w * 1 + horizontalSpace * 1, -formationActor.getHeight() * 0.5f + baseSize.h * 2.5f);
        objects.get(5).setPosition(baseSize.w * 2 + horizontalSpace * 2, -formationActor.getHeight() * 0.5f + baseSize.h * 3f);
        objects.get(6).setPosition(baseSize.w * 3 + horizontalSpace * 3, -formationActor.getHeight() * 0.5f + baseSize.h * 3.5f);

        addRandomOffset(objects, baseSize.w / 8, baseSize.h * 0.75f);
    }

    /**
     * Needs five objects: four corners clockwise from the top left, then one near the centre.
     * Unlike the other layouts, this one draws its jitter inline, and each corner's draw is added
     * with the sign that points toward the middle of the group.
     */
    private void setupBagFormation(TUTFormationActor formationActor, List<TUTObjectActor> objects) {
        Size baseSize = new Size(objects.get(0).getWidth(), objects.get(0).getHeight());
        float horizontalSpace = baseSize.w / 2;
        float verticalSpace = baseSize.h / 2;
        // With 64 by 64 objects both gaps are 32, the group is 160 by 160, and the top-left base
        // position is (-48, 48) before its offset.
        formationActor.setSize(baseSize.w * 2 + horizontalSpace, baseSize.h * 2 + verticalSpace);
        // Draws happen in a fixed order, x then y for each slot, from the top-left slot through to
        // the centre, ten in all. The same generator state therefore reproduces the same bag.
        float offsetX, offsetY;

        //top left
        offsetX = generator.nextInt((int) (baseSize.w * 0.5f));
        offsetY = -generator.nextInt((int) (baseSize.h * 0.5f));
        objects.get(0).setPosition(-formationActor.getWidth() * 0.5f + baseSize.w * 0.5f + offsetX, formationActor.getHeight() * 0.5f - baseSize.h * 0.5f + offsetY);

        //top right
        offsetX = -generator.nextInt((int) (baseSize.w * 0.5f));
        offsetY = -generator.nextInt((int) (baseSize.h * 0.5f));
        objects.get(1).setPosition(formationActor.getWidth() * 0.5f - baseSize.w * 0.5f + offsetX, formationActor.getHeight() * 0.5f - baseSize.h * 0.5f + offsetY);

        //bottom right
        offsetX = -generator.nextInt((int) (baseSize.w * 0.5f));
        offsetY = generator.nextInt((int) (baseSize.h * 0.5f));
        objects.get(2).setPosition(formationActor.getWidth() * 0.5f - baseSize.w * 0.5f + offsetX, -formationActor.getHeight() * 0.5f + baseSize.h * 0.5f + offsetY);

        //bottom left
        offsetX = generator.nextInt((int) (baseSize.w * 0.5f));
        offsetY = generator.nextInt((int) (baseSize.h * 0.5f));
        objects.get(3).setPosition(-formationActor.getWidth() * 0.5f + baseSize.w * 0.5f + offsetX, -formationActor.getHeight() * 0.5f + baseSize.h * 0.5f + offsetY);

        //center
        offsetX = -baseSize.w * 0.25f + generator.nextInt((int) (baseSize.w / 2));
        // The centre draw is shifted back by a quarter size so that it spreads around the origin.
        // With width 64, x is -16 plus nextInt(32).
        offsetY = -baseSize.h * 0.25f + generator.nextInt((int) (baseSize.h / 2));
        // The offsets form the centre object's whole position, because its base slot is the
        // origin.
        objects.get(4).setPosition(offsetX, offsetY);


    }

    // Shifts each object by a random amount centred on zero; ranges below 1 leave that axis untouched
    private void addRandomOffset(List<TUTObjectActor> objects, float offsetRangeW, float offsetRangeH) {
        // Works on whatever list it is given and reads the generator field, so the factory must
        // have set that field first.
        for (TUTObjectActor obj : objects) {
            float offsetWidth = 0;
            if (offsetRangeW >= 1) {
                // The cast truncates the range, but the centring term keeps its fraction: a range
                // of 12.8 gives -6.4 plus nextInt(12).
                offsetWidth = -offsetRangeW / 2 + generator.nextInt((int) offsetRangeW);
            }
            float offsetHeight = 0;
            if (offsetRangeH >= 1) {
                offsetHeight = -offsetRangeH / 2 + generator.nextInt((int) offsetRangeH);
            }
            // Adds to the current position, so a second call would stack another offset. Each
            // layout calls this once, after placing its slots.
            obj.setPosition(obj.getX() + offsetWidth, obj.getY() + offsetHeight);
        }
    }

    /**
     * Covers each child's box as given by its x, y, width and height, in the group's own space,
     * where the objects are laid out around its origin.
     */
    public Rect calculateAccumulatedFrame() {
        // The bounds start inverted so that the first child sets all four. With no children they
        // stay as they are, and the width and height become -Float.MAX_VALUE minus
        // Float.MAX_VALUE, which overflows to negative infinity.
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        // Uses each child's raw x, y, width and height, so child scale and rotation don't enter
        // the result. For children at x -40 and x 40, both 64 wide, minX is -40, maxX is 104 and
        // the frame is 144 wide.
        for (Actor child : getChildren()) {
            minX = Math.min(minX, child.getX());
            maxX = Math.max(maxX, child.getX() + child.getWidth());
            minY = Math.min(minY, child.getY());
            maxY = Math.max(maxY, child.getY() + child.getHeight());
        }
        return new Rect(minX, minY, maxX - minX, maxY - minY);
    }

    public TUTFormation getFormation() {
        return formation;
    }

}
