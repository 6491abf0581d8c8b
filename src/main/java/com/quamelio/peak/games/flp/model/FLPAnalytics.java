package com.quamelio.peak.games.flp.model;

import com.badlogic.gdx.utils.TimeUtils;
import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.games.flp.model.analytics.FLPAnalyticsCollisions;
import com.quamelio.peak.games.flp.model.analytics.FLPAnalyticsLandings;
import com.quamelio.peak.games.flp.model.analytics.FLPAnalyticsPlanes;
import com.quamelio.peak.games.flp.model.analytics.FLPAnalyticsSwipes;
import com.quamelio.peak.games.flp.model.analytics.FLPAnalyticsSymbols;
import com.quamelio.peak.games.flp.model.analytics.FLPAnalyticsWords;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is used to gather all the analytical data from the round. It has a few sub-classes that handle each
 * individual collection of data objects.
 *
 */
public class FLPAnalytics {
    private static final String PLANES = "planes";
    private static final String SWIPES = "swipes";
    private static final String SYMBOLS = "symbols";
    private static final String COLLISIONS = "collisions";
    private static final String LANDINGS = "landings";
    private static final String ROUND_START_TIMESTAMP = "roundStartTimestamp";
    private static final String WORDS = "words";

    private FLPAnalyticsPlanes planes;
    private FLPAnalyticsSwipes swipes;
    private FLPAnalyticsSymbols symbols;
    private FLPAnalyticsCollisions collisions;
    private FLPAnalyticsLandings landings;
    private FLPAnalyticsWords words;
    private long roundStartTimestamp = 0;

    public FLPAnalytics() {
        planes = new FLPAnalyticsPlanes();
        swipes = new FLPAnalyticsSwipes();
        symbols = new FLPAnalyticsSymbols();
        collisions = new FLPAnalyticsCollisions();
        landings = new FLPAnalyticsLandings();
        words = new FLPAnalyticsWords();
        // roundStartTimestamp is still 0 here, so currentTimestamp() returns the raw device
        // millis, and that becomes the base every later timestamp is measured from.
        roundStartTimestamp = currentTimestamp();
    }

    public FLPAnalyticsPlanes getPlanes() {
        return planes;
    }

    public void setPlanes(FLPAnalyticsPlanes planes) {
        this.planes = planes;
    }

    public FLPAnalyticsSwipes getSwipes() {
        return swipes;
    }

    public void setSwipes(FLPAnalyticsSwipes swipes) {
        this.swipes = swipes;
    }

    public FLPAnalyticsSymbols getSymbols() {
        return symbols;
    }

    public void setSymbols(FLPAnalyticsSymbols symbols) {
        this.symbols = symbols;
    }

    public FLPAnalyticsCollisions getCollisions() {
        return collisions;
    }

    public void setCollisions(FLPAnalyticsCollisions collisions) {
        this.collisions = collisions;
    }

    public FLPAnalyticsLandings getLandings() {
        return landings;
    }

    public void setLandings(FLPAnalyticsLandings landings) {
        this.landings = landings;
    }

    public long getRoundStartTimestamp() {
        return roundStartTimestamp;
    }

    /**
     * Only timestamps recorded after this call use the new base; entries already stored keep their
     * old offsets.
     */
    public void setRoundStartTimestamp(long roundStartTimestamp) {
        this.roundStartTimestamp = roundStartTimestamp;
    }

    public FLPAnalyticsWords getWords() {
        return words;
    }

    public void setWords(FLPAnalyticsWords words) {
        this.words = words;
    }

    /**
     * Add the information from a plane that just spawned
     *
     * @param plane plane that spawned
     */
    public void addPlane(FLPPlane plane) {
        // Each add below appends exactly one entry to every list, so index i in all of them
        // describes the same plane; keep these appends together.
        this.planes.getTimestamp().add(currentTimestamp());
        this.planes.getLocation().add(new Point(plane.getX(), plane.getY()).formattedString());
        this.planes.getLetter().add(plane.getLetter());
        this.planes.getType().add(plane.getTypeOfPlane());
        this.planes.getSpeed().add(plane.getOriginalPlaneSpeed());
    }

    /**
     * Add the information from a symbol (target / other letter) - this is only really used to track whether the player
     * saw the target in time
     *
     * @param target     type of this symbol
     * @param spawned    timestamp for when the symbol with the letter spawned
     * @param clicked    whether the player tapped this symbol (tap timestamp is recorded as -1 if they didn't)
     * @param wasCorrect was this the target
     */
    public void addSymbol(int target, long spawned, boolean clicked, boolean wasCorrect) {
        this.symbols.getType().add(target);
        this.symbols.getCreationTimestamp().add(spawned);
        // -1 marks an untapped symbol, while a tap stores milliseconds since round start, for
        // example 2500.
        this.symbols.getTapTimestamp().add(clicked ? currentTimestamp() : -1);
        this.symbols.getCorrect().add(wasCorrect);
    }

    /**
     * Add a swipe and its length
     *
     * @param angle swipe length
     */
    public void addSwipe(boolean from_land, boolean to_land, float angle) {
        this.swipes.getTimestamp().add(currentTimestamp());
        this.swipes.getFromLand().add(from_land);
        this.swipes.getToLand().add(to_land);
        // The value passed as angle is the one stored in the length list.
        this.swipes.getLength().add(angle);
    }

    /**
     * Add a collision that has occurred between two planes
     *
     * @param location         plane collision centerpoint
     * @param plane_1_letter   plane 1 letter
     * @param plane_2_letter   plane 2 letter
     */
    public void addCollision(Point location, String plane_1_letter, String plane_2_letter) {
        // The same parallel-list rule applies: one entry per list per collision.
        this.collisions.getTimestamp().add(currentTimestamp());
        this.collisions.getLocation().add(location.formattedString());
        this.collisions.getLetterA().add(plane_1_letter);
        this.collisions.getLetterB().add(plane_2_letter);
    }

    /**
     * Add a landing object that handles the successful landing of a plane.
     *
     * @param landingPad landingPad index that the plane landed on
     * @param letter     plane letter
     */
    public void addLanding(int landingPad, String letter) {
        this.landings.getTimestamp().add(currentTimestamp());
        this.landings.getLandingPad().add(landingPad);
        this.landings.getLetter().add(letter);
    }

    /**
     * Method that updates word statistics
     *
     * @param word         word
     * @param valid        valid
     * @param otherLetters other letters
     */
    public void addWord(String word, boolean valid, List<String> otherLetters) {
        words.getTimestamp().add(currentTimestamp());
        words.getWord().add(word);
        words.getCorrect().add(valid);
        words.getOtherLetters().add(otherLetters);


    }

    /**
     * Converts the analytical data to a map to be used by the parent object
     *
     * @return map of current analytical data
     */
    public Map<String, Object> toMap() {
        // A HashMap gives no key order; consumers must look entries up by key.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(PLANES, this.planes.toMap());
        map.put(SYMBOLS, this.symbols.toMap());
        map.put(SWIPES, this.swipes.toMap());
        map.put(COLLISIONS, this.collisions.toMap());
        map.put(LANDINGS, this.landings.toMap());
        map.put(WORDS, this.words.toMap());
        // Unlike the relative timestamps in the sub-maps, this is the absolute base, written as a
        // string with "+00" appended, for example 123456 becomes "123456+00".
        map.put(ROUND_START_TIMESTAMP, roundStartTimestamp + "+00");
        return map;
    }

    /**
     * Return the timestamp converted for being easily read, which is calculated by taking the roundStartTimestamp and
     * using the result as the basis for 0
     *
     * @return current timestamp in easily readable version
     */
    private long currentTimestamp() {
        // Millis relative to round start; for example, a round started at 1000000 ms and an event
        // at 1002500 ms gives 2500.
        return prettyTimestamp(TimeUtils.millis());
    }

    /**
     * Generate a pretty timestamp
     *
     * @param timeStamp current timestamp of the device
     * @return adjusted timestamp
     */
    private long prettyTimestamp(long timeStamp) {
        return timeStamp - roundStartTimestamp;
    }
}
