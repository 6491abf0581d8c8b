package com.quamelio.peak.app.model.statistic.pbshistory;

import android.content.Context;

import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCard;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.quamelio.peak.common.util.log.PeakLog;
import com.dd.plist.NSDictionary;
import com.dd.plist.NSObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Class that extends an SHRDictionaryDataType, SHRHistoryPPI objects are used to hold the list of a game's scores
 */
public class SHRHistoryPPI implements SHRDictionaryDataType {

    /**
     * These are the keys read by fromDictionary: the game type string and the array of score-card
     * dictionaries.
     */
    private static final String kSHRHistoryPPIType = "type";
    private static final String kSHRHistoryPPIScores = "scores";

    private static final String TAG = "HistoryPPI";
    private String type;
    private List<SHRGameScoreCard> scores;
    private IGameService gameService;

    /**
     * Creates a new {@link SHRHistoryPPI}. Requires the interface to a game service.
     *
     * @param gameService interface to the game service
     */
    public SHRHistoryPPI(IGameService gameService) {
        // scores stays null until fromDictionary, setScores, addScore or addScores gives it a
        // list.
        this.gameService = gameService;
    }

    /**
     * Created a new {@link SHRHistoryPPI} associated with a game type.
     *
     * @param gameService interface to the game service
     * @param type        the game type
     */
    public SHRHistoryPPI(IGameService gameService, String type) {
        this.gameService = gameService;
        this.type = type;
    }

    /**
     * Created a new {@link SHRHistoryPPI} associated with a game type and a list of {@link
     * com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCard} objects.
     *
     * @param type   the game type
     * @param scores the list of game score cards
     */
    public SHRHistoryPPI(String type, List<SHRGameScoreCard> scores) {
        this.type = type;
        // A null list is only logged. It is still stored, and the add methods later replace it
        // with an empty list.
        if (scores == null) {
            PeakLog.warning(TAG, new RuntimeException("Creating SHRHistoryPPI with null scores for " + type), null);
        }
        this.scores = scores;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public NSDictionary toDictionary() {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary nsDictionary) {
        // Replaces any type and scores already held, so earlier entries are dropped.
        type = SHRPropertyListParser.stringFromDictionary(nsDictionary, kSHRHistoryPPIType);

        scores = new ArrayList<>();

        // Every array entry must be a dictionary; any other entry fails the cast below.
        for (NSObject brainMapScoreDictionaryTemp : SHRPropertyListParser.arrayFromDictionary(nsDictionary,
                kSHRHistoryPPIScores).getArray()) {
            SHRGameScoreCard scoreCard = new SHRGameScoreCard();
            scoreCard.fromDictionary(context, (NSDictionary) brainMapScoreDictionaryTemp);
            scores.add(scoreCard);
        }

        // Fills and returns this same object rather than a new one.
        return this;
    }

    /**
     * Returns the game type that has been flagged for this history
     *
     * @return game type
     */
    public String getType() {
        return type;
    }

    /**
     * Returns the list of scores stored for this history
     *
     * @return score list
     */
    public List<SHRGameScoreCard> getScores() {
        // This may be null. It returns the held list itself, so changes made by callers show up
        // here.
        return scores;
    }

    /**
     * Sets the list of available scores
     *
     * @param scores the list to set
     */
    public void setScores(List<SHRGameScoreCard> scores) {
        // Stores the reference as given; a null list is accepted.
        this.scores = scores;
    }

    /**
     * Adds a list of scores to the history.
     *
     * @param scores the scores to be added
     */
    public void addScores(List<SHRGameScoreCard> scores) {
        if (this.scores == null) {
            this.scores = new ArrayList<>();
        }
        // A null argument throws from addAll.
        this.scores.addAll(scores);
    }

    /**
     * Add the score card provided onto the score list.
     *
     * @param score the score card to be added
     */
    public void addScore(SHRGameScoreCard score) {
        if (this.scores == null) {
            this.scores = new ArrayList<>();
        }
        this.scores.add(score);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, Object> toMap() {
        return null;
    }

}
