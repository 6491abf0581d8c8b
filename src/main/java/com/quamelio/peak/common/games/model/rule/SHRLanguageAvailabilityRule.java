/*
 * Availability rule keyed "languageavailability": the game is available when the filter allows the
 * current language among the supported languages.
 */
package com.quamelio.peak.common.games.model.rule;

import com.quamelio.peak.common.games.model.rule.filter.SHRFilter;

import java.util.List;

/**
 * An availability rule concerning the Android supported languages.
 */
public class SHRLanguageAvailabilityRule extends SHRAvailabilityRule {
    private String currentLanguage;
    private List<String> supportedLanguages;

    public SHRLanguageAvailabilityRule(String currentLanguage, List<String> supportedLanguages) {
        super("languageavailability");
        this.currentLanguage = currentLanguage;
        this.supportedLanguages = supportedLanguages;
    }

    @Override
    public boolean evaluate(SHRFilter filter) {
        // With an allow filter and no whitelist, the supported list minus any blacklisted entries
        // becomes the allowed set.
        return filter.evaluate(currentLanguage, supportedLanguages);
    }
}
