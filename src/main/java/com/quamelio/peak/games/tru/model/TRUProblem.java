/*
 * Builds one round from a property-list config. It picks how many shapes to show and gives each a
 * random shape and colour. It places them on a ring around the origin at random distances, then
 * picks a random target angle. The three interface methods return null; the overload that takes
 * model lists is the working entry point and must run before toMap or the getters, whose fields
 * are null until then. Shape values are 1-based indices into the model lists, and scores are the
 * four config values in v, w, x, y order.
 */
package com.quamelio.peak.games.tru.model;

import android.content.Context;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.math.MathUtils;
import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.games.utils.random.SHRDefaultRandom;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.ColourUtils;
import com.quamelio.peak.common.games.utils.view.Point;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TRUProblem implements SHRGameProblem {

    private float targetAngle;
    private List<Integer> scores;

    private List<TRUObject> objects;
    private int maxDistanceBetweenObjects;
    private int minDistanceBetweenObjects;

    @Override
    public SHRGameProblem fromConfig(NSDictionary configDictionary) {
        return null;
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary dictionary) {
        return null;
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }

    public SHRGameProblem fromConfig(NSDictionary configDictionary, List<Model> actorModels, List<Model> shadowModels) {
        SHRRandom random = new SHRDefaultRandom();

        // Set up the game parameters

        NSDictionary mainDictionary = configDictionary;

        String numberOfShapesRangeString = SHRPropertyListParser.stringFromDictionary(mainDictionary, "number_of_shapes_range");
        String[] numberOfShapesRangeStringArray = numberOfShapesRangeString.split(",");
        int lowerBound = Integer.parseInt(numberOfShapesRangeStringArray[0]);
        // Range includes upper bound
        String upperBoundString = SHRPropertyListParser.stringFromDictionary(mainDictionary, "number_of_shapes_range").split(",")[1];
        // For a range string "3,5" the call receives bounds 3 and 6.
        int upperBound = Integer.parseInt(upperBoundString) + 1;
        int numberOfShapesInRange = random.nextIntInRange(lowerBound, upperBound);

        List<Integer> shapes = new ArrayList<Integer>();
        NSArray shapesArray = SHRPropertyListParser.arrayFromDictionary(mainDictionary, "shapes");
        for (int mShapeIndex = 0; mShapeIndex < shapesArray.count(); mShapeIndex++) {
            // Each entry is a dictionary whose shapes_value is parsed as an integer; a non-integer
            // string throws NumberFormatException.
            shapes.add(Integer.parseInt(((NSDictionary) shapesArray.objectAtIndex(mShapeIndex)).get("shapes_value").toString()));
        }

        List<Color> colors = new ArrayList<Color>();
        NSArray colorsArray = SHRPropertyListParser.arrayFromDictionary(mainDictionary, "colors");
        for (int mColorIndex = 0; mColorIndex < colorsArray.count(); mColorIndex++) {
            // colors_value is parsed as a float and truncated, so "2.0" maps to TRUColorBlue; ids
            // outside 1 to 6 give null and are skipped.
            TRUColor color = TRUColor.getById((int) Float.parseFloat(((NSDictionary) colorsArray.objectAtIndex(mColorIndex)).get("colors_value").toString()));
            // Check if colorIndex is a valid color
            if (color != null) {
                colors.add(getColor(color));
            }
        }

        minDistanceBetweenObjects = SHRPropertyListParser.intFromDictionary(mainDictionary, "min_distance");
        maxDistanceBetweenObjects = SHRPropertyListParser.intFromDictionary(mainDictionary, "max_distance");

        scores = new ArrayList<Integer>();
        scores.add(SHRPropertyListParser.intFromDictionary(mainDictionary, "score_v"));
        scores.add(SHRPropertyListParser.intFromDictionary(mainDictionary, "score_w"));
        scores.add(SHRPropertyListParser.intFromDictionary(mainDictionary, "score_x"));
        scores.add(SHRPropertyListParser.intFromDictionary(mainDictionary, "score_y"));

        // Set up game configuration
        objects = new ArrayList<TRUObject>();
        // Pool of colours not yet handed out in the current cycle. It is refilled from colors
        // whenever it runs empty, so a colour repeats only after every configured colour has been
        // used once.
        List<Color> unusedColors = new ArrayList<Color>();

        // Add a little bit of random offset to the initial angle
        float initialAngle = random.nextInt(15);
        // Spreads the shapes evenly over a full circle: with 4 shapes the step is π/2, giving
        // angles initialAngle, +π/2, +π and +3π/2. The offset from nextInt(15) is a whole number
        // added directly as radians.
        float angleStep = (float) (2 * Math.PI / numberOfShapesInRange);

        for (int objectIndex = 0; objectIndex < numberOfShapesInRange; objectIndex++) {
            int shapeIndex = shapes.get(random.nextInt(shapes.size()));

            // Color
            Color color;
            // Refill if current colors set has been exhausted
            if (unusedColors.isEmpty()) {
                unusedColors = new ArrayList<Color>(colors);
            }
            // remove(Object) drops only the first equal Color, so a duplicated id in the config
            // leaves its second copy in the pool.
            color = unusedColors.get(random.nextInt(unusedColors.size()));

            // Remove color from unused
            unusedColors.remove(color);

            // Using deci-units to simulate floats
            float distance = random.randomFloat(minDistanceBetweenObjects * 10, maxDistanceBetweenObjects * 10, 2) / 10;
            // Polar placement: shape i sits at angle initialAngle + i * angleStep and at a random
            // radius between the minimum and maximum distance.
            double angle = initialAngle + objectIndex * angleStep;

            float posX = (float) (distance * Math.cos(angle));
            // Y is negated, so the ring runs the other way round in the actor x/z plane, where
            // TRUObject uses Point.y as z.
            float posY = (float) -(distance * Math.sin(angle));

            Point position = new Point(posX, posY);

            // shapeIndex is 1-based, hence the minus one into both model lists; a value of 0 or
            // past the list size throws.
            TRUObject object = new TRUObject(shapeIndex, actorModels.get(shapeIndex - 1), shadowModels.get(shapeIndex - 1));
            object.setColor(color);
            object.setPosition(position);

            objects.add(object);
        }

        // Random target in radians, about 0 to 2π by the same 628 / 100 scaling used for each
        // object's angle.
        targetAngle = random.randomFloat(628, 2) / 100f;
        return this;
    }

    @Override
    public Map<String, Object> toMap() {

        List<Map<String, Object>> objectMapList = new ArrayList<Map<String, Object>>();
        for (TRUObject object : objects) {
            objectMapList.add(object.toMap());
        }

        Map<String, Object> result = new HashMap<String, Object>();
        result.put("maxDistanceBetweenObjects", maxDistanceBetweenObjects);
        result.put("minDistanceBetweenObjects", minDistanceBetweenObjects);
        result.put("objects", objectMapList);
        result.put("targetAngle", targetAngle);
        return result;
    }

    /**
     * Maps each enum colour to a fixed RGB value. All six constants are listed, so the trailing
     * null is not reached for them.
     */
    private Color getColor(TRUColor color) {
        switch (color) {
            case TRUColorGreen:
                return ColourUtils.colorInRGB(0x00, 0xd7, 0x64);

            case TRUColorBlue:
                return ColourUtils.colorInRGB(0x00, 0x7d, 0xff);

            case TRUColorPink:
                return ColourUtils.colorInRGB(0xf5, 0x0a, 0x63);

            case TRUColorYellow:
                return ColourUtils.colorInRGB(0xfa, 0xbb, 0x33);

            case TRUColorCyan:
                return ColourUtils.colorInRGB(0x00, 0xe2, 0xfc);

            case TRUColorGrey:
                return ColourUtils.colorInRGB(0xac, 0xa9, 0x9f);
        }
        return null;
    }

    /**
     * Returns degrees, while toMap reports the same angle in radians.
     */
    public float getTargetAngle() {
        return targetAngle * MathUtils.radiansToDegrees;
    }

    public List<Integer> getScores() {
        return scores;
    }

    public List<TRUObject> getObjects() {
        return objects;
    }
}
