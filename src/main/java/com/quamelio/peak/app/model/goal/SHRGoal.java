/*
 * Builds a goal from a property-list dictionary: it resolves the goal's game, then reflectively
 * creates the condition class named in the first entry of the Conditions array and lets that
 * condition parse its own data. After loading, update passes each finished game session to the
 * condition and latches completion. canBeSelectedForGame combines a game-identifier match with the
 * condition's own selection rule. The game service given to the constructor is handed on to the
 * condition, while the game factory used for both game lookups comes from the application's
 * Toothpick scope.
 */
package com.quamelio.peak.app.model.goal;

import android.content.Context;

import com.quamelio.peak.app.model.game.IGameService;
import com.quamelio.peak.app.model.goal.condition.SHRBaseCondition;
import com.quamelio.peak.app.model.goal.condition.SHRCondition;
import com.quamelio.peak.common.games.model.game.SHRGame;
import com.quamelio.peak.common.games.model.game.SHRGameFactory;
import com.quamelio.peak.common.games.model.game.session.SHRGameSession;
import com.quamelio.peak.common.games.utils.datatype.SHRDictionaryDataType;
import com.quamelio.peak.common.games.utils.files.SHRPropertyListParser;
import com.dd.plist.NSDictionary;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import toothpick.Toothpick;

public class SHRGoal implements SHRDictionaryDataType {

    /**
     * Plist keys: Class names the condition class inside a condition entry, Game holds the goal's
     * game identifier, and Conditions holds the array of condition entries.
     */
    private static final String kSHRConditionsClass = "Class";
    private static final String kSHRBaseGoalGame = "Game";
    private static final String kSHRGoalFactoryConditions = "Conditions";

    protected SHRGame game;
    protected int identifier;
    protected int day;
    protected boolean completed;
    protected SHRCondition condition;
    protected SHRGameFactory gameFactory;
    protected IGameService gameService;

    public SHRGoal(SHRGameFactory factory, IGameService service){
        gameFactory = factory;
        gameService = service;
    }

    @Override
    public SHRDictionaryDataType fromDictionary(Context context, NSDictionary dict) {
        //Base
        String gameId = SHRPropertyListParser.stringFromDictionary(dict, kSHRBaseGoalGame);

        // The factory is taken from the application scope rather than from the gameFactory field,
        // and this same instance is passed to the condition's constructor.
        SHRGameFactory shrGameFactory = Toothpick.openScope(context.getApplicationContext()).getInstance(SHRGameFactory.class);

        game = shrGameFactory.gameForIdentifier(gameId);
        // An unresolved game identifier leaves game null and skips condition parsing, so condition
        // also stays unset.
        if(game != null) {

            //Conditions
            NSDictionary conditionDict = (NSDictionary) SHRPropertyListParser.arrayFromDictionary(dict, kSHRGoalFactoryConditions).getArray()[0];

            String conditionString = SHRPropertyListParser.stringFromDictionary(conditionDict, kSHRConditionsClass);
            // The Class value is a simple class name, so "SHRConditionDiscover" resolves to this
            // package's SHRConditionDiscover. That class must extend SHRBaseCondition and expose a
            // public (SHRGameFactory, IGameService) constructor.
            String classPrefix = "com.quamelio.peak.app.model.goal.condition.";
            try {
                Class<? extends SHRBaseCondition> conditionClazz = Class.forName(classPrefix + conditionString).asSubclass(SHRBaseCondition.class);
                Constructor<? extends SHRBaseCondition> ctor = conditionClazz.getConstructor(SHRGameFactory.class, IGameService.class);
                condition = ctor.newInstance(shrGameFactory, gameService);
                // setUpExtraData runs after fromDictionary so that a subclass can derive values
                // from the parsed game and numbers, as SHRConditionScoreAbove does for its target.
                condition.fromDictionary(context, conditionDict);
                condition.setUpExtraData();
            } catch (ClassNotFoundException | InstantiationException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                // On any of the caught reflection failures, the trace is printed and the goal is
                // still returned with condition unset.
                e.printStackTrace();
            }

        }

        return this;
    }

    /**
     * Completion is sticky: once it is true, later sessions are not evaluated, so a failing
     * session never clears it.
     */
    public void update(SHRGameSession gameSession){
        if(isCompleted()){
            return;
        }
        setCompleted(condition.isConditionSuccess(gameSession));
    }

    @Override
    public NSDictionary toDictionary() {
        return null;
    }

    @Override
    public Map<String, Object> toMap() {
        return null;
    }

    public SHRGame getGame() {
        return game;
    }

    public void setGame(SHRGame game) {
        this.game = game;
    }

    public int getIdentifier() {
        return identifier;
    }

    public void setIdentifier(int identifier) {
        this.identifier = identifier;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public String getDoneString(Context context){
        return condition.getDoneString(context);
    }

    /**
     * Called from SHRGoalFactory.getGoalsForGame. It returns false when the goal's game did not
     * resolve; otherwise it needs both a case-insensitive identifier match and the condition's own
     * canBeSelected.
     */
    boolean canBeSelectedForGame(SHRGame game) {
        boolean result = false;
        if(this.game != null) {
            result = this.game.getIdentifier().equalsIgnoreCase(game.getIdentifier()) && condition.canBeSelected(game);
        }
        return result;
    }
}
