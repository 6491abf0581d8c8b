/*
 * Immutable bundle of an insight command together with the result of running it, a second result
 * for its quantile row, and a median value, all set once by the constructor and read back through
 * getters.
 */
package com.quamelio.peak.app.model.gameinsight;

import com.quamelio.peak.app.model.gameinsight.command.SHRGameInsightCommand;
import com.quamelio.peak.app.model.gameinsight.command.SHRGameInsightCommandResult;

public class SHRGameInsight {

    private SHRGameInsightCommand command;
    private SHRGameInsightCommandResult result;
    private SHRGameInsightCommandResult quantileResult;
    /**
     * Plain double, so a missing median has to be passed in as a number such as 0.0.
     */
    private double median;

    public SHRGameInsight(SHRGameInsightCommand command, SHRGameInsightCommandResult result, SHRGameInsightCommandResult quantileResult, double median) {
        this.command = command;
        this.result = result;
        this.quantileResult = quantileResult;
        this.median = median;
    }

    public SHRGameInsightCommand getCommand() {
        return command;
    }

    public SHRGameInsightCommandResult getResult() {
        return result;
    }

    public SHRGameInsightCommandResult getQuantileResult() {
        return quantileResult;
    }

    public double getMedian() {
        return median;
    }

}
