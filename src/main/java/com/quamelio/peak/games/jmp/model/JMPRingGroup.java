package com.quamelio.peak.games.jmp.model;

import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;

/**
 * One target: an optional outer and inner ring, up to two rotating segments per ring, and a centre
 * disc. Children are drawn in the order added, so later ones sit on top.
 */
public class JMPRingGroup extends Group {

    public float ringDiameter;

    public ArrayList<JMPSegment> segments;
    private World world;

    public JMPRingGroup(JMPProblem aProblem, float robotScaleFactor, World worldY) {
        this.setTouchable(Touchable.disabled);
        this.world = worldY;

        // Calculate how big the ringGroup group should be
        float innerRadius = aProblem.randomInnerCircleSize();
        float outerRadius = aProblem.randomOuterCircleSize();

        // Outer size 100 at scale 1.5 gives 300. It is 0 when there is no outer ring.
        ringDiameter = outerRadius * 2 * robotScaleFactor;

        int innerSegments = aProblem.innerSegments();
        int outerSegments = aProblem.outerSegments();

        // Calculate the segments
        segments = new ArrayList<JMPSegment>();

        // Outer ringGroup node, if required
        if (outerRadius > 0) {
            addActor(new JMPRingNode(outerRadius, robotScaleFactor, true));
        }

        // Set up the outside segment if there are segments on the outside
        if (outerSegments > 0) {
            JMPProblem.JMPColour outerColourAngleGroup = aProblem.randomColourNotColour(JMPProblem.JMPColour.JMPColourNone);
            float outerSegmentSize = aProblem.outerSegmentSize();
            // One direction is shared by both segments on the ring, so they keep their spacing.
            float outerSegmentsRotationDirection = aProblem.nextBoolean() ? 360 : -360;

            // Always at least one segment on the outside
            JMPSegment outerSegmentA = new JMPSegment(outerRadius, outerSegmentSize, robotScaleFactor, aProblem.colourForType(outerColourAngleGroup), outerColourAngleGroup, world);
            addActor(outerSegmentA);
            // rotateBy takes a duration, so the "speed" is seconds per full turn: a larger value
            // turns slower.
            outerSegmentA.addAction(Actions.forever(Actions.rotateBy(outerSegmentsRotationDirection, aProblem.outerSegmentSpeed())));
            segments.add(outerSegmentA);

            // If there's more than one on the outside - add another segment
            if (outerSegments > 1) {
                // Build the second segment
                JMPSegment outerSegmentB = new JMPSegment(outerRadius, outerSegmentSize, robotScaleFactor, aProblem.colourForType(outerColourAngleGroup), outerColourAngleGroup, world);
                addActor(outerSegmentB);
                // The instant 180° turn puts B opposite A, and both then spin the same way. Any
                // count above 2 still gives two segments, both in one colour.
                outerSegmentB.addAction(Actions.sequence(Actions.rotateBy(180), Actions.forever(Actions.rotateBy(outerSegmentsRotationDirection, aProblem.outerSegmentSpeed()))));
                segments.add(outerSegmentB);
            }

        }

        if (innerRadius > 0) {
            addActor(new JMPRingNode(innerRadius, robotScaleFactor, true));
        }

        // Set up the inside segment if there are segments on the inside.
        if (innerSegments > 0) {
            JMPProblem.JMPColour innerColourAngleGroup = aProblem.randomColourNotColour(JMPProblem.JMPColour.JMPColourNone);
            float innerSegmentSize = aProblem.innerSegmentSize();
            float innerSegmentsRotationDirection = aProblem.nextBoolean() ? 360 : -360;

            // Always at least one segment on the inner ringGroup
            JMPSegment innerSegmentA = new JMPSegment(innerRadius, innerSegmentSize, robotScaleFactor, aProblem.colourForType(innerColourAngleGroup), innerColourAngleGroup, world);
            addActor(innerSegmentA);
            innerSegmentA.addAction(Actions.forever(Actions.rotateBy(innerSegmentsRotationDirection, aProblem.innerSegmentSpeed())));
            segments.add(innerSegmentA);

            // If there's more than one on the inner ringGroup - add another segment
            if (innerSegments > 1) {
                // Build the second segment
                JMPSegment innerSegmentB = new JMPSegment(innerRadius, innerSegmentSize, robotScaleFactor, aProblem.colourForType(innerColourAngleGroup), innerColourAngleGroup, world);
                addActor(innerSegmentB);
                innerSegmentB.addAction(Actions.sequence(Actions.rotateBy(180), Actions.forever(Actions.rotateBy(innerSegmentsRotationDirection, aProblem.innerSegmentSpeed()))));
                segments.add(innerSegmentB);
            }
        }

        // A plain disc of radius 20 marks the centre. It has no dark inner fill.
        addActor(new JMPRingNode(20, robotScaleFactor, false));

    }

    public float diameter() {
        // 8.5 is twice the 4.25 margin JMPRingNode adds outside a ring.
        return ringDiameter + 8.5f;
    }

    /**
     * This removes every child, ring nodes included. The segments list keeps its entries, and
     * physics bodies stay until removeSegmentsPhysicsBody.
     */
    public void clearSegments() {
        for (JMPSegment segment : segments) {
            segment.addAction(Actions.removeActor());
        }
        this.clearChildren();
    }

    /**
     * Run once per group, and not during a world step. The list still holds the bodies, so a
     * second call would destroy them again.
     */
    public void removeSegmentsPhysicsBody() {
        for (JMPSegment segment : segments) {
            world.destroyBody(segment.body);
        }
    }
}
