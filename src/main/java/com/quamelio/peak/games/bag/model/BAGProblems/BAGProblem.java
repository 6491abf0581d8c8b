/*
 * Holds one round's settings for the bag memory game and the city lists drawn for it. fromConfig
 * parses counts, task strings and a word file name from a property list. getPlacesToMemorise draws
 * the cities to memorise, and getPlacesToChoose then mixes the caller's recall cities with extra
 * draws into a shuffled choice list. The three task methods record which task was picked and
 * return its config string, and toMap reports all of this, so both city lists must be built before
 * it runs.
 */
package com.quamelio.peak.games.bag.model.BAGProblems;

import android.content.Context;

import com.quamelio.peak.common.games.model.game.problem.SHRGameProblem;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.games.bag.R;
import com.quamelio.peak.games.bag.model.BAGDictionary;
import com.dd.plist.NSDictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BAGProblem implements SHRGameProblem {

    private static final String TAG = "BAGProblem";
    // CONFIG STRING
    private static final String kBAGConfigPlaceMemorise = "place_name_to_memorize";
    private static final String kBAGConfigPlaceGuess = "place_name_to_guess";
    private static final String kBAGConfigPlaceChoose = "place_name_choices";
    private static final String kBAGConfigTimeMinLength = "task_min_length";
    private static final String kBAGConfigTaskBags = "task_1_bags";
    private static final String kBAGConfigTaskTags = "task_2_tags";
    private static final String kBAGConfigTaskXray = "task_3_xray";
    private static final String kBAGConfigNameFile = "name_file_type";


    // PUBLIC VARIABLES
    public int placesMemorise;
    public int placesGuess;
    public int placesChoices;
    public int taskMinLength;

    private String taskBags;
    private String taskTags;
    private String taskXray;

    /**
     * Set only by the three task methods; it is still null in toMap if none of them was called.
     */
    private String taskSelected;

    /**
     * Word file name handed to BAGDictionary, built in fromConfig.
     */
    private String filePath;

    /**
     * Filled by getPlacesToMemorise and read by getPlacesToChoose and toMap, so that call must
     * come first.
     */
    private List<String> selectedCities;

    private List<String> citiesToGuess;

    private SHRBaseAssetManager assetManager;

    public BAGProblem(SHRBaseAssetManager assetManager) {
        this.assetManager = assetManager;
    }

    @Override
    public SHRGameProblem fromConfig(NSDictionary config) {
        // Each count is read as a string and parsed; a value that is not a decimal integer throws
        // NumberFormatException.
        placesMemorise = Integer.valueOf(SHRPropertyListParser.stringFromDictionary(config, kBAGConfigPlaceMemorise));
        placesGuess = Integer.valueOf(SHRPropertyListParser.stringFromDictionary(config, kBAGConfigPlaceGuess));
        placesChoices = Integer.valueOf(SHRPropertyListParser.stringFromDictionary(config, kBAGConfigPlaceChoose));
        taskMinLength =  Integer.valueOf(SHRPropertyListParser.stringFromDictionary(config, kBAGConfigTimeMinLength));

        // Set tasks
        taskBags = SHRPropertyListParser.stringFromDictionary(config,kBAGConfigTaskBags);
        taskTags = SHRPropertyListParser.stringFromDictionary(config,kBAGConfigTaskTags);
        taskXray = SHRPropertyListParser.stringFromDictionary(config,kBAGConfigTaskXray);

        // Set file path
        String fileType = SHRPropertyListParser.stringFromDictionary(config, kBAGConfigNameFile);

        // The file name is the type name plus a resource suffix: the airport-code suffix for
        // exactly "BAGAirportCodes", the language-code suffix for any other type. With no type,
        // filePath keeps its previous value.
        if(fileType != null) {
            if (fileType.equals("BAGAirportCodes")) { // BAG airport code type
                filePath = fileType + assetManager.getContext().getResources().getString(R.string.bag_airport_code);
            }
            else {
                filePath = fileType + assetManager.getContext().getResources().getString(R.string.bag_language_code);
            }
        }
        PeakLog.debug(TAG, null, "BAG database " + filePath);

        PeakLog.debug(TAG, null, "BAG PROBLEM");
        PeakLog.debug(TAG, null, "Places M: " + placesMemorise + " G: " + placesGuess + " C: " + placesChoices);
        PeakLog.debug(TAG, null, "Tasks B: " + taskBags + " T: " + taskTags + " X: " + taskXray);

        return this;
    }

    public List<String> getPlacesToMemorise() {

        // Get the words from the BAG word list
        BAGDictionary bagDictionary = new BAGDictionary(assetManager, filePath);
        // Draws placesMemorise words from the "Cities" list.
        selectedCities = bagDictionary.getWords("Cities", placesMemorise);

        bagDictionary.close();

        return selectedCities;
    }

    public List<String> getPlacesToChoose(List<String> guessCycleCities) {

        // Starts from a copy, so the additions and the shuffle leave the caller's list untouched.
        citiesToGuess = new ArrayList<String>();
        citiesToGuess.addAll(guessCycleCities);

        BAGDictionary bagDictionary = new BAGDictionary(assetManager, filePath);
        // Fetches placesChoices words, passing the memorised cities as the third argument; only as
        // many as are needed to fill the list get used.
        List<String> tempList = bagDictionary.getWords("Cities", placesChoices, selectedCities);

        int i = 0; // temp list index

        // Appends words from the front of tempList until the list holds placesChoices entries; for
        // example, 3 recall cities and placesChoices 8 take tempList[0..4]. The size check runs
        // after the add, so one word is appended even when the list is already full. A tempList
        // that is too short throws IndexOutOfBoundsException.
        do{
            citiesToGuess.add(tempList.get(i));
            i++;

        } while (citiesToGuess.size() < placesChoices);

        bagDictionary.close();

        Collections.shuffle(citiesToGuess);

        return citiesToGuess;
    }

    public String carouselProblem() {
        taskSelected = "Carousel";
        return taskBags;
    }

    public String tagProblem() {
        taskSelected = "Tags";
        return taskTags;
    }

    public String xrayProblem(){
        taskSelected = "Xray";
        return taskXray;
    }

    @Override
    public Map<String, Object> toMap() {

        // Memorised cities that did not end up in the choice list; both lists must be non-null
        // here.
        List<String> unusedCities = new ArrayList<String>(selectedCities);
        unusedCities.removeAll(citiesToGuess);

        Map<String, Object> problemDictionary = new HashMap<String, Object>();
        problemDictionary.put("number_place_name_to_memorise", placesMemorise);
        problemDictionary.put("number_place_name_to_recall", placesGuess);
        problemDictionary.put("number_place_name_to_choose_from_end", placesChoices);
        // With 10 to memorise, 4 to recall and 8 choices, 6 cities are not used and 4 are
        // distractions.
        problemDictionary.put("number_place_name_NOT_used", placesMemorise-placesGuess);
        problemDictionary.put("number_place_name_distractions", placesChoices-placesGuess);
        problemDictionary.put("city_display_type", filePath);
        problemDictionary.put("selected_cities", selectedCities);
        problemDictionary.put("unused_cities", unusedCities);
        problemDictionary.put("total_city_guess_array", citiesToGuess);
        problemDictionary.put("selected_task", taskSelected);
        problemDictionary.put("task_minimum_length", taskMinLength);

        return problemDictionary;
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary dictionary) {
        return null;
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }
}
