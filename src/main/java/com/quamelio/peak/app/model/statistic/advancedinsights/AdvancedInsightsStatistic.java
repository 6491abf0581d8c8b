/*
 * Keeps the advanced insights for each game in memory, keyed by game id lower-cased with
 * Locale.ENGLISH. Entries arrive in two ways: parse(String, List) takes results fetched from the
 * API, and parse(SHRLocalFileDAO) loads the local file through the collection datatype. After each
 * API result, write pushes the whole set of values to the writer given by setWriter. That writer
 * stays null until setWriter is called, and while it is null nothing is written.
 */
package com.quamelio.peak.app.model.statistic.advancedinsights;

import android.content.Context;

import com.quamelio.game.message.response.InsightsResponse;
import com.quamelio.peak.app.model.dao.SHRLocalFileDAO;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.model.statistic.SimpleStatistic;
import com.quamelio.peak.app.model.statistic.advancedinsights.datatype.CollectionsAdvancedInsightsDatatype;
import com.quamelio.peak.app.model.statistic.parser.AdvancedInsightsAPIParser;
import com.quamelio.peak.app.model.statistic.parser.LocaleFileParser;
import com.quamelio.peak.app.model.statistic.writer.StatisticWriter;
import com.quamelio.peak.app.model.statistic.writer.StatisticWriterException;
import com.quamelio.peak.common.games.model.game.locker.ILocker;
import com.quamelio.peak.common.util.log.PeakLog;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AdvancedInsightsStatistic extends SimpleStatistic implements AdvancedInsightsAPIParser, LocaleFileParser {

    private static final String TAG = AdvancedInsightsStatistic.class.getSimpleName();
    public CollectionsAdvancedInsightsDatatype datatype;
    public static final String LOCAL_FILENAME = "advancedinsights";
    /**
     * Keys are lower-cased with Locale.ENGLISH so that lookups ignore case and do not depend on
     * the device locale; for example, "Memory" and "MEMORY" both become "memory".
     */
    private Map<String, AdvancedInsights> gamesAdvancedInsights;
    private StatisticWriter writer;

    public AdvancedInsightsStatistic(ILocker locker, CollectionsAdvancedInsightsDatatype datatype) {
        super(locker);
        this.datatype = datatype;
        gamesAdvancedInsights = new HashMap<>();
    }

    @Override
    public void parse(String gameId, List<InsightsResponse.InsightResponse> insights) {
        AdvancedInsights advancedInsights = new AdvancedInsights(gameId, insights);
        gamesAdvancedInsights.put(toKey(gameId), advancedInsights);
        this.write(writer);
    }

    @Override
    public void parse(SHRLocalFileDAO localFile) {
        // Locks on this instance while the file's entries are merged into the map.
        synchronized (this) {
            try {
                // Entries read from the file are merged into what is already held. A duplicate id
                // overwrites the existing entry, and the last one read wins.
                Collection<AdvancedInsights> rawValues = localFile.readFile(datatype);
                for (AdvancedInsights advancedInsights : rawValues) {
                    // Entries without a game id are skipped, so the map never gets a null key from
                    // the file. A null key can only come through parse(String, List).
                    if (advancedInsights.getGameId() != null) {
                        gamesAdvancedInsights.put(advancedInsights.getGameId()
                                .toLowerCase(Locale.ENGLISH), advancedInsights);
                    }
                }
            } catch (DatatypeException e) {
                // A file that cannot be read is logged and leaves the map as it was. Entries put
                // before the failure stay in the map.
                PeakLog.error(TAG, e, null);
            }
        }
    }

    @Override
    public void write(StatisticWriter writer) {
        // A null writer, as before setWriter is called, makes this a no-op.
        if (writer != null) {
            try {
                writer.write(this.gamesAdvancedInsights.values());
            } catch (StatisticWriterException e) {
                // Write failures are only printed, so callers never learn that the data was not
                // saved.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void delete(Context context) {
    }

    @Override
    public boolean isLoaded(boolean withFile) {
        // The withFile flag is ignored. The result is true once at least one game has insights,
        // from either the API or the file.
        return gamesAdvancedInsights != null && !gamesAdvancedInsights.isEmpty();
    }

    public AdvancedInsights getAdvancedInsights(String gameId) {
        // Looks up the id lower-cased with Locale.ENGLISH, matching how keys are stored.
        return gamesAdvancedInsights.get(toKey(gameId));
    }

    private static String toKey(String gameId) {
        // A null id stays null, and HashMap accepts it as a key.
        return gameId == null ? null : gameId.toLowerCase(Locale.ENGLISH);
    }

    public void setWriter(StatisticWriter writer) {
        this.writer = writer;
    }
}
