/*
 * Builds one robot's look from the "robots_conf" database. The constructor opens a readable
 * database, picks a random colour row whose index is not in usedColourIDs, then reads the
 * coordinates row for robotNumber and randomises the eye and mouth heights, closing the database
 * in finally. Both loaders read the shared db field, so they work only while the constructor holds
 * it open. getColourID returns the picked colour row index, the same kind of value that
 * usedColourIDs holds.
 */
package com.quamelio.peak.games.bab.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.badlogic.gdx.graphics.Color;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.database.sqliteasset.SQLiteGameAssetHelper;
import com.quamelio.peak.common.games.utils.random.SHRRandom;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BABRobotConfig extends SQLiteGameAssetHelper {

    private static final String DATABASE_NAME = "robots_conf";
    private static final String COLOURS_TABLE = "colours";
    private static final String COORDINATES_TABLE = "coordinates";

    /**
     * Least allowed gap between eye and mouth height, in the same units as the eye and mouth
     * columns.
     */
    public static final float EYES_MOUTH_MIN_DISTANCE = 0.23f;
    public static final float NECKLINE_BODY = 0.81f;
    public static final float NECKLINE_HEAD = 0.11f;

    private Color headColour;
    private Color bodyColour;
    private Color bubbleColour;
    private float eyeHorizontal;
    private float eyeVertical;
    private float mouthVertical;
    private float bodyDetail;
    private int colourID;

    private SQLiteDatabase db;

    public BABRobotConfig(SHRBaseAssetManager manager, SHRRandom random, Set<Integer> usedColourIDs, String robotNumber) {
        super(manager, DATABASE_NAME, 1, manager.getAssetsLoadingConfig(), "BAB");

        setForcedUpgrade();
        // Must be opened before the loaders run, since both query through this field.
        db = getReadableDatabase();

        try {
            loadColours(random, usedColourIDs);
            loadCoordinates(random, robotNumber);
        } finally {
            db.close();
        }
    }

    private void loadColours(SHRRandom random, Set<Integer> usedColourIDs) {

        String[] columns = {"head", "body", "bubble"};
        Cursor cursor = db.query(COLOURS_TABLE, columns, "", null, null, null, null, null);
        try {

        if (cursor.moveToFirst()) {

            int count = cursor.getCount();

            List<Integer> possibleIndexes = new ArrayList<Integer>();

            // Candidate indexes are row positions 0 to count-1 minus those already in
            // usedColourIDs; with 5 rows and {0, 3} used, the candidates are 1, 2 and 4.
            for (int i = 0; i < count; i++) {
                if (!usedColourIDs.contains(i)) {
                    possibleIndexes.add(i);
                }
            }

            int newIndex = possibleIndexes.get(random.nextInt(possibleIndexes.size()));
            // moveToFirst already put the cursor on row 0, so this relative move lands exactly on
            // row newIndex.
            cursor.move(newIndex);
            colourID = newIndex;

            // Each colour column holds an "r,g,b" string.
            headColour = fromRGBString(cursor.getString(0));
            bodyColour = fromRGBString(cursor.getString(1));
            bubbleColour = fromRGBString(cursor.getString(2));

        }

        } finally {
            cursor.close();
        }
    }

    private void loadCoordinates(SHRRandom random, String robotNumber) {

        String[] columns = {"eye_horizontal", "eye_vertical_min", "eye_vertical_max", "mouth_vertical_min", "mouth_vertical_max", "body_detail"};
        Cursor cursor = db.query(COORDINATES_TABLE, columns, "", null, null, null, null, null);
        try {

        if (cursor.moveToFirst()) {

            // The cursor starts on row 0, so robotNumber "1" stays on the first row and "3" moves
            // to the third; robotNumber must parse as an integer.
            cursor.move(Integer.valueOf(robotNumber) - 1);

            eyeHorizontal = cursor.getFloat(0);
            eyeVertical = randInRange(cursor.getFloat(1), cursor.getFloat(2), random);
            mouthVertical = randInRange(cursor.getFloat(3), cursor.getFloat(4), random);

            // Push eyes and mouth apart evenly until they are at least the minimum distance apart
            float diff = EYES_MOUTH_MIN_DISTANCE - (eyeVertical - mouthVertical);

            // Example: eye 0.60 and mouth 0.45 give diff 0.23 - 0.15 = 0.08, so eye becomes 0.64
            // and mouth 0.41, exactly 0.23 apart.
            if (diff > 0) {
                eyeVertical += diff / 2;
                mouthVertical -= diff / 2;
            }

            bodyDetail = cursor.getFloat(5);
        }

        } finally {
            cursor.close();
        }
    }

    /**
     * Works in whole hundredths: min 0.25 and max 0.40 give normMin 25 and normMax 40, and the
     * result is 25 plus nextInt(15), divided by 100. The cast truncates, so 0.257 becomes 25.
     */
    private float randInRange(float min, float max, SHRRandom random) {
        int normMin = (int) (min * 100);
        int normMax = (int) (max * 100);
        return (normMin + random.nextInt(normMax - normMin)) / 100f;
    }

    private Color fromRGBString(String rgbString) {
        // "255,128,0" gives red 1.0, green about 0.502, blue 0.0, and alpha is always 1.
        String[] split = rgbString.split(",");
        return new Color(Integer.valueOf(split[0]) / 255f, Integer.valueOf(split[1]) / 255f, Integer.valueOf(split[2]) / 255f, 1);
    }

    public Color getHeadColour() {
        return headColour;
    }

    public Color getBodyColour() {
        return bodyColour;
    }

    public Color getBubbleColour() {
        return bubbleColour;
    }

    public float getEyeHorizontal() {
        return eyeHorizontal;
    }

    public float getEyeVertical() {
        return eyeVertical;
    }

    public float getMouthVertical() {
        return mouthVertical;
    }

    public float getBodyDetail() {
        return bodyDetail;
    }

    public int getColourID() {
        return colourID;
    }
}
