/*
 * Holds one game's score state: best values, attempts, rank, and two record lists capped at five,
 * recent scores kept in timestamp order and best scores in score order. State arrives by three
 * paths: fromDictionary reads a stored property-list dictionary, parseGameResponse copies the
 * first score card of a server response, and addScoreToList records a new play. A separate list of
 * up to five scores, newest first, holds scores for rank-change decisions. When loading,
 * fromDictionary moves a positive single stored rank score into that list.
 */
package com.quamelio.peak.app.model.gamescorecard;

import android.content.Context;

import com.quamelio.game.message.response.GameRecordResponse;
import com.quamelio.game.message.response.GetGamesResponse;
import com.quamelio.peak.app.model.gamescorecard.gamerecord.SHRGameRecord;
import com.quamelio.peak.app.model.gamescorecard.gamerecord.comparator.SHRGameRecordScoreComparator;
import com.quamelio.peak.app.model.gamescorecard.gamerecord.comparator.SHRGameRecordTimestampComparator;
import com.quamelio.peak.app.model.rank.SHRGameRankStatus;
import com.quamelio.peak.common.games.model.category.SHRCategory;
import com.quamelio.peak.common.games.model.game.SHRBaseGame;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRankLevel;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.util.log.PeakLog;
import com.quamelio.peak.common.util.time.TimeUtils;
import com.dd.plist.NSArray;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSNumber;
import com.dd.plist.NSObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Class holding the score details for a game.
 */
public class SHRGameScoreCard implements SHRDictionaryDataType {

    /**
     * Keys read by fromDictionary. Changing any of them stops matching values already stored under
     * the old key.
     */
    private static final String kSHRGameScoreCardScoresForRank = "rankscores";
    private static final String kSHRGameScoreCardBestScore = "sc";
    private static final String kSHRGameScoreCardDayId = "di";
    private static final String kSHRGameScoreCardPBS = "pbs";
    private static final String kSHRGameScoreCardBestStat = "st";
    private static final String kSHRGameScoreCardAttempt = "att";
    private static final String kSHRGameScoreCardListScores = "lscore";
    private static final String kSHRGameScoreCardListBestScores = "blscore";
    private static final String kSHRGameScoreCardRank = "rank";
    private static final String kSHRGameScoreLastRankScore = "ranksc";
    private static final String kSHRGameScoreCardBestBPI = "bbpi";
    /**
     * Cap for lastScoresForRankChanges. Adding to a full list drops the oldest entry, which is at
     * the end.
     */
    private static final int kSHRGameScoreCardScoresForRankMax = 5;
    /**
     * Sentinel meaning no single rank score is stored. Being negative, it fails the
     * greater-than-zero check in fromDictionary, so no migration into the rank-change list
     * happens.
     */
    public static final int kSHRGameScoreDefaultRankScore = -10;
    /**
     * Cap applied to both lastScores and bestScores, once per add.
     */
    private static final int kSHRGameScoreNBList = 5;

    private int score;
    private int bestScore;
    private int bestPbs;
    private int pbs;
    private int dayId;
    private int attempt;
    private int bestStat;
    private SHRGameScoreCardType type;
    private SHRCategory category;
    private SHRGameRankLevel rank;
    private SHRGameRankStatus rankStatus;
    /**
     * Kept sorted with the timestamp comparator by every setter and add, so the trimming and
     * display order follow that comparator.
     */
    private List<SHRGameRecord> lastScores;
    /**
     * Sorted by the score comparator only when trimmed or read through getBestScores. After adds
     * under the cap it can be in insertion order.
     */
    private List<SHRGameRecord> bestScores;
    private int lastScoreRankChange;
    private int lastRankUpDayId;
    private SHRBaseGame game;
    private int difficulty;
    private int complete;

    //List of last X scores, that could be used in order to decide if the player should rank up, stay, or rank down.
    private ArrayList<Integer> lastScoresForRankChanges;


    /**
     * Constructor
     */
    public SHRGameScoreCard(){
        // Both record lists start empty, so addScoreToList never meets null. lastScoreRankChange
        // starts at the -10 sentinel.
        lastScores = new ArrayList<>();
        bestScores = new ArrayList<>();
        rankStatus = SHRGameRankStatus.UNKNOWN;
        resetLastScoresForRankChange();
        resetLastScoreRank();
    }

    public SHRGameScoreCard(SHRGameScoreCardType type){
        this();
        this.type = type;
    }

    /**
     * Adds the score to the list of last scores and the list of best scores
     */
    public void addScoreToList(int score, boolean isCompetitionScore){
        // The record is stamped with the current time and the competition flag, and the same
        // object is put into both lists.
        SHRGameRecord gameRecord = new SHRGameRecord();

        gameRecord.setScore(score);
        gameRecord.setTimestamp(TimeUtils.currentTimeMillis());
        gameRecord.setFromCompetition(isCompetitionScore);

        // Add it to the end
        this.lastScores.add(gameRecord);
        // Make sure the list is sorted properly
        this.orderLastScores();
        // Check the size
        if (this.lastScores.size() > kSHRGameScoreNBList) {
            // The list was sorted just above, so this drops whichever record the timestamp
            // comparator ranks last. With five records stored, adding a sixth leaves five.
            this.lastScores.remove(this.lastScores.size() - 1);
        }
        // Add to the best scores
        this.bestScores.add(gameRecord);
        // Check the size
        if (this.bestScores.size() > kSHRGameScoreNBList) {
            // Sort this list
            SHRGameRecordScoreComparator comparator = new SHRGameRecordScoreComparator();
            // Sorting happens only when the list is over its cap, so removing the last element
            // drops the record the score comparator ranks last.
            Collections.sort(this.bestScores, comparator);

            this.bestScores.remove(this.bestScores.size() - 1);
        }
    }

    // Converts the game record responses into SHRGameRecord objects
    private List<SHRGameRecord> generateListRecordFromGameRecordResponse(List<GameRecordResponse> listsResponse) {
        // Null input gives an empty list rather than null. Records keep server order, and the
        // setters that receive the list do the sorting.
        List<SHRGameRecord> listRecord = new ArrayList<SHRGameRecord>();

        if (listsResponse != null) {
            SHRGameRecord record;
            for(GameRecordResponse gameRecordResponse : listsResponse) {
                record = new SHRGameRecord();
                record.setScore(gameRecordResponse.score);
                record.setTimestamp( gameRecordResponse.timestamp);
                listRecord.add(record);
                PeakLog.debug("SHRGameScoreCard", null, "Game Record " + record.getScore() + " " + record.getTimestamp());
            }
        }
        return listRecord;
    }

    /**
     * Add score to the list of last scores
     */
    public void addScoreToLastScoresForRankChanges(int score){
        // Guards against the list being null. New scores go to index 0, so index 0 is always the
        // newest.
        if (lastScoresForRankChanges == null) resetLastScoresForRankChange();
        lastScoresForRankChanges.add(0, score);
        // Example: with [5, 4, 3, 2, 1] stored, adding 6 gives [6, 5, 4, 3, 2].
        if (lastScoresForRankChanges.size() > kSHRGameScoreCardScoresForRankMax){
            lastScoresForRankChanges.remove(lastScoresForRankChanges.size() - 1);
        }
    }

    /**
     * Gets the score at a specific index, or -1 if there is none
     */
    public int getScoreForRankChangesAtIndex(int index) {
        // An index at or past the end gives -1. Index 0 is the newest score.
        if (index >= lastScoresForRankChanges.size()) return -1;

        return lastScoresForRankChanges.get(index);
    }

    public ArrayList<Integer> getLastScoresForRankChanges(){
        // Returns the live list, so changes made by a caller change this card.
        return lastScoresForRankChanges;
    }


    /**
     * Resets stored last scores
     */
    public void resetLastScoresForRankChange() {
        // Assigns a new list instead of clearing the old one, so a list obtained earlier from the
        // getter keeps its old contents.
        lastScoresForRankChanges = new ArrayList<>();
    }

    /**
     * Getters/Setters
     */
    public int getLastScoreRankChange() {
        return lastScoreRankChange;
    }

    public void setLastScoreRankChange(int lastScoreRankChange) {
        this.lastScoreRankChange = lastScoreRankChange;
    }

    private void resetLastScoreRank(){
        // Restores the -10 sentinel. fromDictionary calls this after moving the single stored
        // value into the rank-change list.
        lastScoreRankChange = kSHRGameScoreDefaultRankScore;
    }

    public int getLastRankUpDayId() {
        return lastRankUpDayId;
    }

    public void setLastRankUpDayId(int lastRankUpDayId) {
        this.lastRankUpDayId = lastRankUpDayId;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getBestScore() {
        return bestScore;
    }

    public void setBestScore(int bestScore) {
        this.bestScore = bestScore;
    }

    public int getPbs() {
        return pbs;
    }

    public void setPbs(int pbs) {
        this.pbs = pbs;
    }

    public int getBestPbs() {
        return bestPbs;
    }

    public void setBestPbs(int bestPbs) {
        this.bestPbs = bestPbs;
    }

    public int getDayId() {
        return dayId;
    }

    public void setDayId(int dayId) {
        this.dayId = dayId;
    }

    public int getAttempt() {
        return attempt;
    }

    public void setAttempt(int attempt) {
        this.attempt = attempt;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;

    }

    public int getBestStat() {
        return bestStat;
    }

    public void setBestStat(int bestStat) {
        this.bestStat = bestStat;
    }

    public List<SHRGameRecord> getLastScores() {
        return lastScores;
    }

    /**
     * Public overload that copies the given collection, so later changes to the caller's
     * collection do not affect this card.
     */
    public void setLastScores(Collection<SHRGameRecord> lastScores) {
        this.lastScores = new ArrayList<SHRGameRecord>(lastScores);
        this.orderLastScores();
    }

    /**
     * Private overload that keeps the caller's list as is. Inside this class, a List argument
     * selects this overload over the Collection one, so that list object gets sorted in place.
     */
    private void setLastScores(List<SHRGameRecord> lastScores) {
        this.lastScores = lastScores;
        this.orderLastScores();
    }

    /**
     * Scans every record rather than trusting the list order. It returns -1 for an empty or null
     * list, or when no timestamp is above -1.
     */
    public long getMostRecentSessionTimestamp() {
        if (lastScores==null || lastScores.isEmpty()) return -1;
        long timestamp = -1;
        for (SHRGameRecord record: lastScores){
            if (record.getTimestamp() > timestamp){
                timestamp = record.getTimestamp();
            }
        }
        return timestamp;
    }

    public List<SHRGameRecord> getBestScores() {
        // Sort this list
        SHRGameRecordScoreComparator comparator = new SHRGameRecordScoreComparator();

        // Sorts the stored list in place on every call and returns that same list, so callers see
        // and share the sorted order.
        Collections.sort(this.bestScores, comparator);

        return bestScores;
    }

    public void setBestScores(Collection<SHRGameRecord> bestScores) {
        // Copies the collection without sorting. Order is fixed later by getBestScores or the next
        // trim.
        this.bestScores = new ArrayList<SHRGameRecord>(bestScores);
    }

    private void setBestScores(List<SHRGameRecord> bestScores) {
        this.bestScores = bestScores;
    }

    public SHRGameRankLevel getRank() {
        return rank;
    }

    /**
     * Sets the rank for the session
     */
    public void setRank(SHRGameRankLevel rank) {
        //Check for ranking down
        if (this.rank != null && rank!=null && this.rank.value > rank.value){
            // A lower rank value is logged with a stack trace and the card contents, and is then
            // applied anyway.
            PeakLog.error("RankDownIssue", new Throwable(), "setRank, before= %s after= %s,  score card: %s",this.rank, rank, this.toString());
        }
        this.rank = rank;
    }

    public SHRGameRankStatus getRankStatus() {
        return rankStatus;
    }

    public void setRankStatus(SHRGameRankStatus rankStatus) {
        this.rankStatus = rankStatus;
    }

    public SHRGameScoreCardType getType() {
        return type;
    }

    public void setType(SHRGameScoreCardType type) {
        this.type = type;
    }

    public SHRCategory getCategory() {
        return category;
    }

    public void setCategory(SHRCategory category) {
        this.category = category;
    }

    public SHRBaseGame getGame() {
        return game;
    }

    public void setGame(SHRBaseGame game) {
        this.game = game;
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary dictionary) {
        // Zero is passed as the third argument of every int read below, except for
        // lastScoreRankChange, which passes -1.
        Integer tryInt = 0;

        this.bestScore = SHRPropertyListParser.intFromDictionary(dictionary, kSHRGameScoreCardBestScore, tryInt);
        this.dayId = SHRPropertyListParser.intFromDictionary(dictionary, kSHRGameScoreCardDayId, tryInt);
        this.pbs = SHRPropertyListParser.intFromDictionary(dictionary, kSHRGameScoreCardPBS, tryInt);
        this.bestStat = SHRPropertyListParser.intFromDictionary(dictionary, kSHRGameScoreCardBestStat, tryInt);
        this.attempt = SHRPropertyListParser.intFromDictionary(dictionary, kSHRGameScoreCardAttempt, tryInt);
        this.bestPbs=SHRPropertyListParser.intFromDictionary(dictionary, kSHRGameScoreCardBestBPI, tryInt);
        this.rank = SHRGameRankLevel.getGameRankLevel(SHRPropertyListParser.intFromDictionary(dictionary, kSHRGameScoreCardRank, tryInt));
        // Goes through setLastScores so the records get timestamp order. bestScores, on the next
        // line, is assigned directly and stays in stored order until getBestScores sorts it.
        this.setLastScores(SHRPropertyListParser.listOfTypeFromDictionary(dictionary, kSHRGameScoreCardListScores, SHRGameRecord.class));
        this.bestScores = SHRPropertyListParser.listOfTypeFromDictionary(dictionary, kSHRGameScoreCardListBestScores, SHRGameRecord.class);
        this.lastScoreRankChange = SHRPropertyListParser.intFromDictionary(dictionary, kSHRGameScoreLastRankScore, Integer.valueOf(-1));

        // Entries are appended in stored order to the list the constructor created, after any
        // entries it already holds. Elements that are not NSNumber are skipped.
        NSArray lastScoresArray = SHRPropertyListParser.arrayFromDictionary(dictionary, kSHRGameScoreCardScoresForRank);
        for (NSObject scoreObj : lastScoresArray.getArray()) {

            if(scoreObj instanceof NSNumber) {
                this.lastScoresForRankChanges.add(((NSNumber)scoreObj).intValue());
            }
        }
        // Moves a single stored rank score into the list when the list came back empty. Example:
        // ranksc 1200 with no rankscores gives [1200], and lastScoreRankChange is reset to -10.
        if (lastScoreRankChange > 0 && (this.lastScoresForRankChanges==null || this.lastScoresForRankChanges.isEmpty())){
            this.lastScoresForRankChanges = new ArrayList<>();
            addScoreToLastScoresForRankChanges(lastScoreRankChange);
            resetLastScoreRank();
        }

        return this;
    }

    /**
     * Parses a response received from the GetGames Response.
     */
    public void parseGameResponse(GetGamesResponse response) {
        //TODO: Check to validate that the index is the correct one.
        if(response.scores != null && !response.scores.isEmpty()) {
            // Only the first score card in the response is read. Any others are ignored.
            parseGameScoreCardResponse(response.scores.get(0));

            // Null or empty lists leave the current bestScores unchanged. The server records are
            // built without a competition flag.
            if(response.scores.get(0).blscore != null && !response.scores.get(0).blscore.isEmpty()) {
                this.setBestScores(generateListRecordFromGameRecordResponse(response.scores.get(0).blscore));
            }
            if (response.scores.get(0).lscore != null && !response.scores.get(0).lscore.isEmpty()) {
                // This is a List, so the private overload keeps the new list and sorts it by
                // timestamp.
                this.setLastScores(generateListRecordFromGameRecordResponse(response.scores.get(0).lscore));
            }
        }
    }

    public void parseGameScoreCardResponse(GetGamesResponse.GameScoreCardResponse card){

        SHRGameRankLevel level;
        // dayId is taken from the response only while it is still 0, so a day already set locally
        // is kept.
        if(this.dayId == 0) {
            this.setDayId(card.dayId);
        }
        this.setAttempt(card.att);

        // When pbs is not positive, both pbs and bestPbs take bpi instead. Example: pbs 0 and bpi
        // 350 set both to 350.
        if(card.pbs > 0) {
            this.setPbs(card.pbs);
            this.setBestPbs(card.pbs);
        } else {
            this.setPbs(card.bpi);
            this.setBestPbs(card.bpi);
        }

        this.setBestScore(card.score);

        level = SHRGameRankLevel.getGameRankLevel(card.rank);

        // Goes through setRank so that a drop in rank from the server is logged.
        this.setRank(level);

        this.setBestStat(card.st);

    }

    private void orderLastScores() {
        SHRGameRecordTimestampComparator timeComparator = new SHRGameRecordTimestampComparator();

        // Sorts in place. The lastScores field must be non-null before any caller reaches this.
        Collections.sort(this.lastScores, timeComparator);
    }

    @Override
    public String toString() {
        return "SHRGameScoreCard{" +
                "score=" + score +
                ", bestScore=" + bestScore +
                ", bestPbs=" + bestPbs +
                ", pbs=" + pbs +
                ", dayId=" + dayId +
                ", attempt=" + attempt +
                ", bestStat=" + bestStat +
                ", type=" + type +
                ", category=" + category +
                ", rank=" + rank +
                ", rankStatus=" + rankStatus +
                ", lastScores=" + lastScores +
                ", bestScores=" + bestScores +
                ", lastScoreRankChange=" + lastScoreRankChange +
                ", lastRankUpDayId=" + lastRankUpDayId +
                ", game=" + game +
                ", difficulty=" + difficulty +
                ", lastScoresForRankChanges=" + lastScoresForRankChanges +
                '}';
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }

    @Override
    public Map<String, Object> toMap() {
        return null;
    }
}
