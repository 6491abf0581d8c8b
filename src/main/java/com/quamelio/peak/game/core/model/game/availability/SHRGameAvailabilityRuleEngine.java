/*
 * Combines availability rules into one verdict: a game is available only if every registered rule
 * returns true, and with no rules it is always available. As a singleton, rules added through
 * addRule stay for every user of the engine until clearRules is called.
 */
package com.quamelio.peak.game.core.model.game.availability;

import com.quamelio.peak.game.core.model.game.SHRGame;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRGameAvailabilityRuleEngine {
    public List<SHRGameAvailabilityRule> rules;

    @Inject
    public SHRGameAvailabilityRuleEngine() {
        rules = new ArrayList<>();
    }

    public void addRule(final SHRGameAvailabilityRule rule) {
        rules.add(rule);
    }

    public void clearRules() {
        rules.clear();
    }

    public boolean evaluate(final SHRGame game) {
        boolean result = true;

        // There is no early exit: every rule is evaluated even after one fails, and the final
        // result is the same as stopping at the first false.
        for (SHRGameAvailabilityRule rule : rules) {
            if (!rule.evaluate(game)) {
                result = false;
            }
        }

        return result;
    }
}
