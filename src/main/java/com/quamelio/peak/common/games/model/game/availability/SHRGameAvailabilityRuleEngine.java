package com.quamelio.peak.common.games.model.game.availability;

import com.quamelio.peak.common.games.model.game.SHRGame;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The engine holding game availability rules.
 *
 */
@Singleton
public class SHRGameAvailabilityRuleEngine {

    private List<SHRGameAvailabilityRule> rules;

    /**
     * Common constructor.
     */
    @Inject
    public SHRGameAvailabilityRuleEngine() {
        // Copy-on-write lets rules be added or cleared while evaluate iterates on another thread,
        // without ConcurrentModificationException.
        rules = new CopyOnWriteArrayList<>();
    }

    /**
     * @param rule SHRGameAvailabilityRule intended to be managed by the engine.
     */
    public void addRule(SHRGameAvailabilityRule rule) {
        rules.add(rule);
    }

    /**
     * Clear rules.
     */
    public void clearRules() {
        rules.clear();
    }

    /**
     * @param game intended to be tested against the set of rules contained in the game.
     * @return true if none of the rules is returning false.
     */
    public boolean evaluate(SHRGame game) {
        boolean available = true;
        // Every rule runs even after one fails. With no rules at all, every game is available.
        for (SHRGameAvailabilityRule rule : rules) {
            if (!rule.evaluate(game)) {
                available = false;
            }
        }
        return available;
    }

}
