package com.quamelio.peak.games.wiz.model;

import com.badlogic.gdx.graphics.Color;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.quamelio.peak.games.wiz.sprites.WIZBox;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Wiz analytics class. This is the class in which all the analytics data is stored.
 */
public class WIZAnalytics {

    /**
     * Each list keeps events in the order they are recorded. toMap hands these lists out directly,
     * so events recorded later also show up in a map that was already returned.
     */
    private ArrayList<NSDictionary> revealData = new ArrayList<NSDictionary>();
    private ArrayList<NSDictionary> showData = new ArrayList<NSDictionary>();
    private ArrayList<NSDictionary> touchData = new ArrayList<NSDictionary>();
    private int totalNumberOfAnswers;
    private int numberCorrectAnswers;
    private int numberIncorrectAnswers;
    private String startTimeStamp;
    private boolean revealSequenceSet;

    public WIZAnalytics() {
        initAnalytics();
    }

    /**
     * Clears every list and counter and takes a fresh start timestamp, so one instance can be
     * reused for a new session. The constructor relies on this for the first set-up.
     */
    public void initAnalytics() {
        revealData.clear();
        showData.clear();
        touchData.clear();
        totalNumberOfAnswers = 0;
        numberCorrectAnswers = 0;
        numberIncorrectAnswers = 0;
        startTimeStamp = timeStampWithZone();
        revealSequenceSet = false;
    }

    /**
     * Store's the data for the object that is being revealed.
     * Data stored is of the form
     * r_d:
     * (
     * {id = int; # the id of the box which is being revealed
     * loc = string; # the location of the box
     * g_t = double; # Game time of reveal
     * o_d = # Object data
     * {
     * object_data = ({object_name; object_tint; object_rotation}, ...) # one per layer of the symbol
     * }
     * }
     * );
     *
     * @param box         Instance of the box which is being revealed
     * @param boxLocation Location of the box that is being revealed
     * @param gameTime    Game time of the reveal
     */
    public void revealObject(WIZBox box, String boxLocation, double gameTime) {
        ArrayList<WIZSymbolModel> wizSymbol = box.getSymbol().getSymbolModelList();
        // A missing symbol list is treated as empty, which records an empty object_data list instead
        // of failing.
        if (wizSymbol == null) wizSymbol = new ArrayList<WIZSymbolModel>();
        wizSymbol = formatObjectData(wizSymbol);
        NSDictionary objectData = getDictionaryFromList(wizSymbol);

        NSDictionary revealDataDictionary = new NSDictionary();
        revealDataDictionary.put("id", box.getBoxID());
        revealDataDictionary.put("loc", boxLocation);
        revealDataDictionary.put("g_t", gameTime);
        revealDataDictionary.put("o_d", objectData);
        revealData.add(revealDataDictionary);
    }

    /**
     * Store's the data for the object that is being shown in the center.
     * Data stored is of the form
     * s_d:
     * (
     * {
     * g_t = double; # Game time of the show
     * o_d = # Object data
     * {
     * object_data = ({object_name; object_tint; object_rotation}, ...) # one per layer of the symbol
     * }
     * }
     * );
     *
     * @param box      Instance of the box which is used to display the object data in the center
     * @param gameTime Game time of the app.
     */
    public void showCenterCard(WIZBox box, double gameTime) {
        ArrayList<WIZSymbolModel> wizSymbol = box.getSymbol().getSymbolModelList();
        if (wizSymbol == null) wizSymbol = new ArrayList<WIZSymbolModel>();

        wizSymbol = formatObjectData(wizSymbol);
        NSDictionary objectData = getDictionaryFromList(wizSymbol);
        NSDictionary showDataDictionary = new NSDictionary();
        showDataDictionary.put("g_t", gameTime);
        showDataDictionary.put("o_d", objectData);
        showData.add(showDataDictionary);
    }


    /**
     * Store's the data for the object that is being placed during the recall.
     * Data stored is of the form
     * t_d:
     * [
     * {
     * ob_id  = int;     # ID of the box holding the object being placed.
     * box_id = int;     # The box id on which the object is being placed.
     * loc    = string;  # Position at which object is being dropped.
     * g_t    = double;  # Game time of the placement.
     * o_d    = {object_data = ({object_name; object_tint; object_rotation}, ...)}
     * p_s    = bool;    # Whether the object has been placed correctly or not.
     * },
     * {
     * round = string:restart; # Round restart
     * g_t   = double;         # Game time of the restart
     * }
     * ]
     *
     * @param symbolBox The box holding the symbol that is being placed.
     * @param targetBox The box on which the symbol is being placed.
     * @param location  The location where the box is being placed.
     * @param gameTime  The game time of the application.
     * @param isCorrect Is the new placement correct or not.
     */
    public void placeObject(WIZBox symbolBox, WIZBox targetBox, String location, double gameTime, boolean isCorrect) {
        // Only this method changes the answer counters, so the total always equals correct plus
        // incorrect.
        totalNumberOfAnswers++;

        if (isCorrect)
            numberCorrectAnswers++;
        else
            numberIncorrectAnswers++;

        ArrayList<WIZSymbolModel> wizSymbol = symbolBox.getSymbol().getSymbolModelList();
        if (wizSymbol == null) wizSymbol = new ArrayList<WIZSymbolModel>();
        wizSymbol = formatObjectData(wizSymbol);
        NSDictionary symbolDicitonary = getDictionaryFromList(wizSymbol);
        NSDictionary touchDataDictionary = new NSDictionary();
        touchDataDictionary.put("ob_id", symbolBox.getBoxID());
        touchDataDictionary.put("box_id", targetBox.getBoxID());
        touchDataDictionary.put("loc", location);
        touchDataDictionary.put("g_t", gameTime);
        touchDataDictionary.put("o_d", symbolDicitonary);
        touchDataDictionary.put("p_s", isCorrect);
        touchData.add(touchDataDictionary);
    }

    /**
     * Records a round restart in the touch data.
     *
     * @param gameTime Gametime of the application.
     */
    public void replayRound(double gameTime) {
        // A restart is logged as a marker among the placements. The answer counters are not reset,
        // so s_r still counts answers given before the restart.
        NSDictionary touchDataDictionary = new NSDictionary();
        touchDataDictionary.put("round", "restart");
        touchDataDictionary.put("g_t", gameTime);
        touchData.add(touchDataDictionary);
    }

    /**
     * Returns copies of the given symbol models holding the texture name, the rotation
     * and the tint as a string.
     *
     * @param wizSymbolModels List of symbol models which are used to add the object data
     * @return List of formatted symbol models
     */
    private ArrayList<WIZSymbolModel> formatObjectData(ArrayList<WIZSymbolModel> wizSymbolModels) {

        // New models are built so the ones held by the box are never changed. Only the texture
        // name, the rotation and the tint string are filled in.
        ArrayList<WIZSymbolModel> tmpWizSymbolModel = new ArrayList<WIZSymbolModel>();

        for (WIZSymbolModel symbolModel : wizSymbolModels) {
            String textureName = symbolModel.getTextureName();
            float rotation = symbolModel.getRotation();
            Color symbolColor = symbolModel.getColor();
            String objTint = String.format("%s, %s, %s, %s",
                    String.format(Locale.ENGLISH, "%.3f", symbolColor.r),
                    String.format(Locale.ENGLISH, "%.3f", symbolColor.g),
                    String.format(Locale.ENGLISH, "%.3f", symbolColor.b),
                    String.format(Locale.ENGLISH, "%.3f", symbolColor.a));

            WIZSymbolModel tempSymbolModel = new WIZSymbolModel();
            tempSymbolModel.setTextureName(textureName);
            tempSymbolModel.setRotation(rotation);
            tempSymbolModel.setRgbValues(objTint);

            tmpWizSymbolModel.add(tempSymbolModel);

        }

        return tmpWizSymbolModel;
    }

    /**
     * Generate the dictionary from the given list of symbol model data
     *
     * @param list List of symbol data
     * @return Dictionary holding the object data
     */
    private NSDictionary getDictionaryFromList(ArrayList<WIZSymbolModel> list) {
        NSDictionary dictionary = new NSDictionary();
        ArrayList<NSDictionary> objectData = new ArrayList<NSDictionary>();

        for (WIZSymbolModel item : list) {
            NSDictionary objDataDictionary = new NSDictionary();
            objDataDictionary.put("object_name", item.getTextureName());
            objDataDictionary.put("object_tint", item.getRgbValues());
            objDataDictionary.put("object_rotation", item.getRotation());
            objectData.add(objDataDictionary);
        }
        dictionary.put("object_data", objectData);

        return dictionary;
    }

    /**
     * Generates the map object from the list of reveal data, show data, touch data.
     *
     * @return Method returns the map object
     */
    public Map<String, Object> toMap() {
        Map<String, Object> analyticsMap = new HashMap<String, Object>();
        analyticsMap.put("r_d", revealData);
        analyticsMap.put("s_d", showData);
        analyticsMap.put("t_d", touchData);

        // The success ratio is written as "correct/total": 3 correct out of 5 gives "3/5". With no
        // answers it is "0/0", and no division takes place.
        String calculatedSR = String.format(Locale.ENGLISH, "%d/%d", numberCorrectAnswers, totalNumberOfAnswers);

        analyticsMap.put("s_r", calculatedSR);
        return analyticsMap;
    }

    /**
     * Returns the timestamp with the zone offset
     *
     * @return Method returns the timestamp in the {@link String} format.
     */
    private String timeStampWithZone() {
        // The value from TimeUtils is multiplied by 1000 before formatting. The 1000L keeps the
        // product in long arithmetic.
        String timeStamp = String.format(Locale.ENGLISH, "%d", TimeUtils.currentTimeMillis() * 1000L);

        // This is the default zone's offset at the current instant, so daylight saving time is
        // included.
        int offset = TimeZone.getDefault().getOffset(new Date().getTime());
        // Integer division keeps whole hours only. UTC+5:30 is 19,800,000 ms and becomes 5, and
        // negative offsets round toward zero.
        int actualOffset = (offset / (3600 * 1000));
        // %+d always writes a sign, so the stamp ends in something like "+1" or "-5", and in "+0"
        // for UTC.
        return String.format(Locale.ENGLISH, "%s%+d", timeStamp, actualOffset);
    }

    /**
     * Returns the flag that represents whether the sequence for the game has been loaded or not.
     * If {@code true} is returned then the sequence has been set
     * else if {@code false} is returned then the sequence has not been set
     *
     * @return boolean value
     */
    public boolean isRevealSequenceSet() {
        return revealSequenceSet;
    }

    /**
     * Set's the flag to either {@code true} or {@code false} based on whether the sequence for the game has been set or not
     *
     * @param revealSequenceSet is the boolean value that is set.
     */
    public void setRevealSequenceSet(boolean revealSequenceSet) {
        // initAnalytics resets this flag to false.
        this.revealSequenceSet = revealSequenceSet;
    }

    /**
     * Returns the number of correct answers that the user gives during the game
     *
     * @return number of correct answers
     */
    public int getNumberCorrectAnswers() {
        return numberCorrectAnswers;
    }

    /**
     * Returns the number of incorrect answer
     *
     * @return number of wrong answers
     */
    public int getNumberIncorrectAnswers() {
        return numberIncorrectAnswers;
    }

    /**
     * Method returns the start time stamp, taken when the analytics were initialised.
     *
     * @return String value with the timestamp along with the timezone offset
     */
    public String getStartTimeStamp() {
        return startTimeStamp;
    }
}
