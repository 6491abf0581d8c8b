/*
 * Prepares the tag-ordering task and judges the player's answer. getTagData draws tagQuantity
 * names and sorts them with a collator. It numbers each name by its sorted position, gives it one
 * of five tag images, then shuffles until the list is out of order. The public checkOrder later
 * matches tag groups to tag points by index and height. Once all match, it marks every group
 * correct and fades it out. The image pool in bagNumbers carries over between calls.
 */
package com.quamelio.peak.games.bag.model.BAGProblems;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.bag.R;
import com.quamelio.peak.games.bag.model.BAGDictionary;
import com.quamelio.peak.games.bag.model.BAGTag.BAGTagGroup;
import com.quamelio.peak.games.bag.model.BAGTag.BAGTagPoint;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BAGTagProblem {

    private static final String TAG = "BAGTagProblem";

    private SHRBaseAssetManager assetManager;
    public int tagQuantity;

    private String languageCode;

    /**
     * Image numbers not yet handed out; randomBagNumber refills it when it is empty.
     */
    private List<Integer> bagNumbers;

    public BAGTagProblem(SHRBaseAssetManager assetManager) {
        // Suffix appended to "BAGTagNames" to pick the tag name file.
        this.languageCode = assetManager.getContext().getResources().getString(R.string.bag_language_code);
        this.tagQuantity = 6;
        this.bagNumbers = new ArrayList<Integer>();

        this.assetManager = assetManager;
    }

    public List<Map<String, Object>> getTagData() {

        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

        // Get the tag names from the BAG word list
        BAGDictionary bagDictionary = new BAGDictionary(assetManager, "BAGTagNames" + languageCode);
        // The loop below reads tagQuantity names, so the dictionary must return at least that many
        // or get throws IndexOutOfBoundsException.
        List<String> tagNames = bagDictionary.getWords("Names", tagQuantity);
        bagDictionary.close();

        // Sort the tags alphabetically
        Collator collator = Collator.getInstance();
        // Primary strength compares base letters only, so case and accent differences do not
        // change the order.
        collator.setStrength(Collator.PRIMARY);
        Collections.sort(tagNames, collator);

        // Construct the tag data
        for (int i = 0; i < tagQuantity; i++) {
            Map<String, Object> dataPoint = new HashMap<String, Object>();
            dataPoint.put("name", tagNames.get(i));
            // The sorted position is the answer key that both checkOrder methods compare against.
            dataPoint.put("number", i);
            dataPoint.put("ordered", false);

            String imageName = String.format(Locale.ENGLISH, "BAG2Tag%d", randomBagNumber());
            dataPoint.put("image", imageName);

            data.add(dataPoint);
        }

        PeakLog.debug(TAG, null, "tag data sorted: " + data);

        // Randomise the order of the tags
        do {
            Collections.shuffle(data);
        } while ((data.size() > 1) && checkOrder(data));

        PeakLog.debug(TAG, null, "tag data shuffled: " + data);

        return data;
    }

    private int randomBagNumber() {
        // Draws 1 to 5 without repeats and refills when empty. With 6 tags, the first five get
        // each image once and the sixth repeats one, leaving four numbers for the next call.
        if (bagNumbers.size() == 0) {
            bagNumbers.addAll(Arrays.asList(1,2,3,4,5));
            Collections.shuffle(bagNumbers);
            PeakLog.debug(TAG, null, "Random number reset: " + bagNumbers);
        }

        int bagNumber = bagNumbers.get(0);
        bagNumbers.remove(0);

        PeakLog.debug(TAG, null, "TAG Random numbers left: " + bagNumbers+ " RETURN NUMBER: " + bagNumber);

        return bagNumber;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> problemDictionary = new HashMap<String, Object>();
        problemDictionary.put("tag_quantity", tagQuantity);
        return problemDictionary;
    }

    private boolean checkOrder(List<Map<String, Object>> tagData) {
        boolean inOrder = true;
        for (int i = 0; i < tagData.size(); i++) {
            // The stored number is an Integer, unboxed by the cast.
            if ((int) tagData.get(i).get("number") != i) {
                inOrder = false;
                break;
            }
        }
        return inOrder;
    }

    public boolean checkOrder(List<BAGTagPoint> tagPoints, List<BAGTagGroup> tagGroups) {

        // Check that the group at each tag point has that point's index
        for (int i=0; i<tagQuantity; i++) {

            BAGTagPoint point = getPointForIndex(i, tagPoints);
            if (point == null)
                return false;

            BAGTagGroup group = getGroupForPoint(point, tagGroups);
            if (group == null)
                return false;

            PeakLog.debug(TAG, null, "FGroup id: " + group.idNumber + " i: " + i);

            // Compare if groups are in order
            if (group.idNumber != i)
                return false;
        }

        PeakLog.debug(TAG, null, "Tags in correct order ");
        markTagsCorrect(tagGroups);
        return true;
    }

    private void markTagsCorrect(List<BAGTagGroup> tagGroups) {
        for (BAGTagGroup group : tagGroups) {
            group.setCorrect();
            // Each group waits 0.1 s, fades out over 0.25 s and is then removed from its stage.
            group.addAction(Actions.sequence(Actions.delay(0.1f), Actions.fadeOut(0.25f), Actions.removeActor()));
        }
    }

    private BAGTagPoint getPointForIndex(int idx, List<BAGTagPoint> tagPoints) {
        BAGTagPoint fPoint = null;
        // Find the point with the given index
        for (BAGTagPoint point : tagPoints) {
            if (point.idx == idx) {
                fPoint = point;
                break;
            }
        }

        return fPoint;
    }

    /**
     * Matches by exact float equality of y, so a group counts only when set exactly at the point's
     * height; the first match in list order wins.
     */
    private BAGTagGroup getGroupForPoint(BAGTagPoint point, List<BAGTagGroup> tagGroups) {
        BAGTagGroup fGroup = null;
        // Find the group placed at the point's height
        for (BAGTagGroup group : tagGroups) {
            if (group.getY() == point.y) {
                fGroup = group;
                break;
            }
        }

        return fGroup;
    }
}
