/*
 * Base for goal conditions: it reads a game identifier, a count (nb) and a score percentage from a
 * plist dictionary, and it supplies the default rules. By default, a session succeeds when it
 * belongs to the condition's game, and the condition can be selected for a game with the same
 * identifier; both compare identifiers case-insensitively. Title and done strings are looked up by
 * the resource names in titleRes and doneRes, which subclasses assign in their constructors.
 */
package com.quamelio.peak.app.model.goal.condition;

import android.content.Context;

import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.utils.ResUtils;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.util.Map;

public abstract class SHRBaseCondition implements SHRCondition{

    /**
     * Plist keys read by fromDictionary.
     */
    public static final String kConditionNb          = "nb";
    public static final String kConditionScore       = "Score";
    public static final String kConditionGame        = "Game";

    /**
     * Resource names; they stay null unless a subclass constructor assigns them.
     */
    protected String titleRes;
    protected String doneRes;
    /**
     * The meaning of the threshold depends on the subclass, such as a run length or a multiplier;
     * it is 0 when the key is absent.
     */
    protected int nb;
    /**
     * Percentage used by SHRConditionScoreAbove; it is 0 when the key is absent.
     */
    protected int score;
    /**
     * Resolved from the Game key; the default isConditionSuccess and canBeSelected dereference it,
     * so it must be resolved before they are called.
     */
    protected SHRGame game;
    protected IGameService gameService;
    protected SHRGameFactory gameFactory;

    public SHRBaseCondition(SHRGameFactory gameFactory, IGameService service){
        this.gameFactory = gameFactory;
        this.gameService = service;
    }

    @Override
    public void setUpExtraData() {
        //Nop
    }

    @Override
    public boolean isConditionSuccess(SHRGameSession gameSession) {
        return game.getIdentifier().equalsIgnoreCase(gameSession.getGame().getIdentifier());
    }

    @Override
    public boolean canBeSelected(SHRGame game) {
        return game.getIdentifier().equalsIgnoreCase(this.game.getIdentifier());
    }

    @Override
    public String getTitleString(Context context) {
        return ResUtils.getStringResource(context, titleRes);
    }

    @Override
    public String getDoneString(Context context) {
        return ResUtils.getStringResource(context, doneRes);
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary dict) {
        String gameId = SHRPropertyListParser.stringFromDictionary(dict, kConditionGame);
        // Each key is optional, and a missing key keeps the field's previous value instead of
        // resetting it.
        if (gameId != null) {
            game = gameFactory.gameForIdentifier(gameId);
        }
        Integer nb = SHRPropertyListParser.intFromDictionary(dict, kConditionNb);
        if (nb != null) {
            this.nb = nb;
        }
        Integer score = SHRPropertyListParser.intFromDictionary(dict, kConditionScore);
        if (score != null) {
            this.score = score;
        }
        return this;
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
