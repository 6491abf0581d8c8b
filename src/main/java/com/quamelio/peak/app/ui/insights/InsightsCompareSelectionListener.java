/*
 * Callback for asking that insights be compared against an age group or a profession.
 */
package com.quamelio.peak.app.ui.insights;

import com.quamelio.peak.app.model.statistic.comparaison.SHRAgeGroup;

public interface InsightsCompareSelectionListener {
    void compareWithAgeGroup(SHRAgeGroup ageGroup);

    void compareWithProfession(String profession);
}
