package com.quamelio.peak.app.model.gameinsight.service;

import com.quamelio.peak.app.model.gameinsight.command.SHRGameInsightCommand;
import com.quamelio.peak.common.util.log.PeakLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The repository holding the commands for each of the games.
 *
 */
public class SHRGameInsightCommandRepository {

    /**
     * Missing "commands" or "games" keys throw JSONException, which the constructor catches.
     * Whatever was parsed before the failure stays, and isLoaded() reports whether both maps ended
     * up non-empty.
     */
    private static final String TAG = "InsightCommandRepo";


    private Map<String, SHRGameInsightCommand> baseCommands;
    private Map<String, List<SHRGameInsightCommand>> commandsPerGame;

    private static final String BASE_COMMANDS_KEY = "commands";
    private static final String GAMES_KEY = "games";


    /**
     * @param configData A JSONObject with the base commands stored under the `commands` key and the per game commands under the `games` key.
     */
    public SHRGameInsightCommandRepository(JSONObject configData){
        try {
            JSONArray baseCommands = configData.getJSONArray(BASE_COMMANDS_KEY);
            //Instantiate the base commands and store them for later when extracting the specific ones.
            for (int i = 0; i < baseCommands.length(); i++){
                JSONObject commandJson = baseCommands.getJSONObject(i);
                SHRGameInsightCommand command = new SHRGameInsightCommand(commandJson);
                addBaseCommand(command);
            }

            //Create specific game commands (basically a list of commands specific for a game)
            commandsPerGame = new HashMap<>();
            JSONObject gamesCommands = configData.getJSONObject(GAMES_KEY);
            for (Iterator<String> iter = gamesCommands.keys(); iter.hasNext();) {
                String key = iter.next();
                List<SHRGameInsightCommand> commandList = new ArrayList<>();
                JSONObject gameNode = gamesCommands.getJSONObject(key);
                JSONObject commandsJson = gameNode.getJSONObject(BASE_COMMANDS_KEY);
                for (Iterator<String> commandsIter = commandsJson.keys(); commandsIter.hasNext();){
                    String commandId = commandsIter.next();
                    //Make sure command was added in the base command list.
                    if (this.baseCommands.containsKey(commandId)){
                        SHRGameInsightCommand aBaseCommand = this.baseCommands.get(commandId);
                        // Each game gets its own instance built from the base command before that
                        // game's data is applied with updateData.
                        SHRGameInsightCommand command = new SHRGameInsightCommand(aBaseCommand);
                        //Update the data
                        command.updateData(commandsJson.getJSONObject(commandId));
                        commandList.add(command);
                    }else {
                        PeakLog.warning(TAG, null, "Could not find base command: " + commandId);
                    }
                }
                // Stored under the key exactly as written in the config. getCommands looks up the
                // upper-cased id, so only upper-case keys can ever be found.
                commandsPerGame.put(key, commandList);

            }

        } catch (JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Adds a command to the list of existing base commands.
     */
    public void addBaseCommand(SHRGameInsightCommand baseCommand){
        // Created lazily because the constructor calls this before any map exists. A duplicate id
        // replaces the earlier command.
        if (baseCommands == null) baseCommands = new HashMap<>();
        baseCommands.put(baseCommand.getId(),baseCommand);
    }

    /**
     * Returns a list of command indexed by a gameID
     */
    public List<SHRGameInsightCommand> getCommands(String gameId){
        // gameId must be non-null. Returns null when the game is unknown or nothing was loaded.
        if (commandsPerGame != null && commandsPerGame.containsKey(gameId.toUpperCase(Locale.ENGLISH))){
            return commandsPerGame.get(gameId.toUpperCase(Locale.ENGLISH));
        }

        return null;
    }

    public boolean isLoaded() {
        return (baseCommands != null && !baseCommands.isEmpty()) && (commandsPerGame != null && !commandsPerGame.isEmpty());
    }

}
