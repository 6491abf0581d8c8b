/*
 * Provides a draggable letter tag: a BAGTag image with a BAGTagLabel letter overlaid, kept at a
 * slot point among sibling tags. setPoint must run first to give the tag its slot and the shared
 * list of all groups, and scaleGroup sets the groupScale that touch scaling uses. A drag goes
 * touchTag, then moveTag repeatedly, then endTouchTag. While the tag is dragged vertically, its
 * slot is swapped with the nearest sibling's slot whenever that slot lies in a different row, and
 * a sound plays. On release the tag snaps back to whatever slot it now owns.
 */
package com.quamelio.peak.games.bag.model.BAGTag;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.view.game.scene.SHRBaseGameScene;
import com.quamelio.peak.common.util.log.PeakLog;

import java.util.List;

public class BAGTagGroup extends Group {

    /**
     * Fraction of the tag's width at which the letter's centre sits horizontally.
     */
    private static final float kBAGTagBuffer = 0.3125f;
    private static final String TAG = "BAGTagGroup";
    private BAGTagLabel label;
    public BAGTag tag;
    public Point originalPoint;
    public float groupScale;
    public int idNumber;
    private List<BAGTagGroup> allGroups;

    private SHRBaseAssetManager assetManager;


    public BAGTagGroup(SHRBaseAssetManager assetManager, String letter, String color, int idNumber) {
        this.assetManager = assetManager;
        this.idNumber = idNumber;
        tag = new BAGTag(assetManager, color, idNumber);
        label = new BAGTagLabel(assetManager, letter);

        setSize(tag.getWidth(), tag.getHeight());
        float desiredLabelX = kBAGTagBuffer * getWidth();
        float desiredLabelMaxWidth = tag.getHeight() * 0.2f;
        // Scales the letter so its height becomes 20% of the tag height; e.g. a 160px-wide tag
        // puts the letter's centre at x = 50.
        float desiredLabelScale = desiredLabelMaxWidth / label.getHeight();
        label.setPosition(desiredLabelX - label.getWidth() * desiredLabelScale / 2f, getHeight() / 2f - label.getHeight() * .45f);
        label.setScale(desiredLabelScale);
        addActor(tag);
        addActor(label);
    }

    public void scaleGroup(float newScale) {
        setScale(newScale);
        // Remembered so touchTag can enlarge to 1.1× this scale and endTouchTag can restore it.
        groupScale = getScaleX();
        PeakLog.debug(TAG, null, "Group scale: " + groupScale);

        // Width and height are multiplied too, so the getWidth() used for centring in setPoint and
        // endTouchTag reflects the scaled size.
        setSize(getWidth() * newScale, getHeight() * newScale);
    }

    public void setPoint(Point point, List<BAGTagGroup> allGroups) {
        originalPoint = point;
        this.allGroups = allGroups;
        // The point's x is the tag's horizontal centre and its y is the tag's bottom.
        setPosition(point.x - getWidth() / 2f, point.y);
    }

    public void setCorrect() {
        tag.setCorrect();
        label.setCorrect();
    }

    //region Tag Touch
    public void touchTag(float x, float y, float rightSide) {

        Vector2 real_position = tag.localToStageCoordinates(new Vector2(x, y));

        float hOffset;
        float width;
        if (getStage() != null) {
            width = getStage().getWidth();
        } else {
            width = Gdx.graphics.getWidth();
        }

        // Tags in the right half of the stage shift left by 20% of rightSide, and tags in the left
        // half shift right by 10%.
        if (real_position.x > width / 2f) {
            hOffset = 0f - rightSide * 0.2f;
        } else {
            hOffset = rightSide * 0.1f;
        }

        Vector2 new_position = getParent().stageToLocalCoordinates(new Vector2(real_position.x, real_position.y));
        setPosition(getX() + hOffset, new_position.y - getHeight() / 2f);
        PeakLog.debug(TAG, null, "hOffset; " + hOffset);

        // Raises the tag above its siblings while it is dragged.
        setZIndex(1000);
        setScale(1.1f * groupScale);


    }

    public void moveTag(float y) {
        Vector2 real_position = tag.localToStageCoordinates(new Vector2(0, y));


        Vector2 new_position = getParent().stageToLocalCoordinates(new Vector2(0, real_position.y));
        setPosition(getX(), new_position.y - getHeight() / 2f);

        BAGTagGroup switchingTag = checkPlacement(new Point(getX(), getY()));

        Point temp;
        // Swaps only when the nearest slot is in a different row; checkPlacement returns this tag
        // when no slot is close enough, so no swap happens.
        if (switchingTag.originalPoint.y != originalPoint.y) {

            PeakLog.debug(TAG, null, " NEW POINT " + switchingTag.originalPoint.formattedString() + " current point: " + originalPoint.formattedString());
            // Copies the target's slot before updateGroupPoint hands it this tag's slot. The
            // target jumps to the freed slot; this tag's position stays under the finger.
            temp = new Point(switchingTag.originalPoint.x, switchingTag.originalPoint.y);
            switchingTag.updateGroupPoint(originalPoint, true);
            SHRBaseGameScene.playSound(assetManager.<Sound>get("audio/ui_playerActionSecondary.wav", Sound.class));
            updateGroupPoint(temp, false);

        }

    }

    // Returns the group whose slot is vertically closest to the point, within one tag height
    private BAGTagGroup checkPlacement(Point point) {
        // The search starts with this tag's own height, so only slots closer than one tag height
        // can win, and ties keep the earlier match.
        float currentDistance = getHeight();
        BAGTagGroup cur_group = this;
        for (BAGTagGroup group : allGroups) {
            Point test_point = new Point(group.originalPoint.x, group.originalPoint.y);

            float test_distance = test_point.y - point.y;

            test_distance = Math.abs(test_distance);

            if (test_distance < currentDistance) {
                currentDistance = test_distance;
                cur_group = group;
            }


        }

        return cur_group;
    }

    public void endTouchTag() {

        // Snaps back to the slot the tag owns now, which may differ from its start after swaps.
        setPosition(originalPoint.x - getWidth() / 2f, originalPoint.y);
        setScale(1f * groupScale);


    }
    //endregion

    public void updateGroupPoint(Point point, boolean animate) {
        originalPoint = point;
        if (animate) {
            setPosition(originalPoint.x - getWidth() / 2f, originalPoint.y);
        }
    }
}
