/*
 * Enum of seven skill-type constants, each with an int code, plus a lookup that matches a
 * constant's name ignoring case and returns CA_LA for null or unmatched input.
 */
package com.quamelio.peak.domain.skills.rules;

import java.util.Locale;

public enum SHRDefaultSkillType {

    CA_ME(0),
    CA_LA(1),
    CA_FO(2),
    CA_PS(3),
    CA_MA(4),
    CA_PE(5),
    CA_CO(6);

    public int value;

    private SHRDefaultSkillType(int value) {
        this.value = value;
    }

    public static SHRDefaultSkillType getSkillType(String skillTypeString) {
        for (SHRDefaultSkillType skillType : values()) {
            if (skillType.name().toLowerCase(Locale.ENGLISH).equalsIgnoreCase(skillTypeString)) {
                return skillType;
            }
        }

        return CA_LA;
    }
}
