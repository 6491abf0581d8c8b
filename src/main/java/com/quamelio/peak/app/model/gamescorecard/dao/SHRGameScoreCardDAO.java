/*
 * Keeps one score card per game in an in-memory map keyed by game identifier, and stores them in a
 * local file named "gameScoreCard" using the versioned collection datatype. load() fills the map
 * from that file. getGameScoreCardForGame() returns a stored card, or creates a beginner-rank card
 * and stores it. save() writes every card in the map back to the file. A card created on demand
 * exists only in memory until save() runs.
 */
package com.quamelio.peak.app.model.gamescorecard.dao;

import android.content.Context;

import com.quamelio.peak.app.model.dao.SHRLocalFileDAO;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCard;
import com.quamelio.peak.app.model.gamescorecard.SHRGameScoreCardType;
import com.quamelio.peak.app.model.gamescorecard.datatype.SHRCollectionsGameScoreCardDatatype;
import com.quamelio.peak.app.util.version.AppVersionHelper;
import com.quamelio.peak.common.games.model.brainteasergame.BrainteaserGame;
import com.quamelio.peak.common.games.model.game.SHRBaseGame;
import com.quamelio.peak.common.games.model.game.rank.SHRGameRankLevel;
import com.quamelio.peak.common.util.log.PeakLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

public class SHRGameScoreCardDAO extends SHRLocalFileDAO {

    private static final String TAG = "SHRGameScoreCardDAO";

    /**
     * Keyed by game identifier. ConcurrentHashMap rejects null keys and null values, so every put
     * must supply a non-null identifier.
     */
    private Map<String, SHRGameScoreCard> scoreCards;
    private final SHRCollectionsGameScoreCardDatatype datatype;

    @Inject
    public SHRGameScoreCardDAO(Context baseContext, SHRCollectionsGameScoreCardDatatype collectionsGameScoreCardDatatype, AppVersionHelper appVersionHelper) {
        super("gameScoreCard", baseContext);
        scoreCards = new ConcurrentHashMap<String, SHRGameScoreCard>();
        datatype = collectionsGameScoreCardDatatype;
    }

    public void load() {
        PeakLog.debug(TAG, null, "Start loading SHRGameScoreCardDAO");

        // If no file exists yet, the map is left untouched, so a first run starts with no cards.
        if (isFileExists()) {
            try {
                PeakLog.debug(TAG, null, "Before readFile()");
                Collection<SHRGameScoreCard> list = readFile(datatype);
                PeakLog.debug(TAG, null, "After readFile()");
                for (SHRGameScoreCard card : list) {
                    // A card without a game has no identifier to key on, so it is skipped. If two
                    // cards share an identifier, the later one in the collection replaces the
                    // earlier one.
                    if (card.getGame() != null) {
                        scoreCards.put(card.getGame().getIdentifier(), card);
                    }
                }
                PeakLog.debug(TAG, null, "OUT");
            } catch (DatatypeException e) {
                PeakLog.error(TAG, e, "Loading score cards file failed.");
            }
        }
    }

    public void save() {
        try {
            // Writes the map's current values, so the file matches the map at the moment of the
            // call.
            writeToFile(datatype, scoreCards.values());
        } catch (DatatypeException e) {
            PeakLog.error(TAG, e, "Saving score cards file failed");
        }
    }

    public SHRGameScoreCard getGameScoreCardForGame(SHRBaseGame game) {
        // The identifier check also keeps a null key out of the ConcurrentHashMap, which would
        // throw on put.
        if (game == null || game.getIdentifier() == null) { return null; }

        SHRGameScoreCard scoreCard = scoreCards.get(game.getIdentifier());
        if (scoreCard == null) {
            SHRGameScoreCardType scoreCardType = SHRGameScoreCardType.SHRGameScoreCardTypeGame;
            // Brainteasers get their own card type; every other game gets the plain game type.
            if (game instanceof BrainteaserGame) { scoreCardType = SHRGameScoreCardType.SHRGameScoreCardTypeBrainteaser; }

            scoreCard = new SHRGameScoreCard(scoreCardType);
            scoreCard.setGame(game);
            scoreCard.setRank(SHRGameRankLevel.SHRGameRankBeginner);

            // Storing the new card means later calls return this same instance and save() will
            // persist it.
            scoreCards.put(game.getIdentifier(), scoreCard);
        }
        return scoreCard;
    }

    public List<SHRGameScoreCard> getScoreCardsAsList() {
        // Returns a copy, so callers can change the list without touching the map.
        return new ArrayList<SHRGameScoreCard>(scoreCards.values());
    }
}
