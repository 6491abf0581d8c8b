/*
 * Turns the shapes on screen into three shuffled decks of targets, one per OBJTargetType, and
 * draws from them with weights taken from a ratio string. The constructor keeps only the types
 * whose ratio is active. generateTargets then counts shapes by item name and colour and fills the
 * decks. findRandomTarget removes deck heads one at a time and refills every deck when all are
 * empty. Localised display text comes from string resources keyed by "obj_" plus the item name or
 * the colour raw value.
 */
package com.quamelio.peak.games.obj.model;

import android.content.Context;

import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.game.SHRRatioObject;
import com.quamelio.peak.games.obj.R;
import com.quamelio.peak.games.obj.sprites.OBJShapeActor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OBJTargetFactory {

    private Context context;
    private List<OBJShapeActor> shapes;
    private List<OBJTargetType> allowedTargets;
    private List<List<OBJTarget>> allTargets;
    /**
     * Its random index picks a deck in allTargets, so the ratio order has to match
     * OBJTargetType.allValues and the deck order set in generateTargets.
     */
    private SHRRatioObject targetRatios;

    public OBJTargetFactory(List<OBJShapeActor> shapes, String targetRatio, Context context) {
        this.context = context;
        this.targetRatios = new SHRRatioObject(targetRatio);
        this.shapes = shapes;
        List<Integer> ratioIndexes = this.targetRatios.getActiveRatioIndexes();
        this.allowedTargets = new ArrayList<OBJTargetType>();
        for (Integer index : ratioIndexes) {
            // Each active ratio index is mapped to the target type at the same position, so an
            // active index 1 enables ExplicitColour.
            this.allowedTargets.add(OBJTargetType.allValues[index]);
        }

        this.generateTargets();
    }

    /**
     * Create all targets for factory
     */
    private void generateTargets() {
        // For example, two red and one blue shape of item "abc" count as {"abc": {"R": 2, "B":
        // 1}}. That yields the colour targets "OBJitemabcR" and "OBJitemabcB" with count 1 each,
        // one multiple target with count 3 and one explicit target.
        Map<String, Map<String, Integer>> targetData = generateTargetData();
        List<OBJTarget> allPossibleExplicitTargets = new ArrayList<OBJTarget>();
        List<OBJTarget> allPossibleExplicitColourTargets = new ArrayList<OBJTarget>();
        List<OBJTarget> allPossibleExplicitMultiple = new ArrayList<OBJTarget>();

        for (String itemName : targetData.keySet()) {
            Map<String, Integer> colourMap = targetData.get(itemName);
            int totalItemCount = 0;
            for (String colour : colourMap.keySet()) {
                totalItemCount += colourMap.get(colour);

                if (this.allowedTargets.contains(OBJTargetType.ExplicitColour)) {

                    OBJTarget explicitColourTarget = new OBJTarget(
                            getLocalisedTarget(itemName, colour),
                            "OBJitem" + itemName + colour,
                           OBJTargetType.ExplicitColour, 1);
                    allPossibleExplicitColourTargets.add(explicitColourTarget);
                }
            }

            if (this.allowedTargets.contains(OBJTargetType.ExplicitMultiple)) {
                // Only items present more than once get a multiple target, whose count is the sum
                // over all their colours.
                if (totalItemCount > 1) {
                    OBJTarget multipleTarget = new OBJTarget(
                            getLocalisedTarget(itemName),
                            "OBJitem" + itemName,
                           OBJTargetType.ExplicitMultiple, totalItemCount);
                    allPossibleExplicitMultiple.add(multipleTarget);
                }
            }

            if (this.allowedTargets.contains(OBJTargetType.Explicit)) {
                OBJTarget explicitTarget = new OBJTarget(
                        getLocalisedTarget(itemName),
                        "OBJitem" + itemName,
                        OBJTargetType.Explicit, 1);
                allPossibleExplicitTargets.add(explicitTarget);
            }
        }

        Collections.shuffle(allPossibleExplicitTargets);
        Collections.shuffle(allPossibleExplicitColourTargets);
        Collections.shuffle(allPossibleExplicitMultiple);
        // Deck order is Explicit, ExplicitColour, ExplicitMultiple, matching
        // OBJTargetType.allValues; a type that is not allowed leaves its deck empty.
        this.allTargets = new ArrayList<List<OBJTarget>>();
        this.allTargets.add(allPossibleExplicitTargets);
        this.allTargets.add(allPossibleExplicitColourTargets);
        this.allTargets.add(allPossibleExplicitMultiple);
    }

    private Map<String, Map<String, Integer>> generateTargetData() {
        Map<String, Map<String, Integer>> targetData = new HashMap<String, Map<String, Integer>>();

        for (OBJShapeActor shape : this.shapes) {
            Map<String, Integer> shapeTargetMap = targetData.get(shape.getItem().name);
            if (shapeTargetMap != null) {
                // Colours are keyed by raw value, so the shapes of one item split into one count
                // per colour.
                Integer quantity = shapeTargetMap.get(shape.getItem().colour.rawValue);
                if (quantity != null) {
                    int availableQuantity = quantity;
                    shapeTargetMap.put(shape.getItem().colour.rawValue, ++availableQuantity);
                } else {
                    shapeTargetMap.put(shape.getItem().colour.rawValue, 1);
                }
                targetData.put(shape.getItem().name, shapeTargetMap);
            } else {
                Map<String, Integer> colourMap = new HashMap<String, Integer>();
                colourMap.put(shape.getItem().colour.rawValue, 1);
                targetData.put(shape.getItem().name, colourMap);
            }
        }
        return targetData;
    }

    /**
     * Finds a random target that is available
     * @return Random target
     */
    public OBJTarget findRandomTarget() {
        // When every deck is used up, the decks are rebuilt and reshuffled from the same shapes.
        // If they are still empty, for example with no shapes or no allowed type, the caller gets
        // null.
        if (!checkAvailableTargets()) {
            this.generateTargets();
            if (!checkAvailableTargets()) {
                return null;
            }
        }

        OBJTarget retTarget = null;
        // Draws repeatedly until the weighted choice lands on a deck that still has cards. Taking
        // and removing the head of a shuffled deck means no target repeats before the decks are
        // rebuilt.
        do {
            int targetIndex = this.targetRatios.returnRandomValue();
            List<OBJTarget> targetList = this.allTargets.get(targetIndex);
            OBJTarget randomTarget = targetList.isEmpty() ? null : targetList.get(0);
            if (randomTarget != null) {
                targetList.remove(randomTarget);
                this.allTargets.set(targetIndex, targetList);
                retTarget = randomTarget;
            }
        }
        while (retTarget == null);

        return retTarget;
    }

    /**
     * Returns true if there's any targets available
     * @return True or false
     */
    private boolean checkAvailableTargets() {
        List<List<OBJTarget>> allLists = new ArrayList<List<OBJTarget>>();
        for (List<OBJTarget> deck : this.allTargets) {
            if (!deck.isEmpty()) {
                allLists.add(deck);
            }
        }
        return !allLists.isEmpty();
    }

    private String getLocalisedTarget(String itemName, String colour) {
        // An empty colour skips its lookup and the joining space, so the one-argument overload
        // yields just the localised item name.
        String localisedColour = colour.isEmpty()? "" : ResUtils.getStringResource(R.string.class, this.context, "obj_" + colour);
        String localisedItem = ResUtils.getStringResource(R.string.class, this.context, "obj_" + itemName);
        return localisedColour + ((localisedColour.isEmpty())? "" : " ") + localisedItem;
    }

    private String getLocalisedTarget(String itemName) {
        return getLocalisedTarget(itemName, "");
    }
}
