/*
 * Builds one game round from a property-list dictionary. It keeps the raw ratio and canvas strings
 * for reporting, and turns each shape entry into an OBJShapeActor using data, a random colour and
 * a texture from the asset manager. It then hands the finished shape list to an OBJTargetFactory,
 * which deals out targets through getNewTarget. Only the two-argument fromConfig fills the object;
 * the other interface methods return null and leave it empty.
 */
package com.quamelio.peak.games.obj.model;

import android.content.Context;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.games.obj.asset.OBJAssetManager;
import com.quamelio.peak.games.obj.sprites.OBJShapeActor;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OBJProblem implements SHRGameProblem {

    /**
     * All the shapes rendered on the screen
     */
    private List<OBJShapeActor> shapes;

    /**
     * Multiplier time read from the config
     */
    private float multiplierTime;

    /**
     * Factory to manage targets for this problem
     */
    private OBJTargetFactory targetFactory;

    /**
     * Raw configuration data for the problem
     */
    private String shapeRatioStr, targetRatioStr, canvasRectStr;

    public SHRGameProblem fromConfig(NSDictionary data, OBJAssetManager assetManager) {
        this.shapeRatioStr = SHRPropertyListParser.stringFromDictionary(data, OBJConstants.OBJShapeRatioConfigKey);
        this.targetRatioStr = SHRPropertyListParser.stringFromDictionary(data, OBJConstants.OBJTargetRatioConfigKey);
        this.canvasRectStr = SHRPropertyListParser.stringFromDictionary(data, OBJConstants.OBJCanvasRectConfigKey);
        this.multiplierTime = SHRPropertyListParser.doubleFromDictionary(data, OBJConstants.OBJMultiplierTimeConfigKey).floatValue();
        String shapes = SHRPropertyListParser.stringFromDictionary(data, OBJConstants.OBJShapesConfigKey);
        // Shapes are separated by ';' and the fields of one shape by '|'. The first field names
        // the shape and is the key for both the data lookup and the random colour. OBJItemData
        // rejects any entry that does not have exactly four fields.
        String[] shapeData = shapes.split(OBJConstants.OBJShapeSeparator);
        this.shapes = new ArrayList<OBJShapeActor>();
        for(String shapeStr : shapeData){
            String shapeName = shapeStr.split(OBJConstants.OBJShapeDataSeparator)[0];
            Map<String, String> dataMap = assetManager.getData(shapeName);
            OBJItemData itemData = new OBJItemData(shapeStr, dataMap, assetManager.getRandomColour(shapeName));
            // The texture path uses the item name as cut by OBJItemData, its last three
            // characters, not the raw first field.
            TextureRegion texture = assetManager.getShapeTexture("drawable/OBJitem" + itemData.name + ".svg");
            OBJShapeActor shape = new OBJShapeActor(itemData, texture);
            this.shapes.add(shape);
        }

        // Created after the loop because the factory counts the shapes by name and colour as soon
        // as it is built.
        this.targetFactory = new OBJTargetFactory(this.shapes, this.targetRatioStr, assetManager.getContext());
        return this;
    }

    @Override
    public SHRGameProblem fromConfig(NSDictionary dict) {
        return null;
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary dict) {
        return null;
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }

    public OBJTarget getNewTarget() {
        // Returns null once the factory cannot produce any target, even after regenerating its
        // decks.
        return this.targetFactory.findRandomTarget();
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("shape_ratio", shapeRatioStr);
        result.put("target_ratio", targetRatioStr);
        result.put("canvas_rect", canvasRectStr);
        result.put("multi_time", String.valueOf(multiplierTime));
        return result;
    }

    public List<OBJShapeActor> getShapes() {
        return shapes;
    }

    public float getMultiplierTime() {
        return multiplierTime;
    }
}
