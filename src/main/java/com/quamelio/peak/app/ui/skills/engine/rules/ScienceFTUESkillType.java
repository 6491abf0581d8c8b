/*
 * Skill codes, each carrying an integer value equal to its declaration order from 0 to 5.
 */
package com.quamelio.peak.app.ui.skills.engine.rules;

public enum  ScienceFTUESkillType {
    CA_ME(0),
    CA_LA(1),
    CA_PS(2),
    CA_FO(3),
    CA_MA(4),
    CA_PE(5);

    public int value;

    ScienceFTUESkillType(int value) {
        this.value = value;
    }

    /**
     * Matches a code against constant names ignoring case, so "ca_fo" gives CA_FO. A null or
     * unknown code returns CA_LA.
     */
    public static ScienceFTUESkillType getSkillType(String code) {
        for (ScienceFTUESkillType type : ScienceFTUESkillType.values()) {
            if (type.name().equalsIgnoreCase(code)) {
                return type;
            }
        }
        return ScienceFTUESkillType.CA_LA;
    }
}
