/*
 * Reads a raw JSON resource whose "scores" key holds an array of integers and turns it into a
 * ScoreNormalisationMapping.
 */
package com.quamelio.peak.common.games.model.game.scorenormalisation;

import android.content.Context;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ScoreNormalisationFactory {

    private static final String TAG = "ScoreNormalisationRepo";

    public ScoreNormalisationMapping get(Context context, int resourceId, String gameId) throws FileNotFoundException {
        return parseGameNormalisationConfiguration(context, resourceId, gameId);
    }

    private ScoreNormalisationMapping parseGameNormalisationConfiguration(Context context, int resourceId, String gameId) throws FileNotFoundException {
        try {

            InputStream is = context.getResources().openRawResource(resourceId);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();

            int[] scoresArray = parseScoresArray(new String(buffer, StandardCharsets.UTF_8));

            return new ScoreNormalisationMapping(scoresArray);
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException |
            JSONException e) {
            Log.e(TAG, "Error in parse score normalisation " + gameId + " " + e);
            // Other read and JSON errors are logged with the game id and rethrown unchecked, and
            // SHRGameScoreNormalisationMapping does not catch them.
            throw new RuntimeException(e);
        }
    }

    private static final String JSON_SCORES_ARRAY = "scores";

    private int[] parseScoresArray(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        // getJSONArray throws JSONException when the key is missing or its value is not an array.
        JSONArray scoresJsonArray = jsonObject.getJSONArray(JSON_SCORES_ARRAY);
        int scoresArrayLength = scoresJsonArray.length();
        int[] scoresArray = new int[scoresArrayLength];
        for (int i = 0; i < scoresArrayLength; i++) {
            // optInt gives 0 for an entry that is not a number, instead of failing.
            scoresArray[i] = scoresJsonArray.optInt(i);
        }
        return scoresArray;
    }
}
