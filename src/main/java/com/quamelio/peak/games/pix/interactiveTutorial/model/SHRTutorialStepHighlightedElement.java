/*
 * Describes one highlight in a tutorial step: the identifiers of the elements it covers, a group
 * number, an animation kind, a color and a direction. The copy constructor gives the new instance
 * its own Color and its own list, so later edits on either side don't reach the other. The enum
 * values are shared because they are constants. Each nested enum maps its constants to integer
 * ids, and getById turns an id back into a constant.
 */
package com.quamelio.peak.games.pix.interactiveTutorial.model;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class SHRTutorialStepHighlightedElement {

    private List<String> elementIDs;
    private int groupIdentifier;
    private SHRTutorialStepHightlitedElementAnimation animation;
    private Color color;
    /**
     * This class has no getter or setter for direction; only the copy constructor assigns it.
     */
    private SHRTutorialStepHightlitedElementDirection direction;

    public SHRTutorialStepHighlightedElement() {
    }

    /**
     * The source's color and element list must be non-null. Both new Color(null) and new
     * ArrayList<>(null) throw a NullPointerException, and a source built with the no-argument
     * constructor has both fields null.
     */
    public SHRTutorialStepHighlightedElement(SHRTutorialStepHighlightedElement src){
        this();
        this.color = new Color(src.color);
        this.animation = src.animation;
        this.direction = src.direction;
        this.groupIdentifier = src.groupIdentifier;
        this.elementIDs = new ArrayList<>(src.elementIDs);
    }

    public List<String> getElementIDs() {
        return elementIDs;
    }

    public void setElementIDs(List<String> elementIDs) {
        this.elementIDs = elementIDs;
    }

    public int getGroupIdentifier() {
        return groupIdentifier;
    }

    public void setGroupIdentifier(int groupIdentifier) {
        this.groupIdentifier = groupIdentifier;
    }

    public SHRTutorialStepHightlitedElementAnimation getAnimation() {
        return animation;
    }

    public void setAnimation(SHRTutorialStepHightlitedElementAnimation animation) {
        this.animation = animation;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public static enum SHRTutorialStepHightlitedElementAnimation {
        SHRTutorialStepHightlitedElementAnimationNone(0),
        SHRTutorialStepHightlitedElementAnimationArrow(1),
        SHRTutorialStepHightlitedElementAnimationBlink(2),
        SHRTutorialStepHightlitedElementAnimationColor(3);

        public int id;

        SHRTutorialStepHightlitedElementAnimation(int id) {
            this.id = id;
        }

        /**
         * Scans the four constants in turn. An id outside 0 to 3, such as 7, matches nothing and
         * returns null instead of throwing, so callers must check the result.
         */
        public static SHRTutorialStepHightlitedElementAnimation getById(int id) {
            for (SHRTutorialStepHightlitedElementAnimation type : SHRTutorialStepHightlitedElementAnimation.values()) {
                if (type.id == id) {
                    return type;
                }
            }
            return null;
        }
    }

    public static enum SHRTutorialStepHightlitedElementDirection {
        SHRTutorialStepHightlitedElementDirectionLeft(0),
        SHRTutorialStepHightlitedElementDirectionTop(1),
        SHRTutorialStepHightlitedElementDirectionRight(2),
        SHRTutorialStepHightlitedElementDirectionBottom(3);

        public int id;

        SHRTutorialStepHightlitedElementDirection(int id) {
            this.id = id;
        }

        /**
         * Same lookup as for animations: any id other than 0 to 3 yields null.
         */
        public static SHRTutorialStepHightlitedElementDirection getById(int id) {
            for (SHRTutorialStepHightlitedElementDirection type : SHRTutorialStepHightlitedElementDirection.values()) {
                if (type.id == id) {
                    return type;
                }
            }
            return null;
        }
    }
}
