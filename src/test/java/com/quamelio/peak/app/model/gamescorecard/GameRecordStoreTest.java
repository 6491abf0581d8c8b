/*
 * Checks that game records survive a write and a read through the layered record datatypes, and
 * how the score comparator orders records. The collection datatype wraps a versioned collection
 * datatype, which wraps the single-record datatype.
 */
package com.quamelio.peak.app.model.gamescorecard;

import android.app.Application;

import com.quamelio.peak.app.model.gamescorecard.datatype.SHRCollectionsGameRecordDatatype;
import com.quamelio.peak.app.model.gamescorecard.datatype.SHRCollectionsGameRecordDatatypeV1;
import com.quamelio.peak.app.model.gamescorecard.datatype.SHRGameRecordDatatypeV1;
import com.quamelio.peak.app.model.gamescorecard.gamerecord.SHRGameRecord;
import com.quamelio.peak.app.model.gamescorecard.gamerecord.comparator.SHRGameRecordScoreComparator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameRecordStoreTest {

    /**
     * A record with only score, timestamp and competition flag set.
     */
    private static SHRGameRecord record(int score, long timestamp, boolean fromCompetition) {
        SHRGameRecord record = new SHRGameRecord();
        record.setScore(score);
        record.setTimestamp(timestamp);
        record.setFromCompetition(fromCompetition);
        return record;
    }

    @Test
    public void gameResultsAreStoredAndReadBack() throws Exception {
        SHRCollectionsGameRecordDatatype datatype =
                new SHRCollectionsGameRecordDatatype(new SHRCollectionsGameRecordDatatypeV1(new SHRGameRecordDatatypeV1()));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The two records differ in every field that is set, so a swapped or dropped field shows
        // in the asserts.
        datatype.writeDatatype(Arrays.asList(record(1200, 1000L, false), record(900, 2000L, true)), out);

        // Copied into a list for indexing; the order after reading must match the written order.
        List<SHRGameRecord> read = new ArrayList<>(datatype.readDatatype(new ByteArrayInputStream(out.toByteArray())));

        assertEquals(2, read.size());
        assertEquals(1200, read.get(0).getScore());
        assertEquals(1000L, read.get(0).getTimestamp());
        assertFalse(read.get(0).isFromCompetition());
        assertEquals(900, read.get(1).getScore());
        assertTrue(read.get(1).isFromCompetition());
    }

    @Test
    public void bestScoresComeFirstAndTiesGoToTheNewest() {
        // 800 appears twice, with timestamps 2 and 3, to test the tie, and a null entry tests
        // where nulls go.
        List<SHRGameRecord> records = new ArrayList<>(Arrays.asList(
                record(500, 1L, false), record(800, 2L, false), record(800, 3L, false), null));

        // Collections.sort is stable, so turning input order 2-before-3 into 3-before-2 can only
        // come from the comparator's tie-break.
        Collections.sort(records, new SHRGameRecordScoreComparator());

        assertEquals(3L, records.get(0).getTimestamp());
        assertEquals(2L, records.get(1).getTimestamp());
        assertEquals(500, records.get(2).getScore());
        // Highest score first, the newer of a tie first, then 500, and the null last.
        assertEquals(null, records.get(3));
    }
}
