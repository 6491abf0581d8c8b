/*
 * Checks that a manifest game configuration comes back intact after SHRManifestGameDatatype writes
 * it to bytes and reads it back. game builds a configuration with fixed values, and writtenAndRead
 * writes it to an in-memory stream and reads the bytes back with the same datatype. Each test then
 * checks fields of the result. The second test passes null for both the end condition and the
 * scoring system, and checks that the other fields still survive.
 */
package com.quamelio.peak.app.model.manifest.datatype;

import com.quamelio.peak.app.model.manifest.message.SHRManifestGameConfiguration;
import com.quamelio.peak.common.games.model.game.endcondition.SHREndCondition;
import com.quamelio.peak.common.games.model.game.endcondition.SHREndConditionType;
import com.quamelio.peak.common.games.model.game.scoringsystem.SHRScoreSystem;
import com.quamelio.peak.common.games.model.game.status.SHRGameStatusType;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A game of the manifest, as the manifest's file stores it and reads it back. */
public class StoredManifestTest {

    /**
     * Every field other than the two arguments is fixed here, so the tests can compare against
     * these literals: one category "MEMORY", weight 3, LIVE status and visible.
     */
    private static SHRManifestGameConfiguration game(SHREndCondition endCondition, SHRScoreSystem scoringSystem) {
        SHRManifestGameConfiguration game = new SHRManifestGameConfiguration();
        game.setId("RUS");
        game.addSkillToSkillsList("memory");
        game.setEndCondition(endCondition);
        game.setScoringSystem(scoringSystem);
        game.addCategoryToCategoriesList("MEMORY");
        game.setWeight(3);
        game.setStatus(SHRGameStatusType.LIVE);
        game.setVisible(true);
        return game;
    }

    private static SHRManifestGameConfiguration writtenAndRead(SHRManifestGameConfiguration game) throws Exception {
        SHRManifestGameDatatype datatype = new SHRManifestGameDatatype();
        // The rank datatype is assigned before writeDatatype is called, and this one datatype
        // instance both writes and reads.
        datatype.gameRankDatatype = new SHRManifestGameCollectionRankDatatype(new SHRManifestGameRankDatatype());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        datatype.writeDatatype(game, out);
        // The read gets exactly the bytes that were written, so it must accept the format that the
        // write produced.
        return datatype.readDatatype(new ByteArrayInputStream(out.toByteArray()));
    }

    @Test
    public void aGameIsReadBackAsWritten() throws Exception {
        SHRManifestGameConfiguration read = writtenAndRead(game(new SHREndCondition(SHREndConditionType.ROUND, 0), new SHRScoreSystem(true)));

        assertEquals(SHREndConditionType.ROUND, read.getEndCondition().getType());
        assertTrue(read.getScoringSystem().isFreezingDifficulty());
        assertEquals(Collections.singletonList("MEMORY"), read.getCategory());
        assertEquals(3, read.getWeight());
    }

    @Test
    public void aGameWithoutEndConditionOrScoringSystemIsReadBackWithItsOtherFields() throws Exception {
        SHRManifestGameConfiguration read = writtenAndRead(game(null, null));

        assertEquals(Collections.singletonList("MEMORY"), read.getCategory());
        assertEquals(3, read.getWeight());
        assertEquals(SHRGameStatusType.LIVE, read.getStatus());
        assertTrue(read.isVisible());
    }
}
