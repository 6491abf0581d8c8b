/*
 * A rule that feeds the input list through each held rule in array order, with each rule receiving
 * the previous rule's output. With no rules, the input list itself is returned.
 */
package com.quamelio.peak.app.model.engine.rule;

import java.util.List;

public class SHREngineRuleSequence<T> implements SHREngineRule<T> {
    private SHREngineRule<T>[] rules;

    @SafeVarargs
    public SHREngineRuleSequence(SHREngineRule<T>... rules) {
        this.rules = rules;
    }

    @Override
    public List<T> apply(List<T> input) {
        List<T> output = input;

        for (SHREngineRule<T> rule : rules) {
            output = rule.apply(output);
        }

        return output;
    }
}
