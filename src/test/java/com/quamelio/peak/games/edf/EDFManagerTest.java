package com.quamelio.peak.games.edf;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.quamelio.peak.games.edf.model.EDFManager;
import com.quamelio.peak.games.edf.model.EDFMeteor;

import org.junit.Test;

import java.util.Collections;
import java.util.Map;

/** A round's analytics carry each of the round's events in every list, the meteor's speed among them. */
public class EDFManagerTest {

    @Test
    public void aMeteorThatHitsTheEarthLeavesItsSpeedInTheRoundsAnalytics() {
        // The game's sizes follow the screen's aspect (a window of no size here).
        Gdx.graphics = new MockGraphics();
        EDFManager manager = new EDFManager();
        EDFMeteor meteor = new EDFMeteor(0.25f, EDFMeteor.EDFMeteorType.EDFMeteorTypeBad);

        Map<String, Object> analytics = manager.customDataWith(1200L, meteor).getCustomAnalytics();

        assertTrue(analytics.toString(), analytics.containsValue(Collections.singletonList(0.25f)));
    }
}
