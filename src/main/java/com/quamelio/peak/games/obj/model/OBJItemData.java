package com.quamelio.peak.games.obj.model;

import com.quamelio.peak.common.games.utils.view.Point;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * One shape parsed from a config entry "shapeName|scale|rotation|position", plus the asset's
 * "name" and "points" data. All fields are final once built.
 */
public class OBJItemData {

    /**
     * Position of the item
     */
    public final Point position;

    /**
     * Name of the item
     */
    public final String name;

    /**
     * Rotation factor of the item
     */
    public final float rotation;

    /**
     * Scale factor of the item
     */
    public final float scaleFactor;

    /**
     * Colour of item
     */
    public final OBJColourType colour;

    /**
     * Array of valid points
     */
    public final List<Point> points;

    /**
     * Initialize data object
     * @param itemStr String representaiton of data
     * @param itemPointsData The points data for the item
     * @param randColStr The random colour for the item
     */
    public OBJItemData(String itemStr, Map<String, String> itemPointsData, String randColStr) {
        this(new Builder(itemStr, itemPointsData, randColStr));
    }

    /**
     * Initialize item data
     * @param builder Item data builder
     */
    private OBJItemData(Builder builder) {
        this.position = builder.position;
        this.scaleFactor = builder.scaleFactor;
        this.rotation = builder.rotation;
        this.colour = builder.colour;
        String itemName = builder.data.get(OBJConstants.OBJItemNameKey);
        String itemPoints = builder.data.get(OBJConstants.OBJItemPointsKey);
        // Both asset keys are required; if either is missing, construction fails with
        // AssertionError.
        if (itemName == null || itemPoints == null) { throw new AssertionError(); }
        // Keeps only the last three characters, for example "xyz123" gives "123". A name shorter
        // than three characters throws StringIndexOutOfBoundsException.
        this.name = itemName.substring(itemName.length() - 3);
        // Points are pipe-separated, and each piece is parsed by Point(String).
        String[] allItemPoints = itemPoints.split(OBJConstants.OBJShapeDataSeparator);
        this.points = new ArrayList<Point>();
        for (String pointStr : allItemPoints) {
            this.points.add(new Point(pointStr));
        }
    }

    /**
     * Intermediate builder data
     */
    private static class Builder {
        private Point position;
        private float scaleFactor;
        private float rotation;
        private OBJColourType colour;
        private Map<String, String> data;

        /**
         * Initialize the builder with data
         * @param itemStr String representaiton of data
         * @param itemPointsData The points data for the item
         * @param randColStr The random colour for the item
         */
        private Builder(String itemStr, Map<String, String> itemPointsData, String randColStr) {
            // Exactly four fields are required. Field 0 is the shape name, which OBJProblem reads;
            // it is not used here.
            String[] itemComps = itemStr.split(OBJConstants.OBJShapeDataSeparator);
            if (itemComps.length != 4) { throw new AssertionError("Not enough data for shape -> " + Arrays.toString(itemComps)); }
            // Float.valueOf throws NumberFormatException if a field is not numeric.
            this.scaleFactor = Float.valueOf(itemComps[1]);
            this.rotation = Float.valueOf(itemComps[2]);
            this.position = new Point(itemComps[3]);
            this.colour = OBJColourType.getById(randColStr);
            // The colour id comes from the asset manager, not the entry string. An unknown id
            // aborts with AssertionError.
            if (colour == null) { throw new AssertionError(); }
            // The map is kept by reference, not copied.
            this.data = itemPointsData;
        }
    }
}
