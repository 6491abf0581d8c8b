/*
 * Covers three WIZ pieces: a fight model fed per-round success counts, a loot ratio drawn at
 * random, and Gson loading saved data that lacks some fields. The fight keeps player and opponent
 * health between calls, and each call returns that round's result.
 */
package com.quamelio.peak.games.wiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dd.plist.NSArray;
import com.dd.plist.NSNumber;
import com.google.gson.Gson;
import com.quamelio.peak.games.wiz.dashboard.model.WIZDataModel;
import com.quamelio.peak.games.wiz.dashboard.model.loot.BBRatioObject;
import com.quamelio.peak.games.wiz.model.fight.WIZFightDTO;
import com.quamelio.peak.games.wiz.model.fight.WIZFightModel;
import com.quamelio.peak.games.wiz.model.fight.WIZFightWinner;
import com.quamelio.peak.games.wiz.model.fighter.WIZPlayerDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A round without successes lands no blow; recalled symbols hit the opponent until one side falls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WIZFightModelTest {

    @Test
    public void successesHitUntilTheFightIsOver() {
        WIZFightModel fight = new WIZFightModel(new WIZPlayerDTO(), 1);
        float health = fight.getOpponent().getHealthPoints();
        // No successes out of three means no blows and no change to the opponent's health.
        WIZFightDTO round = fight.updateWithSuccess(0, 3);
        assertEquals(0, round.getPlayerHitSequence().size());
        assertEquals(health, fight.getOpponent().getHealthPoints(), 0f);

        // Full-success rounds repeat until the fight ends, capped at 100 so the test cannot loop
        // forever.
        for (int i = 0; i < 100 && !round.isFightOver(); i++) {
            round = fight.updateWithSuccess(3, 3);
        }
        assertTrue(round.isFightOver());
        // At least one side has died.
        assertFalse(fight.getOpponent().isAlive() && fight.getPlayer().isAlive());
        // The victor is whichever side is still alive.
        assertEquals(fight.getPlayer().isAlive() ? WIZFightWinner.WIZFightWinnerPlayer : WIZFightWinner.WIZFightWinnerOpponent, round.getFightVictor());
    }

    @Test
    public void aLootRatioOfOneIsDrawn() {
        // Index 1 holds the whole ratio, as the stored loot ratios' index 0 is 0.
        assertEquals(1, new BBRatioObject(new NSArray(new NSNumber(0), new NSNumber(1))).returnRandomValue());
    }

    @Test
    public void savedMaskDataWithoutItsFieldsKeepsTheDefaults() {
        // Gson fills only the fields present in the JSON.
        WIZDataModel model = new Gson().fromJson("{\"mask_dictionary\":{}}", WIZDataModel.class);
        // last_mask keeps its default, the four-letter text "null", not a null reference.
        assertEquals("null", model.mask_dictionary.last_mask);
    }
}
