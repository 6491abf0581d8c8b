/*
 * Decides availability from a map of disability settings. Each known disability flagged true must
 * be allowed by the filter, and disabilities flagged false or absent are ignored. A setting may be
 * keyed by the enum constant or by its string key.
 */
package com.quamelio.peak.common.games.model.rule;

import com.quamelio.peak.common.games.model.rule.filter.SHRFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * An availability rule concerning the disabilities.
 */
public class SHRDisabilitiesRule extends SHRAvailabilityRule {

    private Map<Object, Boolean> disabilitiesSettings;
    /**
     * These are the enum's string keys in declaration order, and the same list is given to the
     * filter as its default values.
     */
    private static final List<String> DISABILITIES = new ArrayList<>(Arrays.asList(SHRDisabilityType.valuesToString()));

    public SHRDisabilitiesRule(Map<Object, Boolean> disabilitiesSettings) {
        super("disabilities");
        this.disabilitiesSettings = disabilitiesSettings;
    }

    @Override
    public boolean evaluate(SHRFilter filter) {
        boolean availability = true;
        for(String disabilityString : DISABILITIES) {
            SHRDisabilityType disability = SHRDisabilityType.getByKey(disabilityString);
            // The string key is tried only when the enum key has no entry. An enum entry of false
            // therefore wins over a string entry of true.
            Boolean isAffected = disabilitiesSettings.get(disability);
            if (isAffected == null) {
                isAffected = disabilitiesSettings.get(disabilityString);
            }
            if(isAffected != null) {
                // Once availability turns false it stays false and the filter is not called again.
                // If colorblind is flagged and rejected, the result is false even when dyslexia is
                // allowed.
                if (availability) {
                    availability = !isAffected || filter.evaluate(disabilityString, DISABILITIES);
                }
            }
        }
        return availability;

    }

    public enum SHRDisabilityType {
        COLORBLIND("colorblind"),
        LANGUAGE_FLUENCY("languagefluency"),
        DYSLEXIA("dyslexia"),
        DYSCALCULIA("dyscalculia");

        private SHRDisabilityType(String key) {
            this.key = key;
        }

        public String key;

        @Override
        public String toString() {
            return key;
        }

        public static SHRDisabilityType getByKey(String key) {
            for (SHRDisabilityType disability : values()) {
                if(disability.key.equals(key)) {
                    return disability;
                }
            }

            return null;
        }

        public static String[] valuesToString() {
            String[] strings = new String[values().length];
            for (int i = 0; i < values().length; i++) {
                strings[i] = values()[i].toString();
            }

            return strings;
        }
    }
}
