package com.quamelio.peak.games.bag.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects one map per event in the order logged; all maps go out together as a single list under
 * "data".
 */
public class BAGAnalytics {
    private List<Map<String, Object>> touchData = new ArrayList<Map<String, Object>>();

    private long distractionStart;
    private int distractionAttempts = 0;
    private int distractionCorrect = 0;

    private long recallRoundStart;

    /**
     * Logs the total time for the memorization round.
     * @param duration Duration that the initial memorization round lasted
     */
    public void logTouchTimeForFirstRound(long duration) {
        Map<String, Object> touchResult = new HashMap<>();

        touchResult.put("memorise_duration", duration);
        touchData.add(touchResult);
    }

    /**
     * Logs the start time for the distraction task that occurs after the first round.
     * @param duration Timestamp of when the distraction task started
     */
    public void logDistractionTaskStartTime(long duration) {
        distractionStart = duration;
    }

    /**
     * Logs the results of the user touching one of the baggage handlers during the odd number finding
     * @param baggageHandlerIdentifier Identifier of the baggage handler that was touched
     * @param question Question displayed to user to indicate what they should be touching
     * @param duration Length of time from when the question was first posed
     * @param succeeded True if the user chose correctly or false if it was incorrect
     */
    public void logTouchOnBag(String baggageHandlerIdentifier, String question, long duration, boolean succeeded) {
        distractionAttempts++;
        distractionCorrect += succeeded ? 1 : 0;

        Map<String, Object> touchResult = new HashMap<>();

        touchResult.put("bag_touched", baggageHandlerIdentifier);
        touchResult.put("question", question);
        touchResult.put("time", duration);
        touchResult.put("success", succeeded ? "YES" : "NO");
        touchData.add(touchResult);
    }

    /**
     * Logs the total time taken for the tagging activity of distraction task
     * @param duration Time taken for the tagging activity
     */
    public void logTagFinished(long duration) {
        // The tagging activity counts as one attempt that always succeeds, which raises the
        // percentage computed in logStartOfLastRound.
        distractionAttempts++;
        distractionCorrect++;

        Map<String, Object> touchResult = new HashMap<>();

        touchResult.put("tag_task_time", duration);
        touchData.add(touchResult);
    }

    /**
     * Logs result of the letter distraction task
     * @param letterId Text of the letter that was tapped
     * @param duration Duration from when the letter tapped activity was created to when they tapped
     * @param succeeded True if they got it right or false if they didn't
     */
    public void logTouchOnLetter(String letterId, long duration, boolean succeeded) {
        distractionAttempts++;
        distractionCorrect += succeeded ? 1 : 0;

        Map<String, Object> touchResult = new HashMap<>();;

        touchResult.put("letter", letterId);
        touchResult.put("time", duration);
        touchResult.put("success", succeeded ? "YES" : "NO");
        touchData.add(touchResult);
    }

    /**
     * Logs the results of the distraction task and marks the start of the final recall round
     * @param roundStartTime Timestamp of when the round started
     */
    public void logStartOfLastRound(long roundStartTime) {
        // Example: 7 correct of 8 attempts gives 87.5. The tagging activity always adds one
        // correct attempt.
        float percentageCorrect = (float) distractionCorrect / (float)distractionAttempts * 100f;
        // Depends on logDistractionTaskStartTime having run first, with both timestamps on the
        // same clock.
        long timeTaken = roundStartTime - distractionStart;

        Map<String, Object> touchResult = new HashMap<>();

        touchResult.put("distraction_task_time_taken", timeTaken);
        // Needs at least one logged distraction attempt: this is integer division by the attempt
        // count and truncates, e.g. 12000 over 8 attempts gives 1500.
        touchResult.put("distraction_avereage_reaction_time", timeTaken / distractionAttempts);
        touchResult.put("distraction_percentage_correct", percentageCorrect);
        touchData.add(touchResult);

        recallRoundStart = roundStartTime;
    }

    /**
     * Logs touch events during the final round of recall
     * @param buttonPressed Text of the letter that was tapped
     * @param duration Time of the tap
     * @param isSelecting True if they selected the button and false if they unselected it
     */
    public void logTouchTimeForLastRound(long duration, String buttonPressed, boolean isSelecting) {
        Map<String, Object> touchResult = new HashMap<>();;

        touchResult.put("button", buttonPressed);
        touchResult.put("time", duration);
        touchResult.put("selecting", isSelecting ? "YES" : "NO");
        touchData.add(touchResult);
    }

    /**
     * Logs that the user pressed submit on their results for the final round
     * @param submitTime Time they pressed
     */
    public void logSubmitPressed(long submitTime) {
        // Measured from the timestamp saved by logStartOfLastRound; before that call the start is
        // 0.
        long roundDuration = submitTime - recallRoundStart;

        Map<String, Object> touchResult = new HashMap<>();;

        touchResult.put("recall_duration", roundDuration);
        // Stores submitTime itself rather than a difference, so it is a duration only if
        // timestamps count from the start of the game.
        touchResult.put("total_round_duration", submitTime);
        touchData.add(touchResult);
    }

    /**
     * @return All analytics keyed by data identifier.
     */
    public Map<String, Object> toMap() {
        Map<String, Object> result = new HashMap<>();

        // The list is stored by reference, so entries logged after this call also appear in the
        // returned map.
        result.put("data", touchData);

        return result;
    }
}
