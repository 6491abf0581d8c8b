package com.quamelio.peak.app.model.gameinsight.service;

import android.content.Context;

import com.quamelio.peak.app.model.gameinsight.SHRGameInsight;
import com.quamelio.peak.app.model.gameinsight.command.SHRGameInsightCommand;
import com.quamelio.peak.app.model.gameinsight.command.SHRGameInsightCommandResult;
import com.quamelio.peak.app.util.order.Order;
import com.quamelio.peak.common.games.utils.files.SHRJSONResourceReader;
import com.quamelio.peak.common.util.log.PeakLog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Insight service is responsible for taking a session object and returning the insight object associated.
 */
@Singleton
public class SHRGameInsightService {

    private static final String COMMAND_ID_SCORE = "xxx-score";
    private static final String TAG = "GameInsightService";


    private SHRGameInsightCommandRepository repository;

    @Inject
    public SHRGameInsightService(Context context){
        // The config is read and parsed synchronously on construction. If parsing fails,
        // repository stays null.
        load(context);

    }

    /**
     * Returns the list of insights
     * @return all available insights for the requested game.
     */
    public List<SHRGameInsight> getAllGameInsights(String gameId, JSONObject getSessionObject, int rank) {

        // An unknown game or a game with no commands yields an empty list.
        List<SHRGameInsight> insights = new ArrayList<>();
        //TODO: Throw an error if not found
        List<SHRGameInsightCommand> commands = repository.getCommands(gameId);

        if (commands != null){
            SHRGameInsightCommandResult percentile;
            for (SHRGameInsightCommand command: commands){
                SHRGameInsightCommandResult valueResult = command.execute(getSessionObject);
                // The median is read before the null check, so it is fetched even for commands
                // that are then skipped.
                double rankMedian = command.getMedian(rank);
                if (valueResult == null){
                    //TODO:ERROR
                    continue;
                }
                int percentileValue;
                Double sessionValue = valueResult.getDoubleValue();
                // Reset for each command so a non-numeric value gives a null percentile instead of
                // the previous command's one.
                percentile = null;
                if (sessionValue != null) {
                    double[] values = command.getQuantiles(rank);
                    percentileValue = 0;
                    // Quantiles must be ascending and non-empty. A value below the first gives 0,
                    // a value at or above the last gives 100, and otherwise the result is the
                    // index of the first quantile strictly above it. With {10, 20, 30}: 5 gives 0,
                    // 15 gives 1, 30 gives 100.
                    if (values == null || values[0] > sessionValue) {
                        //Might be an error if QUantiles should be greater than 0
                        percentileValue = 0;
                    } else {
                        if (values[values.length - 1] <= sessionValue) {
                            //Might have an error here as well, it might be equal to 100
                            percentileValue = 100;
                        } else {
                            for (int i = 0; i < values.length; i++) {

                                if (Double.compare(sessionValue, values[i]) < 0) {
                                    percentileValue = i;
                                    break;
                                }

                            }
                        }
                    }

                    // With DESCENDING order, 1 becomes 99 and 100 becomes 0.
                    if (command.getOrder() == Order.DESCENDING){
                        //If it is descending, the percentile needs to be inverted.
                        percentileValue = 100 - percentileValue;
                    }

                    percentile = new SHRGameInsightCommandResult(percentileValue);
                }

                // Added even when percentile is null, meaning the value was not numeric.
                insights.add(new SHRGameInsight(command, valueResult, percentile, rankMedian));
            }
        }
        return insights;
    }

    /**
     * Same banding as getAllGameInsights, but never inverted for DESCENDING order. Only the
     * command with id COMMAND_ID_SCORE counts. Returns 0 when it is missing, has no value or has
     * no quantiles.
     */
    public int getScorePercentile(String gameId, JSONObject getSessionObject, int rank) {
        //TODO: Throw an error if not found
        List<SHRGameInsightCommand> commands = repository.getCommands(gameId);
        if (commands != null){

            for(SHRGameInsightCommand command: commands){
                if (command.getId().equals(COMMAND_ID_SCORE)){
                    SHRGameInsightCommandResult valueResult = command.execute(getSessionObject);
                    if (valueResult == null) continue;
                    Double score = valueResult.getDoubleValue();
                    if (score != null){
                        double[] values = command.getQuantiles(rank);
                        if (values==null) continue;
                        if (values[0] > score){
                            //Might be an error if QUantiles should be greater than 0
                            return 0;
                        }else if(values[values.length-1] <= score){
                            //Might have an error here as well, it might be equal to 100
                            return 100;
                        }else
                            for (int i = 0; i < values.length; i++){

                                if (Double.compare(score, values[i]) < 0){
                                    return i;
                                }

                            }
                    }
                }

            }
        }
        return 0;
    }

    /**
     * Load the commands from a shared json configuration file, commands should be loaded statically
     *
     */

    private void load(Context context){
        // getIdentifier returns 0 when no raw resource with this name exists.
        int itemPropListId = context.getResources().getIdentifier(
                "peak_insight_config", "raw", context.getPackageName());

        try {
            JSONObject configFile = new JSONObject(SHRJSONResourceReader.toString(context.getResources(), itemPropListId));
            repository = new SHRGameInsightCommandRepository(configFile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logged whether or not parsing succeeded.
        PeakLog.debug(TAG, null, "Just loaded insights from file");
    }
}
